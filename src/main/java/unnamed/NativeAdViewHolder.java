/*
 * Defines the views and layout that a native ad style must supply: a layout resource, the element
 * getters, and visibility switches for the title and description. Implementations return null from
 * an element getter when their layout has no such element.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.INativeAdView;

public interface NativeAdViewHolder extends INativeAdView {
    TextView getAdTagView();

    @NonNull
    View getAdView();

    ImageView getIconView();

    /**
     * Marked deprecated, so new code should avoid relying on it.
     */
    @Deprecated
    void setLegacyVisible(boolean z);

    View getAdLogoView();

    ViewGroup getBannerContainer();

    Context getContext();

    <T extends ViewGroup> T getContainer();

    TextView getDescriptionView();

    ImageView getImageView();

    /**
     * Must be a layout resource id, as enforced by the LayoutRes annotation.
     */
    @LayoutRes
    int getLayoutId();

    TextView getTitleView();

    ImageView getTagIcon();

    void setDescriptionVisible(boolean z);

    void setTitleVisible(boolean z);
}
