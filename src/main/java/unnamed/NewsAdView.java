/*
 * Supplies the news-feed native ad template, built on layout yg_sdk_native_ad_style_20. It exposes
 * the icon, the image container and the close button by id, and reports the whole rootContainer as
 * the ad view. The title, description, ad-tag, tag-icon and image getters return null, so the base
 * class gets nothing for those slots. setupLayout installs an ImageBannerRender over the image
 * container as the presenter, passing it a corner size read from resources.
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
 * 新闻信息流广告模板
 */
public class NewsAdView extends BaseNativeAdView {

    public NewsAdView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The icon is looked up on every call and is null if rootContainer lacks this id.
        ImageView view = rootContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupLayout() {
        long startTime = System.currentTimeMillis();
        // getDimensionPixelSize converts the corner dimension resource to a whole pixel count, so
        // the render receives an int in pixels rather than a dp value. getBannerContainer is
        // evaluated first and supplies the container.
        setAdPresenter(new ImageBannerRender(getBannerContainer(), getContext()
                .getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The result is assigned to ViewGroup, so a non-ViewGroup view under this id throws
        // ClassCastException.
        ViewGroup rootView = rootContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView;
    }

    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The entire root container serves as the ad view, so the whole template, not a single
        // child, is treated as the ad area. It meets the @NonNull contract only while
        // rootContainer is set.
        ViewGroup rootContainer = this.rootContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootContainer;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // This always returns the same layout resource for this template.
        int id = R.layout.yg_sdk_native_ad_style_20;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This template has no separate title view, so callers always receive null.
        return null;
    }

    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        // The close button is reported as the ad-logo view.
        View view = rootContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
