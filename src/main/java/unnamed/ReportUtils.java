/*
 * Holds grouped int and string constants and builds small event payloads sent through
 * SdkCore.trackEvent. Each report method fills a fresh JSONObject and prints any JSONException. It
 * still tracks the event with whatever was put before the failure.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {
    public interface LevelFlags {
        int levelOne = 1;
        int levelTwo = 2;
    }

    public interface StatusFlags {
        int statusOne = 1;
        int statusTwo = 2;
        int statusThree = 3;
        int statusFour = 4;
    }

    /**
     * Key strings are computed once, when the interface is first initialized, and are shared by
     * every reader.
     */
    public interface ReportKeys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface AppKeys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface TypeFlags {
        int typeOne = 1;
        int typeTwo = 2;
        int typeThree = 3;
        int typeFour = 4;
        int typeFive = 5;
        int typeSix = 6;
    }

    /**
     * Stores secondValue under the first key and firstValue under the second; e.g. reportPair(3,
     * 5) puts 5 first, then 3.
     */
    public static void reportPair(int firstValue, int secondValue) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCore.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196522L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The user id from the SdkCore instance is added only when non-empty, so without one the
     * payload holds just the code.
     */
    public static void reportWithUserId(int codeValue) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), codeValue);
            if (!TextUtils.isEmpty(SdkCore.getInstance().getUserId())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkCore.getInstance().getUserId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCore.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196522L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes its arguments in reverse order, so reportPairSwapped(5, 3) puts 3 under its first key
     * and 5 under its second.
     */
    public static void reportPairSwapped(int secondValue, int firstValue) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCore.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196522L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
