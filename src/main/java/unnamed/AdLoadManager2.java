/*
 * Drives one ad position from a load request to a shown ad. Each public entry point zeroes the
 * stateFlags bit mask, sets the mode bits it stands for and calls loadAd(). loadAd() either reuses
 * a cached loader, chosen by ecpm across the high-ecpm, shared and default pools, or asks
 * AdPositionConfigLoader for the position config. The reply reaches AdEventLogger, which builds
 * the loader chain held in listener, starts it and posts a release timeout on mainHandler. The
 * CompositeAdListener made in bindTask cancels that timeout through reset() when the chain loads
 * or fails. Per-key ItemState slots in loaderCache carry timestamps and SessionState records
 * between these steps for event reporting.
 */
package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import android.app.Activity;
import android.text.TextUtils;
import com.blankj.utilcode.util.ToastUtils;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Collections;
import android.os.Looper;


/**
 * Instances are used from the main thread (posted results, show calls, the release timeout) and
 * from TaskExecutor workers (preloaded and high-ecpm replays). inFlight and isDestroyed are
 * atomics and loaderCache is a ConcurrentHashMap for that reason; the other fields are plain.
 */
public class AdLoadManager2 {
    private static final int FLAG_256 = 256;
    private static final int FLAG_512 = 512;
    private static final int FLAG_8 = 8;
    private static final int FLAG_1 = 1;
    private static final int FLAG_16 = 16;
    private static final int FLAG_2048 = 2048;
    private static final int FLAG_4 = 4;
    private static final int FLAG_1024 = 1024;
    private static final int FLAG_128 = 128;
    private static final int FLAG_2 = 2;
    private static final int FLAG_64 = 64;
    private static final int FLAG_32 = 32;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /** 超时时间 ms */
    public static long TIMEOUT_MILLIS = 5000L;
    /**
     * Uptime in ms, taken by loadAd() just before the config lookup. loadAd(String,
     * PositionConfigBean) passes now minus this to the chain as loadTimeout, and
     * AdEventLogger.onFailure uses it as the event timestamp in high-ecpm mode. The high-ecpm
     * branch of loadAd() returns before this assignment.
     */
    private long loadStartTime;
    private long loadEndTime;
    /**
     * Set true by reset(), which both callback outcomes reach. While it is false, release()
     * reports this manager to AdLoadQueue as failed. Once it is true, showAdInternal shows through
     * the existing chain, and loadAd(Activity, int) fails at once when the config is missing.
     */
    private boolean chainStarted;
    /** 当前使用的缓存 key */
    public String positionId;
    /**
     * Set by the callback's onAdClosed. While it is true, loadAd(String, PositionConfigBean) skips
     * its debug warning about dropping a live loader, and it clears the flag before destroying the
     * old chain.
     */
    private boolean preloadFlag;
    private AdLoadCallback loadCallback;
    private StringBuilder logBuilder;
    private AdEventReporter statRecorder;
    private PreloadResult preloadResult;
    private boolean loadCompleted;
    /**
     * Loader handed in by setCurrentLoader. The bit-16 branch of loadAd() and the isEnabled branch
     * of AdEventLogger.onPositionConfig start a chain around it directly instead of picking from
     * the pools.
     */
    private AdLoader currentLoader;
    /**
     * Stored by startRequest. handleHighEcpmResult replays it into an AdEventLogger as if it had
     * come from the config loader, and getBidLimitEcpm reads its floor.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Created by bindTask during construction; destroy() clears its inner listener so later
     * results no longer reach the caller.
     */
    private CompositeAdListener callback;
    public String adPosName;
    /**
     * Registry built lazily by getAdapter from the mode bits and positionId as they stand at its
     * first call. It is then kept for the life of the manager, even if later loads change the bits
     * or positionId.
     */
    private AdLoaderRegistry2 adShowTracker;
    private String adPositionTypeName;
    private long lastRequestTime;
    /**
     * Position type copied from the position config. Stringified, it is the key into the
     * high-ecpm, shared and bottom pools.
     */
    private int priority;
    /**
     * The list handed to the CompositeAdListener in bindTask; addListener appends to this same
     * list object.
     */
    private List<AdListener2> pendingItems = new CopyOnWriteArrayList<>();
    /**
     * Written only by destroy(), which sets it true. loadAd(), showAdInternal and both
     * AdEventLogger callbacks stop early once it is set.
     */
    private final AtomicBoolean isDestroyed = new AtomicBoolean();
    /**
     * Bit mask of the current load mode. Entry points zero it and OR in their bits before calling
     * loadAd(), and hasState tests them. For example, 2|128 = 130 makes both isLoaded and
     * hasStateBit128 true.
     */
    private int stateFlags = 0;
    /**
     * Per-key slot state, created on first use by getOrCreateSlot. Keys include the request
     * identifier from loadAd(), the AdEventLogger key, the fresh request ids of the preload and
     * high-ecpm replays, and the placement keys used in showAdInternal.
     */
    private final Map<String, ItemState> loaderCache = new ConcurrentHashMap<>();
    /**
     * When true, getCurrentLoader falls back to findBestLoader for a missing or invalid chain
     * loader. loadAd() sets it false at the start of every attempt that passes the init and
     * destroy checks.
     */
    private boolean fallbackEnabled = false;
    /**
     * Loader most recently handed to show. loadAd(String) prefers it over the chain's loader when
     * its loader code matches the key and its ecpm is higher, and bindChainToPreloadedLoader
     * attaches the chain to it.
     */
    private AdLoader pendingLoader = null;
    private Context context;
    /**
     * Main-looper handler that carries the release timeout posted by
     * AdEventLogger.onPositionConfig; reset() removes every message on it.
     */
    private final Handler mainHandler;
    /**
     * Resolved once in the constructor. It is the id mapped by ConfigManager2 when the request
     * text is a known key, otherwise the text itself.
     */
    private final String adPosId;
    /**
     * Caller-supplied content state. destroy() clears it, and loadAdsAsync replaces it when given
     * a non-null one.
     */
    private ContentState adConfig;
    /**
     * Request text given at construction. It goes to the chain builder as its callback, and
     * rebuild reuses it.
     */
    private TextHolder adRequest;
    /**
     * Log tag built from a decoded prefix plus adPosId. AdEventLogger also uses it as the
     * AdLoadQueue key in active mode.
     */
    private String logTag;
    /**
     * Set by the compareAndSet in loadAd(), so a second preload-mode request is refused while one
     * is pending. reset() and release() clear it, and handleLoaderFinished posts a 500 result
     * while it is still set.
     */
    private final AtomicBoolean inFlight;
    /**
     * Per-position reporter created in the constructor; the load, finish, show and elapsed events
     * of every path go through it.
     */
    private final AdEventReporter adMonitor;

    /**
     * Delegates with no content state and no result listener; listeners can be added later through
     * addListener.
     */
    public AdLoadManager2(Context context, @NonNull TextHolder adRequest) {
        this(context, adRequest, null, null);
    }

