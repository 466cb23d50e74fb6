/*
 * Static helpers that copy or case-insensitively merge JSON objects, pick an int by a code,
 * normalize the device manufacturer name, and assemble app and device info for the EventTracker4
 * singleton. Payloads are either uploaded or merged into the tracker's stored data. Each method
 * notes its start time and checks the elapsed time before returning.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {

    /**
     * Copies each top-level key of src into dest, overwriting equal keys while nested values stay
     * shared. A null src leaves dest unchanged. A failure partway, such as a null dest, is
     * swallowed, and the keys copied so far are kept.
     */
    public static void copyJson(JSONObject src, JSONObject dest) {
        long startTime = System.currentTimeMillis();
        if (src == null) {
            long delta = System.currentTimeMillis() - startTime;
            if (delta > 1712487196527L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            Iterator<String> iterator = src.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = src.get(key);
                dest.put(key, value);
            }
        } catch (Exception e) {
        }
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196527L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns default1 when check is 0 or 2, and value otherwise; e.g. (2, 7, 9) gives 9 and (1,
     * 7, 9) gives 7.
     */
    public static int pickValue(int check, int value, int default1) {
        long startTime = System.currentTimeMillis();
        int result = value;
        if (check == 0 || check == 2) {
            result = default1;
        }
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196527L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Copies every key of src into dest, first dropping a dest key that matches it ignoring case.
    public static void mergeJsonIgnoreCase(JSONObject src, JSONObject dest) {
        long startTime = System.currentTimeMillis();
        try {
            Iterator<String> iterator1 = src.keys();
            while (iterator1.hasNext()) {
                String key1 = iterator1.next();
                Iterator<String> iterator2 = dest.keys();
                while (iterator2.hasNext()) {
                    String key2 = iterator2.next();
                    // Only the first case-insensitive match is dropped, so the incoming key's
                    // casing wins: dest {"Name":1} merged with src {"name":2} becomes {"name":2}.
                    // An empty src key removes nothing.
                    if (!TextUtils.isEmpty(key1) && key1.toLowerCase().equals(key2.toLowerCase())) {
                        // Breaking right after the remove means the dest key iterator is never
                        // advanced once dest has changed.
                        dest.remove(key2);
                        break;
                    }
                }
                Object value = src.get(key1);
                dest.put(key1, value);
            }
        } catch (Exception e) {
        }
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196527L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds app id, channel id and app name into one object and uploads it. A JSONException is
     * printed and nothing is uploaded, because the upload sits inside the same try.
     */
    public static void reportAppInfo() {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject customDataJSONObject = new JSONObject();
            customDataJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getAppId());
            customDataJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getChannelId());
            customDataJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppName());
            EventTracker4.getInstance().uploadData(customDataJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196527L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Inverse of pickValue: returns default1 unless check is 0 or 2; e.g. (1, 7, 9) gives 9 and
     * (0, 7, 9) gives 7.
     */
    public static int pickValueIfNot(int check, int value, int default1) {
        long startTime = System.currentTimeMillis();
        int result = value;
        if (check != 0 && check != 2) {
            result = default1;
        }
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196527L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Hands the object straight to mergeStored with no checks of its own.
     */
    public static void forwardReport(JSONObject usexraJSONObject) {
        long startTime = System.currentTimeMillis();
        EventTracker4.getInstance().mergeStored(usexraJSONObject);
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196527L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts from the trimmed Build.MANUFACTURER, or a fixed fallback when that field is null. It
     * swaps in a fixed tag if the value equals one of three fixed names ignoring case, and the
     * first match wins. Any other value is returned trimmed.
     */
    public static String getManufacturerTag() {
        long startTime = System.currentTimeMillis();
        String result = Build.MANUFACTURER == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MANUFACTURER.trim();
        try {
            // An empty value skips the comparisons and is returned as is.
            if (!TextUtils.isEmpty(result)) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(result)) {
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(result)) {
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(result)) {
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
        }
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196527L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Puts app id and channel id each under two keys, plus the app version code and OS API level.
     * Because mergeStored sits after the try, a JSONException still lets the partly filled object
     * be merged.
     */
    public static void reportDeviceInfo() {
        long startTime = System.currentTimeMillis();
        JSONObject customDataJSONObject = new JSONObject();
        try {
            customDataJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getAppId());
            customDataJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getAppId());
            customDataJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getChannelId());
            customDataJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getChannelId());
            customDataJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode());
            customDataJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker4.getInstance().mergeStored(customDataJSONObject);
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196527L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
