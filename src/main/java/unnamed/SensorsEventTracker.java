/*
 * Builds SensorsData analytics properties for page start, show and click events on a member goods
 * item and sends them through the SDK's shared instance. Each public track method starts from
 * buildProperties, adds the page entry and one fixed property, then calls sendEvent. A
 * JSONException at any step drops the event silently.
 */
package unnamed;

/**
 * SensorsData
 */
public class SensorsEventTracker {

    /**
     * Base properties come from TrackEvents, and one fixed pair is always added. Channel name and
     * commodity id are added only when goods is non-null, so null goods still yields an event.
     */
    private static org.json.JSONObject buildProperties(UserInfo3.MemberInfo.MemberGoods goodsConfigAds) throws org.json.JSONException {
        org.json.JSONObject goodsConfigAd = TrackEvents.buildBaseProperties(goodsConfigAds);
        goodsConfigAd.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (goodsConfigAds != null) {
            goodsConfigAd.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Constants.channelName);
            goodsConfigAd.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodsConfigAds.commodityId);
        }
        return goodsConfigAd;
    }

    /**
     * 跟踪页面开始事件
     */
    public static void trackPageStart(UserInfo3.MemberInfo.MemberGoods goodsConfigAds, String pageEntry) {
        try {
            org.json.JSONObject properties = buildProperties(goodsConfigAds);
            // A null pageEntry leaves this key out, since JSONObject.put with a null value removes
            // the mapping.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageEntry);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // sendEvent is reached only when every put succeeded.
            sendEvent(properties);
        } catch (org.json.JSONException e) {
        }
    }

    /**
     * 跟踪页面展示事件
     */
    public static void trackPageShow(UserInfo3.MemberInfo.MemberGoods goodsConfigAds, String pageEntry) {
        try {
            org.json.JSONObject properties = buildProperties(goodsConfigAds);
            // 这里的代码用于将特定键值对添加到properties中
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // These are the same two additions as in trackPageStart but in reverse order. Key
            // order in a JSONObject carries no meaning.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageEntry);
            sendEvent(properties);
        } catch (org.json.JSONException e) {
        }
    }

    /**
     * 跟踪页面点击事件
     */
    public static void trackPageClick(UserInfo3.MemberInfo.MemberGoods goodsConfigAds, String pageEntry) {
        try {
            org.json.JSONObject properties = buildProperties(goodsConfigAds);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageEntry);
            sendEvent(properties);
        } catch (org.json.JSONException e) {
        }
    }

    /**
     * 发送数据事件
     */
    private static void sendEvent(final org.json.JSONObject properties) {
        // 神策数据
        com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebugEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    com.blankj.utilcode.util.JsonUtils.formatJson(properties.toString());
        }
    }
}
