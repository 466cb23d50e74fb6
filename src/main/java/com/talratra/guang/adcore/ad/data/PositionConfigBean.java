/*
 * Holds one position's server config through bean accessors, with a nested item type for each ad
 * source. When an AdLoader is built, it copies its item's ids, type, style, price and mute setting
 * into itself. Its bidding flag depends on whether that item sits in bidConfigs. Absent primitive
 * fields read 0 or false and absent object fields read null, and no accessor copies or checks what
 * it is given.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Config of one ad position: its strategy and the ad sources (waterfall and bidding) to load.
 */
public class PositionConfigBean implements Serializable {
    /**
     * Loaders take their position type from their item's own adPositionType, not from this field.
     */
    private int adPositionType;
    public int getAdPositionType() { return adPositionType; }
    public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
    private String adPositionTypeName;
    public String getAdPositionTypeName() { return adPositionTypeName; }
    public void setAdPositionTypeName(String adPositionTypeName) { this.adPositionTypeName = adPositionTypeName; }
    private String vAdPosId;
    public String getVAdPosId() { return vAdPosId; }
    public void setVAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }
    private String vadPosName;
    public String getVadPosName() { return vadPosName; }
    public void setVadPosName(String vadPosName) { this.vadPosName = vadPosName; }
    private String adPosName;
    public String getAdPosName() { return adPosName; }
    public void setAdPosName(String adPosName) { this.adPosName = adPosName; }
    private String cpAdPosId;
    public String getCpAdPosId() { return cpAdPosId; }
    public void setCpAdPosId(String cpAdPosId) { this.cpAdPosId = cpAdPosId; }
    private String stgId;
    public String getStgId() { return stgId; }
    public void setStgId(String stgId) { this.stgId = stgId; }
    private String stgName;
    public String getStgName() { return stgName; }
    public void setStgName(String stgName) { this.stgName = stgName; }
    private String crowdId;
    public String getCrowdId() { return crowdId; }
    public void setCrowdId(String crowdId) { this.crowdId = crowdId; }
    private String moduleId;
    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    private String moduleName;
    public String getModuleName() { return moduleName; }
    public void setModuleName(String moduleName) { this.moduleName = moduleName; }
    private String adPoolId;
    public String getAdPoolId() { return adPoolId; }
    public void setAdPoolId(String adPoolId) { this.adPoolId = adPoolId; }
    private String adPoolName;
    public String getAdPoolName() { return adPoolName; }
    public void setAdPoolName(String adPoolName) { this.adPoolName = adPoolName; }
    private String ip;
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    private int showLimit;
    public int getShowLimit() { return showLimit; }
    public void setShowLimit(int showLimit) { this.showLimit = showLimit; }
    private int ecpmLimit;
    public int getEcpmLimit() { return ecpmLimit; }
    public void setEcpmLimit(int ecpmLimit) { this.ecpmLimit = ecpmLimit; }
    private int muted;
    public int getMuted() { return muted; }
    public void setMuted(int muted) { this.muted = muted; }
    private int bidStrategyType;
    public int getBidStrategyType() { return bidStrategyType; }
    public void setBidStrategyType(int bidStrategyType) { this.bidStrategyType = bidStrategyType; }
    private int autoStrategyType;
    public int getAutoStrategyType() { return autoStrategyType; }
    public void setAutoStrategyType(int autoStrategyType) { this.autoStrategyType = autoStrategyType; }
    private String autoStrategyId;
    public String getAutoStrategyId() { return autoStrategyId; }
    public void setAutoStrategyId(String autoStrategyId) { this.autoStrategyId = autoStrategyId; }
    private boolean autoStrategy;
    public boolean isAutoStrategy() { return autoStrategy; }
    public void setAutoStrategy(boolean autoStrategy) { this.autoStrategy = autoStrategy; }
    private boolean bidStrategy;
    public boolean isBidStrategy() { return bidStrategy; }
    public void setBidStrategy(boolean bidStrategy) { this.bidStrategy = bidStrategy; }
    private boolean algStrategy;
    public boolean isAlgStrategy() { return algStrategy; }
    public void setAlgStrategy(boolean algStrategy) { this.algStrategy = algStrategy; }
    private boolean usePreStg;
    public boolean isUsePreStg() { return usePreStg; }
    public void setUsePreStg(boolean usePreStg) { this.usePreStg = usePreStg; }
    private boolean usePresetCache;
    public boolean isUsePresetCache() { return usePresetCache; }
    public void setUsePresetCache(boolean usePresetCache) { this.usePresetCache = usePresetCache; }
    private String useLocalStgReason;
    public String getUseLocalStgReason() { return useLocalStgReason; }
    public void setUseLocalStgReason(String useLocalStgReason) { this.useLocalStgReason = useLocalStgReason; }
    /**
     * isConfigFromCache returns this same flag under another name.
     */
    private boolean localCacheConfig;
    public boolean isLocalCacheConfig() { return localCacheConfig; }
    public void setLocalCacheConfig(boolean localCacheConfig) { this.localCacheConfig = localCacheConfig; }
    /**
     * AdLoader.isPreloadSupported returns this flag; it is false for a loader whose config was
     * never set.
     */
    private boolean enableCache;
    public boolean isEnableCache() { return enableCache; }
    public void setEnableCache(boolean enableCache) { this.enableCache = enableCache; }
    private boolean cacheEmptyAutoPush;
    public boolean isCacheEmptyAutoPush() { return cacheEmptyAutoPush; }
    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) { this.cacheEmptyAutoPush = cacheEmptyAutoPush; }
    private boolean cacheNotEmptyAutoBidding;
    public boolean isCacheNotEmptyAutoBidding() { return cacheNotEmptyAutoBidding; }
    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) { this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding; }
    private int fillAdTargetNum;
    public int getFillAdTargetNum() { return fillAdTargetNum; }
    public void setFillAdTargetNum(int fillAdTargetNum) { this.fillAdTargetNum = fillAdTargetNum; }
    /**
     * Items in this list make non-bidding loaders; only membership in bidConfigs turns bidding on.
     */
    private ArrayList<PositionConfigItem> adConfig;
    public ArrayList<PositionConfigItem> getAdConfig() { return adConfig; }
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) { this.adConfig = adConfig; }
    /**
     * AdLoader.setPositionConfig tests membership with ArrayList.contains, so a loader bids only
     * when its item is this very object. PositionConfigItem does not override equals, so an equal
     * copy is not enough.
     */
    private ArrayList<PositionConfigItem> bidConfigs;
    public ArrayList<PositionConfigItem> getBidConfigs() { return bidConfigs; }
    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) { this.bidConfigs = bidConfigs; }

    /** The config was read from the local cache, not from the server. */
    public boolean isConfigFromCache() {
        // Same value as isLocalCacheConfig.
        return localCacheConfig;
    }

    /** No ad source to load, neither in the waterfall nor in bidding. */
    public boolean isEmpty() {
        // Null and empty lists count alike. Both null gives true; an empty adConfig with one bid
        // item gives false.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** One ad source of the position. */
    public static class PositionConfigItem implements Serializable {
        private String adProductID;
        public String getAdProductID() { return adProductID; }
        public void setAdProductID(String adProductID) { this.adProductID = adProductID; }
        private String adPositionID;
        public String getAdPositionID() { return adPositionID; }
        public void setAdPositionID(String adPositionID) { this.adPositionID = adPositionID; }
        /**
         * AdLoader.getVirtualPositionId reads this item field, not the bean's.
         */
        private String vAdPosId;
        public String getVAdPosId() { return vAdPosId; }
        public void setVAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }
        private String vadPosName;
        public String getVadPosName() { return vadPosName; }
        public void setVadPosName(String vadPosName) { this.vadPosName = vadPosName; }
        /**
         * Goes into the loader's stats at construction, and getPositionName returns it.
         */
        private String adPosName;
        public String getAdPosName() { return adPosName; }
        public void setAdPosName(String adPosName) { this.adPosName = adPosName; }
        /**
         * AdLoader.getPrepositionId returns this.
         */
        private String cpAdPosId;
        public String getCpAdPosId() { return cpAdPosId; }
        public void setCpAdPosId(String cpAdPosId) { this.cpAdPosId = cpAdPosId; }
        /**
         * AdLoader.getStrategyId returns this, or null when the loader has no item.
         */
        private String stgId;
        public String getStgId() { return stgId; }
        public void setStgId(String stgId) { this.stgId = stgId; }
        private String stgName;
        public String getStgName() { return stgName; }
        public void setStgName(String stgName) { this.stgName = stgName; }
        private String crowdId;
        public String getCrowdId() { return crowdId; }
        public void setCrowdId(String crowdId) { this.crowdId = crowdId; }
        /**
         * moduleId and moduleName are copied into the loader's stats when it is built.
         */
        private String moduleId;
        public String getModuleId() { return moduleId; }
        public void setModuleId(String moduleId) { this.moduleId = moduleId; }
        private String moduleName;
        public String getModuleName() { return moduleName; }
        public void setModuleName(String moduleName) { this.moduleName = moduleName; }
        private String ip;
        public String getIp() { return ip; }
        public void setIp(String ip) { this.ip = ip; }
        /**
         * Copied into the loader's stats; getAdPosType and its aliases return it, or 0 without an
         * item.
         */
        private int adPositionType;
        public int getAdPositionType() { return adPositionType; }
        public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
        private String adPositionTypeName;
        public String getAdPositionTypeName() { return adPositionTypeName; }
        public void setAdPositionTypeName(String adPositionTypeName) { this.adPositionTypeName = adPositionTypeName; }
        private int maxShowCount;
        public int getMaxShowCount() { return maxShowCount; }
        public void setMaxShowCount(int maxShowCount) { this.maxShowCount = maxShowCount; }
        /**
         * AdLoader.getThresholdPrice divides this by 100d: 250 gives 2.5.
         */
        private int ecpmLimit;
        public int getEcpmLimit() { return ecpmLimit; }
        public void setEcpmLimit(int ecpmLimit) { this.ecpmLimit = ecpmLimit; }
        /**
         * The loader copies this one value into both muteSetting and soundMode.
         */
        private int muted;
        public int getMuted() { return muted; }
        public void setMuted(int muted) { this.muted = muted; }
        private String autoStrategyId;
        public String getAutoStrategyId() { return autoStrategyId; }
        public void setAutoStrategyId(String autoStrategyId) { this.autoStrategyId = autoStrategyId; }
        private int autoStrategyType;
        public int getAutoStrategyType() { return autoStrategyType; }
        public void setAutoStrategyType(int autoStrategyType) { this.autoStrategyType = autoStrategyType; }
        /**
         * AdLoader.getBidType returns this, or 0 without an item.
         */
        private int bidStrategyType;
        public int getBidStrategyType() { return bidStrategyType; }
        public void setBidStrategyType(int bidStrategyType) { this.bidStrategyType = bidStrategyType; }
        private boolean usePresetCache;
        public boolean isUsePresetCache() { return usePresetCache; }
        public void setUsePresetCache(boolean usePresetCache) { this.usePresetCache = usePresetCache; }
        private String useLocalStgReason;
        public String getUseLocalStgReason() { return useLocalStgReason; }
        public void setUseLocalStgReason(String useLocalStgReason) { this.useLocalStgReason = useLocalStgReason; }
        /**
         * Upper-cased as the key into the server's per-source ids to find the loader's appId.
         * getAdPlatform falls back to the SDK name only when the whole item is missing, so a null
         * here gives a null platform and a null appId.
         */
        private String adPlatform;
        public String getAdPlatform() { return adPlatform; }
        public void setAdPlatform(String adPlatform) { this.adPlatform = adPlatform; }
        /**
         * Seeds every id alias of the loader (placementId, codeId, slotId and the others); getAdId
         * and its aliases read it again from the item.
         */
        private String adId;
        public String getAdId() { return adId; }
        public void setAdId(String adId) { this.adId = adId; }
        /**
         * Copied into the loader's adType, which the applyInterstitialMode method can later
         * overwrite.
         */
        private int adType;
        public int getAdType() { return adType; }
        public void setAdType(int adType) { this.adType = adType; }
        /**
         * AdLoader.showAd passes this style to the page's view factory or to the styled template.
         */
        private int adStyle;
        public int getAdStyle() { return adStyle; }
        public void setAdStyle(int adStyle) { this.adStyle = adStyle; }
        /**
         * The loader's starting price and its stats' own eCPM. The loader's hasPrice is true from
         * the start only when this is greater than 0.
         */
        private double ecpmPrice;
        public double getEcpmPrice() { return ecpmPrice; }
        public void setEcpmPrice(double ecpmPrice) { this.ecpmPrice = ecpmPrice; }
        /**
         * Boxed, so an absent value stays null and is not mistaken for 0.
         */
        private Double thirdEcpm;
        public Double getThirdEcpm() { return thirdEcpm; }
        public void setThirdEcpm(Double thirdEcpm) { this.thirdEcpm = thirdEcpm; }
        /**
         * Becomes the loader's priority; 0 makes isPinned and isStandby true.
         */
        private int priorityS;
        public int getPriorityS() { return priorityS; }
        public void setPriorityS(int priorityS) { this.priorityS = priorityS; }
        private String recordShowCountKey;
        public String getRecordShowCountKey() { return recordShowCountKey; }
        public void setRecordShowCountKey(String recordShowCountKey) { this.recordShowCountKey = recordShowCountKey; }
        private boolean useIcon;
        public boolean isUseIcon() { return useIcon; }
        public void setUseIcon(boolean useIcon) { this.useIcon = useIcon; }
    }
}
