/*
 * Parses a JSON command string and checks that its action matches the expected value and that it
 * carries a nested object. If so, it copies many fields from that object into an Intent as extras
 * and starts the SDK web activity in a new task. tryShowLocally returns true only when
 * startActivity returns without throwing. Malformed JSON, a wrong or absent action, a missing
 * nested object, or any exception gives false. Elapsed time is measured at each of the three exits
 * and printed only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

/**
 * 打开网页的处理类
 */
public class WebLinkHandler extends AdChainHandler {

    @Override
    public boolean tryShowLocally(Context context, String content) {
        // The start time is taken before parsing, so the measured time covers parsing, extra
        // copying and the launch.
        long start = System.currentTimeMillis();
        try {
            // The org.json constructor throws JSONException on malformed text. The catch below
            // handles it and the method returns false.
            JSONObject json = new JSONObject(content);
            // optString yields an empty string for a missing key, so an absent action is rejected
            // by the isEmpty check. optJSONObject yields null when the key is missing or is not an
            // object.
            String action = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject webJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Any one of the three conditions rejects the command before any Intent is built.
            if (TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || webJson == null) {
                long time = System.currentTimeMillis() - start;
                if (time > 1712487196427L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // optInt returns 0 when the key is absent or not numeric, so a missing value arrives
            // in the activity as 0.
            int mCurrent = webJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), mCurrent);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The URL is kept in a local because the same value is stored three times: here, below
            // before the flags are set, and through putIntentExtras.
            String url = webJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            // optBoolean with an explicit default means an absent key keeps the default written
            // here. Some flags default to true and others to false, so a missing flag does not
            // always read as false.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            // Both values are passed through unchanged, and each is an empty string when its key
            // is absent.
            String apdid = webJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String utdid = webJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), apdid);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), utdid);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context. Without
            // it, Android throws when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The one-argument optBoolean returns false when the key is absent.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Intent extras keep the last value put for each key. Any key this helper writes that
            // was already set above replaces the earlier value.
            IntentDispatcher.putExtraFromJson(intent, webJson);
            IntentDispatcher.putIntentExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            // setClass gives an explicit target, so the action and data fields play no part in
            // resolving the activity.
            intent.setClass(context, YGSdkWebActivity.class);
            // startActivity throws if the activity cannot be resolved, for example when it is not
            // declared. The catch below turns that into a false result.
            context.startActivity(intent);
            long time = System.currentTimeMillis() - start;
            if (time > 1712487196427L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1712487196427L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
