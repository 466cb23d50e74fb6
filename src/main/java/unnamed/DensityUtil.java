/*
 * Converts between density-independent pixels and physical pixels using the system display
 * density. The static methods read the density on every call, while the instance methods use a
 * density captured when the object is created.
 */
package unnamed;

import android.content.res.Resources;

/**
 * 工具类：根据屏幕密度 进行 dip 转 px ，px转dip
 */
public class DensityUtil {

    public float density = Resources.getSystem().getDisplayMetrics().density;

    public static float pxToDp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    //进行dp转px的实例方法
    public int dpToPxInstance(float dpValue) {
        return (int) (dpValue * density + 0.5F);
    }

    //进行px转dp的实例方法
    public float pxToDpInstance(int pxValue) {
        return pxValue / density;
    }
}
