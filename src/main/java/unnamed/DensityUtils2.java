/*
 * Converts between pixels and density-independent units using the system display density. The
 * density is read once when the class loads, with a fallback of 1.0 when no system Resources are
 * available. Both conversions round to an int.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils2 {
    private static float density;

    static {
        // With the 1.0 default, both conversions only round their input if Resources.getSystem()
        // returns null.
        DensityUtils2.density = 1.0f;
        final Resources system = Resources.getSystem();
        if (system != null) {
            density = system.getDisplayMetrics().density;
        }
    }

    public static int pxToDp(final float px) {
        final long startTime = System.currentTimeMillis();
        // Adding 0.5 before the cast rounds half up for positive values. For example, 45 px at
        // density 2.0 gives 22.5 + 0.5 = 23.
        final int dp = (int) (px / density + 0.5f);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196916L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dp;
    }

    public static int dpToPx(final float dp) {
        final long startTime = System.currentTimeMillis();
        // For example, 10.3 dp at density 1.5 gives 15.45 + 0.5 = 15.95, which is cast to 15.
        final int px = (int) (dp * DensityUtils2.density + 0.5f);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196916L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return px;
    }
}
