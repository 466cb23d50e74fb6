package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdLoadManager2 {
    public String positionId;
    private Context context;
    private final String positionKey;
    private final AdEventReporter adMonitor;
    private StringBuilder logBuilder;
    private AdChainNode listener;
    private AdLoaderRegistry2 adShowTracker;
    private ContentState adConfig;
    private int priority;
    private boolean fallbackEnabled = false;
    private String logTag;
    private AdLoader pendingLoader = null;
    private Item2 adEventListener;
    private AdLoader currentLoader;
    private ConfigCallback adConfig2;
    private boolean loading;
    private boolean chainStarted;
    private int retryCount = 0;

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

    public boolean hasStateBit128() {
        long startTime = System.currentTimeMillis();
        boolean isNewInstall = hasStateBit(128);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712487196409L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNewInstall;
    }

    public void resetState() {
        long startTime = System.currentTimeMillis();
        clearLoaderState();
        addFlags(512);
        addFlags(32);
        loadAd();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712487196409L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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
        long startTime = System.currentTimeMillis();
        if (DebugUtils.isDebug()) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        adMonitor.notifyLabelChanged(adConfig != null ? adConfig.getLabel() : null);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getCountForPosition(String slotKey) {
        long startTime = System.currentTimeMillis();
        ItemState configForSlot = getItemState(slotKey);
        int level = configForSlot.getLevel();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196410L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return level;
    }

    public void loadAdsAsync(Activity activity, int slotKey, ContentState configCallback) {
        long startTime = System.currentTimeMillis();
        if (configCallback != null) {
            this.adConfig = configCallback;
        }
        ThreadUtils.runOnUiThread(() -> showInActivity(activity, slotKey));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasStateBit512() {
        long operationStartTime = System.currentTimeMillis();
        boolean hasBit = hasStateBit(512);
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
        long operationStartTime = System.currentTimeMillis();
        if (listener != null) {
            boolean result;
            if (listener.isReady()) {
                // 链已就绪时，判断当前加载器是否可用
                result = !isLoaderAvailable(null, getCurrentLoader());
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

    public void reloadAll() {
        long methodStartTime = System.currentTimeMillis();

        // 记录重新加载的日志
        LogUtils.info(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 清除当前加载器状态
        clearLoaderState();
        addFlags(1);

        // 加载广告
        loadAd();

        // 计算方法执行时间
        long methodEndTime = System.currentTimeMillis();
        long executionTime = methodEndTime - methodStartTime;
        if (executionTime > 1712487196409L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadWithActivity(Activity activity) {
        long startTimeStamp = System.currentTimeMillis();
        loadAdsAsync(activity, -1, null);
        long endTimeStamp = System.currentTimeMillis();
        long executionTime = endTimeStamp - startTimeStamp;
        if (executionTime > 1712487196410L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPositionIndex(String slotKey, int priority) {
        long startTime = System.currentTimeMillis();
        ItemState configForSlot = getItemState(slotKey);
        configForSlot.setPriority(priority);
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1712487196410L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void applyLoader() {
        long startTime = System.currentTimeMillis();
        handleTimeout(getCurrentLoader());
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196410L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasStateBit16() {
        long start = System.currentTimeMillis();
        boolean hasFlag = hasStateBit(16);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag;
    }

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
        Double ecpm = adEventListener.getEcpmValue();
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712487196409L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpm;
    }

    public void refreshLoadState() {
        long start = System.currentTimeMillis();
        clearLoaderState();
        addFlags(2);
        loadAd();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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

    public boolean hasStateBit2048() {
        long start = System.currentTimeMillis();
        boolean isError = hasStateBit(2048);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isError;
    }

    public void clearErrorFlag() {
        long startTime = System.currentTimeMillis();
        addFlags(16);
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1712487196409L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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
        if (isInterstitial()) {
            this.adShowTracker = LoaderRegistries.getInterstitialRegistry(this.positionId);
        } else if (isBiddingEnabled()) {
            this.adShowTracker = LoaderRegistries.getBiddingRegistry(this.positionId);
        } else {
            this.adShowTracker = LoaderRegistries.getDefaultRegistry(this.positionId);
        }
        AdLoaderRegistry2 loaderRegistry = this.adShowTracker;
        long methodEndTime2 = System.currentTimeMillis();
        long executionTime2 = methodEndTime2 - methodStartTime;
        if (executionTime2 > 1712487196410L) {
            System.out.println(executionTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderRegistry;
    }

    public AdConfig2 getLoaderInfo() {
        long methodStartTime = System.currentTimeMillis();
        AdLoader loader = this.getCurrentLoader();
        if (loader != null) {
            AdConfig2 result = loader.getAdInfo();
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

    public boolean isPositionReady(String slotKey) {
        long startTime = System.currentTimeMillis();
        boolean enabled = getItemState(slotKey).isEnabled();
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
        boolean hasStateBit = hasStateBit(4);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712487196409L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasStateBit;
    }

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

    public void setPositionFlag(String slotKey, boolean flag) {
        long start = System.currentTimeMillis();
        getItemState(slotKey).getFlagHolder().setFlag(flag);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712487196410L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled() {
        long timestamp = System.currentTimeMillis();
        boolean result = loading;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712487196409L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoader selectBestLoader(boolean preferCached, boolean includeBidding) {
        long startTime = System.currentTimeMillis();
        // 收集各来源的候选加载器
        String slotKey = getSlotKey();
        String requestId = this.getRequestCount();
        String priorityString = this.getPriorityString();
        String errorCode = this.getErrorCode();

        List<AdLoader> loaders = new ArrayList<>();

        // 添加加载器到列表中
        if (preferCached) {
            AdLoader cachedLoader = LoaderRegistries.getRequestPool().pickByRequest(requestId, includeBidding);
            loaders.add(cachedLoader);
        }
        loaders.add(LoaderRegistries.getPriorityPool().pickByPriority(priorityString, getPositionName(), getPageId(), includeBidding));
        loaders.add(LoaderRegistries.getSlotPool().pickBySlot(slotKey, includeBidding));
        PositionConfigBean blockConfig = PositionConfigs.getConfig(positionKey);
        if (PositionGate.getInstance().isEnabled(positionKey, blockConfig)) {
            loaders.add(LoaderRegistries.getFallbackPool().pickFallback(errorCode));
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
}
