/*
 * Static helpers that each accept null and then do nothing. removeView, detach and
 * detachFromParent all run removeFromParent, and setupMarquee and updateMarquee run startAnimation
 * and onVisibilityChanged. Changing a base method therefore changes its aliases too.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** View helpers of the ad templates: show and hide, take a view out of its parent, run a marquee view's animation. */
public class ViewUtils {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            // GONE, not INVISIBLE, so the hidden view also gives up its space in the layout.
            view.setVisibility(View.GONE);
        }
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // A view with no parent, or whose parent is not a ViewGroup, is left where it is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static void removeView(View view) {
        removeFromParent(view);
    }

    public static void detach(View view) {
        removeFromParent(view);
    }

    public static void detachFromParent(View view) {
        removeFromParent(view);
    }

    public static void refreshLayout(ViewGroup container) {
        if (container != null) {
            container.requestLayout();
            container.invalidate();
        }
    }

    /** Starts a view that animates itself (a marquee view is {@link Animatable}). */
    public static void startAnimation(View view) {
        // The isRunning check keeps a second call from restarting an animation already in
        // progress; a view that is not Animatable is ignored.
        if (view instanceof Animatable && !((Animatable) view).isRunning()) {
            ((Animatable) view).start();
        }
    }

    public static void stopAnimation(View view) {
        if (view instanceof Animatable && ((Animatable) view).isRunning()) {
            ((Animatable) view).stop();
        }
    }

    public static void setupMarquee(View view) {
        startAnimation(view);
    }

    /** Runs the animation while the view shows and stops it while it is hidden. */
    public static void onVisibilityChanged(View view) {
        if (view == null) {
            return;
        }
        // isShown is true only when this view and every ancestor are VISIBLE and it is attached to
        // a window, so a hidden parent also stops the animation.
        if (view.isShown()) {
            startAnimation(view);
        } else {
            stopAnimation(view);
        }
    }

    public static void updateMarquee(View view) {
        onVisibilityChanged(view);
    }
}
