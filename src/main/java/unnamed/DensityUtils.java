/*
 * density is static and shared. The +0.5 in dpToPx rounds to the nearest pixel: 10.3 dp at density
 * 3 is 30.9, plus 0.5 is 31.4, cast to 31. pxToDp is not rounded.
 */
package unnamed;

import android.app.Application;
import android.content.res.Resources;

/** dp to px with the app's display density (set by init at start; the system's until then). */
public class DensityUtils {

    private static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void init(Application application) {
        density = application.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    /** px to dp with the app's display density. */
    public static double pxToDp(float px) {
        return px / density;
    }
}
