package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// 广告加载管理
public class AdLoadManager2 {

    // ===== 状态常量 =====
    private static final int FLAG_ACTIVE = 1 << 0;       // bit0
    private static final int FLAG_BIDDING = 1 << 1;      // bit1
    
    private static final int FLAG_BIT_4 = 1 << 2;         // bit2
    private static final int FLAG_LOADING = 1 << 3;      // bit3

    private static final int FLAG_BIT_16 = 1 << 4;         // bit4

    private static final int FLAG_BIT_128 = 1 << 7;         // bit7

    private static final int FLAG_BIT_256 = 1 << 8;         // bit8

    private static final int FLAG_BIT_1024 = 1 << 10;         // bit10
    
    private Context context;
    private CompositeAdListener callback;
    private final AtomicBoolean inFlight;
    private boolean fallbackEnabled = false;
    
    // ===== 字段 =====
    private ContentState adConfig;
    private final String adPosId;
    public String positionId;
    private final String label;
    private AdLoader currentLoader;
    private final AdEventReporter adMonitor;
    public volatile boolean abortRequested;
    private long loadStartTime;
    private AdLoadParams adEventListener;
    private AdChainNode listener;
    private String adPositionId;
    private String adPosName;
    private int priority;
    private String adPositionTypeName;
    private String logTag;
    private long lastRequestTime;
    private long loadStartTime2;
    
    private static final int CACHE_CAPACITY = 64;
    private static final int BUFFER_SIZE = 512;
    private static final int BUFFER_SIZE2 = 2048;
    private static final int BATCH_SIZE = 32;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static long TIMEOUT_MILLIS = 5000;
    
    // ===== 广告加载内部实现 =====
    private void loadAd() {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isInitialized()) {
            if (callback != null) callback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196409L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        
        // 检查广告是否已关闭
        if (isAdClosed()) {
            LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196409L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        abortRequested = false;
        fallbackEnabled = false;
        
        AdConfig3 config = AdCacheManager.loadAdSourceStats();
        
        // 检查广告位是否被关闭
        List<String> closePositionList = (config != null) ? config.closePositionList : null;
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
        
        adMonitor.onLoadStart();
        
        if (isInterstitial()) {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId
            );
            TaskExecutor.getInstance().execute(this::dispatchResult);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196409L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        if (isActive()) {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
            TaskExecutor.getInstance().execute(this::dispatchPendingStart);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196409L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        
        // 记录加载开始时间
        loadStartTime = SystemClock.uptimeMillis();
        
        PositionConfigBean adPositionData = AdCacheManager.getPositionConfig(adPosId);
        int bidStrategyType = (adPositionData != null) ? adPositionData.getBidStrategyType() : 0;
        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
            + getPositionName() 
            + StringDecoder.decode(new byte[]{}, new byte[]{}) 
            + Settings2.describeCode(bidStrategyType)
        );
        
        // 记录广告请求事件
        String identifier = EventReporter6.getIdentifier();
        adPositionId = identifier;
        if (isPreloadEnabled()) {
            SessionState reportInfo = new SessionState();
            reportInfo.setAdPosId(adPosId);
            reportInfo.setIdentifier(identifier);
            EventReporter6.reportInfo(reportInfo);
            
            if (adPositionData != null) {
                this.adPosName = adPositionData.getVAdPosId();
                this.priority = adPositionData.getAdPositionType();
                this.adPositionTypeName = adPositionData.getAdPositionTypeName();
                
                adMonitor.bindPosition(adPositionData, identifier);
                
                positionId = resolvePositionId();
                
                // ===== 队列调度：已加入预加载队列则直接返回 =====
                if (!TextUtils.isEmpty(adPosName)) {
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
            
            if (!inFlight.compareAndSet(false, true)) {
                LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196409L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // 判断是否已有未消耗且未过期的广告实例
            if (!isChainReady()) {
                AdLoader existingLoadChain = getCurrentLoader();
                boolean isReuse = (existingLoadChain != null && !existingLoadChain.isConsumed());
                if (isReuse) {
                    // 校验过期
                    if (isLoaderExpired(adPositionData, existingLoadChain) || ExpiringLoader.isExpiredLoader(existingLoadChain)) {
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
                
                AdLoader preloadLoader = selectBestLoader(adPositionData, false);
                if (preloadLoader != null) {
                    // 检查是否过期
                    if (!isLoaderExpired(adPositionData, preloadLoader)) {
                        // 未过期，使用该 loader 并启动加载链
                        loadAdWithChain(adPositionData, preloadLoader, identifier);
                        
                        if (!Settings2.isKindOne(bidStrategyType)) {
                            Settings2 params2 = Settings2.builder()
                                .withLabel(label)
                                .withPath(adPosId)
                                .withName(identifier)
                                .withRatio(getRatio())
                                .withLevel(getLevel())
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
         
        if (isReuseMode() && adPositionData != null) {
            this.adPosName = adPositionData.getVAdPosId();
            this.priority = adPositionData.getAdPositionType();
            this.adPositionTypeName = adPositionData.getAdPositionTypeName();
            
            positionId = resolvePositionId();
            
            if (currentLoader != null) {
                prepareAdLoad(adPositionData, currentLoader);
                LogHelper2.verbose(logTag, adPosId + " " + adPosName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196409L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (hasStateBit128() && adPositionData != null) {
            this.adPosName = adPositionData.getVAdPosId();

            AdLoader backupLoader = selectBestLoader(adPositionData, true);

            if (backupLoader != null) {
                if (!isLoaderExpired(adPositionData, backupLoader)) {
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
        
        getLoadTrace(identifier)
            .markStart(SystemClock.uptimeMillis());
        
        // 配置广告平台请求参数
        Settings2.Builder builder = Settings2.builder()
            .withLabel(label)
            .withPath(adPosId)
            .withName(identifier)
            .withRatio(getRatio())
            .withLevel(getLevel())
            .withMode(bidStrategyType)
            .withConfig(new AdEventLogger(this, identifier));
        boolean isHiddenAd = (adConfig != null && adConfig.getHidden());
        Settings2 params = builder.withEnabled(isHiddenAd ? true : false).build();
        
        AdPositionConfigLoader gateway = AdPositionConfigLoader.getInstance(context);
        gateway.loadConfig(params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196409L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
