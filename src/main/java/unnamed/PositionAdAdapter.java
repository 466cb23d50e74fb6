/*
 * Adapts a position config to AdBase. It always asks to be preloaded but is never ready, shows
 * nothing and never refills. Its real work is in attachLoader and notifySelected. attachLoader
 * drops loaders that have no available ad. notifySelected caches the chosen loader under
 * adPlatform, detaching and logging it first when an observable is set, and then defers to the
 * base class.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PositionAdAdapter extends AdBase {
    public PositionAdAdapter(CacheConfig cacheConfig, PositionConfigBean positionConfigBean) {
        super(cacheConfig, positionConfigBean);
        // Relies on adUnitId and layer already being set by the super constructor, so it must come
        // after the super call.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheConfig.getSummary() + StringDecoder.decode(new byte[]{}, new byte[]{}) + layer + StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    @Override
    public boolean shouldPreload() {
        long start = System.currentTimeMillis();
        try {
            return true;
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        try {
            return false;
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public void showAdInActivity(Activity activity, int loadAdLocation) {
        long start = System.currentTimeMillis();
        try {
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public boolean refillChain(AdLoader loader) {
        long start = System.currentTimeMillis();
        try {
            return false;
        } finally {
            printCostTime(start);
        }
    }

    @Override
    public void attachLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A loader without an available ad is logged and returned on, so the base class never
        // receives it.
        if (!loader.isAdAvailable()) {
            LogHelper2.info(logTag, logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            printCostTime(start);
            return;
        } else {
            super.attachLoader(loader);
        }
        printCostTime(start);
    }

    @Override
    public void notifySelected(AdLoader loader) {
        long start = System.currentTimeMillis();
        LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logEnabled);


        // With no observable, the loader is only cached. With one, it is detached with false,
        // cached, then logged, in that order.
        if (observable == null) {

            cacheLoader(adPlatform, loader);

        } else {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            detachLoader(loader, false);
            cacheLoader(adPlatform, loader);
            logLoader(loader);
        }
        // The base notification runs after caching in both branches.
        super.notifySelected(loader);
        printCostTime(start);
    }

    // 耗时超过阈值时打印
    private static void printCostTime(long start) {
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196343L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
