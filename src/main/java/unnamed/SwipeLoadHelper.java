/*
 * Lets a pull-to-refresh layout drive a content view. It locates the scrollable view under the
 * touch or nested inside the content, and asks a boundary decider whether refresh or load-more may
 * start. While the layout animates, it scrolls that view or shifts header, footer and root
 * translations. When given a header or footer, attachHeaderFooter wraps the content in a
 * FrameLayout and moves them into it, so afterwards contentView is the wrapper. targetView is
 * narrowed by findNestedTarget and onTouchEvent, and it is what beginScroll and onAnimationUpdate
 * act on.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;

public class SwipeLoadHelper implements RefreshContentHandler, VisibilityListener, ValueAnimator.AnimatorUpdateListener {
    public View footerView;
    public View headerView;
    /**
     * Holds the last animated value applied. onAnimationUpdate scrolls by the difference from it,
     * so beginScroll must seed it before updates arrive.
     */
    public int scrollOffset = 0;
    public boolean enableRefresh = true;
    public boolean enableLoadMore = true;
    public DelegatingViewFilter boundaryDecider = new DelegatingViewFilter();
    /**
     * All three start as the same view. contentView later becomes the wrapper, rootView stays the
     * original content, and targetView narrows to a scrollable descendant.
     */
    public View targetView;
    public View rootView;
    public View contentView;

    /**
     * @param view The content view
     */
    public SwipeLoadHelper(@NonNull View view) {
        targetView = view;
        rootView = view;
        contentView = view;
    }

    @Override
    @NonNull
    public View getTargetView() {
        return targetView;
    }

    @Override
    @NonNull
    public View getView() {
        return contentView;
    }

    @Override
    public void setEnableLoadMoreWhenContentNotFull(boolean enable) {
        boundaryDecider.strict = enable;
    }

    /**
     * 设置滚动边界判断器
     *
     * @param decider 边界判断器
     */
    @Override
    public void setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        // Only another DelegatingViewFilter replaces the current one. Any other decider is nested
        // as its delegate, so the strict flag and anchor set by this class keep reaching it.
        if (decider instanceof DelegatingViewFilter) {
            boundaryDecider = (DelegatingViewFilter) decider;
        } else {
            boundaryDecider.delegate = decider;
        }
    }

    @Override
    public void onVisibilityChanged(boolean enableRefresh, boolean enableLoadMore) {
        this.enableRefresh = enableRefresh;
        this.enableLoadMore = enableLoadMore;
    }

    /**
     * 触摸事件处理
     *
     * @param event 事件
     */
    @Override
    public void onTouchEvent(MotionEvent event) {
        PointF point = new PointF(event.getX(), event.getY());
        // Converts the event into coordinates relative to contentView's top-left corner, which is
        // the space findTargetAt tests its children in.
        point.offset(-contentView.getLeft(), -contentView.getTop());
        View touchView = targetView;
        // The hit test runs only when targetView differs from contentView. The decider's anchor is
        // cleared when the target is the content itself and otherwise gets the local point.
        if (touchView != contentView) {
            targetView = touchView = findTargetAt(contentView, point, touchView);
        }
        if (targetView == contentView) {
            boundaryDecider.anchor = null;
        } else {
            boundaryDecider.anchor = point;
        }
    }

    /**
     * 查找触点下方的视图目标
     *
     * @param parent 父视图
     * @param point  触点位置
     * @param def    默认视图
     * @return {View}
     */
    public View findTargetAt(View parent, PointF point, View def) {
        // Walks children from last to first, so the topmost drawn child under the point wins.
        // ViewPagers and non-scrollable children are searched recursively. The shared PointF is
        // shifted into the child's space and then restored, because the caller keeps using it. A
        // scrollable non-ViewPager child is returned directly. When no child contains the point,
        // def is returned, including from nested calls.
        if (parent instanceof ViewGroup && point != null) {
            ViewGroup group = (ViewGroup) parent;
            int childCount = group.getChildCount();
            PointF offsetPos = new PointF();
            while (childCount > 0) {
                View child = group.getChildAt(childCount - 1);
                if (TouchScrollUtils.isTransformedPointInView(group, child, point.x, point.y, offsetPos)) {
                    if (child instanceof ViewPager || !ViewUtils3.isScrollableView(child)) {
                        point.offset(offsetPos.x, offsetPos.y);
                        child = findTargetAt(child, point, def);
                        point.offset(-offsetPos.x, -offsetPos.y);
                    }
                    return child;
                }
                childCount--;
            }
        }
        return def;
    }

    /**
     * 获取可以滚动的下级视图
     *
     * @param parent      父视图
     * @param includeSelf 是否包括自身
     * @return {View}
     */
    public View findScrollableChild(View parent, boolean includeSelf) {
        // Breadth-first search, so the shallowest scrollable view is found first. With includeSelf
        // false, the parent itself is skipped but its children are still queued. When nothing
        // scrolls, parent itself is returned.
        Queue<View> queue = new LinkedList<>(Collections.singletonList(parent));
        View result = null;
        while (!queue.isEmpty() && result == null) {
            View view = queue.poll();
            if (view != null) {
                if (!(!includeSelf && view == parent) && ViewUtils3.isScrollableView(view)) {
                    result = view;
                } else if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        queue.add(group.getChildAt(i));
                    }
                }
            }
        }
        return result != null ? result : parent;
    }

    @Override
    public boolean canRefresh() {
        return enableRefresh && boundaryDecider.acceptsUp(contentView);
    }

    @Override
    public boolean canLoadMore() {
        return enableLoadMore && boundaryDecider.acceptsDown(contentView);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener beginScroll(int offset) {
        // Accepts only when the target can move in the offset's direction: a negative offset needs
        // canScrollDown and a positive one needs canScrollUp. Returning this lets the caller's
        // animator feed onAnimationUpdate, starting from offset.
        if (targetView != null && offset != 0 &&
                (offset < 0 && TouchScrollUtils.canScrollDown(targetView) ||
                        offset > 0 && TouchScrollUtils.canScrollUp(targetView))) {
            scrollOffset = offset;
            return this;
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects Integer animator values. Example: seeded at 30, an update of 45 scrolls
        // by 15 and then stores 45.
        int value = (int) animation.getAnimatedValue();
        try {
            if (targetView instanceof AbsListView) {
                ViewUtils3.scrollListBy((AbsListView) targetView, value - scrollOffset);
            } else {
                targetView.scrollBy(0, value - scrollOffset);
            }
        } catch (Throwable e) {
            // do nothing
        }
        // Advanced even when scrolling threw, so a failed step is dropped rather than added to the
        // next delta.
        scrollOffset = value;
    }

    @Override
    public void setHeaderFooterOffset(int offset, int headerId, int footerId) {
        // flag records whether a header found by id (positive offset) or a footer found by id
        // (negative offset) took the translation. Only then is the root reset to 0; otherwise the
        // whole root view moves. An id of -1 means none. Example: offset 40 with a found header
        // moves the header by 40 and keeps the root at 0.
        boolean flag = false;
        if (headerId != -1) {
            View view = rootView.findViewById(headerId);
            if (view != null) {
                if (offset > 0) {
                    flag = true;
                    view.setTranslationY(offset);
                } else if (view.getTranslationY() > 0) {
                    view.setTranslationY(0);
                }
            }
        }
        if (footerId != -1) {
            View view = rootView.findViewById(footerId);
            if (view != null) {
                if (offset < 0) {
                    flag = true;
                    view.setTranslationY(offset);
                } else if (view.getTranslationY() < 0) {
                    view.setTranslationY(0);
                }
            }
        }
        if (!flag) {
            rootView.setTranslationY(offset);
        } else {
            rootView.setTranslationY(0);
        }
        // Wrapped header and footer views follow only their own direction. Example: offset -20
        // leaves the header at 0 and moves the footer to -20.
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, offset));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, offset));
        }
    }

    @Override
    public void attachHeaderFooter(RefreshLayout layout, View head, View foot) {
        // Runs before wrapping, so targetView is found inside the original content.
        findNestedTarget(contentView, layout);
        if (head != null || foot != null) {
            headerView = head;
            footerView = foot;
            ViewGroup wrapper = new FrameLayout(contentView.getContext());
            // The content leaves the layout host and returns inside the wrapper, filling it (-1 is
            // MATCH_PARENT). The wrapper takes the content's original layout params.
            layout.getLayoutHost().getLayout().removeView(contentView);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            wrapper.addView(contentView, -1, -1);
            layout.getLayoutHost().getLayout().addView(wrapper, layoutParams);
            contentView = wrapper;
            if (head != null) {
                head.setClickable(true);
                layoutParams = head.getLayoutParams();
                // head must already have a ViewGroup parent. A Space of the measured header height
                // keeps its old slot at the same index, so the siblings do not shift, while the
                // header itself overlays the wrapper.
                ViewGroup parent = (ViewGroup) head.getParent();
                int index = parent.indexOfChild(head);
                parent.removeView(head);
                layoutParams.height = ViewUtils3.measureViewHeight(head);
                parent.addView(new Space(contentView.getContext()), index, layoutParams);
                wrapper.addView(head);
            }
            if (foot != null) {
                foot.setClickable(true);
                layoutParams = foot.getLayoutParams();
                ViewGroup parent = (ViewGroup) foot.getParent();
                int index = parent.indexOfChild(foot);
                parent.removeView(foot);
                // The params are copied before the height is changed, so the overlaid footer keeps
                // its original size while the Space gets the measured height. The footer is then
                // anchored to the wrapper's bottom.
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(layoutParams);
                layoutParams.height = ViewUtils3.measureViewHeight(foot);
                parent.addView(new Space(contentView.getContext()), index, layoutParams);
                layoutParams1.gravity = Gravity.BOTTOM;
                wrapper.addView(foot, layoutParams1);
            }
        }
    }

    /**
     * 查找嵌套滚动组件
     *
     * @param parent The content view
     * @param layout The refresh layout
     */
    public void findNestedTarget(View parent, RefreshLayout layout) {
        View target = null;
        boolean editMode = contentView.isInEditMode();
        // The first pass may match parent itself, and later passes search only below the previous
        // hit. The loop keeps drilling while the hit is a NestedScrollingParent that is not also a
        // NestedScrollingChild. It stops when the search returns the same view, meaning nothing
        // scrollable lies deeper.
        while (target == null || target instanceof NestedScrollingParent && !(target instanceof NestedScrollingChild)) {
            parent = findScrollableChild(parent, target == null);
            if (parent == target) {
                break;
            }
            // Coordinator setup is skipped in edit mode, where layout previews render in the tools
            // without a running app.
            if (!editMode) {
                CoordinatorScrollHelper.setupCoordinator(parent, layout, this);
            }
            target = parent;
        }
        if (target != null) {
            targetView = target;
        }
    }
}
