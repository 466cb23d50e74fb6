/*
 * Binds a native ad layout to the views that BaseNativeAdView asks for, looking up each one by ID
 * inside rootContainer. The constructor styles an optional marquee view according to a style
 * number. setupLayout installs an ImageBannerRender on the banner container. The title, image and
 * icon getters return null, so this layout shows the ad text only through the description view.
 * The marquee is refreshed whenever legacy visibility changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdView5 extends BaseNativeAdView {

    /**
     * Holds the marquee found in rootContainer, or null if the layout lacks it; it is kept so
     * setLegacyVisible can refresh it.
     */
    private final View marqueeView;

    public NativeAdView5(Context context,
                         ViewGroup rootContainer,
                         int marqueeViewStyle) {
        super(context, rootContainer);
        // The lookup runs after super returns, so it sees whatever rootContainer holds at that
        // point; if the view is missing, all marquee styling is skipped.
        marqueeView = rootContainer.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ((AdMarqueeView)marqueeView).setAdMarqueeViewStyle(marqueeViewStyle);
            // Style 2 sets two identical colors and style 3 sets two three-color arrays; other
            // styles keep only what setAdMarqueeViewStyle applied. The found view must be an
            // AdMarqueeView, or the casts throw ClassCastException.
            if (marqueeViewStyle == 2) {
                ((AdMarqueeView)marqueeView).setColors(new int[]{0xFFFFCC00, 0xFFFFCC00});
            } else if (marqueeViewStyle == 3) {
                ((AdMarqueeView)marqueeView).setMultiColors(new int[]{0xFFFF639F, 0xFFF74DFF, 0xFF9471FD}, new int[]{0xFFA4F4AB, 0xFFF3FF32, 0xFFFFA85F});
            }
            // Runs for every style once the view exists, after the colors are set.
            ViewUtils.setupMarquee(marqueeView);
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_11;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public  ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = rootContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }


    @Override
    public void setupLayout() {
        long startTime = System.currentTimeMillis();
        // The banner container is looked up again on each call, so fl_ad_img must be in
        // rootContainer or the renderer receives null.
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null because this layout has no separate title view.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The description comes from the view whose ID is tv_ad_title.
        TextView view = rootContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        // tv_ad_btn serves as both the ad tag view here and the view returned by getAdView.
        TextView view = rootContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = rootContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void setLegacyVisible(boolean value) {
        long startTime = System.currentTimeMillis();
        // The base class applies the visibility change first, and the marquee is refreshed
        // afterwards so it matches the new state.
        super.setLegacyVisible(value);
        ViewUtils.updateMarquee(marqueeView);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public @NonNull
    View getAdView() {
        long startTime = System.currentTimeMillis();
        View view = rootContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        ImageView view = rootContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        // The view with ID close_btn is returned as the ad logo view.
        View view = rootContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
