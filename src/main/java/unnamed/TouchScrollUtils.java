/*
 * Helpers that decide whether a touch point sits over content that can scroll.
 * isTransformedPointInView maps a point from parent space into a child's space. The two AtPoint
 * methods use it to descend recursively through nested ViewGroups to the child under the point. On
 * the way they offset the shared PointF and restore it afterwards. canScrollUp and canScrollDown
 * test a single view, with a list-specific path on platform versions before Ice Cream Sandwich.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

public class TouchScrollUtils {
    public static boolean isTransformedPointInView(@NonNull View parent,
                                                   @NonNull View child,
                                                   float x, float y, PointF outLocalPoint) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        final float[] localXY = new float[]{x, y};
        // Shifts the point by the parent's scroll and the child's left and top edges; for example,
        // x=50 with parent scrollX 0 and child left 30 gives local x 20.
        localXY[0] += parent.getScrollX() - child.getLeft();
        localXY[1] += parent.getScrollY() - child.getTop();
        // The range is half-open, so a point exactly on the right or bottom edge counts as
        // outside.
        final boolean isInView =
                localXY[0] >= 0 && localXY[1] >= 0
                        && localXY[0] < child.getWidth() && localXY[1] < child.getHeight();
        if (isInView && outLocalPoint != null) {
            // Stores the offset that was added, -30 in the example above, rather than the local
            // point, so callers can apply it and undo it with PointF.offset.
            outLocalPoint.set(localXY[0] - x, localXY[1] - y);
        }
        return isInView;
    }


    public static boolean canScrollUpAtPoint(@NonNull View view, PointF atPoint) {
        if (canScrollUp(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && atPoint != null) {
            final ViewGroup vg = (ViewGroup) view;
            final int count = vg.getChildCount();
            PointF childPoint = new PointF();
            int i = count;
            // Scans children from last to first, so the topmost child under the point is chosen
            // and only that one is consulted; a child tagged "fixed" ends the search with false.
            while (i > 0) {
                final View child = vg.getChildAt(i - 1);
                if (isTransformedPointInView(vg, child, atPoint.x, atPoint.y, childPoint)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    // atPoint is changed in place for the recursive call and shifted back
                    // afterwards, so the caller's point is unchanged on return.
                    atPoint.offset(childPoint.x, childPoint.y);
                    final boolean childHandled = canScrollUpAtPoint(child, atPoint);
                    atPoint.offset(-childPoint.x, -childPoint.y);
                    return childHandled;
                }
                i--;
            }
        }
        return true;
    }


    public static boolean canScrollDown(@NonNull View scrollTarget) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (scrollTarget instanceof AbsListView) {
                final ViewGroup absList = (ViewGroup) scrollTarget;
                final AbsListView listView = ((AbsListView) scrollTarget);
                final int childCount = absList.getChildCount();
                // True when there are children, unless the last visible position reaches the last
                // child index and that child's bottom is at or above the bottom padding.
                if (childCount > 0
                        && !(listView.getLastVisiblePosition() >= childCount - 1
                        && absList.getChildAt(childCount - 1).getBottom()
                        <= scrollTarget.getPaddingBottom())) {
                    return true;
                }
                return false;
            } else {
                return scrollTarget.getScrollY() < 0;
            }
        } else {
            return scrollTarget.canScrollHorizontally(1);
        }
    }

    public static boolean canScrollUp(@NonNull View scrollTarget) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (scrollTarget instanceof AbsListView) {
                final ViewGroup absList = (ViewGroup) scrollTarget;
                final AbsListView listView = ((AbsListView) scrollTarget);
                return absList.getChildCount() > 0
                        && (listView.getFirstVisiblePosition() > 0
                        || absList.getChildAt(0).getTop() < scrollTarget.getPaddingTop());
            } else {
                // For views other than lists, any positive vertical scroll offset counts as able
                // to scroll up.
                return scrollTarget.getScrollY() > 0;
            }
        } else {
            return scrollTarget.canScrollHorizontally(-1);
        }
    }

    public static boolean canScrollDownAtPoint(@NonNull View view, PointF atPoint, boolean supportEndBounce) {
        if (canScrollDown(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Unlike the up variant, this skips views flagged by ViewUtils3.isIgnored and scans
        // children from first to last.
        if (view instanceof ViewGroup && atPoint != null
                && !ViewUtils3.isIgnored(view)) {
            final ViewGroup vg = (ViewGroup) view;
            final int count = vg.getChildCount();
            PointF childPoint = new PointF();
            for (int i = 0; i < count; i++) {
                final View child = vg.getChildAt(i);
                if (isTransformedPointInView(vg, child, atPoint.x, atPoint.y, childPoint)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    atPoint.offset(childPoint.x, childPoint.y);
                    final boolean childHandled = canScrollDownAtPoint(child, atPoint, supportEndBounce);
                    atPoint.offset(-childPoint.x, -childPoint.y);
                    return childHandled;
                }
            }
        }
        // With no child under the point, supportEndBounce forces true; otherwise the result falls
        // back to canScrollUp on this view.
        return supportEndBounce || canScrollUp(view);
    }
}
