/*
 * Native ad view variant that maps the slots the base class asks for onto views in the
 * yg_sdk_native_ad_style_3 layout. news_title backs the description, news_info the title,
 * news_single_img the banner container, ad_tag the tag icon and close_btn the logo view.
 * setupLayout builds an ImageBannerRender around the banner container. Every lookup goes through
 * the inherited rootContainer, so these getters work only once it is set. The text ad tag and
 * image slots return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView3 extends BaseNativeAdView {

    /**
     * Both arguments go straight to the base constructor, and this class keeps no state of its
     * own.
     */
    public NewsNativeAdView3(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    @Override
    public TextView getDescriptionView() {
        final long startTime = System.currentTimeMillis();
        // The description slot is backed by the news_title id, while getTitleView uses news_info,
        // so changes to either mapping should be checked against the layout.
        final TextView textView = rootContainer.findViewById(R.id.news_title);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196517L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public void setupLayout() {
        final long startTime = System.currentTimeMillis();
        // The renderer receives whatever getBannerContainer finds, which is null if
        // news_single_img is absent from rootContainer.
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196517L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long startTime = System.currentTimeMillis();
        // If news_single_img is not a ViewGroup in the layout, this cast throws
        // ClassCastException.
        final ViewGroup viewGroup = (ViewGroup) rootContainer.findViewById(R.id.news_single_img);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196517L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getAdTagView() {
        final long startTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196517L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no text ad tag; callers must handle null here and rely on getTagIcon
        // instead.
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        final long startTime = System.currentTimeMillis();
        // Reuses getTitleView, so the ad view is the news_info TextView rather than the whole
        // layout.
        final TextView titleView = getTitleView();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196517L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public ImageView getTagIcon() {
        final long startTime = System.currentTimeMillis();
        // The ad_tag image replaces the text tag that getAdTagView leaves null.
        final ImageView imageView = (ImageView) rootContainer.findViewById(R.id.ad_tag);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196517L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        final long startTime = System.currentTimeMillis();
        // This is the layout resource that holds every id the getters look up.
        final int yg_sdk_native_ad_style_3 = R.layout.yg_sdk_native_ad_style_3;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196517L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_3;
    }

    @Override
    public TextView getTitleView() {
        final long startTime = System.currentTimeMillis();
        final TextView textView = (TextView) rootContainer.findViewById(R.id.news_info);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196517L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getAdLogoView() {
        final long startTime = System.currentTimeMillis();
        // The logo slot is backed by the close_btn view.
        final View viewById = rootContainer.findViewById(R.id.close_btn);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196517L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewById;
    }

    @Override
    public ImageView getImageView() {
        final long startTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196517L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No standalone image view is offered; the only image path here is the ImageBannerRender
        // set up in setupLayout.
        return null;
    }
}
