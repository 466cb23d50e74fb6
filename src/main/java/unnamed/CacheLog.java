/*
 * Writes debug-level messages under one fixed tag, optionally gated by a caller-supplied flag.
 */
package unnamed;

import android.util.Log;

public class CacheLog {

    private static final String TAG = "CacheWebView";

    public static void logIf(String log, boolean debug) {
        if (debug) {
            log(log);
        }
    }

    public static void log(String log) {
        Log.d(TAG, log);
    }
}
