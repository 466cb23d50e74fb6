/*
 * Static helpers that write formatted Android log lines at verbose, debug, info, warn and error
 * priority. Each public method funnels into printLog, which drops entries below WARN unless
 * logEnabled is set. printLog then builds a tag from the source's class and formats the message
 * through NameSanitizer.format. The throwable variant also prints the stack trace.
 */
package unnamed;

import android.util.Log;

public class FileDownloadLogger {
    private static final String TAG_PREFIX = "FileDownloader.";
    /**
     * Global switch read on every printLog call. It only affects verbose, debug and info, since
     * WARN and ERROR always print.
     */
    public static boolean logEnabled = false;

    public static void logInfo(Object source, String format, Object... args) {
        logAtLevel(Log.INFO, source, format, args);
    }

    public static void logError(Object source, String format, Object... args) {
        logAtLevel(Log.ERROR, source, format, args);
    }

    private static void logAtLevel(int priority, Object source, String format, Object... args) {
        printLog(priority, source, null, format, args);
    }

    /**
     * A Class passed as source is used directly, so static callers can pass Foo.class. Any other
     * object contributes its runtime class, so a String source yields the tag suffix String.
     */
    private static String buildTag(Object source) {
        return TAG_PREFIX + (source instanceof Class ? (Class) source : source.getClass()).getSimpleName();
    }

    public static void logWarn(Object source, String format, Object... args) {
        logAtLevel(Log.WARN, source, format, args);
    }

    public static void logErrorWithThrowable(Object source, Throwable throwable, String format, Object... args) {
        printLog(Log.ERROR, source, throwable, format, args);
    }

    public static void logVerbose(Object source, String format, Object... args) {
        logAtLevel(Log.VERBOSE, source, format, args);
    }

    public static void logDebug(Object source, String format, Object... args) {
        logAtLevel(Log.DEBUG, source, format, args);
    }

    private static void printLog(int priority, Object source, Throwable throwable, String format, Object... args) {
        // Levels below WARN are only printed when logging is enabled
        if (priority < Log.WARN && !logEnabled) {
            return;
        }
        Log.println(priority, buildTag(source), NameSanitizer.format(format, args));
        if (throwable != null) {
            // The trace goes to standard error, separately from the logcat line written above.
            throwable.printStackTrace();
        }
    }
}
