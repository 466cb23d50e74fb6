/*
 * Restarts the app's own launch activity and carries an unclaimed JSON payload across as intent
 * extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/** Opens the app's launcher page with a payload that no handler took (the payload rides along as an extra). */
public class FallbackLauncher {

    public static void launch(Context context, String json) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package with no launchable activity yields a null intent, and then nothing is started.
        if (intent == null) {
            return;
        }
        // NEW_TASK is required when startActivity is called from a context that isn't an Activity,
        // such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            IntentDispatcher.putExtraFromJson(intent, new JSONObject(json));
        } catch (JSONException ignored) {
        }
        context.startActivity(intent);
    }
}
