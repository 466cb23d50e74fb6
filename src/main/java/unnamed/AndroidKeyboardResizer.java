/*
 * Keeps an activity's content view fitted to the part of the window that is still visible while
 * the soft keyboard shows or hides. The constructor takes the first child of the
 * android.R.id.content frame and registers a global layout listener on it. Each layout pass then
 * goes through resizeOnLayout, which measures the visible display frame and, when that height
 * changed, rewrites the child's layout height and requests a new layout. The activity's content
 * view must already be set before assistActivity is called, and removeLayoutListener detaches the
 * listener again.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidKeyboardResizer {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    private final FrameLayout contentFrame;
    private View childOfContent;
    /**
     * Last visible-frame height that was handled; it starts at 0, so the first layout pass always
     * counts as a change.
     */
    private int previousHeight;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private FrameLayout.LayoutParams childLayoutParams;

    public static AndroidKeyboardResizer assistActivity(Activity activity) {
        return new AndroidKeyboardResizer(activity);
    }

    private AndroidKeyboardResizer(Activity activity) {
        contentFrame = activity.findViewById(android.R.id.content);
        childOfContent = contentFrame.getChildAt(0);
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AndroidKeyboardResizer.resizeOnLayout(AndroidKeyboardResizer.this);
            }
        };
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // The cast holds for a direct child of the content FrameLayout; the same params object is
        // changed later, and the changes take effect on requestLayout.
        this.childLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    public static void resizeOnLayout(AndroidKeyboardResizer assist) {
        assist.resizeChildOfContent();
    }

    private void resizeChildOfContent() {
        int usableHeight = computeUsableHeight();
        // Work is skipped unless the height changed, which also keeps the requestLayout below from
        // looping, because the layout pass it triggers sees the same height.
        if (usableHeight != previousHeight) {
            int usableHeightSansKeyboard = contentFrame.getMeasuredHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeight;
            // A drop of more than a quarter of the frame height is taken as the keyboard: with
            // frame 2000 and visible 1200 the difference is 800 > 500, so the child gets 1200;
            // with visible 1900 the difference is only 100, so the child gets the full 2000.
            if (heightDifference > (usableHeightSansKeyboard/4)) {
                // keyboard probably just became visible
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // From KitKat on, the height DeviceInfo reports for the navigation bar is
                    // added on top of the visible height.
                    childLayoutParams.height = usableHeightSansKeyboard - heightDifference + DeviceInfo.getNavigationBarHeight(contentFrame.getContext());
                } else {
                    childLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                }
            } else {
                // keyboard probably just became hidden
                childLayoutParams.height = usableHeightSansKeyboard;
            }
            childOfContent.requestLayout();
            previousHeight = usableHeight;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // The visible display frame leaves out the area covered by the keyboard, so its height
        // shrinks while the keyboard is shown.
        return (r.bottom - r.top);
    }

    public void removeLayoutListener(){
        // The listener field is cleared after removal, so a second call does nothing.
        if( globalLayoutListener != null && childOfContent != null){
            childOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
    }

}
