/*
 * Static wrappers over android.util.Log by level that turn null messages into "null". debug is
 * another name for d, and debugChunked spreads long text over several debug lines.
 */
package unnamed;

import android.util.Log;

/** Log lines of the ad core's caches and chains (android.util.Log; long lines in chunks). */
public class LogUtils {
    public static final int MAX_CHUNK_LENGTH = 4000;

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void debugChunked(String tag, String message) {
        String text = String.valueOf(message);
        // Each pass logs the first 4000 characters and drops them, so 8001 characters print as
        // 4000, 4000 and 1.
        while (text.length() > MAX_CHUNK_LENGTH) {
            Log.d(tag, text.substring(0, MAX_CHUNK_LENGTH));
            text = text.substring(MAX_CHUNK_LENGTH);
        }
        Log.d(tag, text);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
