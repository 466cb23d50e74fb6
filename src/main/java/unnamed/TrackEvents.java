/*
 * Sends analytics events through the SensorsDataAPI shared instance. Each public track method
 * calls buildBaseProperties with a goods record or null. It then adds a numeric event code and a
 * fixed string value under decoded keys, plus the optional page entry, and hands the object to
 * sendTrack. buildBaseProperties always adds the total start count from PrefsStore, or 0 when no
 * stats are stored. With a goods record it also adds prices, the first period, commodity fields
 * and the member type from the DataCenter user profile. A JSONException while building stops that
 * event before anything is sent.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackEvents {


    /**
     * Key under which putPageEntry stores the page entry; decoded once when the class is
     * initialised.
     */
    public static final String pageEntryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Event code 54, with popup name and button added to the base properties; no goods fields,
     * since buildBaseProperties gets null.
     */
    public static void trackPopButtonClick(String activityPageEntry, String popName, String popButton) {

        // A JSONException from any put is caught below, and the event is dropped without calling
        // sendTrack.
        try {
            JSONObject properties = buildBaseProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 54);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Event code 55 with base properties and the page entry only.
     */
    public static void trackPageEvent55(String activityPageEntry) {
        try {
            JSONObject properties = buildBaseProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 55);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
        }
    }


    /**
     * Event code 2 with goods fields; a null goodConfig skips the whole goods block, leaving only
     * the start count.
     */
    public static void trackGoodStatus2(String activityPageEntry, UserInfo3.MemberInfo.MemberGoods goodConfig) {
        try {
            JSONObject properties = buildBaseProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Adds the detail only when properties is non-null and the detail is non-empty; otherwise the
     * key is simply absent.
     */
    private static void putSupplierReturnDetail(JSONObject properties, String supplierReturnDetail) throws JSONException {
        if (properties != null && !TextUtils.isEmpty(supplierReturnDetail)) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), supplierReturnDetail);
        }
    }

    /**
     * Event code 3, built the same way as event 2 but with its own code.
     */
    public static void trackGoodStatus3(String activityPageEntry, UserInfo3.MemberInfo.MemberGoods goodConfig) {
        try {
            JSONObject properties = buildBaseProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
        }
    }


    /**
     * Event code 1 with base properties and the page entry only.
     */
    public static void trackPageStatus1(String activityPageEntry) {
        try {
            JSONObject properties = buildBaseProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Public and declaring JSONException, so callers outside this class must handle it as the
     * track methods do.
     */
    public static JSONObject buildBaseProperties(UserInfo3.MemberInfo.MemberGoods goodConfig) throws JSONException {
        JSONObject properties = new JSONObject();
        // Optional properties
        if (goodConfig != null) {

            {
                // Each price string is parsed on its own and kept as a BigDecimal rather than a
                // double; a malformed one is logged and left out without affecting the other
                // fields.
                if (!TextUtils.isEmpty(goodConfig.unitPrice)) {
                    try {
                        BigDecimal bd = new BigDecimal(goodConfig.unitPrice);
                        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bd);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            {
                // Stays 0.0 when the division below throws, and that 0.0 is still sent.
                double periodValue = 0.0;
                // For type 2 the period is divided by 24 and rounded half-up to two decimals, e.g.
                // 36 gives 1.50 and 10 gives 0.42; any other type sends firstPeriod unchanged.
                if (goodConfig.firstPeriodType == 2) {
                    try {
                        BigDecimal bigDecimal = new BigDecimal(goodConfig.firstPeriod);
                        periodValue = bigDecimal.divide(new BigDecimal(24), 2, RoundingMode.HALF_UP).doubleValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    periodValue = goodConfig.firstPeriod;
                }
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), periodValue);
            }

            {
                if (!TextUtils.isEmpty(goodConfig.firstPrice)) {
                    try {
                        BigDecimal bd = new BigDecimal(goodConfig.firstPrice);
                        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bd);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            {
                if (!TextUtils.isEmpty(goodConfig.originalPrice)) {
                    try {
                        BigDecimal bd = new BigDecimal(goodConfig.originalPrice);
                        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bd);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            {
                // Member type comes from the current user profile, not from goodConfig, and is
                // omitted when no profile is available.
                UserInfo3.MemberInfo.UserMemberInfo userProfile = DataCenter.Companion.getInstance().getUserProfile();
                if (userProfile != null) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userProfile.memberType);
                }
            }

            // commodityId is put unconditionally, unlike the string fields below, which are added
            // only when non-empty.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.commodityId);

            {
                if (!TextUtils.isEmpty(goodConfig.commodityProperty)) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.commodityProperty);
                }
            }

            {
                if (!TextUtils.isEmpty(goodConfig.commodityName)) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.commodityName);
                }
            }
        }
        // Added for every event, with or without goods; loadStats is called once for the null
        // check and again for the read.
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefsStore.INSTANCE.loadStats() != null ? PrefsStore.INSTANCE.loadStats().getTotalStartCount() : 0);
        return properties;
    }

    /**
     * Event code 53 with the popup name and page entry.
     */
    public static void trackPopEvent53(String activityPageEntry, String popName) {
        try {
            JSONObject properties = buildBaseProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 53);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {

        }
    }

    private static void sendTrack(final JSONObject properties) {
        // Every event is tracked under the name decoded on this line; the event code property is
        // what tells the events apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        // When DebugConfig is enabled, the properties are pretty-printed with JsonUtils.formatJson
        // into a local debug string.
        if (DebugConfig.isEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String debugLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    /**
     * Event code 51 with base properties and the page entry only.
     */
    public static void trackPageEvent51(String activityPageEntry) {
        try {
            JSONObject properties = buildBaseProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
        }
    }

    private static void putPageEntry(JSONObject properties, String activityPageEntry) throws JSONException {
        // Skips null properties and null or empty entries, so events without an entry lack the
        // pageEntryKey field.
        if (properties != null && !TextUtils.isEmpty(activityPageEntry)) {
            properties.put(pageEntryKey, activityPageEntry);
        }
    }

    /**
     * Event code 4 with goods fields, page entry and supplier return detail; it is the only event
     * in this class that calls putSupplierReturnDetail.
     */
    public static void trackGoodSupplierEvent4(String activityPageEntry, UserInfo3.MemberInfo.MemberGoods goodConfig, String supplierReturnDetail) {
        try {
            JSONObject properties = buildBaseProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            putSupplierReturnDetail(properties, supplierReturnDetail);
            sendTrack(properties);
        } catch (JSONException e) {
        }
    }


}