    /** 分发预加载结果 */
    private void deliverPreloadResult() {
        // Runs on a TaskExecutor worker when loadAd() sees bit 1. A response that is an
        // ErrorPositionConfigItem goes to onFailure with code -1, and any other response goes to
        // onPositionConfig, so a preloaded result travels the same path as a live config reply.
        // With no stored response the callback fails directly.
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper2.debugChunked(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        PreloadResult preloadResult = this.preloadResult;
        if (preloadResult != null && preloadResult.getResponse() != null) {
            // A fresh request id gets its own slot, stamped with the current uptime. AdEventLogger
            // reads the slot size back as the request start when it computes elapsed time.
            String eventId = AdStatUtils.createRequestId();
            getOrCreateSlot(eventId).setSize(SystemClock.uptimeMillis());
            if (!(this.preloadResult.getResponse() instanceof HighEcpmPositionConfigBean.ErrorPositionConfigItem)) {
                new AdEventLogger(this, eventId).onPositionConfig(this.preloadResult.getResponse());
            } else {
                new AdEventLogger(this, eventId).onFailure(-1, ((HighEcpmPositionConfigBean.ErrorPositionConfigItem) this.preloadResult.getResponse()).errorMsg);
            }
        } else {
            CompositeAdListener callback = this.callback;
            if (callback != null) {
                callback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196410L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets AdEventLogger reach the private updateChainMode; the string is the
     * slot key whose label receives the chain mode.
     */
    public static void callHandleResult(AdLoadManager2 manager, String s) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.updateChainMode(s);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196410L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 从高 ecpm 缓存、共享缓存与普通缓存中选出 ecpm 最高的加载器 */
    private AdLoader pickCachedLoader(PositionConfigBean bean, boolean peekOnly) {
        // The high-ecpm key and the shared key are the same value, String.valueOf(priority), so
        // priority 3 looks up "3" in both the high-ecpm store and the shared pool. The default
        // store is keyed by positionId. The winner also rewrites positionId to the key of its own
        // pool, so later calls that read positionId follow it.
        long currentTimeMillis = System.currentTimeMillis();
        String cacheKey = getSlotId();
        String highEcpmKey = getHighEcpmPoolKey();
        String sharedKey = getPriorityString();
        int i;
        // A content state that asks to ignore high ecpm sets i to 1. This skips the high-ecpm
        // store even when the position limit would allow it.
        if (getContentState() != null && getContentState().isIgnoreHighEcpm()) {
            i = 1;
        } else {
            i = 0;
        }
        AdLoader loader;
        // checkPositionLimit receives configKey, which is null when the constructor found no
        // mapped key for the request text.
        if (i == 0 && HighEcpmAdManager.getInstance().checkPositionLimit(configKey, bean)) {
            LogHelper2.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            loader = AdPool.obtainCacheStore().getLoader(highEcpmKey, false);
            if (loader != null) {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getEcpm());
            } else {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A miss asks HighEcpmAdManager to fill this key, so a later call may find a
                // loader; this call goes on without one.
                HighEcpmAdManager.getInstance().requestLoad(highEcpmKey);
            }
        } else {
            if (i != 0) {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            loader = null;
        }
        AdLoader loader1 = AdPool.getLoaderPool().getLoader(sharedKey, getPositionName(), getPageId(), false);
        // hasShared comes from a separate lookup. It decides, below, whether a shared-pool loader
        // alone may win.
        boolean hasShared = AdPool.getLoaderPool().isLoaderCached(cacheKey, sharedKey);
        if (loader1 != null) {
            LogHelper2.info(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader1.getPositionId());
            LogHelper2.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader1.getEcpm());
        } else {
            LogHelper2.info(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        AdLoader loader2;
        // The default store is only peeked, and only when the position config enables caching.
        if (bean.isEnableCache()) {
            LogHelper2.info(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            loader2 = AdPool.getDefaultStore().peekLoader(cacheKey);
            if (loader2 != null) {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getPositionId());
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader2.getEcpm());
            } else {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else {
            LogHelper2.info(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            loader2 = null;
        }
        // selectBestLoader keeps its first argument on equal ecpm. Ties therefore favour the
        // high-ecpm loader over the shared one, and then the default-store loader over both.
        // Example: high 10, shared 12 and default 12 give shared in the inner call, then default
        // in the outer one.
        AdLoader loader3 = selectBestLoader(loader2, selectBestLoader(loader, loader1));
        // With no high-ecpm loader and no default loader, a shared-pool loader is dropped unless
        // isLoaderCached reported it. Example: shared ecpm 5 with hasShared false returns null.
        if (loader == null && loader2 == null && !hasShared) {
            LogHelper2.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            loader3 = null;
        }
        if (loader3 != null) {
            if (loader != null && loader3 != loader) {
                // 高 ecpm 缓存未被选中时记录双方 ecpm
                loader.getStatistics().setOwnEcpm(loader.getEcpm());
                double winnerEcpm = loader3.getEcpm();
                loader.getStatistics().setWinEcpm(winnerEcpm);
            }
            LogHelper2.info(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader3.getPositionId());
            // peekOnly callers, the bit-128 checks, only look. The consuming caller marks the
            // loader used so it is not handed out again.
            if (!peekOnly) {
                loader3.markUsed();
            }
            // positionId now names the pool the winner came from. reportLoad, getAdapter and the
            // callback's onAdLoaded read it later.
            if (loader3.isFromHighEcpmPool()) {
                positionId = highEcpmKey;
            } else if (loader3.isFromSharedPool()) {
                positionId = sharedKey;
            } else {
                positionId = cacheKey;
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712487196409L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return loader3;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196409L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void destroy() {
        // Marks the manager destroyed first, so paths that check isDestroyed stop. It then
        // detaches the inner listener and releases the chain's current loader, but only when
        // AdLoadQueue allows replacing it and the loader reports it can be recycled. Last, it
        // drops context and content state, which is why rebuild falls back to the application
        // context.
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper2.debugChunked(logTag,
                this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        isDestroyed.set(true);
        CompositeAdListener callback = this.callback;
        if (callback != null) {
            callback.setListener(null);
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            // When the queue does not allow replacing, the loader is left as it is and only
            // logged.
            if (!AdLoadQueue.getInstance().canReplaceLoader(this)) {
                LogHelper2.debugChunked(logTag,
                        this + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (loader.canRecycle()) {
                LogHelper2.debugChunked(logTag,
                        this + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader);
                releaseLoader(loader);
            }
        }
        // Context and content state are dropped after the loader is handled, because
        // getCurrentLoader may still need the chain until then.
        context = null;
        adConfig = null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196410L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static setter used by AdEventLogger; it returns the value it stored.
     */
    public static String setAdPosName(AdLoadManager2 manager, String adPosName) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.adPosName = adPosName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196410L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosName;
    }

    public static String getAdPosId(AdLoadManager2 manager) {
        long currentTimeMillis = System.currentTimeMillis();
        String adPosId = manager.adPosId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196410L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosId;
    }

    public static int setPriority(AdLoadManager2 manager, int priority) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.priority = priority;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196410L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }

    private void handleLoaderFinished(AdLoader loader) {
        // Entered through applyLoader. After telling the monitor the load finished, it posts a
        // code-500 result to the main thread if the request is still marked in flight. A finish
        // with neither a load nor a failure callback therefore still produces a result event.
        long currentTimeMillis = System.currentTimeMillis();
        adMonitor.onFinish(this);
        if (inFlight.get()) {
            postLoad(new AdInfo4(500,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196410L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setLoadCompleted(AdLoadManager2 manager, boolean loadCompleted) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.loadCompleted = loadCompleted;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196410L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadCompleted;
    }

    public static String getAdPositionTypeName(AdLoadManager2 manager) {
        long currentTimeMillis = System.currentTimeMillis();
        String adPositionTypeName = manager.adPositionTypeName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196410L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionTypeName;
    }

    public static Handler getMainHandler(AdLoadManager2 manager) {
        long currentTimeMillis = System.currentTimeMillis();
        Handler mainHandler = manager.mainHandler;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196410L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mainHandler;
    }

    private static final int DEFAULT_CAPACITY = 512;
    private static final int DEFAULT_BATCH_SIZE = 8;
    private String adPositionId;
    private AdChainNode listener;
    private ConfigCallback adConfig2;
    private boolean loading;

    private void bindChainToPreloadedLoader(PositionConfigBean config) {
        // Attaches the current chain to pendingLoader and copies the loader info's ad id into its
        // codeId, so the shown loader can reach the chain. Both references must be non-null;
        // otherwise only a log line is written.
        long startTime = System.currentTimeMillis();
        AdLoader preloaded = this.pendingLoader;
        AdChainNode chain;
        if (preloaded != null && (chain = this.listener) != null) {
            preloaded.setAdChain(chain);
            if (this.pendingLoader.getLoaderInfo() != null) {
                AdLoader loader = this.pendingLoader;
                loader.codeId = loader.getLoaderInfo().getAdId();
            } else {
                LogHelper2.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper2.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pendingLoader
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.listener);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by AdEventLogger to build the loader chain through the private
     * loadAd(String, PositionConfigBean); slotId is the AdEventLogger key.
     */
    public static void callApplyPositionConfig(AdLoadManager2 manager, String slotId, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        manager.loadAd(slotId, config);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reset() {
        // Called when the chain loads or fails. Removing every message on mainHandler cancels the
        // delayed scheduleRelease posted by onPositionConfig, and clearing inFlight lets the next
        // preload-mode request pass. Setting chainStarted keeps a release that already ran its
        // course from reporting failure to AdLoadQueue.
        long startTime = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        inFlight.compareAndSet(true, false);
        chainStarted = true;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showInActivity(Activity activity, int adStyle) {
        // Shows through the chain's showAdInActivity after recording the show with the monitor and
        // EventReporter6. Nothing happens while abortRequested is set or no chain exists.
        long startTime = System.currentTimeMillis();
        if (!abortRequested) {
            AdChainNode chain = this.listener;
            if (chain != null) {
                adMonitor.recordShow(this, adPosId, chain.getAdInfo());
                EventReporter6.reportShow(adPosId, this.listener.getAdInfo());
                this.listener.showAdInActivity(activity, adStyle);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoader currentLoaderOf(AdLoadManager2 manager) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = manager.currentLoader;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Returns the only non-null argument when one is missing, and the higher ecpm otherwise. On
     * equal ecpm the first argument wins; for example, 4.0 against 4.0 returns current.
     */
    private AdLoader selectBestLoader(AdLoader current, AdLoader preload) {
        long startTime = System.currentTimeMillis();
        AdLoader result;
        if (preload == null) {
            result = current;
        } else if (current == null) {
            result = preload;
        } else {
            result = current.getEcpm() >= preload.getEcpm() ? current : preload;
        }
        long endTime = System.currentTimeMillis();

        if ((endTime-startTime) > 1712487196409L) {
            System.out.println((endTime-startTime)+StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }


    // Picks the loader with the highest getEcpm() among the cached candidate and the two slot lookups.
    private AdLoader findBestLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader best;

        // The first entry of AdSelector's result is the cached candidate; a null or empty array
        // leaves none.
        AdLoader[] cachedLoaders = AdSelector.chooseAds(
                adPosId,
                this,
                null,
                true,
                false
        );
        if (cachedLoaders != null && cachedLoaders.length > 0) {
            best = cachedLoaders[0];
        } else {
            best = null;
        }
        if (best != null) {
            LogHelper2.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getSourceName()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getPositionId()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getAdStyle()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getPriority()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getEcpm()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getRequestIndex()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + best.getSessionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId);
        }

        String slotId = getSlotId();
        AdLoader secondSlotLoader;
        AdLoader firstSlotLoader;
        // Both slot candidates come from the lazily built registry through createLoader. They are
        // keyed by positionId and the request identifier, with ad types 0 and 1.
        if (slotId != null) {
            firstSlotLoader = createLoader(slotId, adPositionId, 0);
            if (firstSlotLoader != null) {
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getAdStyle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getRequestIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstSlotLoader.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId);
            }
            secondSlotLoader = createLoader(slotId, adPositionId, 1);
            if (secondSlotLoader != null) {
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getAdStyle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getRequestIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondSlotLoader.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId);
            }
        } else {
            secondSlotLoader = null;
            firstSlotLoader = null;
        }

        // Keeps the type-1 loader unless it is missing or the type-0 loader has strictly higher
        // ecpm, so ties go to type 1. Example: 5 against 5 keeps type 1, and 6 against 5 takes
        // type 0.
        if (secondSlotLoader == null || firstSlotLoader != null && firstSlotLoader.getEcpm() > secondSlotLoader.getEcpm()) {
            secondSlotLoader = firstSlotLoader;
        }

        // The slot winner replaces the cached candidate unless the cached one is strictly higher,
        // so equal ecpm favours the slot loader. Example: cached 8 against slot 5 keeps the cached
        // one.
        if (secondSlotLoader != null && (best == null || !(best.getEcpm() > secondSlotLoader.getEcpm()))) {
            best = secondSlotLoader;
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712487196410L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    private void postLoad(AdInfo4 loadResult) {
        // Hands the result to trackAdResult on the main thread, so the monitor report runs there
        // whatever thread raised the failure.
        long startTime = System.currentTimeMillis();

        ThreadUtils2.postToMainThread(() -> trackAdResult(loadResult));
        long result = System.currentTimeMillis();

        if ((result- startTime) > 1712487196409L) {
            System.out.println((result- startTime)+StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    // ===== 状态常量 =====
    private static final int FLAG_ACTIVE = 1 << 0;       // bit0
    /**
     * Bit 2, read by isLoaded. The same bit selects the snapshot registry in getAdapter and bid
     * mode in the chain build.
     */
    private static final int FLAG_BIDDING = 1 << 1;      // bit1
    
    private static final int FLAG_BIT_4 = 1 << 2;         // bit2
    private static final int FLAG_LOADING = 1 << 3;      // bit3

    private static final int FLAG_BIT_16 = 1 << 4;         // bit4

    private static final int FLAG_BIT_128 = 1 << 7;         // bit7

    private static final int FLAG_BIT_256 = 1 << 8;         // bit8

    private static final int FLAG_BIT_1024 = 1 << 10;
    /**
     * Set by the callback's onAdFailed for one particular decoded message, after which
     * showInActivity does nothing. loadAd() clears it at the start of the next attempt.
     */
    public volatile boolean abortRequested;
    /**
     * Result receiver set by setAdRequest together with bit 4. getEcpm reads its score, and the
     * bit-4 reporting in loadAd(String) reads its tag, title, summary and length.
     */
    private Item2 adEventListener;
    /**
     * Request start time passed to startRequest; getLoadStartTime2 reads it.
     */
    private long loadStartTime2;
    
    private static final int CACHE_CAPACITY = 64;
    private static final int BUFFER_SIZE = 512;
    private static final int BUFFER_SIZE2 = 2048;
    /**
     * Bit 5, value 32. pause sets it, resume clears it and isPaused reads it; several entry points
     * also set it along with their own bits.
     */
    private static final int FLAG_PAUSED = 32;
    
    // ===== 广告加载内部实现 =====
    private void loadAd() {
        // Runs one load attempt in the mode set by stateFlags. The checks run in order: SDK
        // initialized, not destroyed, position not closed. Then bit 64 replays highEcpmItem and
        // bit 1 replays preloadResult on a worker. In preload mode the request may be handed to
        // AdLoadQueue, refused while another is in flight, or answered from a live chain or a
        // cached loader. Bits 16 and 128 give two more shortcuts. Only when none of these applies
        // does a config request go out with an AdEventLogger as its callback.
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isInitialized()) {
            if (callback != null) callback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196409L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        
        // 检查广告是否已关闭
        if (isDestroyed()) {
            LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196409L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // Both per-attempt flags start cleared, so an abort or fallback from the previous attempt
        // does not carry over.
        abortRequested = false;
        fallbackEnabled = false;
        
        AdConfig5 config = AdCacheManager.loadAdSourceStats();
        
        // 检查广告位是否被关闭
        List<String> closePositionList = (config != null) ? config.closePositionList : null;
        // A position listed in the server's closePositionList fails at once, before the monitor or
        // any pool is touched.
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(adPosId)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper2.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            if (callback != null) {
                callback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196409L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // Every attempt past the checks is counted as a load start, including the ones answered by
        // replays or caches.
        adMonitor.onLoadStart();
        
        // Bit 64 is tested before bit 1, so a manager with both bits replays the high-ecpm item
        // rather than the preloaded result.
        if (isHighEcpmRequest()) {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId
            );
            TaskExecutor.getInstance().execute(this::handleHighEcpmResult);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196409L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        if (isActive()) {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
            TaskExecutor.getInstance().execute(this::deliverPreloadResult);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196409L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        
        // 记录加载开始时间
        loadStartTime = SystemClock.uptimeMillis();
        
        // A missing position config gives bid strategy 0 and skips every branch that needs the
        // config, which leaves only the remote request.
        PositionConfigBean adPositionData = AdCacheManager.getPositionConfig(adPosId);
        int bidStrategyType = (adPositionData != null) ? adPositionData.getBidStrategyType() : 0;
        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
            + getPositionName() 
            + StringDecoder.decode(new byte[]{}, new byte[]{}) 
            + Settings2.describeCode(bidStrategyType)
        );
        
        // 记录广告请求事件
        String identifier = EventReporter6.getIdentifier();
        // The new request identifier becomes adPositionId. It is also the AdEventLogger key, the
        // slot key stamped before the request, and the request id the chain builder receives.
        adPositionId = identifier;
        if (ConfigManager2.getInstance().isPreloadEnabled()) {
            SessionState reportInfo = new SessionState();
            reportInfo.setAdPosId(adPosId);
            reportInfo.setIdentifier(identifier);
            EventReporter6.reportInfo(reportInfo);
            
            if (adPositionData != null) {
                this.adPosName = adPositionData.getVAdPosId();
                this.priority = adPositionData.getAdPositionType();
                this.adPositionTypeName = adPositionData.getAdPositionTypeName();
                
                adMonitor.bindPosition(adPositionData, identifier);
                
                positionId = getDisplayName();
                
                // ===== 队列调度：已加入预加载队列则直接返回 =====
                if (!TextUtils.isEmpty(adPosName)) {
                    // The queue key here is adPosName, the config's virtual position id. When the
                    // queue accepts this manager, the attempt ends here and inFlight stays unset.
                    AdLoadQueue scheduler = AdLoadQueue.getInstance();
                    boolean enqueued = scheduler.enqueue(adPosName, this);
                    if (enqueued) {
                        LogHelper2.verbose(logTag, adPosId + " " + adPosName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196409L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        LogHelper2.verbose(logTag, adPosId + " " + adPosName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            
            // Only one preload-mode request may be pending; inFlight stays set until reset() or
            // release() clears it.
            if (!inFlight.compareAndSet(false, true)) {
                LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196409L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // 判断是否已有未消耗且未过期的广告实例
            if (!isChainCompleted()) {
                // A chain that is still running and holds an unconsumed loader is reused, so the
                // caller gets onAdLoaded without a new request. A loader under the ecpm floor or
                // expired falls through to a fresh load.
                AdLoader existingLoadChain = getCurrentLoader();
                boolean isReuse = (existingLoadChain != null && !existingLoadChain.isConsumed());
                if (isReuse) {
                    // 校验过期
                    if (isBelowBidLimit(adPositionData, existingLoadChain) || ExpiringLoader.isExpiredLoader(existingLoadChain)) {
                        // 继续执行广告加载逻辑
                    } else {
                    // 复用已有广告
                    LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196409L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                    }
                }
            }
            
            String sensitiveLabel = getContentState() != null ? getContentState().getLabel() : null;
            adMonitor.updateLabel(sensitiveLabel);
             
            if (adPositionData != null) {
                this.adPosName = adPositionData.getVAdPosId();
                this.priority = adPositionData.getAdPositionType();
                this.adPositionTypeName = adPositionData.getAdPositionTypeName();
                
                // The consuming pick: the chosen loader is marked used and positionId moves to its
                // pool's key.
                AdLoader preloadLoader = pickCachedLoader(adPositionData, false);
                if (preloadLoader != null) {
                    // 检查是否过期
                    if (!isBelowBidLimit(adPositionData, preloadLoader)) {
                        // 未过期，使用该 loader 并启动加载链
                        loadAdWithChain(adPositionData, preloadLoader, identifier);
                        
                        // For bid strategies other than kind one, a config request still goes out
                        // after the cached loader starts. Unlike the request at the end of this
                        // method, it carries no AdEventLogger callback.
                        if (!Settings2.isKindOne(bidStrategyType)) {
                            Settings2 params2 = Settings2.builder()
                                .withLabel(configKey)
                                .withPath(adPosId)
                                .withName(identifier)
                                .withEcpm(getEcpm())
                                .withLevel(getChainLength())
                                .withMode(bidStrategyType)
                                .build();
                            AdPositionConfigLoader.getInstance(context).loadConfig(params2);
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196409L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                }
            }
        }
         
        // Bit 16 with a config starts a chain around currentLoader and ends the attempt. When
        // currentLoader is null the attempt still ends here, with nothing started.
        if (hasStateBit16() && adPositionData != null) {
            this.adPosName = adPositionData.getVAdPosId();
            this.priority = adPositionData.getAdPositionType();
            this.adPositionTypeName = adPositionData.getAdPositionTypeName();
            
            positionId = getDisplayName();
            
            if (currentLoader != null) {
                loadAd(adPositionData, currentLoader);
                LogHelper2.verbose(logTag, adPosId + " " + adPosName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196409L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Bit 128 only checks whether a cached loader at or above the floor exists, without
        // consuming it, and reports a hit with onAdLoaded. A miss falls through to the remote
        // request.
        if (hasStateBit128() && adPositionData != null) {
            this.adPosName = adPositionData.getVAdPosId();

            AdLoader backupLoader = pickCachedLoader(adPositionData, true);

            if (backupLoader != null) {
                if (!isBelowBidLimit(adPositionData, backupLoader)) {
                    LogHelper2.debugChunked(logTag, adPosId + " " + adPosName + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    adMonitor.reportPreloadHit(adPositionData);

                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196409L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
        }
        
        // 未命中，发起远端请求
        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // The identifier's slot is stamped with the send time. AdEventLogger later reads it back
        // as expireAt in onPositionConfig and as the start of onFailure's elapsed time.
        getOrCreateSlot(identifier)
            .setSize(SystemClock.uptimeMillis());
        
        // 配置广告平台请求参数
        Settings2.Builder builder = Settings2.builder()
            .withLabel(configKey)
            .withPath(adPosId)
            .withName(identifier)
            .withEcpm(getEcpm())
            .withLevel(getChainLength())
            .withMode(bidStrategyType)
            .withConfig(new AdEventLogger(this, identifier));
        // The enabled flag follows the content state's hidden setting, and is false when there is
        // no content state.
        boolean isHiddenAd = (adConfig != null && adConfig.getHidden());
        Settings2 params = builder.withEnabled(isHiddenAd ? true : false).build();
        
        AdPositionConfigLoader gateway = AdPositionConfigLoader.getInstance(context);
        // The reply reaches the AdEventLogger built above, keyed by identifier, through
        // onPositionConfig or onFailure.
        gateway.loadConfig(params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196409L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    private BottomAdPoolItemWrapper eventReporter;
    private long finishTime;

    /**
     * 复用已有加载器的广告加载链
     *
     * @param adConfig    广告位配置
     * @param setting     广告加载器
     * @param adConfigKey 加载标签
     */
    private void loadAdWithChain(PositionConfigBean adConfig, final AdLoader setting, final String adConfigKey) {
        // Wraps a reused loader in a full-screen controller chain and starts it. Unlike
        // loadAd(PositionConfigBean, AdLoader), it marks this manager and the loader's own
        // manager, when there is one, as loading. It also tags the loader's statistics from that
        // manager's mode bits and takes the chain label from the caller rather than from the
        // loader.
        long startTime = System.currentTimeMillis();

        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.setLoader(this);
        cacheConfig.setPath(adPosId);
        cacheConfig.setToken(callback);
        cacheConfig.setContext(context);
        cacheConfig.setSource(this.adConfig);
        cacheConfig.setSummary(adConfig.getStgId());
        cacheConfig.setPriority(adConfig.getAdPositionType());
        cacheConfig.setLabel(adConfigKey);
        // Load type 0 maps to size limit 0, and any other load type maps to 1.
        int sizeLimit = setting.getLoadType() == 0 ? 0 : 1;
        cacheConfig.setSizeLimit(sizeLimit);
        AdLoadManager2 manager = setting.getManager();
        if (manager != null) {
            manager.loading = true;
            // The flags tested belong to the loader's owning manager, which may differ from this
            // one. Bit 256 copies this position's module and type fields into the loader
            // statistics, and bit 4 alone leaves them as they are. Otherwise the config source is
            // tagged as local-cache or not.
            if (manager.hasStateBit4() || manager.isDisplayed()) {
                if (manager.isDisplayed()) {
                    setting.getStatistics().setModuleId(adConfig.getModuleId());
                    setting.getStatistics().setModuleName(adConfig.getModuleName());
                    setting.getStatistics().setAdPosName(adConfig.getAdPosName());
                    setting.getStatistics().setAdPositionType(adConfig.getAdPositionType());
                    setting.getStatistics().setAdPositionTypeName(adConfig.getAdPositionTypeName());
                }
            } else if (adConfig.isLocalCacheConfig()) {
                setting.getStatistics().setConfigSource(StringDecoder
                        .decode(new byte[]{},
                                new byte[]{}));
            } else {
                setting.getStatistics().setConfigSource(StringDecoder
                        .decode(new byte[]{},
                                new byte[]{}));
            }
        }
        // The new chain becomes listener, which getCurrentLoader, showInActivity and the chain
        // walkers read from here on.
        this.listener = FullScreenAdController.newInstance(cacheConfig, setting);
        this.loading = true;
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + setting.getSource().getSdkName());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + setting.getLoadType());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + setting.getSourceId());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + setting.getStatus());
        adMonitor.reportReuseStart(adConfig);
        this.listener.onRefresh();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void postHighEcpmResult() {
        // Runs handleHighEcpmResult on a TaskExecutor worker, the same hand-off loadAd() makes in
        // high-ecpm mode.
        long startTime = System.currentTimeMillis();
        TaskExecutor.getInstance().execute(() -> handleHighEcpmResult());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadAd(PositionConfigBean adConfig, AdLoader setting) {
        // Starts a chain around a loader chosen elsewhere, such as currentLoader. It differs from
        // loadAdWithChain: the label comes from the loader, it reports a plain load start, and it
        // does not touch any manager's loading flag.
        long startTime = System.currentTimeMillis();

        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.setLoader(this);
        cacheConfig.setPath(adPosId);
        cacheConfig.setToken(callback);
        cacheConfig.setContext(context);
        cacheConfig.setSource(this.adConfig);
        cacheConfig.setSummary(adConfig.getStgId());
        cacheConfig.setPriority(adConfig.getAdPositionType());
        cacheConfig.setSizeLimit(setting.getLoadType() == 0 ? 0 : 1);
        cacheConfig.setLabel(setting.getLabel());
        this.listener = FullScreenAdController.newInstance(cacheConfig, setting);
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + setting.getSource().getSdkName());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + setting.getLoadType());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + setting.getSourceId());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + setting.getStatus());
        adMonitor.reportLoadStart(adConfig);
        this.listener.onRefresh();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void postDispatchLoadResult() {
        // Runs deliverPreloadResult on a TaskExecutor worker, the same hand-off loadAd() makes in
        // active mode.
        long startTime = System.currentTimeMillis();
        TaskExecutor.getInstance().execute(() -> deliverPreloadResult());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static setter. The value also serves as the AdLoadQueue key in AdEventLogger's active-mode
     * branch.
     */
    public static String setLogTag(AdLoadManager2 manager, String logTag) {
        long startTime = System.currentTimeMillis();
        manager.logTag = logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static ConfigCallback getConfigCallback(AdLoadManager2 manager) {
        long startTime = System.currentTimeMillis();
        ConfigCallback adConfig2 = manager.adConfig2;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig2;
    }

    public static AdEventReporter getEventReporter(AdLoadManager2 manager) {
        long startTime = System.currentTimeMillis();
        AdEventReporter adMonitor = manager.adMonitor;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adMonitor;
    }

    // 遍历加载链，按链类型与层级组合记录加载模式
    private void updateChainMode(String requestId) {
        // Walks from listener up through getParent, noting whether any node has a layer below 2
        // and any has a layer of 2 or more, and stops as soon as both are seen. Only the high flag
        // and whether the head is an AdLoader4 pick one of four labels. Example: layers 0 then 3
        // under a plain head give the high, non-alternate label, stored on the slot of requestId.
        long startTime = System.currentTimeMillis();
        AdChainNode chain = this.listener;
        boolean isAlternate = chain instanceof AdLoader4;
        int highLevel = 0;
        int lowLevel = 0;
        for (; chain != null; chain = chain.getParent()) {
            if (chain.getLayer() < 2) {
                if (lowLevel == 0) {
                    lowLevel = 1;
                }
            } else if (highLevel == 0) {
                highLevel = 1;
            }
            if (lowLevel != 0 && highLevel != 0) {
                break;
            }
        }
        String mode = highLevel != 0
                ? isAlternate
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{})
                : isAlternate
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        getOrCreateSlot(requestId).setLabel(mode);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleHighEcpmResult() {
        // Replays the item stored by startRequest into an AdEventLogger under a fresh request id,
        // so it travels the same path as a live config reply. The slot is stamped with
        // loadStartTime rather than the current time. With no item, the callback fails.
        long startTime = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String requestId = AdStatUtils.createRequestId();
            getOrCreateSlot(requestId).setSize(loadStartTime);
            if (!(highEcpmItem instanceof HighEcpmPositionConfigBean.ErrorPositionConfigItem)) {
                new AdEventLogger(this, requestId).onPositionConfig(highEcpmItem);
            } else {
                new AdEventLogger(this, requestId).onFailure(-1, ((HighEcpmPositionConfigBean.ErrorPositionConfigItem) highEcpmItem).errorMsg);
            }
        } else {
            CompositeAdListener callback = this.callback;
            if (callback != null) {
                callback.onAdFailed(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isChainStarted(AdLoadManager2 manager) {
        long startTime = System.currentTimeMillis();
        boolean chainStarted = manager.chainStarted;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196411L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chainStarted;
    }

    /**
     * Static bridge to loadAd(PositionConfigBean, AdLoader), used by AdEventLogger's branch that
     * reuses currentLoader.
     */
    public static void startLoad(AdLoadManager2 manager, PositionConfigBean adConfig, AdLoader setting) {
        long startTime = System.currentTimeMillis();
        manager.loadAd(adConfig, setting);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to reset(), called by the callback's onAdLoaded and onAdFailed.
     */
    public static void callReset(AdLoadManager2 manager) {
        long startTime = System.currentTimeMillis();
        manager.reset();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void release() {
        // Runs on the main thread when the release timeout fires, and frees inFlight. If neither
        // callback outcome has run reset() by then, so chainStarted is still false, it tells
        // AdLoadQueue that this manager failed.
        long startTime = System.currentTimeMillis();
        inFlight.compareAndSet(true, false);
        if (!chainStarted) {
            AdLoadQueue.getInstance().notifyFailed(this);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to loadAdWithChain for AdEventLogger's active-mode cached-loader branch.
     */
    public static void startReuseLoad(AdLoadManager2 manager, PositionConfigBean adConfig, AdLoader setting,
                                      String adConfigKey) {
        long startTime = System.currentTimeMillis();
        manager.loadAdWithChain(adConfig, setting, adConfigKey);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportAdRequest(PositionConfigBean positionConfig, int code) {
        // Builds a request event from the content state and the position config and reports it
        // under event code 701. The code argument becomes the event's code field, and
        // showAdInternal passes its containerId there. A null config is looked up again by
        // adPosId; when that also fails, only the content-state fields are set.
        long startTime = System.currentTimeMillis();
        AdStatBean statBean = new AdStatBean();
        ContentState state = adConfig;
        if (state != null) {
            statBean.setTag(state.getTag());
            statBean.setAdPosId(adPosId);
            statBean.setSourceTag(adConfig.getTag());
            statBean.setExtra(adConfig.getJsonData() == null ? null : adConfig.getJsonData().toString());
        }
        if (positionConfig == null) {
            positionConfig = AdCacheManager.getPositionConfig(adPosId);
        }
        if (positionConfig != null) {
            statBean.setCpAdPosId(positionConfig.getCpAdPosId());
            statBean.setVAdPosId(positionConfig.getVAdPosId());
            statBean.setVadPosName(positionConfig.getVadPosName());
            statBean.setAdPosName(positionConfig.getAdPosName());
            statBean.setAdPositionType(positionConfig.getAdPositionType());
            statBean.setAdPositionTypeName(positionConfig.getAdPositionTypeName());
            statBean.setAction(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            statBean.setCode(String.valueOf(code));
            statBean.setConfigSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            statBean.setStgId(positionConfig.getStgId());
            statBean.setStgName(positionConfig.getStgName());
            statBean.setCrowdId(positionConfig.getCrowdId());
            statBean.setModuleId(positionConfig.getModuleId());
            statBean.setModuleName(positionConfig.getModuleName());
            statBean.setEcpmLimit(positionConfig.getEcpmLimit());
            statBean.setAdPositionId(adPositionId);
        }
        AdStatUtils.reportEvent(statBean, getStoreEntry(), 701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Main-thread end of postLoad. It reports the result with the loader the chain holds when this
     * runs, which may differ from the one current when the result was raised.
     */
    private void trackAdResult(AdInfo4 adInfo) {
        long startTime = System.currentTimeMillis();
        adMonitor.reportResult(this, getCurrentLoader(), adInfo);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ORs bits in without clearing others, so each entry point zeroes stateFlags first to get a
     * clean mode.
     */
    private void addFlags(int flags) {
        long startTime = System.currentTimeMillis();
        stateFlags = flags | stateFlags;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 根据当前加载模式写入上报的加载状态
    private void fillReportStatus(SessionState statBean, TaskRecord entry) {
        // Level codes, first match wins: bit 4 gives 3, bit 256 gives 4, and ConfigManager2
        // reporting both cache and its enabled switch off gives 0. A cached loader then gives 1, a
        // shared- or high-ecpm-pool loader gives 2, and anything else gives 0. Example: flags
        // 256|2 with a cached loader give 4.
        long startTime = System.currentTimeMillis();
        statBean.setIdentifier(entry.getId());
        AdLoader loader = getCurrentLoader();
        if (hasStateBit4()) {
            statBean.setLevel3(3);
        } else if (isDisplayed()) {
            statBean.setLevel3(4);
        } else if (!ConfigManager2.getInstance().isCacheEnabled() && !ConfigManager2.getInstance().isEnabled()) {
            statBean.setLevel3(0);
        } else if (loader != null && loader.isFromCache()) {
            statBean.setLevel3(1);
        } else if (loader != null && loader.isFromSharedPool()) {
            statBean.setLevel3(2);
        } else if (loader != null && loader.isFromHighEcpmPool()) {
            statBean.setLevel3(2);
        } else {
            statBean.setLevel3(0);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by the callback's onFailure to post the result through postLoad.
     */
    public static void callPostLoad(AdLoadManager2 manager, AdInfo4 adInfo) {
        long startTime = System.currentTimeMillis();
        manager.postLoad(adInfo);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdChainNode getListener(AdLoadManager2 manager) {
        long startTime = System.currentTimeMillis();
        AdChainNode listener = manager.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    private static final int FLAG_HIGH = 128;
    @Deprecated
    public static final String LEGACY_TAG = PiratedSdk.decode(new byte[]{}, new byte[]{});

    // 状态位，按位组合，通过 hasState 判断

    private boolean statusFlag;
    private int adPositionType;

    /**
     * Static bridge used by the config callback that loadAd(Activity, int) installs, so a show can
     * wait for the config to arrive.
     */
    public static void runShowAd(AdLoadManager2 instance, Activity activity, int containerId, PositionConfigBean config) {
        long startMs = System.currentTimeMillis();
        instance.showAdInternal(activity, containerId, config);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196411L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static ContentState getAdConfig(AdLoadManager2 instance) {
        long startMs = System.currentTimeMillis();
        ContentState result = instance.adConfig;
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196410L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean setChainStarted(AdLoadManager2 instance, boolean value) {
        long startMs = System.currentTimeMillis();
        instance.chainStarted = value;
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196410L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Static bridge to pickCachedLoader; the boolean is its peekOnly flag, so true only looks and
     * false marks the loader used.
     */
    public static AdLoader selectLoader(AdLoadManager2 instance, PositionConfigBean config, boolean preferCache) {
        long startMs = System.currentTimeMillis();
        AdLoader result = instance.pickCachedLoader(config, preferCache);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196410L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 销毁旧的加载链后按当前配置重新构建
    private void loadAd(String adId, PositionConfigBean config) {
        // Returns without touching the chain when the config has neither an ad config nor a bid
        // strategy. Otherwise the old chain, if any, is destroyed before the new one is built.
        long startMs = System.currentTimeMillis();
        if (config.getAdConfig() == null && !config.isBidStrategy()) {
            long durationMs = System.currentTimeMillis() - startMs;
            if (durationMs > 1712487196409L) {
                System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (listener != null) {
            // In debug mode, error logs and a toast flag that a live, non-failed loader is about
            // to be dropped, unless the last event was a close (preloadFlag).
            if (AdSdkManager.isDebugMode()) {
                AdLoader current = getCurrentLoader();
                if (current != null && !current.isFailed() && !preloadFlag) {
                    LogHelper2.error(logTag, PiratedSdk.decode(new byte[]{}, new byte[]{}));
                    LogHelper2.error(logTag, PiratedSdk.decode(new byte[]{}, new byte[]{}));
                    ToastUtils.showShort(PiratedSdk.decode(new byte[]{}, new byte[]{}));
                }
            }
            preloadFlag = false;
            listener.destroy();
        }
        // The time spent since loadAd() stamped loadStartTime goes to the builder as loadTimeout.
        // Example: a stamp of 100000 and now at 100350 give 350.
        long elapsed = SystemClock.uptimeMillis() - loadStartTime;
        // Bid mode is on when any of bits 2, 8, 32, 64 or 1024 is set. For example, reloadAll's
        // bit 1 alone builds without it, while resetState's 512|32 builds with it.
        boolean bidStrategy = (isLoaded() || isStateBit8Set() || isPaused() || isHighEcpmRequest() || isStateBit1024Set()) ? true : false;
        AdLoaderBuilder.BuildRequest params = new AdLoaderBuilder.BuildRequest();
        params.adPositionId = adId;
        params.callback = adRequest;
        params.positionConfig = config;
        params.bidMode = bidStrategy;
        params.context = context;
        params.adSession = this;
        params.loadTimeout = elapsed;
        params.requestId = adPositionId;
        // A null result means the builder made no chain; onPositionConfig checks for that and
        // posts reportFailure.
        listener = AdLoaderBuilder.buildLoaderChain(params);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196409L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getLoadStartTime2(AdLoadManager2 instance) {
        long startMs = System.currentTimeMillis();
        long result = instance.loadStartTime2;
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196410L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Makes a fresh manager for the same request text and content state. The old content state's
     * JSON data is cleared first. The context falls back to the application context when destroy()
     * has already dropped it, and no result listener is carried over.
     */
    public static AdLoadManager2 rebuild(AdLoadManager2 instance) {
        long startMs = System.currentTimeMillis();
        Context context = instance.context;
        if (context == null) {
            context = AdSdkManager.getApplication();
        }
        ContentState sourceConfig = instance.adConfig;
        if (sourceConfig != null) {
            sourceConfig.clearJsonData();
        }
        AdLoadManager2 result = new AdLoadManager2(context, instance.adRequest, instance.adConfig);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196409L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLogTag(AdLoadManager2 instance) {
        long startMs = System.currentTimeMillis();
        String result = instance.logTag;
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196410L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Shows the best available ad once the position config is known; a destroyed manager, one with
     * no mode bits, or a null config does nothing. A started chain that holds a loader is shown
     * through the chain. Otherwise findBestLoader picks a loader that must exist, must not have
     * failed and must be at or above the floor, and a bidding loader is swapped for its
     * replacement. Each failure reports a request event and calls onFailure with code 701.
     */
    private void showAdInternal(Activity activity, int containerId, PositionConfigBean config) {
        long startMs = System.currentTimeMillis();
        LogHelper2.info(
            PiratedSdk.decode(new byte[]{}, new byte[]{}),
            PiratedSdk.decode(new byte[]{}, new byte[]{}) + adPosId + PiratedSdk.decode(new byte[]{}, new byte[]{}) + (listener != null) + PiratedSdk.decode(new byte[]{}, new byte[]{}) + chainStarted + PiratedSdk.decode(new byte[]{}, new byte[]{}) + this
        );
        if (isDestroyed() || stateFlags == 0 || config == null) {
            long durationMs = System.currentTimeMillis() - startMs;
            if (durationMs > 1712487196410L) {
                System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader renderer = getCurrentLoader();
        // chainStarted comes from reset(), so this path is taken once a chain has reported loaded
        // or failed and still holds a loader.
        if (chainStarted && renderer != null) {
            loading = true;
            pendingLoader = renderer;
            showInActivity(activity, containerId);
            long durationMs = System.currentTimeMillis() - startMs;
            if (durationMs > 1712487196410L) {
                System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        adPosName = config.getVAdPosId();
        adPositionType = config.getAdPositionType();
        adPositionTypeName = config.getAdPositionTypeName();
        // The config fields are stored first, so findBestLoader and the reports see this
        // position's name and type.
        AdLoader best = findBestLoader();
        LogHelper2.info(PiratedSdk.decode(new byte[]{}, new byte[]{}), PiratedSdk.decode(new byte[]{}, new byte[]{}) + best);
        if (best == null || best.isFailed() || isBelowBidLimit(config, best)) {
            // containerId is passed as the report's code argument.
            reportAdRequest(config, containerId);
            if (callback != null) {
                AdInfo4 error2 = new AdInfo4();
                error2.setCode(701);
                error2.setLabel(PiratedSdk.decode(new byte[]{}, new byte[]{}));
                callback.onFailure(error2);
            }
            long durationMs = System.currentTimeMillis() - startMs;
            if (durationMs > 1712487196410L) {
                System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper2.info(
            PiratedSdk.decode(new byte[]{}, new byte[]{}),
            PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.getStatus() + PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.getRetryCount() + PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.getPriority() + PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.isBidding() + PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.getPlatformId() + PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.getStartTime() + PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.getLoaderType() + PiratedSdk.decode(new byte[]{}, new byte[]{})
            + adPositionId
        );
        if (best.isBidding()) {
            // A bidding loader is not shown itself. createReplacement builds the one to show, and
            // the current chain is attached to it.
            AdLoader replaced = best.createReplacement(activity, this, adConfig, adPositionId, callback);
            if (replaced == null) {
                reportAdRequest(config, containerId);
                if (callback != null) {
                    AdInfo4 error2 = new AdInfo4();
                    error2.setCode(701);
                    error2.setLabel(PiratedSdk.decode(new byte[]{}, new byte[]{}));
                    callback.onFailure(error2);
                }
                long durationMs = System.currentTimeMillis() - startMs;
                if (durationMs > 1712487196410L) {
                    System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                best = replaced;
                if (listener != null) {
                    best.attachChain(listener);
                }
            }
        }
        adMonitor.recordAdLoad(this, adPosId, adPositionId);
        loading = true;
        pendingLoader = best;
        // The chain's placement key, or adPositionId when there is no chain, names the show event.
        // It also picks the slot whose running flag decides whether the chain is bound to the
        // shown loader.
        String key = listener != null ? listener.getPlacementKey() : getAdSource();
        EventReporter6.reportShow(adPosId, key);
        best.show(activity, containerId);
        ItemState info = getOrCreateSlot(key);
        if (info != null && info.isRunning()) {
            bindChainToPreloadedLoader(config);
        }
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196410L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when every bit in required is set. With stateFlags 130, hasState(128), hasState(2)
     * and hasState(130) are true, while hasState(129) is false.
     */
    private boolean hasState(int required) {
        long startMs = System.currentTimeMillis();
        boolean result = (stateFlags & required) == required;
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196409L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Resets the loader before releasing it; a null loader is ignored.
     */
    private void releaseLoader(AdLoader loader) {
        long startMs = System.currentTimeMillis();
        if (loader == null) {
            long durationMs = System.currentTimeMillis() - startMs;
            if (durationMs > 1712487196410L) {
                System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.reset();
        loader.release();
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196410L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Zeroes every mode bit. Each load entry point calls it first, so bits from the previous mode
     * do not leak into the next.
     */
    private void clearStateFlags() {
        long startMs = System.currentTimeMillis();
        stateFlags = 0;
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196409L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Context getContext(AdLoadManager2 instance) {
        long startMs = System.currentTimeMillis();
        Context result = instance.context;
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196410L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getCallback(AdLoadManager2 instance) {
        long startMs = System.currentTimeMillis();
        AdListener2 result = instance.callback;
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196410L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Counts nodes from the head along getParent, after replacing an AdLoadController4 head with
     * its delegate. A null chain gives 0, and a head with two ancestors gives 3. onPositionConfig
     * multiplies this count by the chain's timestamp to get the release delay.
     */
    public int getChainLength() {
        long startTime = System.currentTimeMillis();
        AdChainNode activeChain = listener;
        if (activeChain instanceof AdLoadController4) {
            // 包装过的链从其内部链开始计数
            activeChain = ((AdLoadController4) activeChain).getDelegate();
        }
        int chainLength = 0;
        while (activeChain != null) {
            activeChain = activeChain.getParent();
            chainLength++;
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712487196409L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chainLength;
    }

    /**
     * Bit 128, set by requestLoadQuaternary. It selects the peek-only cache check in loadAd() and
     * the pool store in reportLoad.
     */
    public boolean hasStateBit128() {
        long startTime = System.currentTimeMillis();
        boolean isNewInstall = hasState(128);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712487196409L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNewInstall;
    }

    /**
     * Starts a load in mode 512|32. setCurrentLoader and setAdRequest call it first, so one load
     * already runs in this mode before they add their own bit and load again.
     */
    public void resetState() {
        long startTime = System.currentTimeMillis();
        clearStateFlags();
        addFlags(512);
        addFlags(FLAG_PAUSED);
        loadAd();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712487196409L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when a current loader exists and reports loaded. getCurrentLoader may fall back to
     * findBestLoader here.
     */
    public boolean isLoaderReady() {
        long operationStartTime = System.currentTimeMillis();
        boolean isLoaderReady = getCurrentLoader() != null && getCurrentLoader().isLoaded();
        long operationEndTime = System.currentTimeMillis();
        long operationDuration = operationEndTime - operationStartTime;
        if (operationDuration > 1712487196410L) {
            System.out.println(operationDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLoaderReady;
    }

    /**
     * 将当前内容状态的标签通知给上报器
     */
    @Deprecated
    public void notifyStoreChanged() {
        // Only the label is passed on; a null content state passes null to the monitor.
        long startTime = System.currentTimeMillis();
        if (SdkCore.isDebugMode()) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        adMonitor.notifyLabelChanged(adConfig != null ? adConfig.getLabel() : null);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the slot's level, the counter raised by incrementLoadCount, not the one raised by
     * incrementCount. An unknown key creates a fresh slot first.
     */
    public int getCountForPosition(String slotKey) {
        long startTime = System.currentTimeMillis();
        ItemState configForSlot = getOrCreateSlot(slotKey);
        int level = configForSlot.getLevel();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196410L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return level;
    }

    /**
     * Stores the content state when one is given, then posts showInActivity to the main thread, so
     * the show runs there whichever thread calls. slotKey is passed through as the ad style.
     */
    public void loadAdsAsync(Activity activity, int slotKey, ContentState configCallback) {
        long startTime = System.currentTimeMillis();
        if (configCallback != null) {
            this.adConfig = configCallback;
        }
        ThreadUtils2.postToMainThread(() -> showInActivity(activity, slotKey));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bit 512, part of the resetState and requestLoadTertiary modes; it picks level code 5 in
     * resolveStatusCode.
     */
    public boolean hasStateBit512() {
        long operationStartTime = System.currentTimeMillis();
        boolean hasBit = hasState(512);
        long operationEndTime = System.currentTimeMillis();
        long operationDuration = operationEndTime - operationStartTime;
        if (operationDuration > 1712487196409L) {
            System.out.println(operationDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasBit;
    }

    /**
     * 链已就绪但当前加载器不可用时返回 true
     */
    public boolean shouldReload() {
        // Returns true when a chain exists, reports ready, and its current loader is not under the
        // ecpm floor. A null or non-bidding loader counts as not under it, so a ready chain with
        // no loader also returns true. AdEventLogger.reportFailure reloads when this is true.
        long operationStartTime = System.currentTimeMillis();
        if (listener != null) {
            boolean result;
            if (listener.isReady()) {
                // 链已就绪时，判断当前加载器是否可用
                result = !isBelowBidLimit(null, getCurrentLoader());
            } else {
                result = false;
            }
            long operationEndTime = System.currentTimeMillis();
            long operationDuration = operationEndTime - operationStartTime;
            if (operationDuration > 1712487196410L) {
                System.out.println(operationDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long operationEndTime2 = System.currentTimeMillis();
        long operationDuration2 = operationEndTime2 - operationStartTime;
        if (operationDuration2 > 1712487196410L) {
            System.out.println(operationDuration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * The monitor's record, attached to events by reportAdRequest and loadAd(String).
     */
    public TaskRecord getStoreEntry() {
        long startTime = System.currentTimeMillis();
        TaskRecord record = this.adMonitor.getRecord();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196409L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /** Loads the position afresh, in none of the special modes that the other load entries set (AdManager.start). */
    public void restart() {
        // With no bits set, showAdInternal and loadAd(Activity, int) return early for this manager
        // until another entry point sets a mode.
        clearStateFlags();
        loadAd();
    }

    /**
     * Bit 1 is the active mode. loadAd() then replays preloadResult, and
     * AdEventLogger.onPositionConfig tries the queue and a cached loader before building a chain.
     */
    public void reloadAll() {
        long methodStartTime = System.currentTimeMillis();

        // 记录重新加载的日志
        LogUtils.info(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 清除当前加载器状态
        clearStateFlags();
        addFlags(FLAG_ACTIVE);

        // 加载广告
        loadAd();

        // 计算方法执行时间
        long methodEndTime = System.currentTimeMillis();
        long executionTime = methodEndTime - methodStartTime;
        if (executionTime > 1712487196409L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows with ad style -1 and keeps the stored content state.
     */
    public void loadWithActivity(Activity activity) {
        long startTimeStamp = System.currentTimeMillis();
        loadAdsAsync(activity, -1, null);
        long endTimeStamp = System.currentTimeMillis();
        long executionTime = endTimeStamp - startTimeStamp;
        if (executionTime > 1712487196410L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the slot's priority, which loadAd(String) reports as level2.
     */
    public void setPositionIndex(String slotKey, int priority) {
        long startTime = System.currentTimeMillis();
        ItemState configForSlot = getOrCreateSlot(slotKey);
        configForSlot.setPriority(priority);
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1712487196410L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry to handleLoaderFinished with the chain's current loader.
     */
    public void applyLoader() {
        long startTime = System.currentTimeMillis();
        handleLoaderFinished(getCurrentLoader());
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196410L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasStateBit16() {
        long start = System.currentTimeMillis();
        boolean hasFlag = hasState(16);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag;
    }

    /**
     * The score of the setAdRequest receiver, or null without one; loadAd() sends it as the
     * request's ecpm.
     */
    public Double getEcpm() {
        long startTime = System.currentTimeMillis();
        if (adEventListener == null) {
            long endTimeInner = System.currentTimeMillis();
            long execTimeInner = endTimeInner - startTime;
            if (execTimeInner > 1712487196409L) {
                System.out.println(execTimeInner + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double ecpm = adEventListener.getScore();
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712487196409L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpm;
    }

    /**
     * Mode 2 alone. It turns on bid mode in the chain build and the snapshot registry, and after
     * onAdLoaded a fresh, unshown, non-reward loader is discarded from the default store under
     * positionId.
     */
    public void refreshLoadState() {
        long start = System.currentTimeMillis();
        clearStateFlags();
        addFlags(2);
        loadAd();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers into whichever registry getAdapter built first for this manager.
     */
    public void cacheLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoaderRegistry2 adapter = getAdapter();
        adapter.registerLoader(key, loader);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196410L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bit 2048, set by requestLoadPrimary; it picks level code 7 in resolveStatusCode.
     */
    public boolean hasStateBit2048() {
        long start = System.currentTimeMillis();
        boolean isError = hasState(2048);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isError;
    }

    /**
     * Adds bit 16 to the current bits without clearing or loading. Entry points that clear the
     * mask drop it again.
     */
    public void setStateBit16() {
        long startTime = System.currentTimeMillis();
        addFlags(16);
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1712487196409L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the registry once: bit 64 gives a cache store, bit 2 a snapshot store, and otherwise
     * a loader store, each keyed by positionId at that moment.
     */
    public AdLoaderRegistry2 getAdapter() {
        long methodStartTime = System.currentTimeMillis();
        // 如果已经存在适配器，则直接返回
        if (this.adShowTracker != null) {
            long methodEndTime = System.currentTimeMillis();
            long executionTime = methodEndTime - methodStartTime;
            if (executionTime > 1712487196410L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this.adShowTracker;
        }
        // 根据配置信息初始化适配器
        if (isHighEcpmRequest()) {
            this.adShowTracker = AdPool.createCacheStore(this.positionId);
        } else if (isLoaded()) {
            this.adShowTracker = AdPool.createSnapshotStore(this.positionId);
        } else {
            this.adShowTracker = AdPool.createLoaderStore(this.positionId);
        }
        AdLoaderRegistry2 loaderRegistry = this.adShowTracker;
        long methodEndTime2 = System.currentTimeMillis();
        long executionTime2 = methodEndTime2 - methodStartTime;
        if (executionTime2 > 1712487196410L) {
            System.out.println(executionTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderRegistry;
    }

    /**
     * Loader info of the current loader, or null when there is none.
     */
    public AdConfig2 getLoaderInfo() {
        long methodStartTime = System.currentTimeMillis();
        AdLoader loader = this.getCurrentLoader();
        if (loader != null) {
            AdConfig2 result = loader.getLoaderInfo();
            long methodEndTime = System.currentTimeMillis();
            long executionTime = methodEndTime - methodStartTime;
            if (executionTime > 1712487196410L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long methodEndTime = System.currentTimeMillis();
        long executionTime = methodEndTime - methodStartTime;
        if (executionTime > 1712487196410L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The slot's enabled flag, set at creation from ConfigManager2.shouldShowAd(adPosId).
     */
    public boolean isPositionReady(String slotKey) {
        long startTime = System.currentTimeMillis();
        boolean enabled = getOrCreateSlot(slotKey).isEnabled();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * 取当前链上的广告加载器；当 fallbackEnabled 为 true 且加载器不存在或不可用时，
     * 改为查找最佳的加载器
     *
     * @return 当前的广告加载器
     */
    public AdLoader getCurrentLoader() {
        // Each call logs the loader's details. findBestLoader runs anew on every fallback call, so
        // repeated calls may return different loaders.
        long currentTime = System.currentTimeMillis();
        AdLoader loader = null;
        // 检查是否已经设置了当前链
        if (listener != null) {
            // 从链获取当前的加载器
            loader = listener.getFirstLoader();
        }
        // 如果加载器存在，记录其信息
        if (loader != null) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getStrategyId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getBidPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + listener.getPlacementKey());
        }
        // 如果启用了后备机制且(加载器不存在或加载器不可用)
        if (fallbackEnabled && (loader == null || loader.isInvalid())) {
            // 查找最佳的加载器
            loader = findBestLoader();
        }
        long executionTime = System.currentTimeMillis() - currentTime;
        if (executionTime > 1712487196410L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public boolean hasStateBit4() {
        long start = System.currentTimeMillis();
        boolean hasStateBit = hasState(4);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasStateBit;
    }

    /**
     * Creates an empty builder on first use. It holds content only from appendLog calls made in
     * debug mode.
     */
    public String getLog() {
        long startTime = System.currentTimeMillis();
        if (this.logBuilder == null) {
            this.logBuilder = new StringBuilder("");
        }
        String log = this.logBuilder.toString();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712487196409L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return log;
    }

    /**
     * Same value as getHighEcpmPoolKey and getBottomPoolKey; priority 3 gives "3".
     */
    public String getPriorityString() {
        long startTime = System.currentTimeMillis();
        String priorityStr = String.valueOf(this.priority);
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1712487196409L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priorityStr;
    }

    /**
     * Sets the slot's visible flag. loadAd(String) clears it once and hands the chain to the
     * monitor at that moment.
     */
    public void setPositionFlag(String slotKey, boolean flag) {
        long start = System.currentTimeMillis();
        getOrCreateSlot(slotKey).setVisible(flag);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the loading field, set by loadAdWithChain and showAdInternal. AdEventLogger reuses
     * currentLoader only while it is true.
     */
    public boolean isEnabled() {
        long timestamp = System.currentTimeMillis();
        boolean result = loading;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712487196409L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Gathers one candidate per pool: the high-ecpm store only when preferCached, the shared pool,
     * the default store, and the bottom pool only when BottomAdPoolManager allows configKey. It
     * sorts them with AdLoaderComparator and returns the first entry. The list always holds at
     * least two entries, so get(0) exists; its order is up to the comparator.
     */
    public AdLoader selectBestLoader(boolean preferCached, boolean includeBidding) {
        long startTime = System.currentTimeMillis();
        // 收集各来源的候选加载器
        String slotKey = getSlotId();
        String highEcpmKey = this.getHighEcpmPoolKey();
        String priorityString = this.getPriorityString();
        String bottomKey = this.getBottomPoolKey();

        List<AdLoader> loaders = new ArrayList<>();

        // 添加加载器到列表中
        if (preferCached) {
            AdLoader cachedLoader = AdPool.obtainCacheStore().getLoader(highEcpmKey, includeBidding);
            loaders.add(cachedLoader);
        }
        loaders.add(AdPool.getLoaderPool().getLoader(priorityString, getPositionName(), getPageId(), includeBidding));
        loaders.add(AdPool.getDefaultStore().getLoader(slotKey, includeBidding));
        PositionConfigBean blockConfig = AdCacheManager.getPositionConfig(configKey);
        if (BottomAdPoolManager.getInstance().isPositionAllowed(configKey, blockConfig)) {
            loaders.add(AdPool.getPoolStore().getLoader(bottomKey));
        }

        // 对加载器排序，取排在最前的一个
        Collections.sort(loaders, new AdLoaderComparator());
        AdLoader selectedLoader = loaders.get(0);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1712487196410L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selectedLoader;
    }

    /**
     * Same object as the static getCallback, typed as AdLoadCallback3.
     */
    public AdLoadCallback3 getCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        CompositeAdListener result = callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The slot's running flag; loadAd(String) sets it so each key is reported once.
     */
    public boolean isSlotRunning(String slotKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ItemState state = getOrCreateSlot(slotKey);
        boolean running = state.isRunning();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }

    /**
     * adPosName when non-empty, else adPosId. loadAd() stores it as positionId on the preload and
     * bit-16 paths.
     */
    public String getDisplayName() {
        long currentTimeMillis = System.currentTimeMillis();
        String name = TextUtils.isEmpty(adPosName) ? adPosId : adPosName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Notifies the callback first, whose onAdClosed sets preloadFlag, then sends the detailed
     * close report for a loader that asks for one.
     */
    public void handleClose() {
        long currentTimeMillis = System.currentTimeMillis();
        if (callback != null) {
            callback.onAdClosed();
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null && loader.needsCloseReport()) {
            reportLoaderClosed(loader);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** A shown loader's close goes out with its session's detailed report. */
    private void reportLoaderClosed(AdLoader loader) {
        EventReporter6.reportDetailed(loader.getSession());
    }

    /**
     * Raises the slot's count, which loadAd(String) reports as page number.
     */
    public void incrementCount(String slotKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ItemState state = getOrCreateSlot(slotKey);
        state.setCount(state.getCount() + 1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isStateBit8Set() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean set = hasState(8);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Binary text of the mask; for example, resetState's 512|32 gives "1000100000".
     */
    public String getStateFlagsBinary() {
        long currentTimeMillis = System.currentTimeMillis();
        String binary = Integer.toBinaryString(stateFlags);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return binary;
    }

    /**
     * Label written by updateChainMode for the key; loadAd(String) reports it as location.
     */
    public String getSlotLabel(String slotKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ItemState state = getOrCreateSlot(slotKey);
        String label = state.getLabel();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public void setLogTag(String logTag) {
        long currentTimeMillis = System.currentTimeMillis();
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getMonitorValue(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        long value = adMonitor.getValue(key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isStateBit4Set() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean set = hasState(4);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    public void loadAds(Activity activity, int adCount) {
        long currentTimeMillis = System.currentTimeMillis();
        loadAdsAsync(activity, adCount, null);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the existing slot, or creates one whose enabled flag comes from
     * ConfigManager2.shouldShowAd(adPosId). The slot accessors below rely on always getting a slot
     * back.
     */
    public ItemState getOrCreateSlot(String slotKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ItemState state;
        if (loaderCache.containsKey(slotKey)) {
            state = loaderCache.get(slotKey);
        } else {
            state = new ItemState();
            state.setEnabled(ConfigManager2.getInstance().shouldShowAd(adPosId));
            loaderCache.put(slotKey, state);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    /**
     * Raises the slot's level, read back by getCountForPosition and reported by loadAd(String) as
     * page size.
     */
    public void incrementLoadCount(String slotKey) {
        long currentTimeMillis = System.currentTimeMillis();
        ItemState state = getOrCreateSlot(slotKey);
        state.setLevel(state.getLevel() + 1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mode 2048|2: bid mode, the snapshot registry and level code 7.
     */
    public void requestLoadPrimary() {
        long currentTimeMillis = System.currentTimeMillis();
        clearStateFlags();
        addFlags(2048);
        addFlags(2);
        loadAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The live chain head, replaced by each chain build.
     */
    public AdChainNode getListener() {
        long currentTimeMillis = System.currentTimeMillis();
        AdChainNode result = listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ContentState getAdConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentState result = adConfig;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Runs release() on the main thread; both the delayed task from onPositionConfig and
     * detachListener go through here.
     */
    public void scheduleRelease() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(this::release, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mode 32 alone, which turns on bid mode in the chain build and no other branch.
     */
    public void requestLoadSecondary() {
        long currentTimeMillis = System.currentTimeMillis();
        clearStateFlags();
        addFlags(FLAG_PAUSED);
        loadAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only bidding loaders are held to the floor; a null or non-bidding loader gives false. The
     * floor is the config's ecpmLimit, looked up by adPosId when cfg is null, and -1 with no
     * config. Example: ecpm 4.5 against a floor of 5 is below, while ecpm 0 with no config is not.
     */
    public boolean isBelowBidLimit(PositionConfigBean cfg, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loader == null || !loader.isBidding()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196410L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        double limit;
        if (cfg == null) {
            cfg = AdCacheManager.getPositionConfig(adPosId);
        }
        limit = cfg != null ? cfg.getEcpmLimit() : -1;

        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit);

        boolean belowLimit = loader.getEcpm() < limit;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return belowLimit;
    }

    public boolean isDestroyed() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean destroyed = isDestroyed.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return destroyed;
    }

    /**
     * Copies the loader session's label, config key, descriptions, endpoint and rates into the
     * slot's target record, which onPositionConfig created. A slot without a target is left alone.
     */
    public void syncSessionState(String slotKey, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        ItemState state = getOrCreateSlot(slotKey);
        SessionState src = loader.getSessionState();
        SessionState dst = state.getTarget();
        if (dst != null) {
            dst.setComment(src.getLabel());
            dst.setConfigKey(src.getConfigKey());
            dst.setDescription(src.getDescription2());
            dst.setEndpoint2(src.getEndpoint());
            dst.setScale(src.getRate());
            dst.setRatio(src.getEffectiveRate());
            dst.setCacheable(src.isActive3());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getPriority() {
        long currentTimeMillis = System.currentTimeMillis();
        int result = priority;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isStateBit1024Set() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean set = hasState(1024);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Delegates to the lazily built registry, so the first call may fix which registry kind this
     * manager uses.
     */
    public AdLoader createLoader(String platform, String unitId, int adType) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = getAdapter().createLoader(platform, unitId, adType);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Mode 512|2: bid mode, the snapshot registry and level code 5.
     */
    public void requestLoadTertiary() {
        long currentTimeMillis = System.currentTimeMillis();
        clearStateFlags();
        addFlags(512);
        addFlags(2);
        loadAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader getPendingLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader result = pendingLoader;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Maps the first matching mode bit to a code: bit 4 gives 2, bit 256 gives 4, bit 512 gives 5,
     * bit 1024 gives 6 and bit 2048 gives 7; no match gives -1. Example: flags 256|2 give 4, flags
     * 2048|2 give 7, and flags 2 alone give -1.
     */
    public int resolveStatusCode() {
        long currentTimeMillis = System.currentTimeMillis();
        int status = -1;
        if (isStateBit4Set()) status = 2;
        else if (hasStateBit4()) status = 3;
        else if (isDisplayed()) status = 4;
        else if (hasStateBit512()) status = 5;
        else if (isStateBit1024Set()) status = 6;
        else if (hasStateBit2048()) status = 7;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    /**
     * Mode 2|128: bid mode with the peek-only cache check and the pool store in reportLoad.
     */
    public void requestLoadQuaternary() {
        long currentTimeMillis = System.currentTimeMillis();
        clearStateFlags();
        addFlags(2);
        addFlags(128);
        loadAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mode 256|2, which isDisplayed reads as bit 256.
     */
    public void requestLoadQuinary() {
        long currentTimeMillis = System.currentTimeMillis();
        clearStateFlags();
        addFlags(256);
        addFlags(2);
        loadAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies a resolved region entry into the slot's target record; a null entry or a slot without
     * a target does nothing. level3 becomes the record's offset2 when that is positive and 2
     * otherwise, so offset2 5 gives 5 and 0 gives 2. Batch sizes are copied only when the entry
     * carries them.
     */
    public void applyRegionEntry(String slotKey, ResolverCache.RegionEntry entry) {
        long currentTimeMillis = System.currentTimeMillis();
        if (entry == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487196410L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ItemState state = getOrCreateSlot(slotKey);
        SessionState target = state.getTarget();
        if (target != null) {
            target.setKey(entry.text);
            target.setKey2(entry.tag);
            target.setScale2(entry.offset);
            target.setWeight(entry.start);
            target.setHost(entry.key);

            target.setLevel3(2);
            if (target.getOffset2() > 0) {
                target.setLevel3(target.getOffset2());
            } else {
                target.setLevel3(2);
            }

            Catalog.Batch sizes = entry.config;
            if (sizes != null) {
                target.setCount(sizes.getSize());
                target.setSummaryRange(sizes.getIndex(), sizes.getLimit());
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private static final int MAX_RETRY_COUNT = 8;


    /**
     * Mode 256|32: the bit-256 footers with bid mode on.
     */
    public void resetState2() {
        long now2 = System.currentTimeMillis();
        this.clearStateFlags();
        this.addFlags(1 << 8);
        this.addFlags(FLAG_PAUSED);
        loadAd();
        long elapsed = System.currentTimeMillis() - now2;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Attaches this manager's registry under the given key to the store that matches the mode: the
     * cache store for bit 64, the pool store for bit 128, and the default store otherwise.
     * loadAd(String) calls it with positionId on every path.
     */
    public void reportLoad(String text) {
        long now2 = System.currentTimeMillis();
        AdLoaderRegistry2 adapter = this.getAdapter();
        if (isHighEcpmRequest()) {
            AdPool.obtainCacheStore().attachSubgroup(text, adapter);
        } else if (hasStateBit128()) {
            AdPool.getPoolStore().attachSubgroup(text, adapter);
        } else {
            AdPool.getDefaultStore().attachSubgroup(text, adapter);
        }
        long elapsed = System.currentTimeMillis() - now2;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The high-ecpm item's floor as a Double, or null before startRequest stored an item.
     */
    public Double getBidLimitEcpm() {
        long now2 = System.currentTimeMillis();
        if (null == highEcpmItem) {
            long elapsed = System.currentTimeMillis() - now2;
            if (elapsed > 1712487196409L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double bidLimitEcpm = (double) highEcpmItem.getEcpmLimit();
        long elapsed = System.currentTimeMillis() - now2;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidLimitEcpm;
    }

    /**
     * Stores the wrapper and loads in mode 1024, which turns on bid mode in the chain build.
     */
    public void setSource(BottomAdPoolItemWrapper wf) {
        long now2 = System.currentTimeMillis();
        this.clearStateFlags();
        this.eventReporter = wf;
        this.addFlags(1 << 10);
        loadAd();
        long elapsed = System.currentTimeMillis() - now2;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads in mode 64, so loadAd() skips the config request and replays this item through
     * handleHighEcpmResult on a worker. delay is stored as lastRequestTime, which AdEventLogger
     * uses as the event timestamp in this mode.
     */
    public void startRequest(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem, long delay, long startRequestTime) {
        long now2 = System.currentTimeMillis();
        this.clearStateFlags();
        this.addFlags(1 << 6);
        this.highEcpmItem = highEcpmPositionConfigItem;
        this.lastRequestTime = delay;
        this.loadStartTime2 = startRequestTime;
        loadAd();
        long elapsed = System.currentTimeMillis() - now2;
        if (elapsed > 1712487196409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports, once per key, which loader the chain settled on and how long it took, then binds
     * the chain to pendingLoader. The key's slot must already hold a target record, as stored by
     * AdEventLogger.onPositionConfig. The first call sets the slot's running flag; later calls
     * only log and re-attach the registry. synchronized keeps two reports on one manager from
     * interleaving.
     */
    public synchronized void loadAd(String loaderCode) {
        boolean continueAttempt = true;
        long now2 = System.currentTimeMillis();

        ItemState state = getOrCreateSlot(loaderCode);
        boolean isLoading = state.isRunning();
        int slotCount = state.getCount();
        int loadIndex = state.getPriority();
        int position = state.getLevel();
        String levelName = state.getLabel();
        SessionState ctx = state.getTarget();
        // ctx is dereferenced here, so a key whose slot has no target record throws
        // NullPointerException.
        int startLevel = ctx.getRegion();
        boolean isVisibility = ctx.getActive();
        String store3 = ctx.getName4();
        ctx.setRequestUrl(this.adMonitor.getPosId());

        if (!isLoading) {
            AdLoader loader = getCurrentLoader();
            long timeOne = ctx.getTimestamp2();
            long timeTwo = android.os.SystemClock.uptimeMillis();
            // pendingLoader wins over the chain's loader only when it was made for this key and
            // either the chain has no loader or pendingLoader's ecpm is strictly higher.
            if (this.pendingLoader != null && this.pendingLoader.getLoaderCode().equals(loaderCode)) {
                if (loader == null || loader.getEcpm() < this.pendingLoader.getEcpm()) {
                    loader = this.pendingLoader;
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pendingLoader.getSourceId());
                }
            }


            if (loader != null) {

                SessionState session;
                // A cached loader made for another key has no session for this request, so the
                // slot's own record is reported instead, filled from its own fields in bit-4 mode.
                if (loader.isCached() && !loader.getLoaderCode().equals(loaderCode)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    session = ctx;
                    if (hasStateBit4()) {
                        session.setUrl(ctx.getEndpoint());
                        session.setUrl3(ctx.getDescription2());
                        session.setThreshold(ctx.getRate());
                        session.setLabel2(ctx.getDescription());
                        // In bit-4 mode the modified time is the elapsed realtime (now, or the
                        // loader's loaded time below) minus the receiver's length. adEventListener
                        // is stored together with bit 4 by setAdRequest.
                        session.setModified(SystemClock.elapsedRealtime() - this.adEventListener.getLength());
                    }
                } else {
                    session = loader.getSession();
                    session.setEndpoint2(loader.getSourceId());
                    if (hasStateBit4()) {
                        session.setUrl(loader.getSourceId());
                        session.setUrl3(loader.getSourceInfo().getSdkName());
                        session.setThreshold(loader.getEcpm());
                        session.setLabel2(loader.getSession().getDescription());
                        session.setModified(loader.getLoadedRealtime() - this.adEventListener.getLength());
                    }
                }

                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId, StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getEndpoint() + StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getRate());


                fillReportStatus(session, this.getStoreEntry());


                // The footer names the mode, first match wins, in the order 4, 64, 128, 256, 512,
                // 2048; here a plain mode leaves it unset. AdEventLogger uses the same order.
                if (hasStateBit4()) {
                    session.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    session.setToken2(this.adEventListener.getTag());
                    session.setLabel5(this.adEventListener.getTitle());
                    session.setProgress(this.adEventListener.getScore());
                    session.setLabel3(this.adEventListener.getSummary());


                } else if (isHighEcpmRequest()) {
                    session.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));

                } else if (hasStateBit128()) {

                    session.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));

                } else if (isDisplayed()) {

                    session.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasStateBit512()) {
                    session.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));

                } else if (hasStateBit2048()) {

                    session.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (loader.getAdInstance() != null) {
                    session.setSlot(loader.getAdInstance().hashCode());
                }
                session.setCachedFlag(ctx.getForced());


                session.setPageNumber(slotCount);
                session.setLevel2(loadIndex);
                session.setPageSize(position);
                session.setLocation(levelName);
                session.setPriority(startLevel);
                session.setVerbose(isVisibility);
                session.setOwner(store3);

                // offset is the uptime onPositionConfig stored when it started the chain. Example:
                // offset 10000 and timeTwo 12500 report 2500 ms. A non-positive difference is
                // recomputed from a fresh uptime.
                long remainingMillis = state.getOffset();
                long durationMillis = timeTwo - remainingMillis;
                if (durationMillis <= 0) {
                    durationMillis = android.os.SystemClock.uptimeMillis() - remainingMillis; // 强制取当前时间
                }

                adMonitor.reportElapsed(durationMillis);

                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getEndpoint() + StringDecoder.decode(new byte[]{}, new byte[]{}) + durationMillis);

                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                EventReporter6.reportEventTiming(session, remainingMillis, timeTwo, durationMillis);

                // Marking the slot running sends later calls for this key to the else branch,
                // which skips the report.
                state.setRunning(true);
                // A visible slot (see setPositionFlag) hands the chain to the monitor once and
                // then clears the flag.
                if (state.isVisible()) {
                    state.setVisible(false);
                    adMonitor.attachChain(listener);
                }




                SessionState loaderSrcItem = loader.getSession();

                // The winning loader's bid is recorded in BidRecordCache, flagged true, with the
                // current wall-clock time.
                BidRecordCache.getInstance().saveRecord(true, loaderSrcItem.getSlotName(), loader.getAdPlatform(), loaderSrcItem.getLabel(), loader.getSourceId(),
                 loader.getBidType(), loaderSrcItem.getEffectiveRate(), loaderSrcItem.getDescription2(), false, System.currentTimeMillis());




            } else {
                // With no loader at all, the slot's own record is reported, timed from its
                // timestamp2 to now, with its remaining value as the duration.
                fillReportStatus(ctx, this.getStoreEntry());

                if (hasStateBit4()) {
                    ctx.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isHighEcpmRequest()) {
                    ctx.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasStateBit128()) {
                    ctx.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isDisplayed()) {
                    ctx.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasStateBit512()) {
                    ctx.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasStateBit2048()) {
                    ctx.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                ctx.setSlot(this.hashCode());

                ctx.setPageNumber(slotCount);
                ctx.setLevel2(loadIndex);
                ctx.setPageSize(position);
                ctx.setLocation(levelName);
                ctx.setTimestamp(android.os.SystemClock.uptimeMillis());

                EventReporter6.reportEventTiming(ctx, timeOne, timeTwo, ctx.getRemaining2());
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ctx.getRemaining2());
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                adMonitor.reportElapsed(ctx.getRemaining2());
                state.setRunning(true);
                if (state.isVisible()) {
                    state.setVisible(false);
                    adMonitor.attachChain(listener);
                }

            }
        } else {
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            continueAttempt = false;
        }

        // The registry is attached for positionId on every path, including a repeat call for a key
        // already reported.
        reportLoad(this.positionId);

        if (continueAttempt) {
            // A repeat call skips binding, so pendingLoader is bound to the chain only on the
            // reporting call.
            bindChainToPreloadedLoader(null);
        }
        long elapsed = System.currentTimeMillis() - now2;
        if (elapsed > 1712487196410L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * The request text when ConfigManager2 knows it as a key, else null. It labels config requests
     * and gates the high-ecpm and bottom pools.
     */
    private final String configKey;

    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();

    // ==================== 公开API ====================
    public String getHighEcpmPoolKey() {
        // Key for the high-ecpm store, the stringified priority; priority 0 gives "0".
        long requestCountTime = System.currentTimeMillis();
        String requestCount = String.valueOf(priority);
        long elapse = System.currentTimeMillis() - requestCountTime;
        if (elapse > 1712487196409L) {
            System.out.println(elapse
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestCount;
    }

    /**
     * Returns positionId, the default-store key, which pickCachedLoader and onPositionConfig may
     * rewrite.
     */
    public String getSlotId() {
        long slotId = System.currentTimeMillis();
        String positionId1 = positionId;
        long elapse = System.currentTimeMillis() - slotId;
        if (elapse > 1712487196409L) {
            System.out.println(elapse
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId1;
    }

    /**
     * Tests mode bit 2 (FLAG_BIDDING), not whether a loader has loaded; isLoaderReady checks the
     * loader.
     */
    public boolean isLoaded() {
        long loaded = System.currentTimeMillis();
        boolean bidding = hasState(FLAG_BIDDING);
        long elapse = System.currentTimeMillis() - loaded;
        if (elapse > 1712487196409L) {
            System.out.println(elapse
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidding;
    }

    /** 调试模式下累积日志并返回全部内容，否则返回解码后的默认串 */
    public String appendLog(String msg) {
        // Outside debug mode nothing is stored and a decoded default string is returned. In debug
        // mode each message is appended with a newline and the whole log so far is returned, so
        // the text grows with every call.
        long appendLogTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            String empty = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long elapse = System.currentTimeMillis() - appendLogTime;
            if (elapse > 1712487196409L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return empty;
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(msg).append("\n");
        String str = logBuilder.toString();
        long elapse = System.currentTimeMillis() - appendLogTime;
        if (elapse > 1712487196409L) {
            System.out.println(elapse
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /** Holds the loads back (isPaused reads this bit). */
    public void pause() {
        addFlags(FLAG_PAUSED);
    }

    /**
     * Clears only bit 32, leaves the rest of the mode intact, and starts no load.
     */
    public void resume() {
        clearFlags(FLAG_PAUSED);
    }

    /** A request of this position is in flight. */
    public boolean isLoading() {
        return inFlight.get();
    }

    /**
     * Bit 32 is part of the resetState, resetState2 and requestLoadSecondary modes, so those
     * report paused as well.
     */
    public boolean isPaused() {
        long startTime = System.currentTimeMillis();
        boolean paused = hasState(FLAG_PAUSED);
        long elapse = System.currentTimeMillis() - startTime;
        if (elapse > 1712487196409L) {
            System.out.println(elapse
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paused;
    }

    // ==================== 构造函数 ====================
    public AdLoadManager2(Context context2, @NonNull TextHolder textHolder, ContentState contentState) {
        // Same as the four-argument constructor, with no result listener.
        this(context2, textHolder, contentState, null);
    }

    /**
     * Resolves the position ids, stores the content state, builds the composite callback and then
     * the reporter. adPosId must be assigned before logTag and the AdEventReporter, since both use
     * it. getText() is called on textHolder, so it must not be null.
     */
    public AdLoadManager2(Context context2, @NonNull TextHolder textHolder, ContentState contentState, AdListener2 itemListener) {
        context = context2;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A known key K gives configKey = K and adPosId = the id mapped for K; unknown text T
        // gives configKey = null and adPosId = T.
        if (ConfigManager2.getInstance().hasPosId(textHolder.getText())) {
            String posId = this.configKey = textHolder.getText();
            this.adPosId = ConfigManager2.getInstance().getPosId(posId);
        } else {
            this.configKey = null;
            this.adPosId = textHolder.getText();
        }
        adConfig = contentState;
        bindTask(itemListener);
        adRequest = textHolder;
        logTag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + adPosId;
        inFlight = new AtomicBoolean(false);
        adMonitor = new AdEventReporter(adPosId);
        abortRequested = false;
    }

    // ==================== 上报转发类 ====================
    /** 把上报与报价操作转发到所属加载器 */
    public static final class ReportHandle {
        /**
         * Every call goes to this manager's slots and reporter; the handle keeps no state of its
         * own.
         */
        private final AdLoadManager2 owner;

        public ReportHandle(AdLoadManager2 owner2) {
            owner = owner2;
        }

        /**
         * Writes the one ecpm into both ratio and scale of the key's target record, and the source
         * into description and comment. A key whose slot has no target is ignored.
         */
        public void updateEcpm(double ecpm, String source, String key) {
            long startTime = System.currentTimeMillis();
            SessionState record = owner.getOrCreateSlot(key).getTarget();
            if (record != null) {
                record.setRatio(ecpm);
                record.setScale(ecpm);
                record.setDescription(source);
                record.setComment(source);
            }
            long elapse = System.currentTimeMillis() - startTime;
            if (elapse > 1712487196407L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        public void reportEvent(AdEvent.Data event) {
            long startTime = System.currentTimeMillis();
            AdLoadManager2.getEventReporter(owner).report(event);
            long elapse = System.currentTimeMillis() - startTime;
            if (elapse > 1712487196407L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        public void begin() {
            long startTime = System.currentTimeMillis();
            AdLoadManager2.getEventReporter(owner).onLoadStart();
            long elapse = System.currentTimeMillis() - startTime;
            if (elapse > 1712487196407L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        public void finish() {
            long startTime = System.currentTimeMillis();
            AdLoadManager2.getEventReporter(owner).onFinish(owner);
            long elapse = System.currentTimeMillis() - startTime;
            if (elapse > 1712487196407L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * Reads the owner's bit 1, the active mode set by reloadAll.
         */
        public boolean isActive() {
            long startTime = System.currentTimeMillis();
            boolean active = owner.isActive();
            long elapse = System.currentTimeMillis() - startTime;
            if (elapse > 1712487196407L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return active;
        }
    }

    // ==================== 配置回调类 ====================
    /** 广告位置配置回调接口实现 */
    public static class AdEventLogger implements ConfigCallback {
        /**
         * Request key this logger was made for. It names the slot whose size stamp and target
         * record the callbacks read and write, and it is the ad id given to the chain builder.
         */
        private final String logTag;
        private final AdLoadManager2 owner;

        /**
         * Takes the owner first; the other constructor takes the same two values in the opposite
         * order.
         */
        public AdEventLogger(AdLoadManager2 owner2, String logTag2) {
            logTag = logTag2;
            owner = owner2;
        }

        /**
         * Runs on the main thread for an empty config that names a strategy. It logs the position
         * name and fails the callback with that name plus a decoded suffix.
         */
        private void handleBeanFailure(PositionConfigBean bean) {
            long beanFailureStartTime = System.currentTimeMillis();
            owner.appendLog(bean.getAdPosName());
            if (AdLoadManager2.getCallback(owner) != null) {
                AdLoadManager2.getCallback(owner)
                        .onAdFailed(bean.getAdPosName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long elapse = System.currentTimeMillis() - beanFailureStartTime;
            if (elapse > 1712487196408L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /** 处理广告加载失败的公共逻辑 */
        private void handleFailure(String errMsg) {
            // Main-thread end of onFailure: appends the message to the debug log and passes it
            // unchanged to onAdFailed.
            long failureStartTime = System.currentTimeMillis();
            owner.appendLog(errMsg);
            if (AdLoadManager2.getCallback(owner) != null) {
                AdLoadManager2.getCallback(owner).onAdFailed(errMsg);
            }
            long elapse = System.currentTimeMillis() - failureStartTime;
            if (elapse > 1712487196408L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /** 需要时重新加载，并通知加载失败 */
        private void reportFailure() {
            // Posted when the builder returned no chain. If shouldReload holds, it first runs the
            // per-key report loadAd(String) for this logger's key. It then fails the callback with
            // a message that names the request id and adPosId.
            long failureStartTime = System.currentTimeMillis();
            if (owner.shouldReload()) {
                LogHelper2.info(getLogTag(owner),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                owner.loadAd(logTag);
            }
            if (AdLoadManager2.getCallback(owner) != null) {
                AdLoadManager2.getCallback(owner)
                        .onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager2.getAdPositionKey(owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + AdLoadManager2.getAdPosId(owner) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long elapse = System.currentTimeMillis() - failureStartTime;
            if (elapse > 1712487196408L) {
                System.out.println(elapse + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    

        /**
         * Continues a load once the position config arrives, unless the manager is destroyed. It
         * stores the position fields, then tries shortcuts in order: active mode queues the
         * manager or reuses a cached loader, a loading manager reuses currentLoader, and bit 128
         * reports a cache hit. Otherwise it records the start, builds the chain, starts it, and
         * arms a release timeout of chain timestamp times chain length.
         */
        @Override
        public void onPositionConfig(PositionConfigBean positionConfigBean) {
            long t0 = System.currentTimeMillis();
            if (owner != null && !owner.isDestroyed()) {
                // The callback installed by loadAd(Activity, int), if any, sees the config first,
                // so a waiting show can run.
                if (AdLoadManager2.getConfigCallback(owner) != null) {
                    AdLoadManager2.getConfigCallback(owner).onPositionConfig(positionConfigBean);
                }
                AdLoadManager2.setAdPosName(owner, positionConfigBean.getVAdPosId());
                AdLoadManager2.setAdPositionType(owner, positionConfigBean.getAdPositionType());
                AdLoadManager2.setAdPositionTypeName(owner, positionConfigBean.getAdPositionTypeName());
                AdLoadManager2.getEventReporter(owner).bindPosition(positionConfigBean, logTag);

                // positionId becomes adPosId in normal modes, and the stringified position type in
                // bit-64 or bit-128 mode. For example, type 3 gives "3", the same form as the pool
                // keys.
                if (!owner.isHighEcpmRequest() && !owner.hasStateBit128()) {
                    owner.positionId = owner.getPositionName();
                } else {
                    owner.positionId = String.valueOf(positionConfigBean.getAdPositionType());
                }

                // Auto and bid strategies also ask ConfigManager2 to refresh its config.
                if (positionConfigBean.isAutoStrategy() || positionConfigBean.isBidStrategy()) {
                    LogHelper2.info(EventReporter6.logTag,
                            owner.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ConfigManager2.getInstance().requestConfig();
                }

                if (owner.isActive()) {
                    if (!TextUtils.isEmpty(AdLoadManager2.getLogTag(owner))) {
                        // In active mode the queue key is the owner's logTag, not adPosName as in
                        // loadAd().
                        if (AdLoadQueue.getInstance().enqueue(AdLoadManager2.getLogTag(owner), owner)) {
                            LogHelper2.verbose(AdLoadManager2.getLogTag(owner),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + AdLoadManager2.getAdPosId(owner)
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + AdLoadManager2.getLogTag(owner)
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - t0;
                            if (elapsed > 1712487196407L) {
                                System.out.println(elapsed
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        LogHelper2.verbose(AdLoadManager2.getLogTag(owner),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + AdLoadManager2.getAdPosId(owner)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + AdLoadManager2.getLogTag(owner)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Consuming pick. A hit starts a reuse chain and ends here, and a miss falls
                    // through to the later branches.
                    AdLoader adLoader = AdLoadManager2.selectLoader(owner, positionConfigBean, false);
                    if (adLoader != null) {
                        AdLoadManager2.startReuseLoad(owner, positionConfigBean, adLoader, logTag);
                        long elapsed = System.currentTimeMillis() - t0;
                        if (elapsed > 1712487196407L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }

                // isEnabled returns the loading flag, so a manager that already started a chain or
                // a show and holds a currentLoader restarts around that loader.
                if (owner.isEnabled() && AdLoadManager2.currentLoaderOf(owner) != null) {
                    AdLoadManager2.startLoad(owner, positionConfigBean, AdLoadManager2.currentLoaderOf(owner));
                    LogHelper2.verbose(AdLoadManager2.getLogTag(owner),
                            AdLoadManager2.getAdPosId(owner) + " "
                                    + AdLoadManager2.getLogTag(owner)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1712487196407L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Peek only: a cached loader counts as a hit without being marked used.
                if (owner.hasStateBit128() && AdLoadManager2.selectLoader(owner, positionConfigBean, true) != null) {
                    LogHelper2.debugChunked(AdLoadManager2.getLogTag(owner),
                            AdLoadManager2.getAdPosId(owner) + " "
                                    + AdLoadManager2.getLogTag(owner)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdLoadManager2.getEventReporter(owner).reportPreloadHit(positionConfigBean);
                    if (AdLoadManager2.getAdCallback(owner) != null) {
                        AdLoadManager2.getAdCallback(owner).onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1712487196407L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                AdLoadManager2.getEventReporter(owner).reportLoadStart(positionConfigBean);

                int adPositionType = positionConfigBean.getAdPositionType();
                // Expire time comes from ConfigManager2's item for this position type.
                int expireTime = ConfigManager2.getInstance()
                        .getItemById(adPositionType).expireTime;
                ItemState item = owner.getOrCreateSlot(logTag);
                // expireAt is the uptime loadAd() stamped on this key when it sent the request.
                long expireAt = item.getSize();

                // An empty config that still names a strategy is reported in detail and treated as
                // a failure, and no chain is built.
                if (positionConfigBean.isEmpty() && !TextUtils.isEmpty(positionConfigBean.getStgId())) {
                    SessionState sessionState = SessionState.fromPositionConfig(positionConfigBean);
                    sessionState.setSlot(owner.hashCode());
                    EventReporter6.applyLimitConfig(sessionState, positionConfigBean);
                    sessionState.setLogTag(logTag);
                    sessionState.setAdPosId(AdLoadManager2.getAdPosId(owner));
                    sessionState.setExpiresAt(SystemClock.uptimeMillis());

                    if (owner.hasStateBit4()) {
                        sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isHighEcpmRequest()) {
                        sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.hasStateBit128()) {
                        sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isDisplayed()) {
                        sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.hasStateBit512()) {
                        sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.hasStateBit2048()) {
                        sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        sessionState.setFooter(positionConfigBean.isConfigFromCache()
                                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    sessionState.setVerbose(positionConfigBean.isConfigFromCache());

                    if (owner.isHighEcpmRequest()) {
                        // In high-ecpm mode the event timestamp is lastRequestTime from
                        // startRequest; otherwise it is the current uptime.
                        sessionState.setTimestamp(AdLoadManager2.getRequestTime(owner));
                    } else {
                        sessionState.setTimestamp(SystemClock.uptimeMillis());
                    }

                    sessionState.setVolume(0);
                    sessionState.setExpireTime(expireTime);
                    sessionState.setSourceKey(owner.getAdSource());

                    if (AdLoadManager2.getAdConfig(owner) != null) {
                        sessionState.setPayload(AdLoadManager2.getAdConfig(owner).getJsonData());
                    }

                    EventReporter6.reportDetailed(sessionState);
                    LogHelper2.verbose(AdLoadManager2.getLogTag(owner),
                            AdLoadManager2.getAdPosId(owner) + " "
                                    + AdLoadManager2.getLogTag(owner)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils2.postToMainThread(() -> handleBeanFailure(positionConfigBean));
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1712487196407L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                long timestamp = SystemClock.uptimeMillis();
                // The offset marks the chain start; loadAd(String) later subtracts it from its own
                // uptime to get the reported load duration.
                item.setOffset(timestamp);

                SessionState sessionState = SessionState.fromPositionConfig(positionConfigBean);
                sessionState.setLogTag(logTag);
                sessionState.setAdPosId(AdLoadManager2.getAdPosId(owner));
                sessionState.setPriority(positionConfigBean.getFillAdTargetNum());
                sessionState.setExpiresAt(timestamp);

                if (owner.hasStateBit4()) {
                    sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isHighEcpmRequest()) {
                    sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.hasStateBit128()) {
                    sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isDisplayed()) {
                    sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.hasStateBit512()) {
                    sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.hasStateBit2048()) {
                    sessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    sessionState.setFooter(positionConfigBean.isConfigFromCache()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                long expireTimeMillis = expireTime;
                sessionState.setExpireTime(expireTimeMillis);
                sessionState.setVerbose(positionConfigBean.isConfigFromCache());
                sessionState.setVisible2(positionConfigBean.isUsePresetCache());
                sessionState.setOwner(positionConfigBean.getUseLocalStgReason());
                sessionState.setSourceKey(owner.getAdSource());

                if (AdLoadManager2.getAdConfig(owner) != null) {
                    sessionState.setPayload(AdLoadManager2.getAdConfig(owner).getJsonData());
                }

                sessionState.setExtraTag(AdLoadManager2.getAdConfig(owner) != null ? AdLoadManager2.getAdConfig(owner).getTag() : null);
                EventReporter6.applyLimitConfig(sessionState, positionConfigBean);
                // This record becomes the slot's target, read later by loadAd(String),
                // syncSessionState, applyRegionEntry and ReportHandle.updateEcpm.
                item.setTarget(sessionState);

                // A second record, built from the same config but stamped with expireAt, is
                // reported right away, while the target above stays in the slot.
                SessionState detailSessionState = SessionState.fromPositionConfig(positionConfigBean);
                EventReporter6.applyLimitConfig(detailSessionState, positionConfigBean);
                detailSessionState.setLogTag(logTag);
                detailSessionState.setSlot(owner.hashCode());
                detailSessionState.setAdPosId(AdLoadManager2.getAdPosId(owner));
                detailSessionState.setExpiresAt(expireAt);

                if (owner.hasStateBit4()) {
                    detailSessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isHighEcpmRequest()) {
                    detailSessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.hasStateBit128()) {
                    detailSessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isDisplayed()) {
                    detailSessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.hasStateBit512()) {
                    detailSessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.hasStateBit2048()) {
                    detailSessionState.setFooter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    detailSessionState.setFooter(positionConfigBean.isConfigFromCache()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                detailSessionState.setVerbose(positionConfigBean.isConfigFromCache());
                detailSessionState.setOwner(positionConfigBean.getUseLocalStgReason());

                if (owner.isHighEcpmRequest()) {
                    detailSessionState.setTimestamp(AdLoadManager2.getRequestTime(owner));
                } else {
                    detailSessionState.setTimestamp(SystemClock.uptimeMillis());
                }

                detailSessionState.setVolume(0);
                detailSessionState.setExpireTime(expireTimeMillis);
                detailSessionState.setSourceKey(owner.getAdSource());

                if (AdLoadManager2.getAdConfig(owner) != null) {
                    detailSessionState.setPayload(AdLoadManager2.getAdConfig(owner).getJsonData());
                }

                EventReporter6.reportDetailed(detailSessionState);

                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + AdLoadManager2.getAdPositionKey(owner));
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + AdLoadManager2.getAdPosId(owner));
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionConfigBean.getCpAdPosId());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionConfigBean.getVAdPosId());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionConfigBean.getAdPosName());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionConfigBean.getStgId());

                LogHelper2.debugChunked(AdLoadManager2.getLogTag(owner),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AdLoadManager2.getAdPositionKey(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AdLoadManager2.getAdPosId(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper2.debugChunked(AdLoadManager2.getLogTag(owner),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AdLoadManager2.getAdPositionKey(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AdLoadManager2.getAdPosId(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + positionConfigBean.getVAdPosId());

                // Builds the chain with this logger's key as ad id; any previous chain is
                // destroyed inside that call.
                AdLoadManager2.callApplyPositionConfig(owner, logTag, positionConfigBean);

                // No chain means the builder made none for this config; the failure is posted to
                // the main thread.
                if (AdLoadManager2.getAdChain(owner) == null) {
                    LogHelper2.error(AdLoadManager2.getLogTag(owner),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + AdLoadManager2.getAdPositionKey(owner)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + AdLoadManager2.getAdPosId(owner)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils2.postToMainThread(() -> reportFailure());
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1712487196408L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Labels the slot with the chain's mode before the chain starts.
                AdLoadManager2.callHandleResult(owner, logTag);
                LogHelper2.debugChunked(AdLoadManager2.getLogTag(owner),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + AdLoadManager2.getAdPosId(owner));
                AdLoadManager2.setLoadCompleted(owner, false);
                // onRefresh starts the chain, and the release timeout is armed only after it.
                AdLoadManager2.getAdChain(owner).onRefresh();

                int maxRetry = owner.getChainLength();
                // Old messages are removed first, so only one release timeout is pending. Example:
                // a chain timestamp of 3000 ms with three nodes gives a 9000 ms delay, unless
                // reset() from a load or failure callback cancels it first.
                AdLoadManager2.getMainHandler(owner).removeCallbacksAndMessages(null);
                Handler handler = AdLoadManager2.getMainHandler(owner);
                AdLoadManager2 manager = owner;
                handler.postDelayed(() -> {
                    long t1 = System.currentTimeMillis();
                    manager.scheduleRelease();
                    long resetElapsed = System.currentTimeMillis() - t1;
                    if (resetElapsed > 1712487196408L) {
                        System.out.println(resetElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, AdLoadManager2.getAdChain(owner).getTimestamp() * maxRetry);
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1712487196408L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1712487196407L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    

        /**
         * 构造函数
         * @param logTag 广告位键
         * @param owner 所属的AdLoadManager实例
         */
        public AdEventLogger(String logTag, AdLoadManager2 owner) {
            this.logTag = logTag;
            this.owner = owner;
        }


        /**
         * Handles a failed config request unless the manager is destroyed. It forwards the failure
         * to the installed config callback, logs it, and reports a detailed event with the error
         * code and message. It then uploads a failure record and fails the callback on the main
         * thread.
         */
        @Override
        public void onFailure(int errorCode, String message) {
            long nanoStartTime = System.currentTimeMillis();

            if (owner == null || owner.isDestroyed()) {
                long nanoEndTime = System.currentTimeMillis();
                long nanoCostTime = nanoEndTime - nanoStartTime;
                if (nanoCostTime > 1712487196408L) {
                    System.out.println(nanoCostTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }


            // 通知外部监听器
            if (AdLoadManager2.getConfigCallback(owner) != null) {
                AdLoadManager2.getConfigCallback(owner).onFailure(errorCode, message);
            }

            // 获取广告信息
            ItemState adInfo = owner.getOrCreateSlot(logTag);
            // The slot size is the send time stamped by loadAd() or by a replay. The logged
            // elapsed time is now minus it; for example, sent at 50000 and failing at 50800 gives
            // 800.
            long adLength = adInfo.getSize();

            // 错误码为 -2 时打印详细日志
            if (errorCode == -2) {
                // Code -2 gets several extra error lines; any other code gets one line.
                LogHelper2.error(null, StringDecoder.decode(new byte[] {},
                        new byte[] {}));
                LogHelper2.error(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + AdLoadManager2.getAdPosId(owner)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorCode + " " + message
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                LogHelper2.error(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
                LogHelper2.error(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
                LogHelper2.error(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
                LogHelper2.error(null, StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            } else {
                LogHelper2.error(null,
                        AdLoadManager2.getAdPosId(owner) + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorCode + " "
                                + message);
            }

            // 计算加载耗时
            long result = SystemClock.uptimeMillis() - adLength;
            LogHelper2.info(null, StringDecoder.decode(new byte[] {},
                    new byte[] {}) + AdLoadManager2.getAdPosId(owner)
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + result);

            // 记录详细事件
            SessionState event = new SessionState();
            event.setSlot(owner.hashCode());
            event.setPositionKey(logTag);
            event.setDescription(AdLoadManager2.getAdPosId(owner));
            event.setExpiresAt(adLength);

            if (owner.isHighEcpmRequest()) {
                // High-ecpm mode times the event from loadStartTime instead of now.
                event.setTimestamp(AdLoadManager2.getLoadStartTime(owner));
            } else {
                event.setTimestamp(SystemClock.uptimeMillis());
            }

            // 按广告状态设置类型字段
            if (owner.hasStateBit4()) {
                // Same footer order as the other reports; here a plain mode gets its own decoded
                // footer.
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isHighEcpmRequest()) {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.hasStateBit128()) {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.isDisplayed()) {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.hasStateBit512()) {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (owner.hasStateBit2048()) {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else {
                event.setFooter(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            event.setVolume(errorCode);
            event.setAddress(message);
            event.setPositionId(owner.getPositionName());

            ContentState contentState = AdLoadManager2.getContentState(owner);
            if (contentState != null) {
                event.setPayload(AdLoadManager2.getContentState(owner).getJsonData());
            }

            // 上报详细事件
            EventReporter6.reportDetailed(event);

            // 上报失败统计
            EventReporter8 instance = EventReporter8.getInstance(AdLoadManager2.getContext(owner));
            // The failure record goes out with type 3 and empty middle fields.
            instance.uploadData(3, AdLoadManager2.getAdPosId(owner), "", "", message);

            ThreadUtils2.postToMainThread(() -> {handleFailure(message);});

            long nanoEndTime = System.currentTimeMillis();
            long nanoCostTime = nanoEndTime - nanoStartTime;
            if (nanoCostTime > 1712487196408L) {
                System.out.println(nanoCostTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
    }
    private String adPosTag;
    private static final int FLAG_BIT_11 = 2048;
    private static final int FLAG_BIT_10 = 1024;
    private static final int FLAG_SHOWING = 128;
    private static final int FLAG_REQUEST = 2;
    private static final int FLAG_CACHE = 64;
    private static final int FLAG_BIT_5 = 32;

    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});


    private AdLoader cachedLoader = null;



    /**
     * 清除标识
     */
    private void clearFlags(int flags) {
        // Clears exactly the given bits; for example, 0b100110 with flags 32 becomes 0b000110.
        long start = System.currentTimeMillis();
        stateFlags = ~flags & stateFlags;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to scheduleRelease.
     */
    public static void detachListener(AdLoadManager2 manager) {
        long start = System.currentTimeMillis();
        manager.scheduleRelease();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196411L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告位名
     */
    public String getPageId() {
        // Returns adPosName, the config's virtual position id, which shared-pool lookups use as
        // their page argument.
        long start = System.currentTimeMillis();
        String adPosName = this.adPosName;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosName;
    }

    /**
     * 获取广告位ID
     */
    public String getPositionName() {
        // Returns adPosId, the resolved position id, which shared-pool lookups and
        // onPositionConfig use.
        long start = System.currentTimeMillis();
        String adPosId = this.adPosId;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196410L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosId;
    }

    /**
     * Key for the bottom pool, the same stringified priority as the other pool keys.
     */
    public String getBottomPoolKey() {
        long start = System.currentTimeMillis();
        String code = String.valueOf(priority);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    /**
     * Bit 1, set by reloadAll; it selects the preloaded-result replay and the queue-or-cache
     * branch of onPositionConfig.
     */
    public boolean isActive() {
        long start = System.currentTimeMillis();
        boolean result = hasState(FLAG_ACTIVE);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Bit 256, set by requestLoadQuinary and resetState2.
     */
    public boolean isDisplayed() {
        long start = System.currentTimeMillis();
        boolean result = hasState(256);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Bit 64, set by startRequest; it takes precedence over bit 1 in loadAd().
     */
    public boolean isHighEcpmRequest() {
        long start = System.currentTimeMillis();
        boolean result = hasState(64);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 设置当前的广告Loader并开始加载
     */
    public void setCurrentLoader(AdLoader loader) {
        // resetState() already runs one load in mode 512|32 before the loader is stored. The
        // second loadAd() then runs with 512|32|8 and currentLoader set. loadAd() starts a chain
        // around currentLoader directly only under bit 16; otherwise AdEventLogger reuses it while
        // the manager is marked loading.
        long start = System.currentTimeMillis();
        resetState();
        addFlags(8);
        this.currentLoader = loader;
        loadAd();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断Loader是否为加载链接受
     */
    public boolean acceptsLoader(AdLoader adLoader) {
        // False without a chain; otherwise the chain decides whether the loader is its first.
        long start = System.currentTimeMillis();
        AdChainNode listener = this.listener;
        if (listener != null) {
            boolean accepted = listener.isFirstLoader(adLoader);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712487196410L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return accepted;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196410L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public String getLogKey() {
        long start = System.currentTimeMillis();
        String logTag = this.logTag;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * 加载链上的所有节点是否都已完成
     */
    public boolean isChainCompleted() {
        // A missing chain counts as complete; otherwise every node up the parent links must report
        // finished, and the first unfinished one returns false. loadAd() reuses an unconsumed
        // loader only while this is false.
        long start = System.currentTimeMillis();
        AdChainNode node = this.listener;
        if (node == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712487196410L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }
        for (; node != null; node = node.getParent()) {
            if (!node.isFinished()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196410L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196410L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 获取当前Loader的广告数据
     */
    public AdLoaderBase getCurrentAdData() {
        // Ad data of the current loader, or null when there is none.
        long start = System.currentTimeMillis();
        AdLoader loader = getCurrentLoader();
        AdLoaderBase data = loader != null ? loader.getAdData() : null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196410L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * 设置结果接收对象并开始加载
     */
    public void setAdRequest(Item2 adEventListener) {
        // Like setCurrentLoader, it loads once in mode 512|32 through resetState, then stores the
        // receiver and loads again with bit 4 added. Bit 4 switches footers, level codes and
        // loadAd(String) reporting to this receiver.
        long start = System.currentTimeMillis();
        resetState();
        addFlags(4);
        this.adEventListener = adEventListener;
        loadAd();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows only for a manager that has a mode and lacks bit 2. With the position config cached,
     * it shows at once. Without it, a ConfigCallback is installed as adConfig2, so the config
     * reply forwarded by AdEventLogger triggers the show and a failed reply reaches the composite
     * listener. If chainStarted is already true, the installed callback fails at once with code
     * 701.
     */
    public void loadAd(Activity activity, final int positionType) {
        long start = System.currentTimeMillis();
        if (!isLoaded() && stateFlags != 0) {
            PositionConfigBean positionConfig = AdCacheManager.getPositionConfig(adPosId);
            if (positionConfig == null) {
                // 广告位配置缺失时，配置到达或失败都经由此回调处理
                adConfig2 = new ConfigCallback() {
                    @Override
                    public void onPositionConfig(PositionConfigBean config) {
                        long start = System.currentTimeMillis();
                        // runShowAd calls showAdInternal with the config that arrived.
                        AdLoadManager2.runShowAd(AdLoadManager2.this, activity, positionType, config);
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1712487196407L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        long start = System.currentTimeMillis();
                        if (AdLoadManager2.getCompositeListener(AdLoadManager2.this) != null) {
                            AdInfo4 errorInfo = new AdInfo4();
                            errorInfo.setCode(errorCode);
                            errorInfo.setLabel(errorMsg);
                            AdLoadManager2.getCompositeListener(AdLoadManager2.this).onFailure(errorInfo);
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1712487196407L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                };
                if (chainStarted) {
                    LogHelper2.debugChunked(logTag,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}) + adPosId);
                    adConfig2.onFailure(701,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper2.debugChunked(logTag,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}) + adPosId);
                }
            } else {
                LogHelper2.debugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
                showAdInternal(activity, positionType, positionConfig);
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712487196410L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196410L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the content state when non-null and posts a show with ad style -1.
     */
    public void showAd(Activity activity, ContentState adConfig) {
        long start = System.currentTimeMillis();
        loadAdsAsync(activity, -1, adConfig);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196410L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adPositionId, the request identifier of the latest loadAd(). It is the show key when
     * there is no chain and the source key in session records.
     */
    public String getAdSource() {
        long start = System.currentTimeMillis();
        String adPositionId = this.adPositionId;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196410L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionId;
    }

    /**
     * 添加事件监听接收
     */
    public void bindTask(final AdListener2 resultListener) {
        // Replaces callback with a composite over the given listener and the shared pendingItems
        // list. Each override adds this manager's bookkeeping before the composite's own handling
        // runs. The constructor calls this.
        long start = System.currentTimeMillis();
        callback = new CompositeAdListener(resultListener, pendingItems) {

            // Reports the loader that is current when this runs on the main thread.
            private void reportLoader() {
                long start = System.currentTimeMillis();
                AdEventReporter reporter = AdLoadManager2.getEventReporter(AdLoadManager2.this);
                AdLoadManager2 manager = AdLoadManager2.this;
                reporter.reportLoaded(manager, manager.getCurrentLoader());
                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196406L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Posts the result event through postLoad before the composite passes the failure on.
            @Override
            public void onFailure(AdInfo4 errorInfo) {
                long start = System.currentTimeMillis();
                AdLogger.logPosition(AdLoadManager2.getAdPosId(AdLoadManager2.this), errorInfo);
                AdLoadManager2.callPostLoad(AdLoadManager2.this, errorInfo);
                super.onFailure(errorInfo);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196406L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // The loaded report is posted to the main thread, while the composite's own handling
            // runs right away.
            @Override
            public void onAdPrepared() {
                long start = System.currentTimeMillis();
                AdLogger.logMessage(AdLoadManager2.getAdPosId(AdLoadManager2.this));
                ThreadUtils2.postToMainThread(() -> reportLoader());
                super.onAdPrepared();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196406L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // preloadFlag lets the next chain build replace this chain without the debug warning.
            @Override
            public void onAdClosed() {
                long start = System.currentTimeMillis();
                AdLoadManager2.setPreloadFlag(AdLoadManager2.this, true);
                super.onAdClosed();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196406L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // reset() cancels the release timeout, frees inFlight and sets chainStarted. One
            // particular decoded message also sets abortRequested, which stops showInActivity
            // until the next loadAd().
            @Override
            public void onAdFailed(String errorMsg) {
                long start = System.currentTimeMillis();
                LogHelper2.debugChunked(AdLoadManager2.getLogTag(AdLoadManager2.this),
                        AdLoadManager2.this + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (AdLoadManager2.this.isActive()) {
                    AdLogger.logAdConfig(AdLoadManager2.getAdPosId(AdLoadManager2.this), errorMsg);
                }
                AdLoadManager2.callReset(AdLoadManager2.this);
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(errorMsg)) {
                    AdLoadManager2.this.abortRequested = true;
                }
                super.onAdFailed(errorMsg);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196406L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // A loaded bidding loader under the floor is turned into a failure, which runs reset()
            // through onAdFailed. Otherwise reset() runs and the listeners hear the load.
            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                AdLoader loader = AdLoadManager2.this.getCurrentLoader();
                int priority = loader != null ? loader.getPriority() : -1;
                LogHelper2.debugChunked(AdLoadManager2.getLogTag(AdLoadManager2.this),
                        AdLoadManager2.this + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + priority);
                if (AdLoadManager2.this.isBelowBidLimit(null, loader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1712487196406L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                if (AdLoadManager2.this.isActive()) {
                    AdLogger.logLoaderInfo(AdLoadManager2.getAdPosId(AdLoadManager2.this),
                            AdLoadManager2.this.getCurrentLoader());
                }
                AdLoadManager2.callReset(AdLoadManager2.this);
                super.onAdLoaded();
                // In bit-2 mode, a fresh, unshown, non-reward loader is added to the high-ecpm
                // store when bit 64 is set, or discarded from the default store otherwise, both
                // under positionId.
                if (AdLoadManager2.this.isLoaded()
                        && loader != null
                        && !loader.isFromCache()
                        && !loader.hasShown()
                        && loader.getAdSourceType() != AdSourceType.REWARD_VIDEO) {
                    if (AdLoadManager2.this.isHighEcpmRequest()) {
                        AdPool.obtainCacheStore().addLoader(AdLoadManager2.this.positionId, loader);
                    } else {
                        AdPool.getDefaultStore().discardLoader(AdLoadManager2.this.positionId, loader);
                    }
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196406L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

        };
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Appends to the list given to the composite listener in bindTask.
     */
    public void addListener(AdListener2 listener) {
        long start = System.currentTimeMillis();
        pendingItems.add(listener);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Accessors that the pieces of this class call on one another.
    public static CompositeAdListener getCompositeListener(AdLoadManager2 manager) {
        return manager.callback;
    }

    /**
     * Returns the same composite callback as getCompositeListener.
     */
    public static CompositeAdListener getAdCallback(AdLoadManager2 manager) {
        return manager.callback;
    }

    public static ContentState getContentState(AdLoadManager2 manager) {
        return manager.adConfig;
    }

    public ContentState getContentState() {
        return adConfig;
    }

    public static AdChainNode getAdChain(AdLoadManager2 manager) {
        return manager.listener;
    }

    public static long getLoadStartTime(AdLoadManager2 manager) {
        return manager.loadStartTime;
    }

    /**
     * lastRequestTime holds the delay argument of startRequest.
     */
    public static long getRequestTime(AdLoadManager2 manager) {
        return manager.lastRequestTime;
    }

    /**
     * Returns adPositionId, the request identifier set by the latest loadAd().
     */
    public static String getAdPositionKey(AdLoadManager2 manager) {
        return manager.adPositionId;
    }

    public static void setAdPositionType(AdLoadManager2 manager, int adPositionType) {
        manager.adPositionType = adPositionType;
    }

    public static void setAdPositionTypeName(AdLoadManager2 manager, String adPositionTypeName) {
        manager.adPositionTypeName = adPositionTypeName;
    }

    /**
     * Static setter used by the callback's onAdClosed.
     */
    public static void setPreloadFlag(AdLoadManager2 manager, boolean preloadFlag) {
        manager.preloadFlag = preloadFlag;
    }
}
