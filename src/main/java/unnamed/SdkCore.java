package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The ad SDK's global state: the application it runs in and the facts about it that its classes read.
 */
public final class SdkCore {

    /** A host hook held by the SDK's configuration. */
    public interface SdkCallback {
    }

    private SdkCore() {
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication().getApplicationContext();
    }

    public static boolean isDebugMode() {
        return DebugConfig.isDebug();
    }

    public static boolean isDebug() {
        return isDebugMode();
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static boolean isMainProcess(Application application) {
        return ProcessUtils.isMainProcess();
    }

    public static String getAppName() {
        return AppUtils.getAppName();
    }

    public static String getBuildNumber() {
        return String.valueOf(AppUtils.getAppVersionCode());
    }

    public static String getUniqueId(Context context) {
        return DeviceUtils.getUniqueDeviceId();
    }

    public static String getDeviceId(Context context) {
        return getUniqueId(context);
    }
}
