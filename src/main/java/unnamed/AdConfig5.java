/*
 * Holds the ad configuration as fastjson-mapped objects, where each @JSONField name is the JSON
 * key a field is read from, so the key, not the Java name, must match the payload. Nested static
 * classes model per-position type settings, pools, request frequency, risk thresholds and
 * impression limits. The deprecated PositionTypeLimit keeps two limits as raw JSON strings and
 * parses each lazily into a cached object on first access. A few unannotated fields, such as
 * LimitCounter, sit beside the parsed values.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告配置参数
 */
public class AdConfig5 {
    /**
     * Compile-time constants are inlined into callers, so changing them requires recompiling every
     * class that reads them.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;

    @JSONField(name = "basePoolConfigList")
    public List<BasePoolConfig> basePoolConfigList;
    @JSONField(name = "bidCacheTime")
    public int bidCacheTime;
    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;
    @JSONField(name = "uploadMarkStatus")
    public int uploadMarkStatus;
    public List<String> blockedPackages;
    @JSONField(name = "highPoolConfigList")
    public List<BasePoolConfig> highPoolConfigList;
    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;
    /**
     * Bound to the key adReqFreqConfigDto, not to the field's name.
     */
    @JSONField(name = "adReqFreqConfigDto")
    public AdReqFreqConfig adReqFreqConfig;
    /**
     * 广告参数配置
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> positionAdTypeConfigs;
    /**
     * Boxed, so it stays null when the key is absent, unlike the int fields around it.
     */
    @JSONField(name = "uploadRate")
    public Integer uploadRate;
    @JSONField(name = "ksMediaId")
    public String ksMediaId;
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;
    @JSONField(name = "filterEventList")
    public List<String> filterEventList;
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;
    @JSONField(name = "riskShowEcpm")
    public RiskShowConfig riskShowEcpm;
    @JSONField(name = "uploadMissPosition")
    public List<String> uploadMissPosition;
    @JSONField(name = "wiPrice")
    public String wiPrice;
    @JSONField(name = "impressionLimits")
    public List<AdPositionLimit> impressionLimits;
    @JSONField(name = "faPrice")
    public String faPrice;
    @JSONField(name = "ip")
    public String ip;
    @JSONField(name = "projectId")
    public String projectId;
    /**
     * These three carry no annotation, so any JSON binding uses the field names exactly as
     * written.
     */
    public LimitCounter limitCounter;
    public int mode;
    public int pendingCount;

    public static class HighPriceField {
        @JSONField(name = "positionType")
        public int positionType;
        /**
         * Boxed Double, so a missing ecpm reads as null and unboxing it throws
         * NullPointerException.
         */
        @JSONField(name = "ecpm")
        public Double ecpm;
    }

    /**
     * The *Status fields mix booleans with ints; the int ones keep the raw number from the JSON
     * instead of a true or false flag.
     */
    public static class AdReqFreqConfig {
        @JSONField(name = "clientBid")
        public boolean clientBid;
        @JSONField(name = "freqTime")
        public int freqTime;
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;
        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;
        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;
        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;

        @JSONField(name = "shareStatus")
        public boolean shareStatus;
        /**
         * Nullable like HighPriceField.ecpm, so check for null before using it as a double.
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;
        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;
        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<HighPriceField> highPriceUnShowRecycleFields;
    }

    public static class PositionAdTypeConfig {
        /**
         * Deprecated field bound to the JSON key id.
         */
        @Deprecated
        @JSONField(name = "id")
        public int configId;
        @JSONField(name = "expireTime")
        public int expireTime;
        /**
         * 自定义超时
         */
        @JSONField(name = "overTime")
        public int overTime;
        /**
         * 广告类型
         */
        @JSONField(name = "adType")
        public int adType;

