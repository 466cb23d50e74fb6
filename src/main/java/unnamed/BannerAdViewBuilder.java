/*
 * Keeps a context, a parent and an AdViewFactory. build creates a BannerAdView from the context
 * and the parent.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Builds the banner view of a position's ad in the caller's parent (the view builder that an ad delegate hands in). */
public class BannerAdViewBuilder {
    private final Context context;
    private final ViewGroup parent;
    private final AdViewFactory callback;

    public BannerAdViewBuilder(Context context, ViewGroup parent, AdViewFactory callback) {
        this.context = context;
        this.parent = parent;
        this.callback = callback;
    }

    /**
     * Each call returns a new BannerAdView, typed as NativeAdViewHolder for its callers.
     */
    public NativeAdViewHolder build() {
        return new BannerAdView(context, parent);
    }
}
