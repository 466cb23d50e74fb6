/*
 * Eager singleton. reportCrash starts crash reporting with the app's channel, version and tag,
 * plus the device OAID or its fallback, the model and the debug flag.
 */
package unnamed;

import android.app.Application;
import android.os.Build;

/** Crash reporting for the app: hands the channel, version and tag on to CrashHelper (Bugly). */
public class LogWriter {
    private static final LogWriter instance = new LogWriter();

    private LogWriter() {}

    public static LogWriter getInstance() {
        return instance;
    }

    public void reportCrash(String channel, String versionName, String tag) {
        Application app = AppHelper.getApplication();
        // The crash callback passed here returns null for every crash.
        CrashHelper.initCrashReport(app, channel, DeviceInfoHelper.getOaidOrFallback(app), Build.MODEL,
                versionName, tag, DebugConfig.isDebug(), (crashType, errorType, errorMessage, errorStack) -> null);
    }
}
