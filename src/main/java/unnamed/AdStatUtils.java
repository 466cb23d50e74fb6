/*
 * Makes request ids, and sends an AdStatBean as an "ad_position_request" event.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** Request ids and the report of an ad request record. */
public class AdStatUtils {
    public static final String EVENT_NAME = "ad_position_request";

    public static String createRequestId() {
        // A random UUID string of 36 characters with hyphens, different on each call.
        return UUID.randomUUID().toString();
    }

    /** Reports the record with the task that it belongs to, a code and a message. */
    public static void reportEvent(AdStatBean bean, TaskRecord task, int code, String message) {
        if (bean == null) {
            return;
        }
        if (task != null) {
            // This also changes the caller's bean, so the entry id stays on it after the call.
            bean.setEntryId(task.getId());
        }
        try {
            JSONObject properties = new JSONObject(JSON.toJSONString(bean));
            properties.put("event_code", code);
            // A null message leaves this key out.
            properties.putOpt("event_message", message);
            SdkCore.trackEvent(EVENT_NAME, properties);
        } catch (JSONException e) {
            // On a JSON failure the event is not sent; the error is logged with the message
            // instead.
            LogHelper.logErrorWithThrowable(EVENT_NAME, message, e);
        }
    }
}
