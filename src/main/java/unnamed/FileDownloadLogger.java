package unnamed;

import android.util.Log;

public class FileDownloadLogger {
    private static final String TAG_PREFIX = "FileDownloader.";
    public static boolean logEnabled = false;

    public static void logInfo(Object obj, String str, Object... objArr) {
        logAtLevel(4, obj, str, objArr);
    }

    public static void logError(Object obj, String str, Object... objArr) {
        logAtLevel(6, obj, str, objArr);
    }

    private static void logAtLevel(int i, Object obj, String str, Object... objArr) {
        printLog(i, obj, (Throwable) null, str, objArr);
    }

    private static String buildTag(Object obj) {
        return TAG_PREFIX + (obj instanceof Class ? (Class) obj : obj.getClass()).getSimpleName();
    }

    public static void logWarn(Object obj, String str, Object... objArr) {
        logAtLevel(5, obj, str, objArr);
    }

    public static void logErrorWithThrowable(Object obj, Throwable th, String str, Object... objArr) {
        printLog(6, obj, th, str, objArr);
    }

    public static void logVerbose(Object obj, String str, Object... objArr) {
        logAtLevel(2, obj, str, objArr);
    }

    public static void logDebug(Object obj, String str, Object... objArr) {
        logAtLevel(3, obj, str, objArr);
    }

    private static void printLog(int i, Object obj, Throwable th, String str, Object... objArr) {
        // Levels below WARN are only printed when logging is enabled
        if (i < 5 && !logEnabled) {
            return;
        }
        Log.println(i, buildTag(obj), NameSanitizer.format(str, objArr));
        if (th != null) {
            th.printStackTrace();
        }
    }
}
