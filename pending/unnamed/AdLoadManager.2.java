package unnamed;

import android.app.Activity;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>广告请求管理器，管理一个广告位相关的内容</p>
 */
public class AdLoadManager {

    private static final int MAX_RETRY_COUNT = 8;
    private static final int FLAG_ACTIVE = 1;
    private static final int FLAG_BIT_11 = 2048;
    private static final int FLAG_BIDDING = 4;
    private static final int FLAG_BIT_10 = 1024;
    private static final int FLAG_SHOWING = 128;
    private static final int FLAG_REQUEST = 2;
    private static final int FLAG_CACHE = 64;
    private static final int FLAG_BIT_5 = 32;

    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private long loadStartTime;

    private long loadEndTime;

    private boolean chainStarted;

    public String positionId;

    private AdResultListener adEventListener;

    private ConfigCallback adConfig2;

    /**
     * 广告加载链第一个节点
     */
    private AdChainNode listener;

    private String adPositionId;

    /**
     * 当前的广告Loader对象
     */
    private AdLoader currentLoader;

    private CompositeAdListener callback;

    private String adPositionTypeName;

    private String adPosName;

    private int priority;

    private List<AdEventListener> pendingItems = new CopyOnWriteArrayList<>();

    /**
     * 按位存放的状态标志
     */
    private int retryCount = 0;

    private AdLoader cachedLoader = null;

    private final String adPosId;

    private AdRequestConfig adConfig;

    private AdTracker tracker;

    private String logTag;

    public volatile boolean abortRequested;

    /**
     * 清除标识
     */
    private void clearFlags(int flags) {
        long start = System.currentTimeMillis();
        retryCount = ~flags & retryCount;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void detachListener(AdLoadManager manager) {
        long start = System.currentTimeMillis();
        manager.unregisterListener();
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
        long start = System.currentTimeMillis();
        String adPosId = this.adPosId;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196410L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosId;
    }

    public String getErrorCode() {
        long start = System.currentTimeMillis();
        String code = String.valueOf(priority);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    public boolean isActive() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(1);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isDisplayed() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(256);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isInterstitial() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(64);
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
        long start = System.currentTimeMillis();
        resetState();
        addFlags(8);
        this.currentLoader = loader;
        triggerLoad();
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
        for (; node != null; node = node.next()) {
            if (!node.isCompleted()) {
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
    public void setAdRequest(AdResultListener adEventListener) {
        long start = System.currentTimeMillis();
        resetState();
        addFlags(4);
        this.adEventListener = adEventListener;
        triggerLoad();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadAd(Activity activity, final int positionType) {
        long start = System.currentTimeMillis();
        if (!isCacheEligible() && retryCount != 0) {
            PositionConfigBean positionConfig = AdCacheManager.getPositionConfig(adPosId);
            if (positionConfig == null) {
                // 广告位配置缺失时，配置到达或失败都经由此回调处理
                adConfig2 = new ConfigCallback() {
                    @Override
                    public void onPositionConfig(PositionConfigBean config) {
                        long start = System.currentTimeMillis();
                        AdLoadManager.loadAfterConfig(AdLoadManager.this, activity, positionType, config);
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1712487196407L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        long start = System.currentTimeMillis();
                        if (AdLoadManager.getCompositeListener(AdLoadManager.this) != null) {
                            AdInfo4 errorInfo = new AdInfo4();
                            errorInfo.setCode(errorCode);
                            errorInfo.setLabel(errorMsg);
                            AdLoadManager.getCompositeListener(AdLoadManager.this).onAdError(errorInfo);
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
                loadWithConfig(activity, positionType, positionConfig);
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

    public void showAd(Activity activity, AdRequestConfig requestConfig) {
        long start = System.currentTimeMillis();
        loadAdsAsync(activity, -1, requestConfig);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196410L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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
    public void bindTask(final AdEventListener adEventListener) {
        long start = System.currentTimeMillis();
        callback = new CompositeAdListener(adEventListener, pendingItems) {

            private void reportLoader() {
                long start = System.currentTimeMillis();
                AdEventReporter reporter = AdLoadManager.getEventReporter(AdLoadManager.this);
                AdLoadManager manager = AdLoadManager.this;
                reporter.reportLoaded(manager, manager.getCurrentLoader());
                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196406L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdError(AdInfo4 errorInfo) {
                long start = System.currentTimeMillis();
                AdLogger.logPosition(AdLoadManager.getAdPosId(AdLoadManager.this), errorInfo);
                AdLoadManager.handleAdResult(AdLoadManager.this, errorInfo);
                super.onAdError(errorInfo);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196406L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdPrepared() {
                long start = System.currentTimeMillis();
                AdLogger.logAdPrepared(AdLoadManager.getAdPosId(AdLoadManager.this));
                ThreadUtils2.postToMainThread(() -> reportLoader());
                super.onAdPrepared();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196406L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long start = System.currentTimeMillis();
                AdLoadManager.setPreloadFlag(AdLoadManager.this, true);
                super.onAdClosed();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196406L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                long start = System.currentTimeMillis();
                LogHelper2.debugChunked(AdLoadManager.getLogTag(AdLoadManager.this),
                        AdLoadManager.this + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (AdLoadManager.this.isActive()) {
                    AdLogger.logAdConfig(AdLoadManager.getAdPosId(AdLoadManager.this), errorMsg);
                }
                AdLoadManager.clearState(AdLoadManager.this);
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(errorMsg)) {
                    AdLoadManager.this.abortRequested = true;
                }
                super.onAdFailed(errorMsg);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196406L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                AdLoader loader = AdLoadManager.this.getCurrentLoader();
                int priority = loader != null ? loader.getPriority() : -1;
                LogHelper2.debugChunked(AdLoadManager.getLogTag(AdLoadManager.this),
                        AdLoadManager.this + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + priority);
                if (AdLoadManager.this.isLoaderRejected(null, loader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1712487196406L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                if (AdLoadManager.this.isActive()) {
                    AdLogger.logLoaderInfo(AdLoadManager.getAdPosId(AdLoadManager.this),
                            AdLoadManager.this.getCurrentLoader());
                }
                AdLoadManager.clearState(AdLoadManager.this);
                super.onAdLoaded();
                if (AdLoadManager.this.isCacheEligible()
                        && loader != null
                        && !loader.isFromCache()
                        && !loader.hasShown()
                        && loader.getAdSourceType() != 0) {
                    if (AdLoadManager.this.isInterstitial()) {
                        AdPool.obtainCacheStore().putLoader(AdLoadManager.this.positionId, loader);
                    } else {
                        AdPool.getDefaultStore().addLoader(AdLoadManager.this.positionId, loader);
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

    public void addListener(AdEventListener listener) {
        long start = System.currentTimeMillis();
        pendingItems.add(listener);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712487196409L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
