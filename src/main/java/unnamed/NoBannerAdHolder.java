/*
 * Maps each slot of a native ad to a child of rootContainer for the layout
 * yg_sdk_native_ad_style_no_banner, which getLayoutId returns. Each getter runs findViewById on
 * rootContainer with a fixed id, so rootContainer must already be set before any getter runs. A
 * getter returns null whenever its id is absent from the tree rootContainer holds. No image area
 * is provided: getImageView returns null and getBannerContainer hands back rootContainer itself.
 * setupLayout installs nothing, getAdView is routed through getAdTagView, and setNativeDate only
 * forwards to the base class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NoBannerAdHolder extends BaseNativeAdView {
    /**
     * Passes both arguments straight to the base constructor; the holder adds no state of its own.
     */
    public NoBannerAdHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getDescriptionView() {
        long buildTime = System.currentTimeMillis();
        TextView l = rootContainer.findViewById(R.id.sub_title);
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196519L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    @Override
    public ImageView getIconView() {
        long buildTime = System.currentTimeMillis();
        ImageView l = rootContainer.findViewById(R.id.icon);
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196519L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Sets up nothing for this style, unlike the single-image holder, which installs a presenter
     * at this point.
     */
    @Override
    public void setupLayout() {
        long buildTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196519L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long buildTime = System.currentTimeMillis();
        // With no separate banner area, the whole root container is returned as the banner
        // container rather than one of its children.
        ViewGroup v = rootContainer;
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196519L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public TextView getAdTagView() {
        long buildTime = System.currentTimeMillis();
        // The ad tag text is the view with id btn, not a dedicated tag view, and getAdView returns
        // this same view.
        TextView l = rootContainer.findViewById(R.id.btn);
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196519L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    @Override
    @NonNull
    public View getAdView() {
        long buildTime = System.currentTimeMillis();
        // Delegates to getAdTagView, so the ad view is the btn TextView; @NonNull is only an
        // annotation here, and findViewById still yields null if btn is missing from the layout.
        View v = getAdTagView();
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196519L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public ImageView getTagIcon() {
        long buildTime = System.currentTimeMillis();
        ImageView l = rootContainer.findViewById(R.id.ad_tag);
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196519L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    @Override
    public int getLayoutId() {
        long buildTime = System.currentTimeMillis();
        int i = R.layout.yg_sdk_native_ad_style_no_banner;
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196519L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getTitleView() {
        long buildTime = System.currentTimeMillis();
        TextView v = rootContainer.findViewById(R.id.title);
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196519L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public View getAdLogoView() {
        long buildTime = System.currentTimeMillis();
        // The logo slot is filled with the view whose id is close_btn.
        View v = this.rootContainer.findViewById(R.id.close_btn);
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196519L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }


    @Override
    public ImageView getImageView() {
        long buildTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196519L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no main image view, so callers always receive null here and must handle
        // it.
        return null;
    }

    @Override
    public void setNativeDate(AbstractAdRenderer<?> nativeDate) {
        long buildTime = System.currentTimeMillis();
        // Only forwards to the base implementation; this override adds no handling of its own.
        super.setNativeDate(nativeDate);
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196519L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
