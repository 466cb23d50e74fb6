/*
 * Detects the soft keyboard by comparing a window's visible display frame with a screen height
 * cached on first use. observeSoftInput registers a global-layout listener on the content view and
 * reports height changes. It stores that listener as a view tag so removeSoftInputListener can
 * unregister it later. Every call shares the static screenHeight and lastBaseline across windows.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

/**
 * <pre>
 *     desc  : utils about soft input
 * </pre>
 */
public final class SoftInputUtils {

    /**
     * Visible-frame gap measured while no keyboard was judged present, subtracted from later gaps.
     */
    private static int lastBaseline = 0;

    /**
     * Key for storing the registered layout listener on the content view.
     */
    private static final int LAYOUT_LISTENER_TAG = -8;

    private SoftInputUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Zero means not yet measured. It is filled on the first getKeyboardHeight call and reused
     * afterwards for every window.
     */
    private static int screenHeight = 0;

    public static void setOnSoftInputChangedListener(@NonNull final Activity activity,
                                                     @NonNull final OnSoftInputChangedListener listener) {
        observeSoftInput(activity.getWindow(), listener);
    }

    private static int getStatusBarHeight() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resourceId != 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Register soft input changed listener.
     *
     * @param window   The Window.
     * @param listener The soft input changed listener.
     */
    public static void observeSoftInput(@NonNull final Window window,
                                        @NonNull final OnSoftInputChangedListener listener) {
        int flags = window.getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            // Clears the no-limits layout flag before the starting height is taken, so every
            // measurement uses the same window layout.
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the captured last height, since
        // captured locals must be effectively final.
        final int[] decorViewInvisibleHeightPre = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(window);
                // Reports only changes: heights 0, 800, 800 produce a single callback with 800.
                if (decorViewInvisibleHeightPre[0] != height) {
                    listener.onSoftInputChanged(height);
                    decorViewInvisibleHeightPre[0] = height;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // Stores the listener on the view so removeSoftInputListener can find and unregister it.
        contentView.setTag(LAYOUT_LISTENER_TAG, onGlobalLayoutListener);
    }

    /**
     * Return whether soft input is visible.
     *
     * @param activity The activity.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isKeyboardShowing(@NonNull final Activity activity) {
        // Calling this also updates lastBaseline as a side effect of getKeyboardHeight.
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    private static int getNavBarHeight() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return res.getDimensionPixelSize(resourceId);
    }

    public static int getKeyboardHeight(@NonNull final Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        if (screenHeight == 0) {
            // Takes the larger of the decor bottom and the frame bottom, so a frame already shrunk
            // by a keyboard cannot set a smaller screen height.
            screenHeight = Math.max(decorView.getBottom(), rect.bottom);
        }
        int windowVisibleDisplayFrameHeight = screenHeight - rect.bottom;

        // 遮罩层的高度, 如果减去这个值整体就比较小了, 键盘就不显示了
        if (windowVisibleDisplayFrameHeight <= getStatusBarHeight() + getNavBarHeight()) {
            lastBaseline = windowVisibleDisplayFrameHeight;
            return 0;
        }

        return windowVisibleDisplayFrameHeight - lastBaseline;
    }

    /**
     * Remove soft input changed listener.
     *
     * @param window The Window.
     */
    @SuppressWarnings("deprecation")
    public static void removeSoftInputListener(@NonNull final Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return;
        Object listener = contentView.getTag(LAYOUT_LISTENER_TAG);
        // removeOnGlobalLayoutListener exists only from API 16. A missing or differently typed tag
        // leaves nothing to remove.
        if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) listener));
        }
    }

    public interface OnSoftInputChangedListener {

        void onSoftInputChanged(int keyboardHeight);
    }
}