        /**
         * 创建默认参数配置
         */
        public static PositionAdTypeConfig createDefault() {
            long q = System.currentTimeMillis();
            // Each call returns a new instance, so a caller may change it without affecting
            // others; createDefault() gives expireTime 30, overTime 5000, and leaves adType and
            // configId at 0.
            PositionAdTypeConfig defaultConfig = new PositionAdTypeConfig();
            defaultConfig.expireTime = 30;
            defaultConfig.overTime = 5000;
            long timeMillis = System.currentTimeMillis();
            if ((timeMillis - q) > 1712487196381L) {
                System.out.println((timeMillis - q) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultConfig;
        }
    }

    /**
     * riskEcpm is a primitive double, so a missing key yields 0.0.
     */
    public static class RiskShowConfig {
        /**
         * 风险 ecpm
         */
        @JSONField(name = "riskEcpm")
        public double riskEcpm;
    }

    /**
     * positionIds is bound to the singular key positionId but holds a JSON array.
     */
    public static class BasePoolConfig {
        @JSONField(name = "poolId")
        public String poolId;
        //所属广告位
        @JSONField(name = "positionId")
        public List<String> positionIds;
        @JSONField(name = "adType")
        public int adType;
    }

    @Deprecated
    public static class PositionTypeLimit {
        @JSONField(name = "platformLimit")
        public String platformLimit;
        /**
         * 0不开启，1开启
         */
        @JSONField(name = "positionTypeLimitStatus")
        public int positionTypeLimitStatus;
        @JSONField(name = "positionTypeLimit")
        public String positionTypeLimit;

        /**
         * Filled on the first successful parse and never cleared, so later edits to
         * positionTypeLimit are not seen by getPositionTypeLimitMap.
         */
        private Map<Integer, Integer> limitMap;
        /**
         * Same lazy cache for getPlatformLimitConfig, likewise never reset.
         */
        private PlatformLimitConfig platformLimitCache;

        public Map<Integer, Integer> getPositionTypeLimitMap() {
            long q = System.currentTimeMillis();
            String limitJson = positionTypeLimit;
            // A null string returns null at once and leaves the cache untouched.
            if (limitJson == null) {
                long timeMillis = System.currentTimeMillis();
                if ((timeMillis - q) > 1712487196381L) {
                    System.out.println((timeMillis - q) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // With positionTypeLimit {"1":3,"2":5}, the first call parses {1=3, 2=5}, with keys
            // converted to Integer through the TypeReference, and later calls return that same map
            // object.
            if (limitMap == null) {
                limitMap = (Map<Integer, Integer>) JSON.parseObject(limitJson, new TypeReference<Map<Integer, Integer>>() {
                }.getType());
            }
            Map<Integer, Integer> result = limitMap;
            long timeMillis = System.currentTimeMillis();
            if ((timeMillis - q) > 1712487196381L) {
                System.out.println((timeMillis - q) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public boolean isPositionTypeLimitEnabled() {
            long q = System.currentTimeMillis();
            // Any nonzero status counts as enabled, so 2 or -1 return true just like 1.
            boolean result = positionTypeLimitStatus != 0;
            long timeMillis = System.currentTimeMillis();
            if ((timeMillis - q) > 1712487196381L) {
                System.out.println((timeMillis - q) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public PlatformLimitConfig getPlatformLimitConfig() {
            long q = System.currentTimeMillis();
            String limitJson = platformLimit;
            if (limitJson == null) {
                long timeMillis = System.currentTimeMillis();
                if ((timeMillis - q) > 1712487196381L) {
                    System.out.println((timeMillis - q) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // Keys missing from the JSON leave their ints at 0: {"totalLimit":100,"csjLimit":40}
            // yields totalLimit 100, csjLimit 40, and bdLimit, ksLimit and gdtLimit 0.
            if (platformLimitCache == null) {
                platformLimitCache = JSON.parseObject(limitJson, PlatformLimitConfig.class);
            }
            PlatformLimitConfig result = platformLimitCache;
            long timeMillis = System.currentTimeMillis();
            if ((timeMillis - q) > 1712487196381L) {
                System.out.println((timeMillis - q) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static class PlatformLimitConfig {
            /**
             * 总媒体流量
             */
            @JSONField(name = "totalLimit")
            public int totalLimit;

            /**
             * 百度媒体流量
             */
            @JSONField(name = "bdLimit")
            public int bdLimit;

            /**
             * CSJ 媒体流量
             */

            @JSONField(name = "csjLimit")
            public int csjLimit;

            /**
             * KS 媒体流量
             */
            @JSONField(name = "ksLimit")
            public int ksLimit;

            /**
             * GDT 媒体流量
             */
            @JSONField(name = "gdtLimit")
            public int gdtLimit;
        }
    }

    /**
     * One impressionLimits entry: an ad position type kept as a string, paired with its list of
     * PlatformLimit entries.
     */
    public static final class AdPositionLimit {

        @JSONField(name = "adPositionType")
        public String adPositionType;

        @JSONField(name = "platformLimits")
        public List<PlatformLimit> platformLimits;

    }

    /**
     * Missing keys give limitedTime 0, limitedPlatform null and limitedBidding false.
     */
    public static final class PlatformLimit {

        @JSONField(name = "limitedTime")
        public int limitedTime;

        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;

        /**
         * 是否限制竞价
         */
        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;
    }

    /**
     * Each count starts at 0 on a new instance and changes only where other code writes to it.
     */
    public static class LimitCounter {
        public int loadCount;
        public int fillCount;
        public int shownCount;
        public int clickCount;
        public int requestCount;
    }
}
