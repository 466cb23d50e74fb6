/*
 * The dp conversions go through FloatConverter; pxToDp rounds to the nearest whole dp by adding
 * 0.5 before the cast. statusBarHeight reads the system's status_bar_height dimension by name and
 * gives 0 when it is absent. hasNotch checks the decor view's root insets for a cutout, which
 * needs Android P and an attached view; otherwise it gives false.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/** Screen measures: dp and px, the status bar's height, a display cutout. */
public class DisplayUtils {

    public static int dpToPx(float dp) {
        return FloatConverter.dpToPx(dp);
    }

    public static int pxToDp(int px) {
        return (int) (FloatConverter.pxToDp(px) + 0.5f);
    }

    public static int statusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity == null || activity.getWindow() == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
