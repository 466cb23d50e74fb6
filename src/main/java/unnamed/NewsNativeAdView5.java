/*
 * Maps the layout with text on the left and one image on the right onto the base rendering. The
 * single image goes through an ImageBannerRender on news_single_img, and the whole root is
 * returned as the ad view.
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
 * The news style with the text on the left and one small image on the right (style 34).
 */
public class NewsNativeAdView5 extends BaseNativeAdView {

    public NewsNativeAdView5(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public void setupLayout() {
        // Runs from the base constructor after inflation, so getBannerContainer can already search
        // rootContainer.
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_12;
    }

    @Override
    public TextView getTitleView() {
        return rootContainer.findViewById(R.id.news_title);
    }

    @Override
    public TextView getDescriptionView() {
        return rootContainer.findViewById(R.id.news_info);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootContainer.findViewById(R.id.news_single_img);
    }

    @Override
    public ImageView getTagIcon() {
        return rootContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public View getAdLogoView() {
        // The close button is what this style returns as its ad logo view.
        return rootContainer.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getAdTagView() {
        // This layout has no button, so no button text is set and the click list skips it.
        return null;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        // The root contains every other view, so the last click view is the whole ad.
        return rootContainer;
    }
}
