/*
 * Adapts a native ad layout to the slots BaseNativeAdView declares, filling only the banner
 * container and the ad view. setupLayout builds an ImageBannerRender over that container, with a
 * corner size read from resources, and registers it with setAdPresenter. Because that container is
 * found through rootContainer, setupLayout depends on the layout's views already being in
 * rootContainer. The logo, title, tag icon, image, ad tag and description getters return null, and
 * getAdView returns rootContainer itself, so the whole layout serves as the ad view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdView3 extends BaseNativeAdView {

    public NativeAdView3(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void setupLayout() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer runs first to find news_single_img; the corner radius comes from
        // yg_sdk_ad_style_15_corner through getDimensionPixelSize, which converts the dimension to
        // whole pixels for the current display density.
        setAdPresenter(new ImageBannerRender(getBannerContainer(),
                rootContainer.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsedTime = System.currentTimeMillis();
        // The print runs only when the time between the two reads exceeds the threshold;
        // setupLayout's work is already done by then, and every method below repeats this pattern.
        if(elapsedTime - startTime > 1712487196515L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Names the layout resource yg_sdk_native_ad_style_26; the ids looked up elsewhere in this
        // class must exist in it.
        int result = R.layout.yg_sdk_native_ad_style_26;
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196515L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196515L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // No logo view in this layout, so callers of getAdLogoView must handle null.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196515L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // The title slot is empty for this style; null is returned without a lookup.
        return null;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196515L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // No tag icon is exposed; the getter returns null.
        return null;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196515L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // The image is rendered through the banner container set up in setupLayout, and this
        // getter returns null.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The same lookup feeds setupLayout, so renaming news_single_img breaks both this getter
        // and the render built over it.
        ViewGroup result = rootContainer.findViewById(R.id.news_single_img);
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196515L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196515L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // No ad tag text view in this style; null is returned.
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196515L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // No description view either; null again.
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis();
        if(elapsedTime - startTime > 1712487196515L) {
            System.out.println((elapsedTime - startTime) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // Returns the root container itself, so @NonNull holds as long as the base class has
        // assigned rootContainer before this call.
        return rootContainer;
    }
}
