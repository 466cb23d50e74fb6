/*
 * AdSlotController is an AdBase slot that never preloads and hands showing off to
 * AdWaterfallController. Its readiness check first looks for a loader through findLoader(true) and
 * falls back to the parent slot when none exists. A loader that came from cache, preloading or
 * bidding and has since been shown or has expired is released and swapped for one taken from
 * pollFirstLoader, and the check then runs again. The constructor builds logPrefix from adUnitId,
 * the slot summary and layer, which the swap path later uses when it logs.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdSlotController extends AdBase {

    /**
     * Passes the slot and position config to AdBase first, so adUnitId and layer are already set
     * when the log prefix reads them.
     */
    public AdSlotController(CacheConfig adSlot, PositionConfigBean adConfig) {
        super(adSlot, adConfig);
        // Joins decoded separators with adUnitId, adSlot.getSummary() and layer; this prefix
        // starts every file log line from isReady.
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                this.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                adSlot.getSummary() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                this.layer + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Always returns false, whatever the config says.
     */
    @Override
    public boolean shouldPreload() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196342L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns true only when a usable loader is found.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        AdLoader loader = findLoader(true);
        // With no loader of its own, the answer comes from the parent, or is false when there is
        // no parent.
        if (loader == null) {
            if (parent != null) {
                boolean isReady = parent.isReady();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196342L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isReady;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Only loaders marked as from cache, preloaded or bidding are tested for shown or expired.
        // Any other loader skips this branch and counts as ready. For example, a loader that is
        // not from cache, not preloaded and not bidding but has already been shown still leads to
        // true.
        if ((loader.isFromCache() || loader.isPreloaded() || loader.isBidding()) && (loader.hasShown() || ExpiringLoader.isExpiredLoader(loader))) {
            // the current loader can no longer be used: swap in a replacement and check again
            AdLoader newLoader = pollFirstLoader(loader.isBidding());
            if (newLoader != null) {
                LogHelper2.infoToFile(logTag, logPrefix +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getLaId(), logEnabled);
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The old loader is released before the new one is logged and before the check
                // runs again.
                releaseLoader(loader);
                logLoader(newLoader);
                // Runs the whole check again from findLoader, so the replacement must pass the
                // same shown and expiry test.
                boolean isReady = isReady();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196342L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isReady;
            }
            // No replacement is available, so a used or expired loader makes the slot report not
            // ready.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196342L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Does not load or show the ad itself; it passes this controller, the activity and the timing
     * value to AdWaterfallController.loadAndShow.
     */
    @Override
    public void showAdInActivity(Activity activity, int appearTimeFromMakeRecord) {
        long startTime = System.currentTimeMillis();// 记录当前的时间戳
        AdWaterfallController.loadAndShow(this, activity, appearTimeFromMakeRecord);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196342L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
