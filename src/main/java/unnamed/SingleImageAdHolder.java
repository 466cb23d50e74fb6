/*
 * Binds a native ad to the layout yg_sdk_native_ad_style_13 and fills only a title and one image
 * container. getTitleView and getBannerContainer look up news_title and news_single_img in
 * rootContainer, and getAdView returns that same image container. setupLayout builds an
 * ImageBannerRender over the container and registers it through setAdPresenter, so the container
 * must already be present in rootContainer when setupLayout runs. The description, ad tag, tag
 * icon, logo and image getters all return null, leaving those slots empty for this style.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class SingleImageAdHolder extends BaseNativeAdView {
    /**
     * Hands both arguments to the base constructor unchanged.
     */
    public SingleImageAdHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * This style has no description text, so callers always get null here and must skip that slot.
     */
    @Override
    public TextView getDescriptionView() {
        long buildTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196512L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setupLayout() {
        long buildTime = System.currentTimeMillis();
        // getBannerContainer is evaluated first and its result is fixed inside the renderer; if
        // rootContainer lacks news_single_img, the renderer receives null.
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196512L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long buildTime = System.currentTimeMillis();
        // The lookup is repeated on every call rather than stored, so it reflects whatever tree
        // rootContainer holds at that moment.
        ViewGroup l = rootContainer.findViewById(R.id.news_single_img);
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196512L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }
    @Override
    public TextView getAdTagView() {
        long buildTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196512L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long buildTime = System.currentTimeMillis();
        // The whole single-image container, not the title, is reported as the ad view; @NonNull is
        // not enforced, so a missing news_single_img yields null.
        View l1 = getBannerContainer();
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196512L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l1;
    }

    @Override
    public ImageView getTagIcon() {
        long buildTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196512L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long buildTime = System.currentTimeMillis();
        int i = R.layout.yg_sdk_native_ad_style_13;
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196512L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getTitleView() {
        long buildTime = System.currentTimeMillis();
        TextView l = rootContainer.findViewById(R.id.news_title);
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196512L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    @Override
    public View getAdLogoView() {
        long buildTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196512L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        long buildTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196512L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
