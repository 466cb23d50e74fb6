/*
 * Drives an ad position's chain of loaders and hands scheduling decisions to a load controller,
 * while the inherited wrapper walks the chain. A refresh first clears the controller and passes it
 * the log tags, then asks the result dispatcher for the ad list. The dispatcher's callback stores
 * that list, gives it to the controller and restarts loading from the head loader. The per-loader
 * callbacks wrap the superclass step in controller notifications, and the readiness, ordering and
 * next-loader checks are passed on to the controller. Each method also times itself and prints the
 * elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public abstract class AdBase2 extends AdLoaderWrapper {

    /**
     * Decoded once when the class loads; getLogTag returns this same value for every instance.
     */
    public static final String emptyText = StringCodec.decode(new byte[]{}, new byte[]{});
    /**
     * Created with a reference back to this wrapper and never replaced; most overrides below pass
     * their work on to it, so it is the shared scheduling state.
     */
    public final AdLoadController loadController;
    /**
     * Not assigned in this class; onRefresh and resetState3 call it directly, so it must be set
     * before the first refresh.
     */
    public AdListProcessor resultDispatcher;
    public String positionKey;
    /**
     * Null until the dispatcher first delivers a list, and null again after destroy; isEmpty
     * treats null the same as an empty list.
     */
    public List<AdSlotState> adList;

    public AdBase2(CacheConfig cacheConfig, PositionConfigBean positionConfig) {
        super(cacheConfig);
        this.finished = true;
        this.loadController = new AdLoadScheduler(this);
    }

    /**
     * The list is stored before setLoaders and startLoadingAds because startLoadingAds calls
     * isEmpty, which reads adList. In the other order, the empty check would see the previous
     * list.
     */
    private void onAdsLoaded(List list) {
        long startTime = System.currentTimeMillis();
        this.adList = list;
        loadController.setLoaders(list);
        startLoadingAds();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // The elapsed time is compared with this fixed constant, and the line is printed only when
        // the constant is exceeded; every timing block below follows the same pattern.
        long thresholdMs = 1712487196330L;
        if (duration > thresholdMs) {
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCountDiffers() {
        long _start = System.currentTimeMillis();
        // True only when the controller reports stopped and timeout is above 1. With a timeout of
        // 0 or 1 it returns false whatever the controller state.
        boolean result = loadController.isStopped() && timeout > 1;
        long _end = System.currentTimeMillis();
        long _duration = _end - _start;
        long _threshold = 1712487196330L;
        if (_duration > _threshold) {
            System.out.println(_duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Called from the no-ads branch of onRefresh; its body measures an empty span and runs only
     * the timing check.
     */
    public void trackStart() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196330L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoggingEnabled() {
        long _startTime = System.currentTimeMillis();
        // The same filter flag decides in onFinish whether the whole chain is dumped.
        boolean _result = LogHelper2.isFilterEnabled();
        long _endTime = System.currentTimeMillis();
        long _elapsed = _endTime - _startTime;
        long _threshold = 1712487196330L;
        if (_elapsed > _threshold) {
            System.out.println(_elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /** Loads the delivered ad list (its own step, not the chain node's startLoading2, which its empty case reaches through onRelease). */
    public void startLoadingAds() {
        long startTime = System.currentTimeMillis();
        long storeLimit = 1712487196330L;
        // After destroy it returns before touching loaderList or the controller, so a list
        // delivered late starts nothing.
        if (destroyed) {
            long storeDelta = System.currentTimeMillis() - startTime;
            if (storeDelta > storeLimit) {
                System.out.println(storeDelta + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Cleared before the empty check, so the empty path also leaves no loaders from an earlier
        // round.
        loaderList.clear();
        if (isEmpty()) {
            LogHelper2.debugChunked(logTag, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
            onRelease();
            long cookieDelta = System.currentTimeMillis() - startTime;
            if (cookieDelta > storeLimit) {
                System.out.println(cookieDelta + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.debugLog.append(this.positionKey).append(StringCodec.decode(new byte[]{}, new byte[]{}));
        // The controller is restarted before currentLoader is moved back to the head, so the next
        // step starts from the head loader under a freshly restarted controller.
        this.loadController.restart();
        this.currentLoader = headLoader;
        long store_result2 = System.currentTimeMillis() - startTime;
        if (store_result2 > storeLimit) {
            System.out.println(store_result2 + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(AdLoader nextLoader) {
        long start = System.currentTimeMillis();
        // The controller is told about the loader with flag false before the superclass handles
        // it, then loadLoader runs with false afterwards; onLoadReport uses the same pair with
        // true.
        loadController.onLoaderFinished(nextLoader, false);
        super.doLoad(nextLoader);
        loadController.loadLoader(nextLoader, false);
        long end = System.currentTimeMillis();
        long diff = end - start;
        long threshold = 1712487196330L;
        if (diff > threshold) {
            System.out.println(diff + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false here, so the blocked branch in onRefresh is not taken unless a subclass
     * overrides this.
     */
    public boolean isLoadingBlocked() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        long threshold = 1712487196330L;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void onRefresh() {
        long start = System.currentTimeMillis();
        long storeThreshold = 1712487196330L;
        LogHelper2.debugChunked(logTag, logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + positionKey + StringCodec.decode(new byte[]{}, new byte[]{}));
        // Runs before both early returns, so the controller is cleared and the tags are pushed
        // even when the refresh stops right after.
        resetState3();
        if (isLoadingBlocked()) {
            long threshold1 = System.currentTimeMillis() - start;
            if (threshold1 > storeThreshold) {
                System.out.println(threshold1 + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The subclass decides this; when it is true the refresh ends through onRelease and the
        // dispatcher is never asked for a list.
        if (hasNoAdsToLoad()) {
            LogHelper2.warn(logTag, this.positionKey + StringCodec.decode(new byte[]{}, new byte[]{}));
            trackStart();
            onRelease();
            long tempDiff = System.currentTimeMillis() - start;
            if (tempDiff > storeThreshold) {
                System.out.println(tempDiff + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loading continues once the ad list has been delivered
        resultDispatcher.loadAds(adList2 -> {
            onAdsLoaded(adList2);
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > storeThreshold) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isLoaderReady(AdLoader adLoader) {
        long _start = System.currentTimeMillis();
        // Short-circuit: adLoader.isReady() is asked only when the superclass check returns false,
        // and in that case adLoader must be non-null.
        boolean result = super.isLoaderReady(adLoader) || adLoader.isReady();
        long _end = System.currentTimeMillis();
        long _duration = _end - _start;
        long _threshold = 1712487196330L;
        if (_duration > _threshold) {
            System.out.println(_duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void resetState() {
        long start = System.currentTimeMillis();
        // Resetting here only stops the controller; the loader chain and adList are left
        // untouched.
        this.loadController.stop();
        long end = System.currentTimeMillis();
        long popupLimit = 1712487196330L;
        if (end - start > popupLimit) {
            System.out.println((end - start) + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinish() {
        long startTime = System.currentTimeMillis();
        // The dump runs only when the filter flag is set, but super.onFinish runs in every case.
        if (isLoggingEnabled()) {
            LogHelper2.debugChunked(this.getLogTag(), this.logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
            // Dump every loader in the chain
            for (AdLoader current = this.headLoader; current != null; current = current.getNextLoader()) {
                String loaderInfo = this.loadController.describeLoader(current);
                LogHelper2.debugChunked(this.getLogTag(), this.logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) +
                        current.getSourceName() + StringCodec.decode(new byte[]{}, new byte[]{}) +
                        current.priority + StringCodec.decode(new byte[]{}, new byte[]{}) +
                        loaderInfo);
            }
            // currentLoader can still be null if loading never reached the point where
            // startLoadingAds sets it.
            if (this.currentLoader != null) {
                LogHelper2.info(this.getLogTag(), this.logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) +
                        this.currentLoader.getSourceName() + StringCodec.decode(new byte[]{}, new byte[]{}) +
                        this.currentLoader.priority + StringCodec.decode(new byte[]{}, new byte[]{}) +
                        this.currentLoader.getStatus() + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            LogHelper2.debugChunked(this.getLogTag(), this.logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        super.onFinish();
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        long threshold = 1712487196330L;
        if (diff > threshold) {
            System.out.println(diff + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getLogTag() {
        long start = System.currentTimeMillis();
        String logTag = AdBase2.emptyText;
        long end = System.currentTimeMillis();
        long duration = end - start;
        long threshold = 1712487196330L;
        if (duration > threshold) {
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    @Override
    public void scheduleLoad() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196330L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logDecision(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Example with validateChain true: timeout 3 and count 2 take the first branch and report
        // the failure to the controller with count 2. Count 3 takes the second branch, which only
        // logs. Timeout 1 with count 0 still takes the first branch, and count 1 falls to the
        // third. When validateChain is false, nothing happens.
        if (strategy.getCount() < this.timeout && validateChain()) {
            LogHelper2.infoBanner(this.logTag, this.logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + strategy.getCount() + StringCodec.decode(new byte[]{}, new byte[]{}) + this.timeout + StringCodec.decode(new byte[]{}, new byte[]{}));
            this.loadController.onLoadFailed(adLoader, strategy.getCount());
        } else if (validateChain() && timeout > 1 && strategy.getCount() >= timeout) {
            LogHelper2.infoBanner(this.logTag, this.logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}) + strategy.getCount() + StringCodec.decode(new byte[]{}, new byte[]{}) + this.timeout + StringCodec.decode(new byte[]{}, new byte[]{}));
        } else if (validateChain() && timeout <= 1) {
            LogHelper2.info(this.logTag, this.logPrefix + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        long diff = System.currentTimeMillis() - startTime;
        long threshold = 1712487196330L;
        if (diff > threshold) {
            System.out.println(diff + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetState3() {
        long startTime = System.currentTimeMillis();
        // Clears the controller first, then passes it the instance tag, prefix and class-wide tag,
        // then stores the tag and prefix in the dispatcher; onRefresh relies on this running
        // before the list is requested.
        this.loadController.clear();
        this.loadController.setTags(this.logTag, this.logPrefix, this.getLogTag());
        this.resultDispatcher.saveKeyValue(this.getLogTag(), this.logPrefix);
        long diff = System.currentTimeMillis() - startTime;
        long threshold = 1712487196330L;
        if (diff > threshold) {
            System.out.println(diff + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canReach(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // The decision is made entirely by the controller's tryNextLoader for the given loader.
        boolean result = loadController.tryNextLoader(adLoader);
        long elapsed = System.currentTimeMillis() - start;
        String log;
        if (elapsed > 1712487196330L) {
            log = StringCodec.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + log);
        }
        return result;
    }

    @Override
    public void clearChain(boolean isRefresh) {
        long currentTime = System.currentTimeMillis();
        long elapsedSinceCookie = System.currentTimeMillis() - currentTime;
        long expectedTime = 1712487196330L;
        if (elapsedSinceCookie > expectedTime) {
            System.out.println(elapsedSinceCookie + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadReport(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Same sequence as doLoad but with flag true: notify the controller, let the superclass
        // report the loader, then call loadLoader.
        loadController.onLoaderFinished(adLoader, true);
        super.onLoadReport(adLoader);
        loadController.loadLoader(adLoader, true);
        long duration = System.currentTimeMillis() - startTime;
        long threshold = 1712487196330L;
        if (duration > threshold) {
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEmpty() {
        long startTs = System.currentTimeMillis();
        // Example: when the superclass reports not empty but adList is an empty list, the size
        // check still returns true, and startLoadingAds releases instead of loading.
        boolean result = super.isEmpty() || adList == null || adList.size() == 0;
        long endTs = System.currentTimeMillis();
        long diffTs = endTs - startTs;
        long threshold = 1712487196330L;
        if (diffTs > threshold) {
            System.out.println(diffTs + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isHigherPrice(AdLoader adLoader, AdLoader adLoader2) {
        long startTime = System.currentTimeMillis();
        // The argument order is kept, so the result means the first loader ranks above the second
        // in the controller's priority order.
        boolean result = loadController.isHigherPriority(adLoader, adLoader2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196330L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass is torn down before the controller, and adList is dropped last; after
        // this, isEmpty returns true because adList is null.
        super.destroy();
        this.loadController.destroy();
        this.adList = null;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1712487196330L;
        if (duration > threshold) {
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract boolean shouldPreload();

    /**
     * Checked by onRefresh after the reset and the blocked check; returning true stops the refresh
     * with a warning and onRelease.
     */
    public abstract boolean hasNoAdsToLoad();
}
