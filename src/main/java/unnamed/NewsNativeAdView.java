/*
 * Supplies a news-style native ad layout for the BaseNativeAdView framework. getLayoutId names the
 * layout resource, and each getter finds a child by id in the inherited rootContainer. The title,
 * ad-tag and image slots return null. setupLayout gets the banner container through
 * getBannerContainer and wraps it in an ImageBannerRender presenter with a rounded-corner size.
 * Every lookup goes through rootContainer, so it finds a view only once that container holds the
 * chosen layout's views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView extends BaseNativeAdView {

    /**
     * Passes both arguments unchanged to BaseNativeAdView, which keeps rootContainer for the
     * lookups below.
     */
    public NewsNativeAdView(Context context, ViewGroup rootContainer) {
        super(context, rootContainer);
    }

    @Override
    public int getLayoutId() {
        long timeStart = System.currentTimeMillis();


        // This resource id is the only layout this subclass offers, so any id used in the getters
        // must exist in it.
        int layoutId = R.layout.yg_sdk_native_ad_style_25;

        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196515L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return layoutId;
    }

    
    @Override
    public void setupLayout() {
        long timeStart = System.currentTimeMillis();


        // The corner size is read in pixels through getDimensionPixelSize, so it follows screen
        // density. getBannerContainer runs here, so a missing news_single_img view hands null to
        // the presenter.
        setAdPresenter(new ImageBannerRender(getBannerContainer(),
                rootContainer.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));

        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196515L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public TextView getAdTagView() {
        long timeStart = System.currentTimeMillis();


        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196515L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Returns null unconditionally; callers of getAdTagView must handle a missing tag view.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long timeStart = System.currentTimeMillis();


        // The cast assumes news_single_img is a ViewGroup; any other view type throws
        // ClassCastException here.
        ViewGroup bannerContainer = (ViewGroup) rootContainer.findViewById(R.id.news_single_img);

        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196515L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return bannerContainer;
    }

    @Override
    public ImageView getTagIcon() {
        long timeStart = System.currentTimeMillis();


        // Unlike the lookups that use an explicit cast, this relies on findViewById's generic
        // return type, so a type mismatch fails at the assignment.
        ImageView tagIcon = rootContainer.findViewById(R.id.ad_tag);

        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196515L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tagIcon;
    }

    @Override
    public View getAdLogoView() {
        long timeStart = System.currentTimeMillis();


        // The logo slot is filled by the iv_btn view, typed only as View.
        View adLogoView = rootContainer.findViewById(R.id.iv_btn);

        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196515L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adLogoView;
    }

    @Override
    public TextView getTitleView() {
        long timeStart = System.currentTimeMillis();


        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196515L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // No title view is offered; the text shown for this style goes through getDescriptionView
        // instead.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long timeStart = System.currentTimeMillis();


        // The description slot is backed by the news_title view, so description text lands in that
        // TextView.
        TextView descriptionView = (TextView) rootContainer.findViewById(R.id.news_title);

        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196515L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return descriptionView;
    }

    @Override
    public ImageView getImageView() {
        long timeStart = System.currentTimeMillis();


        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196515L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // No separate image view; the picture is drawn by the ImageBannerRender installed in
        // setupLayout.
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long timeStart = System.currentTimeMillis();


        // This local shadows the field only to return it; the whole inflated container is the ad
        // view, and the @NonNull promise depends on the base class having set it.
        ViewGroup rootContainer = this.rootContainer;

        long timeEnd = System.currentTimeMillis();
        long timeCost = timeEnd - timeStart;
        if (timeCost > 1712487196515L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return rootContainer;
    }


}
