/*
 * Static helpers that turn ad outcomes into tracking events. Each value method builds a JSONObject
 * holding the caller's event name and one value under two decoded keys, then passes it to
 * SdkCore.trackEvent under a decoded event id. reportTimedResult and reportHitResult pick a fixed
 * event name and delegate to reportTimedValue and reportBooleanValue; reportHitResult also logs
 * its arguments first. No state is kept between calls. Every method records its start time and
 * prints the elapsed milliseconds only when they exceed the fixed threshold in its final check.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter2 {

    public static void reportTimedResult(boolean ishit, long elapsedMillis, int source) {
        long _stamp = System.currentTimeMillis();

        // Delegates with one fixed decoded event name, so every call reports under the same name,
        // with elapsedMillis as the long value.
        reportTimedValue(StringDecoder.decode(new byte[]{},new byte[]{}), elapsedMillis);
        if (System.currentTimeMillis()-_stamp>1712487196525L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static void reportTimedValue(String event_name, long value) {
        long _stamp = System.currentTimeMillis();


        // A new JSONObject per call, so the caller's arguments never reach an earlier event's
        // attachments.
        JSONObject attachments = new JSONObject();
        try {
            attachments.put(StringDecoder.decode(new byte[]{},new byte[]{}), event_name);
            attachments.put(StringDecoder.decode(new byte[]{},new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event id is fixed; the caller's event_name travels only inside the attachments, not
        // as the id.
        SdkCore.trackEvent(StringDecoder.decode(new byte[]{},new byte[]{}), attachments);
        if (System.currentTimeMillis()-_stamp>1712487196525L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static void reportHitResult(boolean ishit, int code, long elapsedMillis) {
        long _stamp = System.currentTimeMillis();


        // code and elapsedMillis appear only in this log line; ishit is the value sent on to
        // reportBooleanValue.
        LogHelper2.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + ishit + StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + elapsedMillis);
        reportBooleanValue(StringDecoder.decode(new byte[]{},new byte[]{}), ishit);
        if (System.currentTimeMillis()-_stamp>1712487196525L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static void reportBooleanValue(String event_name, boolean ret) {
        long _stamp = System.currentTimeMillis();


        JSONObject attachments = new JSONObject();
        try {
            attachments.put(StringDecoder.decode(new byte[]{},new byte[]{}), event_name);
            // The boolean is stored as a JSON boolean, not as a string, so consumers see true or
            // false.
            attachments.put(StringDecoder.decode(new byte[]{},new byte[]{}), ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCore.trackEvent(StringDecoder.decode(new byte[]{},new byte[]{}), attachments);
        if (System.currentTimeMillis()-_stamp>1712487196525L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static String getTypeName(int type) {
        long _stamp = System.currentTimeMillis();


        // Only type 1 selects the first name; every other value, including 0 and negatives, gets
        // the second.
        final String _re = type == 1 ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{});
        if (System.currentTimeMillis()-_stamp>1712487196525L)
            System.out.println(String.valueOf(System.currentTimeMillis()-_stamp) + StringDecoder.decode(new byte[]{},new byte[]{}));
        return _re;
    }
}
