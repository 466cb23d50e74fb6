/*
 * Writes each message at debug level to Logcat under the fixed tag UpdateLog.
 */
package unnamed;

import android.util.Log;

/** The update's debug log. */
public final class UpdateLog {

    private UpdateLog() {
    }

    public static void logDebug(String message) {
        Log.d("UpdateLog", message);
    }
}
