/*
 * Never preloads. isReady asks findLoader(true) first and then the parent node. Showing goes
 * through AdWaterfallController.loadAndShow with this node.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * Chain node of a position whose loaders come from the cache (AdLoader4), on the showing side: ready when it or its
 * parent holds a loaded ad, and shows it down the chain (its preloading pair is {@link FallbackAdSource}).
 */
public class ChainedAdLoader extends AdLoader4 {

    public ChainedAdLoader(CacheConfig cacheConfig, PositionConfigBean positionConfig) {
        super(cacheConfig, positionConfig);
    }

    @Override
    public boolean shouldPreload() {
        return false;
    }

    @Override
    public boolean isReady() {
        if (findLoader(true) != null) {
            return true;
        }
        // With no parent, only this node's own loaders count.
        return parent != null && parent.isReady();
    }

    @Override
    public void showAdInActivity(Activity activity, int type) {
        AdWaterfallController.loadAndShow(this, activity, type);
    }
}
