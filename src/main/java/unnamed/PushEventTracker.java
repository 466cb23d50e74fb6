/*
 * Reports push-notification receipt and click events to the Sensors Analytics SDK. Both public
 * methods start from buildProperties, which seeds a JSON object with a state label, its numeric
 * value and one fixed pair. They then add their push fields and pass the object to trackEvent. The
 * class holds no state, and every key and event name comes from StringDecoder.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：
 * 1. 推送接收事件
 * 2. 推送点击事件
 */
public class PushEventTracker {

    /**
     * 跟踪推送接收
     */
    public static void trackPushReceived(String pushHeadline, String pushSubtitle, String sessionId) {
        // A JSONException from any put below ends the method, and no event is tracked.
        try {
            // Value 1 marks a receipt, and buildProperties stores it next to the decoded label.
            JSONObject jsonObject = buildProperties(
                    1, StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            // This is reached only after every put succeeded, so a partly built object is never
            // sent.
            trackEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Builds a new object on each call, so each event gets its own properties; the callers catch
     * any JSONException thrown here.
     */
    private static JSONObject buildProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        // Adds the same fixed pair to both received and clicked events.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }

    /**
     * 跟踪推送点击
     */
    public static void trackPushClicked(String pushHeadline, String pushSubtitle, String elementContent, String sessionId) {
        try {
            // Value 2 sets a click apart from a receipt (1) within the shared property layout.
            JSONObject jsonObject = buildProperties(
                    2, StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            // Only click events carry elementContent.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elementContent);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            trackEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Shared exit for both public methods: it sends the properties, then builds a tag and
     * formatted JSON text in debug mode.
     */
    private static void trackEvent(final JSONObject properties) {
        // One call site serves both cases, so the properties, not this name, tell a receipt from a
        // click.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        // 调试模式下组装日志内容（未输出）
        if (DebugConfig.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
