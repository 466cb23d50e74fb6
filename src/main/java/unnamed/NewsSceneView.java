/*
 * Native ad view for a news-style layout: each getter maps a role to a view in rootContainer, or
 * to null where the layout has none. setupLayout installs an ImageBannerRender over the news image
 * container, the same view getBannerContainer finds, so media goes into that container. The whole
 * root is returned as the ad view, and the close button serves as the logo view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSceneView extends BaseNativeAdView {

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int result = R.layout.yg_sdk_native_ad_style_23;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196515L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Found on each call; setupLayout passes this result to ImageBannerRender as its target.
        ViewGroup result = rootContainer.findViewById(R.id.news_single_img);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196515L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196515L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null here and in getTitleView, getAdTagView and getTagIcon: this layout has no separate
        // image, title, tag text or tag icon.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196515L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The news headline view fills the description slot, while the title slot stays null.
        TextView result = rootContainer.findViewById(R.id.news_title);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196515L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    @NonNull
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The entire root is the ad view, so the whole card is what gets handed on, not a single
        // button.
        ViewGroup result = rootContainer;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196515L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196515L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196515L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        View result = rootContainer.findViewById(R.id.close_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196515L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setupLayout() {
        long startTime = System.currentTimeMillis();
        // Calls getBannerContainer, so rootContainer must already hold the inflated layout when
        // setupLayout runs.
        setAdPresenter(new ImageBannerRender(getBannerContainer(), true));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196515L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public NewsSceneView(Context context, ViewGroup parent) {
        // All setup is in the base constructor; this class has no fields of its own.
        super(context, parent);
    }
}
