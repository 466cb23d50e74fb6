/*
 * Finds or makes a single tint view for each window, then shows, hides and colours it.
 * setStatusBarTint only sets the colour and leaves visibility as it is.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BarUtils;

/**
 * Colours the status bar where the system can only make it translucent: a view of the bar's height
 * at the top of the window's decor, shown while the tint is enabled.
 */
public class StatusBarTintManager {

    private final View tintView;

    public StatusBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The class object serves as the tag. A second manager on the same activity therefore
        // finds the view the first one made, and both control that one view instead of stacking
        // two.
        View found = decor.findViewWithTag(StatusBarTintManager.class);
        if (found == null) {
            found = new View(activity);
            found.setTag(StatusBarTintManager.class);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight());
            params.gravity = Gravity.TOP;
            found.setVisibility(View.GONE);
            decor.addView(found, params);
        }
        tintView = found;
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        tintView.setBackgroundColor(color);
    }

    public void setStatusBarTint(int color) {
        setTintColor(color);
    }
}
