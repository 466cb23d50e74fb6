/*
 * Binds a fixed native ad layout to the base ad view: each view getter looks up a child of
 * rootContainer by id, and setupLayout installs an ImageBannerRender on the banner container.
 * Logo, tag icon and image getters return null, and getAdView hands back the tag text view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageAdView extends BaseNativeAdView {

    public NewsSingleImageAdView(Context context, ViewGroup adViewGroup) {
        super(context, adViewGroup);
    }

    @Override
    public TextView getDescriptionView() {
        return rootContainer.findViewById(R.id.news_info);
    }

    @Override
    public void setupLayout() {
        // getDimensionPixelSize converts the corner dimension to whole pixels for the current
        // screen density before the renderer receives it.
        setAdPresenter(new ImageBannerRender(getBannerContainer(), getContext()
                .getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));

    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootContainer.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getAdTagView() {
        return rootContainer.findViewById(R.id.tv_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_15;
    }

    @Override
    public TextView getTitleView() {
        return rootContainer.findViewById(R.id.news_title);
    }

    @Override
    public View getAdLogoView() {
        return null;
    }

    @Override
    public ImageView getTagIcon() {
        return null;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        // Because getAdView is marked NonNull, the inflated layout must contain the tag view's id.
        return getAdTagView();
    }


}
