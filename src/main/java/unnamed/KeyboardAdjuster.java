/*
 * Shrinks the activity's first content child when the window's visible area gets much smaller, so
 * its layout sits above an on-screen keyboard. The constructor registers a global-layout listener
 * on that child. Each layout pass goes through onGlobalLayout2 to adjustLayout, which gets the
 * visible height from getVisibleHeight and rewrites the child's layout-params height only when
 * that height changed. detach unregisters the listener so later passes no longer reach this
 * object.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjuster {

    private final FrameLayout content;
    private View contentView;
    /**
     * These are the child's own layout params, so setting height here changes the child directly,
     * and requestLayout applies it.
     */
    private FrameLayout.LayoutParams contentParams;
    /**
     * Visible height at the last adjustment. It starts at 0, so the first pass with a nonzero
     * height always adjusts.
     */
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardAdjuster(Activity act) {
        // The content view must already be set. With no child, contentView is null and adding the
        // listener below throws.
        content = (FrameLayout) act.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long currentTimeMillis = System.currentTimeMillis();
                onGlobalLayout2(KeyboardAdjuster.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196439L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        };

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int visibleHeight = getVisibleHeight();
        // Unchanged heights are skipped. This matters because requestLayout causes another layout
        // pass, which calls this listener again. Without the check, adjustments would repeat.
        if (visibleHeight != lastVisibleHeight) {
            int rootHeight = content.getMeasuredHeight();
            int keyboardHeight = rootHeight - visibleHeight;
            // Only a drop of more than a quarter of the root height counts as a keyboard. For
            // example, root 1920 and visible 1100 give 820, which is over 480, so the height
            // becomes 1100. Visible 1850 gives 70, which is treated as no keyboard, so the height
            // is the full 1920.
            if (keyboardHeight > rootHeight / 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // From KitKat on, the status bar height is added to the visible height before
                    // it is used as the child's height.
                    contentParams.height = rootHeight - keyboardHeight + StatusBarUtils.getStatusBarHeight(content.getResources());
                } else {
                    contentParams.height = rootHeight - keyboardHeight;
                }
            } else {
                contentParams.height = rootHeight;
            }
            contentView.requestLayout();
            // This is stored only after a change, so the next pass compares against the height
            // that was actually applied.
            lastVisibleHeight = visibleHeight;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196439L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getVisibleHeight() {
        long currentTimeMillis = System.currentTimeMillis();
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The pixel height of the window's visible frame. Anything covering the window, such as a
        // keyboard, makes it smaller.
        int height = r.bottom - r.top;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196439L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * A static bridge that the listener calls with its enclosing instance. It only delegates to
     * adjustLayout.
     */
    public static void onGlobalLayout2(KeyboardAdjuster keyboardAdjuster) {
        long currentTimeMillis = System.currentTimeMillis();
        keyboardAdjuster.adjustLayout();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196439L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void detach() {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener is set to null after removal, so a second call to detach skips removal.
        if (layoutListener != null && contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196439L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
