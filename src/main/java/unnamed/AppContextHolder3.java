/*
 * Static access to the application's Context and Resources, both taken from Utils.getApp().
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

/** The application's context and resources for the ad loaders that run outside an activity. */
public class AppContextHolder3 {

    public static Context getApplicationContext() {
        return Utils.getApp();
    }

    public static Resources getResources() {
        // These are the application's Resources with its configuration, not an activity's.
        return Utils.getApp().getResources();
    }
}
