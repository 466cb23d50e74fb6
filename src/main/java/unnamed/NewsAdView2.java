/*
 * Binds one news-style banner ad layout to the slots that BaseBannerView asks for. Each getter
 * looks up a view by id inside rootContainer, and null marks a slot this layout does not offer.
 * setupLayout attaches an image renderer to the banner container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView2 extends BaseBannerView {

    public NewsAdView2(Context context, ViewGroup rootContainer) {
        super(context, rootContainer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_14;
    }

    @Override
    public void setupLayout() {
        // The corner radius comes from a dimension resource in pixels, so it scales with screen
        // density.
        int radius = rootContainer.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        // Passes the radius for the first two corner arguments and zero for the last two, so only
        // two corners are rounded.
        final ImageBannerRender render = new ImageBannerRender(getBannerContainer(), radius, radius, 0, 0);
        render.setImageStyle(1);
        setAdPresenter(render);
    }

    @Override
    public TextView getDescriptionView() {
        return rootContainer.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getIconView() {
        return rootContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getTitleView() {
        return rootContainer.findViewById(R.id.news_title);
    }

    /**
     * This layout has no separate ad title, so the slot stays empty.
     */
    @Override
    public TextView getAdTitleView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootContainer.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getAdTagView() {
        return rootContainer.findViewById(R.id.default_btn);
    }

    /**
     * The logo slot is served by the close button view.
     */
    @Override
    public View getAdLogoView() {
        return rootContainer.findViewById(R.id.close_btn);
    }

    public TextView getSummaryView() {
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

    @Override
    public ImageView getTagIcon() {
        return rootContainer.findViewById(R.id.ad_tag);
    }
}
