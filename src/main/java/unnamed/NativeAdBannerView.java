/*
 * Supplies the child views for one banner-style native ad layout: each getter looks its view up by
 * resource id inside rootContainer, the container passed to the constructor and held by
 * BaseNativeAdView, and returns it without caching. setupLayout hands the ad presenter an
 * ImageBannerRender built over the view from getBannerContainer, so that container has to be in
 * rootContainer's tree before setupLayout runs. findViewById returns null for any id missing from
 * that tree.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdBannerView extends BaseNativeAdView {


    /**
     * Passes both arguments to BaseNativeAdView; rootContainer is the view group that every lookup
     * in this class searches.
     */
    public NativeAdBannerView(Context context, ViewGroup rootContainer) {
        super(context, rootContainer);
    }


    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootContainer.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Builds a new ImageBannerRender on each call and passes it to setAdPresenter, so calling this
     * again replaces the presenter with one bound to a fresh lookup of the banner container.
     */
    @Override
    public void setupLayout() {
        long startTime = System.currentTimeMillis();
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = rootContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }


    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        // The ad tag is the view with id btn, the same view that getAdView returns.
        TextView textView = rootContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }


    /**
     * Delegates to getAdTagView, so the ad view and the tag view are one object; changing the tag
     * lookup changes both.
     */
    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        TextView tvAdFlag = getAdTagView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tvAdFlag;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        ImageView imgAdTag = rootContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imgAdTag;
    }

    /**
     * Only names the layout resource for this style; nothing is inflated or looked up here.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int yg_sdk_native_ad_style_locker2 = R.layout.yg_sdk_native_ad_style_locker2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_locker2;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * The logo slot is filled by the close_btn view, so whatever the caller binds as the ad logo
     * lands on the close button of this layout.
     */
    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        View adFlagView = rootContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adFlagView;
    }

    /**
     * This layout provides no image view: the method always returns null, and callers have to
     * handle that.
     */
    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
