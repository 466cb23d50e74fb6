/*
 * Declares what the pull-to-refresh container needs from its content: the content and target
 * views, touch forwarding, whether a refresh or load-more pull may start, and the scroll and
 * header/footer offsets.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * The content of the pull-to-refresh container: whether it can be pulled, and how it follows.
 */
public interface RefreshContentHandler {

    View getView();

    View getTargetView();

    void setEnableLoadMoreWhenContentNotFull(boolean enable);

    void setScrollBoundaryDecider(ScrollBoundaryDecider decider);

    void onTouchEvent(MotionEvent event);

    boolean canRefresh();

    boolean canLoadMore();

    ValueAnimator.AnimatorUpdateListener beginScroll(int offset);

    void setHeaderFooterOffset(int offset, int headerId, int footerId);

    void attachHeaderFooter(RefreshLayout layout, View head, View foot);
}
