/*
 * Reads a JSON string and checks whether one field holds one expected value. On a match, it starts
 * the configured launch activity in a new task and returns true. A missing or different value
 * returns false, and so does any parse failure.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeepLinkHandler extends AdChainHandler {
    @Override
    public boolean tryShowLocally(Context context, String data) {
        long startTime = System.currentTimeMillis();
        try {
            // Malformed JSON throws here and lands in the catch, which returns false.
            JSONObject jsonObject = new JSONObject(data);
            String value = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString returns an empty string for a missing key, so an absent field and a wrong
            // value both return false.
            if (TextUtils.isEmpty(value) || !value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196428l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // A match still returns true when no config or launch activity is set, even though
            // nothing is started.
            if (SdkCore.getConfig() != null && SdkCore.getConfig().getLaunchActivity() != null) {
                Intent intent = new Intent(context, SdkCore.getConfig().getLaunchActivity());
                // FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(268435456);
                // A context that is not an Activity needs the new-task flag for startActivity to
                // succeed.
                context.startActivity(intent);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196428l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196428l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
