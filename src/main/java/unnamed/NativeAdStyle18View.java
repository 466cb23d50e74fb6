/*
 * Binds native ad layout style 18 to the roles that BaseNativeAdView asks for, by looking up views
 * inside rootContainer on each call. The banner image is handed to an ImageBannerRender presenter
 * built around the fl_ad_img container. This style has no icon, logo or image views, so those
 * getters return null. The ad tag role reuses the description view. Every getter depends on
 * rootContainer already holding the inflated layout returned by getLayoutId.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle18View extends BaseNativeAdView {
    public NativeAdStyle18View(Context context, ViewGroup superParent) {
        super(context, superParent);
    }

    /**
     * Resolves the tv_ad_title view each call, with no caching; findViewById returns null if the
     * layout lacks that id.
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) rootContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Always null; callers must handle the missing icon for this style.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds the presenter from getBannerContainer, so rootContainer must already hold the
     * inflated layout when this runs, or the lookup fails.
     */
    @Override
    public void setupLayout() {
        long startTime = System.currentTimeMillis();
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The fl_ad_img view is cast to ViewGroup because the banner presenter renders into it.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = (ViewGroup) rootContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Returns the same view as getDescriptionView, so text set for the tag and for the description
     * lands in one TextView.
     */
    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        TextView view = getDescriptionView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the whole root container as the ad view, so the inflated layout itself is the ad.
     */
    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        ViewGroup adView = rootContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) rootContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Layout that must be inflated into rootContainer for the ids looked up by the other getters
     * to resolve.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_18;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * The title role is bound to tv_ad_icon_name, not tv_ad_title, which is used for the
     * description.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) rootContainer.findViewById(R.id.tv_ad_icon_name);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No logo view exists in this style; null is returned.
     */
    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No separate image view exists; the image goes through the banner container instead.
     */
    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
