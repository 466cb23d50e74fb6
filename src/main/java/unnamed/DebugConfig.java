/*
 * All four flag methods give the same answer from AppUtils.isAppDebug. getContext gives the
 * application that the utilcode library was initialised with.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Whether the app runs as a debug build: the debuggable flag of the installed app.
 */
public final class DebugConfig {

    private DebugConfig() {
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    public static boolean isDebug() {
        return AppUtils.isAppDebug();
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }
}
