/*
 * Builds analytics events as JSON and sends them through SensorsDataAPI. Both public track methods
 * start from buildEventJson, which stamps an event code, a numeric type and the shared static
 * userId. They then add the event name, plus a property for trackWithProps, and pass the object to
 * sendEvent. setUserId and resetUserId change only events built afterwards.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class EventTracker2 {
    /**
     * Shared by every event built after it is set.
     */
    private static String userId = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void trackSimple(String eventName, String pageFrom) {
        // Type 2 marks a name-only event; trackWithProps uses type 1.
        JSONObject obj = buildEventJson(2, StringDecoder.decode(new byte[]{}, new byte[]{}), pageFrom);
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        } catch (Exception e) {
            // A failed put is printed, and the partly filled object is still sent.
            e.printStackTrace();
        }
        sendEvent(obj);
    }

    public static void trackWithProps(String eventName, String prop, String pageFrom) {
        JSONObject obj = buildEventJson(1, StringDecoder.decode(new byte[]{}, new byte[]{}), pageFrom);
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prop);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(obj);
    }

    private static void sendEvent(JSONObject eventData) {
        // Every event goes out under the same decoded event name; what varies is the content of
        // eventData.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String debugLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(eventData.toString());
        }
    }

    public static void resetUserId() {
        userId = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void setUserId(String id) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String debugLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        userId = id;
    }

    private static JSONObject buildEventJson(int type, String eventCode, String pageFrom) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            // Null and empty pageFrom are treated alike and get a decoded default instead, so the
            // key is always present.
            if (pageFrom != null && !pageFrom.isEmpty()) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageFrom);
            } else {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
