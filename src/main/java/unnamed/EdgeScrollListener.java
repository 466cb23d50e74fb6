/*
 * Scrolls a list or other view by an animated amount, returning itself as the animator listener
 * only when the view can move in the requested direction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

/**
 * 滑动效果监听器
 */
public class EdgeScrollListener extends SwipeLoadHelper {

    public EdgeScrollListener(@NonNull View targetView) {
        super(targetView);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener beginScroll(int scrollOffset) {
        if (targetView == null || scrollOffset == 0) return null;
        // A negative offset needs canScrollDown and a positive one canScrollUp; otherwise no
        // listener is returned.
        if ((scrollOffset < 0 && TouchScrollUtils.canScrollDown(targetView)) ||
                (scrollOffset > 0 && TouchScrollUtils.canScrollUp(targetView))) {
            this.scrollOffset = scrollOffset;
            return this;
        } else {
            return null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animVal = (Integer) animation.getAnimatedValue();
        try {
            if (targetView instanceof AbsListView) {
                AbsListView absListView = (AbsListView) targetView;
                // Scrolls by the change since the last frame: offset 100 and value 80 scroll by
                // -20, and 80 is kept for the next frame.
                ViewUtils3.scrollListBy(absListView, animVal - scrollOffset);
            } else {
                targetView.scrollBy(0, animVal - scrollOffset);
            }
        } catch (Throwable ignored) {
        }
        this.scrollOffset = animVal;
    }
}
