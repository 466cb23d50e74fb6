/*
 * Binds the generic ad-view roles of its base class to concrete widgets of the
 * yg_sdk_interction_style_6 layout. Each getter looks its widget up by id in the inherited
 * rootContainer on every call. Two roles, the tag icon and the main image, have no widget and
 * yield null, and setupLayout installs no presenter. When ad data arrives, setNativeDate lets the
 * base class handle it first and then fills a second icon, name and description block from the
 * same renderer.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class EmptyStyleAdView extends BaseBannerView {

    public EmptyStyleAdView(Context context, ViewGroup adView) {
        super(context, adView);
    }

    @Override
    public TextView getDescriptionView() {
        long thread_star = System.currentTimeMillis();
        // Looked up fresh on each call rather than cached, so the result reflects whatever
        // rootContainer holds at that moment, and is null if that layout has no sub_title view.
        TextView textView = rootContainer.findViewById(R.id.sub_title);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long thread_star = System.currentTimeMillis();
        ImageView imageView = rootContainer.findViewById(R.id.icon);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void setupLayout() {
        long thread_star = System.currentTimeMillis();
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long thread_star = System.currentTimeMillis();
        // The banner container for this style is fl_empty_ad_container; nothing in this class
        // places content into it.
        ViewGroup viewGroup = rootContainer.findViewById(R.id.fl_empty_ad_container);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getAdTagView() {
        long thread_star = System.currentTimeMillis();
        TextView textView = rootContainer.findViewById(R.id.tv_view);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @NonNull
    @Override
    public View getAdView() {
        long thread_star = System.currentTimeMillis();
        // Only the bottom_container view found under rootContainer is returned as the ad view.
        View view = rootContainer.findViewById(R.id.bottom_container);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagIcon() {
        long thread_star = System.currentTimeMillis();
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no tag icon widget, so callers of getTagIcon always receive null and must
        // handle that.
        return null;
    }

    @Override
    public int getLayoutId() {
        long thread_star = System.currentTimeMillis();
        // The layout id this style reports. The ids looked up by the other methods are expected
        // inside the layout that rootContainer holds; otherwise those getters return null.
        int i = R.layout.yg_sdk_interction_style_6;
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getTitleView() {
        long thread_star = System.currentTimeMillis();
        TextView textView = rootContainer.findViewById(R.id.title);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getAdTitleView() {
        long thread_star = System.currentTimeMillis();
        // The ad title role maps to the view with id sceneAdSdk_count_down_close, and
        // getAdLogoView below maps to iv_close.
        TextView textView = rootContainer.findViewById(R.id.sceneAdSdk_count_down_close);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getAdLogoView() {
        long thread_star = System.currentTimeMillis();
        View view = rootContainer.findViewById(R.id.iv_close);
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long thread_star = System.currentTimeMillis();
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No main image widget exists in this style, so this always returns null.
        return null;
    }

    @Override
    public void setNativeDate(AbstractAdRenderer<?> adRenderer) {
        long thread_star = System.currentTimeMillis();
        // super runs first, so the fields filled below are set after whatever the base class
        // binds.
        super.setNativeDate(adRenderer);
        // A null renderer skips the extra binding; the base call above has already run with it.
        if (null != adRenderer) {
            // Loads the renderer's icon URL asynchronously into iv_app_icon_small through the
            // shared ImageLoader singleton, passing FileDownloader.getClient() as the third
            // argument.
            ImageLoader.getInstance()
                    .displayImage(adRenderer.getIconUrl(), (ImageView) rootContainer.findViewById(R.id.iv_app_icon_small), FileDownloader.getClient());
            TextView adv_name_tv = rootContainer.findViewById(R.id.title_2);
            TextView desc_tv = rootContainer.findViewById(R.id.sub_title_2);
            // The advertiser name goes into title_2 and the ad title into sub_title_2. If either
            // id is missing from the layout, findViewById returns null and setText throws
            // NullPointerException.
            adv_name_tv.setText(adRenderer.getAdvertiser());
            desc_tv.setText(adRenderer.getTitle());
        }
        long thread_end = System.currentTimeMillis();
        if (thread_end - thread_star > 1712487196510L) {
            System.out.println((thread_end - thread_star) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
