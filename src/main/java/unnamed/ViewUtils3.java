/*
 * Static helpers for the pull-to-refresh code. isScrollableView and isIgnored always give the same
 * answer, and measureViewHeight measures a view on its own, outside any parent pass, to read the
 * height it asks for.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/**
 * View helpers of the pull-to-refresh code: which views scroll by themselves, list scrolling, and
 * the height that a header or footer asks for.
 */
public final class ViewUtils3 {

    private ViewUtils3() {
    }

    public static boolean isScrollableView(View view) {
        // RecyclerView and NestedScrollView pass through the ScrollingView and
        // NestedScrollingChild interfaces rather than by class.
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }

    /** A view that scrolls by itself is not searched through for a child under the touch. */
    public static boolean isIgnored(View view) {
        return isScrollableView(view);
    }

    public static void scrollListBy(AbsListView listView, int y) {
        listView.scrollListBy(y);
    }

    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            // Missing params are treated as full width and content height; they are not set on the
            // view.
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        // A positive height is measured exactly, while WRAP_CONTENT, MATCH_PARENT or 0 is measured
        // unbounded. So a header with height 120 reports 120, and a wrap_content one reports its
        // content's height.
        int childHeightSpec = p.height > 0
                ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(childWidthSpec, childHeightSpec);
        return view.getMeasuredHeight();
    }
}
