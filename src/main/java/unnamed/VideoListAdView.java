/*
 * Binds a native ad to a video home list item by mapping the view slots of BaseNativeAdView onto
 * views inside rootContainer. getLayoutId supplies the item layout. The title, logo and banner
 * getters look up child views by id, and the icon, ad tag, description, image and tag icon getters
 * return null. setupLayout wraps the banner container in an ImageBannerRender and installs it as
 * the ad presenter. It relies on rootContainer already holding views from that layout, because
 * findViewById returns null for an id it cannot find.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class VideoListAdView extends BaseNativeAdView {

    /**
     * Adds no state of its own and passes both arguments unchanged to the base constructor.
     */
    public VideoListAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // This layout must contain the ids close_btn, title and image_container, which the getters
        // below look up in rootContainer.
        int layoutId = R.layout.yg_sdk_video_home_list_ad_item;
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        // The logo slot is served by the view with id close_btn, so that one view fills both
        // roles.
        View adLogoView = rootContainer.findViewById(R.id.close_btn);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLogoView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The icon is not looked up at all, so callers always receive null for this slot.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The lookup runs on every call and is not cached, so it reflects whatever rootContainer
        // holds at the time.
        TextView textView = rootContainer.findViewById(R.id.title);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // If image_container is absent, this null reaches ImageBannerRender through setupLayout.
        ViewGroup bannerContainer = rootContainer.findViewById(R.id.image_container);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public void setupLayout() {
        long startTime = System.currentTimeMillis();
        // Calls getBannerContainer, so the banner must already be inflated when setup runs, or the
        // renderer is built around a missing container.
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Returns the whole root, not a child, so the @NonNull promise holds only once
        // rootContainer has been set.
        View adView = rootContainer;
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Like the icon, ad tag, description and image slots, the tag icon is left unfilled with
        // null.
        return null;
    }
}
