package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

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
    private long loadStartTime;
    private long loadEndTime;
    private boolean chainStarted;
    /** 当前使用的缓存 key */
    public String positionId;
    private boolean preloadFlag;
    private AdStatusListener statusListener;
    private AdLoadCallback loadCallback;
    private StringBuilder logBuilder;
    private long requestStartTime;
    private AdStatRecorder statRecorder;
    private PreloadResult preloadResult;
    private String adPositionKey;
    private boolean loadCompleted;
    private AdLoader currentLoader;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private CompositeAdListener callback;
    private String adPosName;
    private AdLoaderRegistry2 adShowTracker;
    private String adPositionTypeName;
    private long lastRequestTime;
    private int priority;
    private List<AdListener2> pendingItems = new CopyOnWriteArrayList<>();
    private final AtomicBoolean isDestroyed = new AtomicBoolean();
    private int retryCount = 0;
    private final Map<String, ItemState> loaderCache = new ConcurrentHashMap<>();
    private boolean fallbackEnabled = false;
    private AdLoader pendingLoader = null;
    private Context context;
    private final Handler mainHandler;
    private final String adPosId;
    private final String configPositionId;
    private AdLoadParams adConfig;
    private TextHolder adRequest;
    private String logTag;
    private final AtomicBoolean inFlight;
    private final AdEventReporter adMonitor;
    public volatile boolean isShowing;

    public AdLoadManager2(Context context, @NonNull TextHolder adRequest) {
        this(context, adRequest, null, null);
    }

    /** 分发预加载结果 */
    private void deliverPreloadResult() {
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper2.debugChunked(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        PreloadResult preloadResult = this.preloadResult;
        if (preloadResult != null && preloadResult.getResponse() != null) {
            String eventId = EventIdGenerator.generate();
            getItemState(eventId).setLoadStartUptime(SystemClock.uptimeMillis());
            if (this.preloadResult.getResponse().isSuccess()) {
                new LoadCallback(this, eventId).onLoadSuccess(this.preloadResult.getResponse());
            } else {
                new LoadCallback(this, eventId).onLoadFailed(-1, this.preloadResult.getResponse().errorMsg);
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

    public static void callHandleResult(AdLoadManager2 manager, String s) {
        long currentTimeMillis = System.currentTimeMillis();
        manager.handleResult(s);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196410L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 从高 ecpm 缓存、共享缓存与普通缓存中选出 ecpm 最高的加载器 */
    private AdLoader pickCachedLoader(PositionConfigBean bean, boolean peekOnly) {
        long currentTimeMillis = System.currentTimeMillis();
        String cacheKey = getCacheKey();
        String highEcpmKey = getHighEcpmCacheKey();
        String sharedKey = getSharedCacheKey();
        int i;
        if (getLoadParams() != null && getLoadParams().isIgnoreHighEcpm()) {
            i = 1;
        } else {
            i = 0;
        }
        AdLoader loader;
        if (i == 0 && HighEcpmConfigManager.getInstance().isHighEcpmEnabled(configPositionId, bean)) {
            LogHelper2.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            loader = AdCachePools.highEcpmPool().takeHighEcpmLoader(highEcpmKey, false);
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
                HighEcpmConfigManager.getInstance().onHighEcpmCacheMiss(highEcpmKey);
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
        AdLoader loader1 = AdCachePools.sharedPool().takeSharedLoader(sharedKey, getSharedCacheGroup(), getSharedCacheTag(), false);
        boolean hasShared = AdCachePools.sharedPool().hasSharedLoader(cacheKey, sharedKey);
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
        if (bean.isEnableCache()) {
            LogHelper2.info(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            loader2 = AdCachePools.normalPool().takeLoader(cacheKey);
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
        AdLoader loader3 = pickHigherEcpm(loader2, pickHigherEcpm(loader, loader1));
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
            if (!peekOnly) {
                loader3.markUsed();
            }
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

    private void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper2.debugChunked(logTag,
                this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        isDestroyed.set(true);
        CompositeAdListener callback = this.callback;
        if (callback != null) {
            callback.onRelease(null);
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            if (!AdLoadManagerRegistry.getInstance().unregister(this)) {
                LogHelper2.debugChunked(logTag,
                        this + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (loader.canRecycle()) {
                LogHelper2.debugChunked(logTag,
                        this + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader);
                recycleLoader(loader);
            }
        }
        context = null;
        adConfig = null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196410L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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
        long currentTimeMillis = System.currentTimeMillis();
        adMonitor.onFinish(this);
        if (inFlight.get()) {
            dispatchError(new AdLoadError(500,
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
}
