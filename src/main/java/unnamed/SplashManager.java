/*
 * Keeps the state of the splash ad's corner window in one process-wide instance and runs its
 * animation. The splash side fills splashAdRef, splashView, location and the sizes. attachClickEye
 * then moves the view into a new FrameLayout at location and animates it down to the corner.
 * dismiss and onClickEyeViewShown flip the two flags, and clear drops the ad and view references.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * The splash ad's "click eye": after the splash, its view shrinks into a small window in a corner of the screen.
 * Holds the splash ad and view, where the view stood and the size of the small window, and runs the shrinking.
 */
public class SplashManager {
    private static final int MARGIN_DP = 16;
    private static final int ANIMATION_MILLIS = 300;

    /**
     * Volatile, so the double-checked lock in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile SplashManager instance;

    public SoftReference<CSJSplashAd> splashAdRef;
    public View splashView;
    /**
     * The start point of the small window: the x and y where the splash view stood, which
     * attachClickEye reads.
     */
    public final int[] location = new int[2];
    public int screenWidth;
    public int screenHeight;
    public int clickEyeWidth;
    public int clickEyeHeight;
    public boolean clickEyeReady;
    public boolean clickEyeSupported = true;

    /** Told when the shrinking starts (with its duration) and when the small window shows. */
    public interface SplashAdCallback {
        void onStatusChanged(int durationMillis);

        void showClickEyeView();
    }

    public static SplashManager getInstance() {
        if (instance == null) {
            synchronized (SplashManager.class) {
                if (instance == null) {
                    instance = new SplashManager();
                }
            }
        }
        return instance;
    }

    /** The small window has shown: the splash takes no other. */
    public void onClickEyeViewShown() {
        clickEyeSupported = false;
    }

    /** The splash closed without a small window. */
    public void dismiss() {
        clickEyeReady = false;
    }

    public void clear() {
        splashAdRef = null;
        splashView = null;
    }

    /** Shrinks the splash view into a small window in the content view of the activity. */
    public ViewGroup startClickEye(View view, ViewGroup rootView, SplashAdCallback callback) {
        return attachClickEye(view, rootView, callback);
    }

    /** Moves the splash view into a small window in {@code container} and shrinks it into the bottom-right corner. */
    public ViewGroup attachClickEye(View view, ViewGroup container, SplashAdCallback callback) {
        if (view == null || container == null) {
            return null;
        }
        // A size of zero means unset. The container's own size is used instead, and the window
        // defaults to a third of it, e.g. 1080 by 2340 gives 360 by 780.
        int width = screenWidth > 0 ? screenWidth : container.getWidth();
        int height = screenHeight > 0 ? screenHeight : container.getHeight();
        int eyeWidth = clickEyeWidth > 0 ? clickEyeWidth : width / 3;
        int eyeHeight = clickEyeHeight > 0 ? clickEyeHeight : height / 3;
        int margin = FloatConverter.dpToPx(MARGIN_DP);

        // A view that still has a parent cannot be added to another one, so it is detached first.
        ViewUtils.removeFromParent(view);
        FrameLayout eyeView = new FrameLayout(container.getContext());
        eyeView.addView(view, new FrameLayout.LayoutParams(width, height));
        container.addView(eyeView, new ViewGroup.LayoutParams(width, height));
        eyeView.setX(location[0]);
        eyeView.setY(location[1]);
        // With the pivot at the top-left, the scaled view's corner stays on x and y. The targets
        // therefore put its right and bottom edges one margin in from the container's edges, e.g.
        // 1080 - 360 - margin.
        eyeView.setPivotX(0);
        eyeView.setPivotY(0);

        // A width or height of zero leaves that axis unscaled instead of dividing by zero.
        float scaleX = width > 0 ? (float) eyeWidth / width : 1f;
        float scaleY = height > 0 ? (float) eyeHeight / height : 1f;
        float targetX = container.getWidth() - eyeWidth - margin;
        float targetY = container.getHeight() - eyeHeight - margin;
        // The callback hears the duration before the animation starts, and gets showClickEyeView
        // only once the animation ends.
        if (callback != null) {
            callback.onStatusChanged(ANIMATION_MILLIS);
        }
        eyeView.animate().scaleX(scaleX).scaleY(scaleY).x(targetX).y(targetY).setDuration(ANIMATION_MILLIS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (callback != null) {
                            callback.showClickEyeView();
                        }
                    }
                }).start();
        return eyeView;
    }
}
