/*
 * Static helpers that move string and JSON data between intents, a JSON payload format and two
 * reflectively found handlers. handleJsonConfig reads a nested config object, applies a channel
 * and a pending extra, and may start the launch activity. It then offers the raw JSON to the
 * primary handler, then to the secondary handler, and finally to FallbackLauncher. The two Method
 * fields are set once in the static initializer and are only read afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentDispatcher {
    private static Method primaryHandler;
    private static Method secondaryHandler;

    // Both handlers are resolved reflectively; a missing class or method leaves the field null.
    static {
        try {
            primaryHandler = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
        try {
            secondaryHandler = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing unless intent is non-null and primaryValue is non-empty; secondaryValue is
     * added only in that case and only when it is also non-empty, so a secondary extra never
     * appears without the primary one.
     */
    public static void putIntentExtras(Intent intent, String primaryValue, String secondaryValue) {
        long startTime = System.currentTimeMillis();
        if (intent != null && !TextUtils.isEmpty(primaryValue)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), primaryValue);
            if (!TextUtils.isEmpty(secondaryValue)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), secondaryValue);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            // Elapsed-time log; the threshold is effectively unreachable.
            if (elapsed > 1712487196427L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If dataJson is malformed, the JSONException is printed and the payload keeps only the type
     * entry, so a JSON object string is still returned.
     */
    public static String buildJsonPayload(String type, String dataJson) {
        long startTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(dataJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = payload.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void handleJsonConfig(Context context, String json) {
        long startTime = System.currentTimeMillis();
        try {
            // Any parse failure in this block is swallowed, and the method still continues to the
            // handler chain below.
            JSONObject config = new JSONObject(json).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (config != null) {
                String channel = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(channel)) {
                    SdkCore.setChannel(channel);
                }
                AnalyticsClient.setPendingExtra(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The launch activity is started only when the flag is true and SdkCore has a
                // config with a non-null launch activity.
                if (config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) && SdkCore.getConfig() != null && SdkCore.getConfig().getLaunchActivity() != null) {
                    Intent intent = new Intent(context, SdkCore.getConfig().getLaunchActivity());
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when
                    // startActivity is called from a context that is not an Activity.
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                }
            }
        } catch (Exception ignored) {
        }
        boolean handled = false;
        try {
            Method method = primaryHandler;
            if (method != null) {
                // The handler is invoked as a static method; an exception, or a null return that
                // fails unboxing, leaves handled false so that the secondary handler is tried.
                handled = ((Boolean) method.invoke(null, context, json)).booleanValue();
            }
        } catch (Exception ignored) {
        }
        if (!handled) {
            try {
                Method method2 = secondaryHandler;
                if (method2 != null) {
                    handled = ((Boolean) method2.invoke(null, context, json)).booleanValue();
                }
            } catch (Exception ignored) {
            }
        }
        // Neither reflective handler took the payload.
        if (!handled) {
            FallbackLauncher.launch(context, json);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putExtraFromJson(Intent intent, JSONObject json) {
        long startTime = System.currentTimeMillis();
        if (intent != null && json != null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196427L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
