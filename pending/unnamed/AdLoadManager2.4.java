package unnamed;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager2 {
    // 状态标志常量
    private static final int FLAG_ACTIVE = 0x00000001;
    private static final int FLAG_BIT_16 = 0x00000010;
    private static final int BUFFER_SIZE2 = 0x00000800;
    private static final int FLAG_BIT_4 = 0x00000004;
    private static final int FLAG_BIT_1024 = 0x00000400;
    private static final int FLAG_BIDDING = 0x00000002;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static long TIMEOUT_MILLIS = 5000L;
    private long loadStartTime;
    private boolean chainStarted;
    private boolean loading;
    private Item2 adEventListener;
    private ConfigCallback adConfig2;
    private long loadStartTime2;
    private AdChainNode listener;
    private BottomAdPoolItemWrapper eventReporter;
    private String adPositionId;
    private AdLoader currentLoader;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private CompositeAdListener callback;
    private String logTag;
    private long finishTime;
    private int priority;
    private List<AdListener2> pendingItems = new CopyOnWriteArrayList<>();
    private final AtomicBoolean isDestroyed = new AtomicBoolean();
    // 状态标志位
    private int retryCount = 0;
    // 应用上下文
    private Context context;
    private final String positionKey;
    private final String adPosId;
    private ContentState adConfig;
    private TextHolder adRequest;
    private String adPosName;
    private final AtomicBoolean inFlight;
    private final AdEventReporter adMonitor;

    /**
     * 复用已有加载器的广告加载链
     *
     * @param adConfig    广告位配置
     * @param setting     广告加载器
     * @param adConfigKey 加载标签
     */
    private void loadAdWithChain(PositionConfigBean adConfig, final AdLoader setting, final String adConfigKey) {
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
        int sizeLimit = setting.getLoadType() == 0 ? 0 : 1;
        cacheConfig.setSizeLimit(sizeLimit);
        AdLoadManager2 manager = setting.getManager();
        if (manager != null) {
            manager.loading = true;
            if (manager.isPreloadMode() || manager.isModuleMode()) {
                if (manager.isModuleMode()) {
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
        this.listener = FullScreenAdController.buildChain(cacheConfig, setting);
        this.loading = true;
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + setting.getSource().getName());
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
        long startTime = System.currentTimeMillis();
        TaskExecutor.execute(() -> handleHighEcpmResult());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadAd(PositionConfigBean adConfig, AdLoader setting) {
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
        this.listener = FullScreenAdController.buildChain(cacheConfig, setting);
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + setting.getSource().getName());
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
        long startTime = System.currentTimeMillis();
        TaskExecutor.execute(() -> dispatchLoadResult());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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
        long startTime = System.currentTimeMillis();
        AdChainNode chain = this.listener;
        boolean isAlternate = chain instanceof AlternateAdChain;
        int highLevel = 0;
        int lowLevel = 0;
        for (; chain != null; chain = chain.getNext()) {
            if (chain.getLevel() < 2) {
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
        getItemState(requestId).setChainMode(mode);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleHighEcpmResult() {
        long startTime = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String requestId = AdStatUtils.createRequestId();
            getItemState(requestId).setStartTime(loadStartTime);
            if (highEcpmItem.isSuccess()) {
                new AdEventLogger(this, requestId).onPositionConfig(highEcpmItem);
            } else {
                new AdEventLogger(this, requestId).onFailure(-1, highEcpmItem.errorMsg);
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

    public static String getAdPosId(AdLoadManager2 manager) {
        long startTime = System.currentTimeMillis();
        String adPosId = manager.adPosId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosId;
    }

    public static void startLoad(AdLoadManager2 manager, PositionConfigBean adConfig, AdLoader setting) {
        long startTime = System.currentTimeMillis();
        manager.loadAd(adConfig, setting);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void callReset(AdLoadManager2 manager) {
        long startTime = System.currentTimeMillis();
        manager.reset();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void release() {
        long startTime = System.currentTimeMillis();
        inFlight.compareAndSet(true, false);
        if (!chainStarted) {
            AdLoadRegistry.getInstance().remove(this);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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
        long startTime = System.currentTimeMillis();
        AdStatBean statBean = new AdStatBean();
        ContentState state = adConfig;
        if (state != null) {
            statBean.setTag(state.getTag());
            statBean.setAdPosId(adPosId);
            statBean.setSourceTag(adConfig.getTag());
            statBean.setExtra(adConfig.getExtra());
        }
        if (positionConfig == null) {
            positionConfig = PositionConfigStore.getConfig(adPosId);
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

    private void trackAdResult(AdInfo4 adInfo) {
        long startTime = System.currentTimeMillis();
        adMonitor.reportResult(this, getCurrentLoader(), adInfo);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addFlags(int flags) {
        long startTime = System.currentTimeMillis();
        retryCount = flags | retryCount;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 根据当前加载模式写入上报的加载状态
    private void fillLoadState(AdStatBean statBean, StoreEntry entry) {
        long startTime = System.currentTimeMillis();
        statBean.setEntryId(entry.getId());
        if (isPreloadMode()) {
            statBean.setLoadState(3);
        } else if (isModuleMode()) {
            statBean.setLoadState(4);
        } else if (!isCacheEnabled() && !isPoolEnabled()) {
            statBean.setLoadState(0);
        } else if (isFromCache()) {
            statBean.setLoadState(1);
        } else if (isFromPool()) {
            statBean.setLoadState(2);
        } else if (isFromHighEcpm()) {
            statBean.setLoadState(2);
        } else {
            statBean.setLoadState(0);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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
}
