/*
 * Static wrappers over android.util.Log for the ad core. Every message goes through
 * String.valueOf, so null prints as "null". Methods named by level pick the priority. debugChunked
 * spreads text longer than MAX_CHUNK_LENGTH over several debug lines.
 */
package unnamed;

import android.util.Log;

/** Log lines of the ad core's loaders, reporters and crash records (android.util.Log; long lines in chunks). */
public class LogHelper {
    public static final int MAX_CHUNK_LENGTH = 4000;
    private static final String DEFAULT_TAG = LogHelper.class.getSimpleName();

    public static boolean isConsoleLogEnabled() {
        // Asks the system whether the tag "LogHelper" is loggable at DEBUG; the other methods here
        // log without checking this.
        return Log.isLoggable(DEFAULT_TAG, Log.DEBUG);
    }

    public static void log(String message) {
        Log.d(DEFAULT_TAG, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        i(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debugChunked(String tag, String message) {
        String text = String.valueOf(message);
        // A 9000-character message prints as lines of 4000, 4000 and 1000 characters; an empty
        // message prints one empty line.
        while (text.length() > MAX_CHUNK_LENGTH) {
            Log.d(tag, text.substring(0, MAX_CHUNK_LENGTH));
            text = text.substring(MAX_CHUNK_LENGTH);
        }
        Log.d(tag, text);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** Logs the message of a caller; the caller is named in the line. */
    public static void logInfoWithArg(String tag, String message, Object caller) {
        // String concatenation turns a null message or caller into "null"; the line reads like
        // "load failed (caller)".
        Log.i(tag, message + " (" + caller + ")");
    }

    public static void logErrorWithArg(String tag, String message, Object caller) {
        Log.e(tag, message + " (" + caller + ")");
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
