/*
 * Singleton whose three accessors all return Utils.getApp() from blankj utilcode, so the static
 * and the instance calls give the same Application.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** The running application, for code that has no context of its own. */
public final class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    /**
     * The application context, not an activity, so it can't host activity-only UI such as dialogs.
     */
    public static Context getContext() {
        return Utils.getApp();
    }

    public Application get() {
        return Utils.getApp();
    }
}
