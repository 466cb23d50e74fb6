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


    public static final String pageEntryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void trackPopButtonClick(String activityPageEntry, String popName, String popButton) {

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


    public static void trackGoodStatus2(String activityPageEntry, GoodsData.GoodsConfig.GoodsConfigItem goodConfig) {
        try {
            JSONObject properties = buildBaseProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
        }
    }

    private static void putSupplierReturnDetail(JSONObject properties, String supplierReturnDetail) throws JSONException {
        if (properties != null && !TextUtils.isEmpty(supplierReturnDetail)) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), supplierReturnDetail);
        }
    }

    public static void trackGoodStatus3(String activityPageEntry, GoodsData.GoodsConfig.GoodsConfigItem goodConfig) {
        try {
            JSONObject properties = buildBaseProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        } catch (JSONException e) {
        }
    }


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

    public static JSONObject buildBaseProperties(GoodsData.GoodsConfig.GoodsConfigItem goodConfig) throws JSONException {
        JSONObject properties = new JSONObject();
        // Optional properties
        if (goodConfig != null) {

            {
                if (!TextUtils.isEmpty(goodConfig.priceText)) {
                    try {
                        BigDecimal bd = new BigDecimal(goodConfig.priceText);
                        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bd);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            {
                double periodValue = 0.0;
                if (goodConfig.periodType == 2) {
                    try {
                        BigDecimal bigDecimal = new BigDecimal(goodConfig.periodValue);
                        periodValue = bigDecimal.divide(new BigDecimal(24), 2, RoundingMode.HALF_UP).doubleValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    periodValue = goodConfig.periodValue;
                }
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), periodValue);
            }

            {
                if (!TextUtils.isEmpty(goodConfig.discountPrice)) {
                    try {
                        BigDecimal bd = new BigDecimal(goodConfig.discountPrice);
                        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bd);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            {
                if (!TextUtils.isEmpty(goodConfig.vipPrice)) {
                    try {
                        BigDecimal bd = new BigDecimal(goodConfig.vipPrice);
                        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bd);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            {
                GoodsData.GoodsConfig.UserProfile userProfile = DataCenter.companion.getDataCenter().getUserProfile();
                if (userProfile != null) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userProfile.userId);
                }
            }

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.goodsId);

            {
                if (!TextUtils.isEmpty(goodConfig.goodsType)) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.goodsType);
                }
            }

            {
                if (!TextUtils.isEmpty(goodConfig.goodsName)) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.goodsName);
                }
            }
        }
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PropertyProvider.Companion.getSessionCount());
        return properties;
    }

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
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String debugLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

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
        if (properties != null && !TextUtils.isEmpty(activityPageEntry)) {
            properties.put(pageEntryKey, activityPageEntry);
        }
    }

    public static void trackGoodSupplierEvent4(String activityPageEntry, GoodsData.GoodsConfig.GoodsConfigItem goodConfig, String supplierReturnDetail) {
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
