/*
 * Maps the roles that BaseNativeAdView asks for onto views in the layout yg_sdk_native_ad_style_2.
 * ad_subtitle serves as the description, ad_icon as the icon, and default_btn as both the tag view
 * and the ad view. discount_tag is the type view, close_btn the logo view, and fl_shake_group an
 * optional shake container. setupLayout puts an ImageBannerRender over advanced_view_container,
 * the same group that getBannerContainer returns. Each getter except getImageView searches
 * rootContainer by id on every call and caches nothing, so a missing id gives null. getImageView
 * always returns null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdView4 extends BaseNativeAdView {

    /**
     * Adds no setup of its own; all view wiring happens lazily through the getters and
     * setupLayout.
     */
    public NativeAdView4(Context context, ViewGroup container) {
        super(context, container);

    }

    @Override
    public TextView getDescriptionView() {
        long l = System.currentTimeMillis();
        TextView imageView = rootContainer.findViewById(R.id.ad_subtitle);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return imageView;
    }

    @Override
    public ImageView getIconView() {
        long l = System.currentTimeMillis();
        ImageView imageView = rootContainer.findViewById(R.id.ad_icon);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return imageView;
    }

    @Override
    public void setupLayout() {
        long l = System.currentTimeMillis();
        // The renderer is given whatever getBannerContainer returns, so changing that id also
        // changes where banner content is rendered.
        setAdPresenter(new ImageBannerRender(getBannerContainer()));
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public ViewGroup getBannerContainer() {
        long l = System.currentTimeMillis();
        // Looked up anew on each call, so setupLayout and any other caller get the same group from
        // the inflated layout.
        ViewGroup group = rootContainer.findViewById(R.id.advanced_view_container);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return group;
    }

    @Override
    public TextView getAdTagView() {
        long l = System.currentTimeMillis();
        // The same default_btn is also returned by getAdView, so the tag view and the clickable ad
        // view are one widget.
        TextView imageView = rootContainer.findViewById(R.id.default_btn);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return imageView;
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long l = System.currentTimeMillis();
        ViewGroup group = rootContainer.findViewById(R.id.fl_shake_group);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return group;
    }

    @NonNull
    @Override
    public View getAdView() {
        long l = System.currentTimeMillis();
        // Delegates to getAdTagView, so the @NonNull promise holds only while the layout contains
        // default_btn.
        TextView adTagView = getAdTagView();
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return adTagView;
    }

    @Override
    public ImageView getTagIcon() {
        long l = System.currentTimeMillis();
        ImageView imageView = rootContainer.findViewById(R.id.ad_tag);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return imageView;
    }

    @Override
    public int getLayoutId() {
        long l = System.currentTimeMillis();
        int ygSdkNativeAdStyle2 = R.layout.yg_sdk_native_ad_style_2;
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return ygSdkNativeAdStyle2;
    }

    @Override
    public TextView getTitleView() {
        long l = System.currentTimeMillis();
        TextView imageView = rootContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return imageView;
    }

    @Override
    public View getAdLogoView() {
        long l = System.currentTimeMillis();
        // Fills the base class's logo role with the close button.
        View imageView = rootContainer.findViewById(R.id.close_btn);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return imageView;
    }

    @Override
    public TextView getAdTypeView() {
        long l = System.currentTimeMillis();
        // Supplies discount_tag as the view for the ad-type role.
        TextView imageView = rootContainer.findViewById(R.id.discount_tag);
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        return imageView;
    }

    @Override
    public ImageView getImageView() {
        long l = System.currentTimeMillis();
        long a = System.currentTimeMillis() - l;
        if (a > 1712487196514L) {
            System.out.println(a + ByteStrings.combine(new byte[] {}, new byte[] {}));
        }

        // Returns null on every call; this view offers no separate image view.
        return null;
    }
}
