/*
 * When the given view is a CoordinatorLayout, setupCoordinator turns off nested scrolling on the
 * refresh layout's inner layout. It then hooks each direct AppBarLayout child so that every offset
 * change reaches the visibility listener as two flags: fully expanded and fully collapsed. Only
 * direct children are checked, and any throwable raised during setup is swallowed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorScrollHelper {
    private static void addOffsetListeners(final ViewGroup viewGroup, final VisibilityListener visibilityListener) {
        for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; --childCount) {
            final View child = viewGroup.getChildAt(childCount);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                        // At offset 0 the first flag is true. With a scroll range of 200 and
                        // offset -200, the sum is 0, so the second flag is true. At -100 both
                        // flags are false.
                        visibilityListener.onVisibilityChanged(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                    }
                });
            }
        }
    }

    public static void setupCoordinator(final View view, final RefreshLayout refreshLayout, final VisibilityListener visibilityListener) {
        try {
            if (view instanceof CoordinatorLayout) {
                // Views other than a CoordinatorLayout leave both the refresh layout and the
                // listeners untouched.
                refreshLayout.getLayout().setEnableNestedScroll(false);
                addOffsetListeners((ViewGroup) view, visibilityListener);
            }
        } catch (final Throwable t) {
            // errors are ignored
        }
    }
}
