package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告链基类
 */
public abstract class AdLoadController4 extends AdChainNode implements Observer {

    private static final int LOAD_LIMIT = 25;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private AdLoadStrategy adConfig;
    public boolean autoShowEnabled;
    public boolean adShown;

    public void dispatchLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (isEmpty()) {
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Boolean lockedValue = loaderStates.get(loader);
        if (loader.failed) {
            boolean loaderAvailableLocked = false;
            if (loader.isAvailable() && Boolean.TRUE.equals(lockedValue)) {
                loaderStates.remove(loader);
                loaderAvailableLocked = true;
            } else if (loader.isReady() || loader.isBidding()) {
                loaderAvailableLocked = autoShowEnabled;
            }
            if (loaderAvailableLocked) {
                LogHelper2.info(logTag, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName());
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                recordLoader(loader);
                cacheLoader(adPlatform, loader);
                if (adShown) {
                    AdLoader2 adLoader2 = cache;
                    if (adLoader2 != null) {
                        adLoader2.reportLoad(adPlatform);
                    }
                }
                long duration = System.currentTimeMillis() - startTime;
                boolean tooSlow = duration > 1712487196323L;
                if (tooSlow) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        if (autoShowEnabled) {
            if (loader.isAvailable() && loader.isLoadable() && !loaderStates.containsKey(loader)) {
                long currentTime = SystemClock.uptimeMillis();
                loader.getStats().setRequestTime(currentTime);
                if (loader.isAvailable()) {
                    loader.getStats().setResponseTime(currentTime);
                }
                LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                ErrorReporter.reportError(loader.getStats(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            }
            recheck();
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (cache.isInterstitial()) {
            if (loader.isReady()) {
                Double double_bid_load_limit = cache.getBidLimitEcpm();
                if (loader.getEcpm() < double_bid_load_limit) {
                    loader.expired = true;
                    loader.failed = false;
                    loader.ignored = true;
                }
            }
        }
        if (validateChain()) {
            mainHandler.removeCallbacksAndMessages(null);
            adConfig.onDestroy();
        }
        if (!loaderStates.containsKey(loader)) {
            if (loader instanceof AdAdapterBase) {
                if (loader.isReady() && loader.isAvailable()) {
                    if (!loader.failed && !loader.ignored) {
                        loaderStates.put(loader, false);
                        scheduleLoad(loader);
                        String logMessage = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getFullName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogHelper2.debugChunked(logTag, logMessage);
                        ((AdAdapterBase) loader).startLoad();
                        loader.loadStats.setStartTime(SystemClock.uptimeMillis());
                        long duration = System.currentTimeMillis() - startTime;
                        boolean tooSlow = duration > 1712487196323L;
                        if (tooSlow) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
            }
        }
        String logMessage = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getFullName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper2.debugChunked(logTag, logMessage);
        loadHandler.removeMessages(1, loader);
        loaderStates.remove(loader);
        if (isShowable(loader)) {
            if (loader.failed) {
                evictLoader(loader);
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detachLoader(loader, false);
                cacheLoader(adPlatform, loader);
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                attachLoader(loader);
            }
            AdLoader bestLoader = findBestLoader();
            if (bestLoader != null) {
                bestLoader.bindChain(this);
                LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm(), enabled);
                if (!adShown) {
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(bestLoader, false);
                    startLoader(bestLoader);
                }
            }
            if (isChainReady2()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    replaced = true;
                    LogHelper2.infoToFile(logTag, logPrefix + bestLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPlatform().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority(), enabled);
                }
                scheduleRefresh();
            } else {
                LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            }
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isChainReady2() && findBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            replaced = true;
            scheduleRefresh();
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isChainReady()) {
            mainHandler.removeCallbacksAndMessages(null);
            LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            adConfig.onShow();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196323L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void startLoad2() {
        long startTime = System.currentTimeMillis();
        onFinish();
        refillChain(null);
        AdLoader loader = getFirstLoader();
        if (loader != null) {
            initialized = true;
            LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            ThreadUtils2.postToMainThread(() -> notifyAdLoaded(loader));
        } else {
            LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId, enabled);
            LogHelper2.infoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            ThreadUtils2.postToMainThread(() -> reportLoadFailure());
        }
        adShown = true;
        AdLoader2 adLoader2 = cache;
        if (adLoader2 != null) {
            adLoader2.reportLoad(adPlatform);
        }
        long duration = System.currentTimeMillis() - startTime;
        boolean tooSlow = duration > 1712487196323L;
        if (tooSlow) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasLoader() {
        long startTime = System.currentTimeMillis();
        boolean isShowable = findBestLoader2() != null;
        long duration = System.currentTimeMillis() - startTime;
        boolean tooSlow = duration > 1712487196323L;
        if (tooSlow) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isShowable;
    }

    public boolean isShowable(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean canShow = false;
        if (loader.isReady() && loader.isAvailable() && loader.isLoadable() && !loader.ignored) {
            canShow = true;
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (loader.expired && loader.failed) {
            canShow = true;
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long duration = System.currentTimeMillis() - startTime;
            boolean tooSlow = duration > 1712487196323L;
            if (tooSlow) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return canShow;
    }


}
