package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告分发管理器
 */
public class AdLoadManager2 {
    private static final int FLAG_HIGH = 128;
    private static final int FLAG_BIDDING = 2;
    private static final int CACHE_CAPACITY = 64;
    private static final int BATCH_SIZE = 32;
    @Deprecated
    public static final String LEGACY_TAG = PiratedSdk.decode(new byte[]{}, new byte[]{});

    private long loadStartTime;

    private String adPositionId;
    private String adPosId;

    private Context context;
    private ContentState adConfig;
    private AdRequest5 adRequest;

    // 状态位，按位组合，通过 hasState 判断
    private int stateFlags = 0;

    private boolean preloadFlag;

    private final Map<String, AdInfo3> loaderCache = new ConcurrentHashMap<>();

    private boolean chainStarted;
    private AdChainNode listener;
    private boolean loading = false;
    private AdLoader pendingLoader = null;

    private boolean statusFlag;
    private AdHolder3 adHolder;
    private AdTracker8 adTracker;

    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;

    private long loadStartTime2;

    private AdListener2 callback;
    private String logTag;
    private final String requestId;
    private final AdMonitor adMonitor;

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

    public static AdLoader selectLoader(AdLoadManager2 instance, PositionConfigBean config, boolean preferCache) {
        long startMs = System.currentTimeMillis();
        AdLoader result = instance.selectBestLoader(config, preferCache);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196410L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 销毁旧的加载链后按当前配置重新构建
    private void loadAd(String adId, PositionConfigBean config) {
        long startMs = System.currentTimeMillis();
        if (config.getAdConfig() == null && !config.isBidStrategy()) {
            long durationMs = System.currentTimeMillis() - startMs;
            if (durationMs > 1712487196409L) {
                System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (listener != null) {
            if (AdSdkManager.isDebugMode()) {
                AdLoader current = getCurrentLoader();
                if (current != null && !current.isFailed() && !preloadFlag) {
                    Logger2.error(logTag, PiratedSdk.decode(new byte[]{}, new byte[]{}));
                    Logger2.error(logTag, PiratedSdk.decode(new byte[]{}, new byte[]{}));
                    ToastUtils.showShort(PiratedSdk.decode(new byte[]{}, new byte[]{}));
                }
            }
            preloadFlag = false;
            listener.destroy();
        }
        long elapsed = SystemClock.uptimeMillis() - loadStartTime;
        boolean bidStrategy = (isLoaded() || isRequesting() || isPaused() || isInterstitial() || isForceLoad()) ? true : false;
        AdLoaderFactory.RequestParams params = new AdLoaderFactory.RequestParams();
        params.adPositionId = adId;
        params.callback = adRequest;
        params.positionConfig = config;
        params.bidMode = bidStrategy;
        params.context = context;
        params.adSession = this;
        params.loadTimeout = elapsed;
        params.requestId = requestId;
        listener = AdLoaderFactory.buildLoaderChain(params);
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

    public static AdLoadManager2 rebuild(AdLoadManager2 instance) {
        long startMs = System.currentTimeMillis();
        Context context = instance.context;
        if (context == null) {
            context = AdSdkManager.getApplication();
        }
        ContentState sourceConfig = instance.adConfig;
        if (sourceConfig != null) {
            sourceConfig.reset();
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

    private void showAdInternal(Activity activity, int containerId, PositionConfigBean config) {
        long startMs = System.currentTimeMillis();
        Logger2.info(
            PiratedSdk.decode(new byte[]{}, new byte[]{}),
            PiratedSdk.decode(new byte[]{}, new byte[]{}) + adPosId + PiratedSdk.decode(new byte[]{}, new byte[]{}) + (listener != null) + PiratedSdk.decode(new byte[]{}, new byte[]{}) + chainStarted + PiratedSdk.decode(new byte[]{}, new byte[]{}) + this
        );
        if (isBusy() || stateFlags == 0 || config == null) {
            long durationMs = System.currentTimeMillis() - startMs;
            if (durationMs > 1712487196410L) {
                System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader renderer = getCurrentLoader();
        if (chainStarted && renderer != null) {
            loading = true;
            pendingLoader = renderer;
            displayAd(activity, containerId);
            long durationMs = System.currentTimeMillis() - startMs;
            if (durationMs > 1712487196410L) {
                System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        adPosName = config.getVAdPosId();
        adPositionType = config.getAdPositionType();
        adPositionTypeName = config.getAdPositionTypeName();
        AdLoader best = findBestLoader();
        Logger2.info(PiratedSdk.decode(new byte[]{}, new byte[]{}), PiratedSdk.decode(new byte[]{}, new byte[]{}) + best);
        if (best == null || best.isFailed() || shouldSkipLoader(config, best)) {
            reportAdRequest(config, containerId);
            if (callback != null) {
                AdError2 error2 = new AdError2();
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
        Logger2.info(
            PiratedSdk.decode(new byte[]{}, new byte[]{}),
            PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.getStatus() + PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.getRetryCount() + PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.getPriority() + PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.isBidding() + PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.getPlatformId() + PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.getStartTime() + PiratedSdk.decode(new byte[]{}, new byte[]{}) + best.getLoaderType() + PiratedSdk.decode(new byte[]{}, new byte[]{})
            + adPositionId
        );
        if (best.isBidding()) {
            AdLoader replaced = best.createReplacement(activity, this, adConfig, adPositionId, callback);
            if (replaced == null) {
                reportAdRequest(config, containerId);
                if (callback != null) {
                    AdError2 error2 = new AdError2();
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
        String key = listener != null ? listener.getPlacementKey() : getAdSource();
        ErrorReporter.sendStringPair(adPosId, key);
        best.show(activity, containerId, true);
        AdInfo3 info = getAdInfoByKey(key);
        if (info != null && info.isRunning()) {
            showLoadedAd(config);
        }
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196410L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasState(int required) {
        long startMs = System.currentTimeMillis();
        boolean result = (stateFlags & required) == required;
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1712487196409L) {
            System.out.println(durationMs + PiratedSdk.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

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
}
