/*
 * Native ad view that maps the base view's slots onto a fixed layout and returns the whole root
 * container as both the banner container and the ad view. Only the icon and the ad logo are looked
 * up by id; the description, ad tag, tag icon, title and image slots return null, and setupLayout
 * adds nothing. rootContainer comes from the base class, so the lookups assume the layout from
 * getLayoutId has been inflated into it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdView extends BaseNativeAdView {
    public NativeAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196514L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No description view here; callers must handle null for this and the other null-returning
        // slots.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The icon comes from iv_ad_icon in this layout, or null if that id is absent.
        ImageView imageView = rootContainer.findViewById(R.id.iv_ad_icon);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196514L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void setupLayout() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196514L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The root itself is the banner container, while the interaction view uses a child
        // container instead.
        ViewGroup viewGroup = rootContainer;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196514L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196514L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The whole root is returned as the ad view, so it spans the full layout rather than one
        // button.
        ViewGroup rootContainer = this.rootContainer;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196514L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootContainer;
    }

    @Override
    public ImageView getTagIcon() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196514L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196514L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The iv_ad_icon and close_btn lookups depend on this layout holding those ids.
        return R.layout.yg_sdk_native_ad_style_22;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196514L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getAdLogoView() {
        long startTime = System.currentTimeMillis();
        // As in the interaction view, the ad logo slot maps to the close button.
        View view = rootContainer.findViewById(R.id.close_btn);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196514L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712487196514L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
