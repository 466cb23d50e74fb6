/*
 * Static store of the details of the last loaded ad, filled one field at a time through one setter
 * per key. Every setter writes to the same synchronized map. A null value removes the key, so a
 * detail that the next ad lacks doesn't linger from the previous ad.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The details of the ad last loaded (its advertiser, creative, slot and bid fields) that the loaders hand on as they
 * read them from the SDK's answer.
 */
public final class AdInfoReporter {
    /**
     * LinkedHashMap keeps the order in which keys were first added; putting a key again updates
     * its value but keeps its place. The synchronized wrapper makes each single put or remove
     * atomic.
     */
    private static final Map<String, String> INFO = Collections.synchronizedMap(new LinkedHashMap<>());

    private AdInfoReporter() {
    }

    private static void put(String key, String value) {
        // Example: reportSlotId("a") followed by reportSlotId(null) leaves no slotId entry at all,
        // rather than an entry that holds null.
        if (value == null) {
            INFO.remove(key);
        } else {
            INFO.put(key, value);
        }
    }

    public static void reportAdapterClass(String value) { put("adapterClass", value); }
    public static void reportAppKey(String value) { put("appKey", value); }
    public static void reportAppName(String value) { put("appName", value); }
    public static void reportCorporation(String value) { put("corporation", value); }
    public static void reportCreativeId(String value) { put("creativeId", value); }
    public static void reportDescription(String value) { put("description", value); }
    public static void reportPackage(String value) { put("package", value); }
    public static void reportPriceId(String value) { put("priceId", value); }
    public static void reportRequestId(String value) { put("requestId", value); }
    public static void reportRewardExtra(String value) { put("rewardExtra", value); }
    public static void reportSdkName(String value) { put("sdkName", value); }
    public static void reportSlotId(String value) { put("slotId", value); }
    public static void reportUserId(String value) { put("userId", value); }
    public static void setBidCacheInfo(String value) { put("bidCache", value); }
    public static void setFirstField(String value) { put("field1", value); }
    public static void setSecondField(String value) { put("field2", value); }
    public static void setThirdField(String value) { put("field3", value); }
    public static void setFourthField(String value) { put("field4", value); }
    public static void setFifthField(String value) { put("field5", value); }
}
