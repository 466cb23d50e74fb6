/*
 * Both directions use the density of the system resources, so any per-context display override is
 * ignored.
 */
package unnamed;

import android.content.res.Resources;

/** Converts between the screen's pixels and density-independent pixels. */
public class FloatConverter {

    /** Pixels to dp. */
    public static float pxToDp(int px) {
        // For example, at density 3, 90 px give 30 dp.
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /** Dp to pixels, rounded. */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to nearest for non-negative values. For example,
        // 10.5 dp at density 2 give 21 px, and 0.3 dp at 1.5 give 0.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
