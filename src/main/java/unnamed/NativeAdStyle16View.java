/*
 * Binds the style-16 layout to the shared rendering in NativeAdViewBase. Each getter looks up one
 * view in the inflated root, and the base class's setNativeDate fills whichever of them are
 * non-null. The large image goes through an ImageBannerRender on the fl_ad_img container. The
 * button is also the view handed back as the ad view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * The native style 16 (style 38): a large image with the ad tag on it, then the advertiser's icon, name, description and a button.
 */
public class NativeAdStyle16View extends NativeAdViewBase {

    public NativeAdStyle16View(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void setupLayout() {
        // Runs from the base constructor right after inflation, so rootContainer is already set.
        // It replaces the base's ImageView-based presenter, which is why getImageView can return
        // null here.
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_16;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public ImageView getTagIcon() {
        return rootContainer.findViewById(R.id.iv_tag);
    }

    @Override
    public ImageView getIconView() {
        return rootContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getTitleView() {
        // This view receives resolveTitle, which reads the data's description first.
        return rootContainer.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public TextView getDescriptionView() {
        // This view receives resolveDescription, which reads the data's title first.
        return rootContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getAdTagView() {
        // The base writes getButtonText into this view and adds it to the click views.
        return rootContainer.findViewById(R.id.tv_btn);
    }

    @Override
    public View getAdLogoView() {
        return null;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        return getAdTagView();
    }
}
