/*
 * This node only loads. shouldPreload is always true, isReady is always false, and
 * showAdInActivity does nothing, so handing it an activity never displays anything.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * Chain node of a position whose loaders come from the cache (AdLoader4), on the preloading side: it fills the cache and
 * shows nothing itself (its pair for showing is {@link ChainedAdLoader}).
 */
public class FallbackAdSource extends AdLoader4 {

    public FallbackAdSource(CacheConfig cacheConfig, PositionConfigBean positionConfig) {
        super(cacheConfig, positionConfig);
    }

    @Override
    public boolean shouldPreload() {
        return true;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void showAdInActivity(Activity activity, int type) {
    }
}
