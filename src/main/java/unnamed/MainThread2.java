/*
 * Holds a lazily created Handler on the main looper that callers use to post work to the UI
 * thread, plus a check that an activity is non-null and not finishing.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MainThread2 {


    private static Handler mainHandler;

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        return true;
    }
    public static Handler getMainHandler() {


        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

}
