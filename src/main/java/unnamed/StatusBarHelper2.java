/*
 * Null-safe entry points that pass status-bar settings to BarHelper, plus a helper that sets
 * fitsSystemWindows on the first child of the content view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarHelper2 {

    /**
     * 设置状态栏透明
     */
    public static void setStatusBarTranslucent(Activity activity, boolean translucent) {
        if (activity == null) {
            return;
        }
        // Not translucent means light is true and the last argument is 0x33000000 (black with
        // alpha 0x33 of 0xFF); translucent passes false and 0.
        boolean light = !translucent;
        BarHelper.setStatusBarStyle(activity, light, 0, light ? 0x33000000 : 0);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        BarHelper.setStatusBarColor2(activity, color);
    }

    /**
     * There is no null check here, so activity must not be null. Only the first child of
     * android.R.id.content changes, and an empty content view is skipped.
     */
    public static void setContentFitsSystemWindows(Activity activity, boolean fitsSystemWindows) {
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup contentGroup = (ViewGroup) content;
            View child = contentGroup.getChildAt(0);
            if (child != null) {
                child.setFitsSystemWindows(fitsSystemWindows);
            }
        }
    }
}
