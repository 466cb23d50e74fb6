/*
 * Binds a native ad layout that contains a marquee to the view slots BaseNativeAdView asks for.
 * The constructor looks the marquee up once, styles it, and keeps it in marqueeView.
 * setLegacyVisible can then report visibility changes to it after the base class has acted. The
 * view getters other than getImageView search rootContainer by id on each call. The ad tag and the
 * ad view share tv_ad_btn, getImageView always returns null, and setupLayout does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class MenuAdView extends BaseNativeAdView{
    /**
     * Found once in the constructor and null when the layout has no adMarqueeView. Being final, it
     * is the same view for the object's whole life.
     */
    private final View marqueeView;
    public MenuAdView(Context context, ViewGroup container) {
        super(context, container);
        // Reads rootContainer right after super returns, so it relies on the base constructor
        // having set it.
        marqueeView = rootContainer.findViewById(R.id.adMarqueeView);
        // The cast happens only for a found view; if the id belonged to a view of another type,
        // the cast would throw ClassCastException here.
        if (marqueeView != null){
            ((AdMarqueeView)marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView)marqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
        }
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = rootContainer.findViewById(R.id.tv_ad_desc);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = rootContainer.findViewById(R.id.tv_ad_icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Overrides the base setupLayout with a method that does no work.
     */
    @Override
    public void setupLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = rootContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = rootContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * super runs first, so the base class applies the new visibility before the marquee is
     * notified. marqueeView is passed even when it is null.
     */
    @Override
    public void setLegacyVisible(boolean isVisible) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setLegacyVisible(isVisible);
        ViewUtils.onVisibilityChanged(marqueeView);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same tv_ad_btn view as getAdTagView.
     */
    @NonNull
    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = rootContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = rootContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Every id lookup in this class depends on this layout; a missing id makes the matching getter
     * return null.
     */
    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_28;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = rootContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Fills the ad logo slot with the close_btn view.
     */
    @Override
    public View getAdLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = rootContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Always null: this class supplies no image view, so any caller gets null here.
     */
    @Override
    public ImageView getImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
