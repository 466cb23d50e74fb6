/*
 * Sends analytics events to the Sensors Data SDK. Each public method starts from
 * buildBaseProperties, which fills in user statistics from the cached drama index when there is
 * one. It then adds a numeric type code and any caller fields, and passes the object to track2 for
 * submission. The type codes are 1 for the simple event, 2 for the action event, 3 for a search
 * and 4 for a search result.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点工具
 * 提供通用的事件跟踪方法，自动处理基础属性填充
 */
public class AnalyticsEventTracker {
    
    /**
     * 追踪搜索结果事件
     */
    public static void trackSearchResult(String searchKeywords, String searchSource, int searchResultNum) {
        // Any JSONException thrown by a put skips track2, so no partly built event is sent and the
        // caller gets no error.
        try {
            JSONObject properties = buildBaseProperties();
             
            // Type code 4 marks a search result and sets it apart from the other three events,
            // which send 1, 2 and 3.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Under org.json, putting a null value removes the key, so a null keyword or source
            // leaves that field out of the event.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchSource);
            // The count is stored as an int, and a count of zero is still sent.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchResultNum);
            track2(properties);
        } catch (JSONException e) {
        }
    }
    
    /**
     * 追踪简单事件（无附加属性）
     */
    public static void trackSimpleEvent() {
        try {
            JSONObject properties = buildBaseProperties();
             
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            track2(properties);
        } catch (JSONException e) {
        }
    }
    
    /**
     * 构建基础属性，包含三个必要字段
     */
    private static JSONObject buildBaseProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // If the cache holds no drama index, the returned object stays empty and the event carries
        // only the fields its caller adds.
        UserInfo3 dramaIndexByCache = DataCenter.Companion.getInstance().getDramaIndexByCache();
        if (dramaIndexByCache != null) {
            int currMovieTicket = dramaIndexByCache.currMovieTicket;
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currMovieTicket);
            UserInfo3.BalanceInfo balanceInfo = dramaIndexByCache.balanceInfo;
            // Balance and statistics are null-checked separately, so a missing nested object drops
            // only its own field and the ticket count is still kept.
            if (balanceInfo != null) {
                double balance = balanceInfo.balance;
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balance);
            }
            if (dramaIndexByCache.userStatisticalData != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaIndexByCache.userStatisticalData.totalViewEpisode);
            }
        }
        // Each call builds a new object, so fields added for one event never leak into another.
        return properties;
    }
    
    /**
     * 追踪搜索事件
     */
    public static void trackSearch(String searchKeywords, String searchSource) {
        try {
            JSONObject properties = buildBaseProperties();
             
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchSource);
            track2(properties);
        } catch (JSONException e) {
        }
    }
    
    /**
     * 追踪类型为2的事件（无附加属性）
     */
    public static void trackActionEvent() {
        try {
            JSONObject properties = buildBaseProperties();
             
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            track2(properties);
        } catch (JSONException e) {
        }
    }
    
    /**
     * 发送事件到神策
     */
    private static void track2(final JSONObject properties) {
        // The event is handed to the SDK before the debug check, so debug mode does not change
        // what is tracked.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        // 调试模式下拼接格式化后的埋点内容
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
