/*
 * Overlay frame that holds native ad containers and moves each one with translations, which change
 * where it draws without a new layout pass. A set of containers flagged no-click is checked on
 * every touch. A touch inside a visible, flagged container is intercepted before it reaches the
 * ad. removeAllViews clears that set along with the children, so the two stay in step.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A layer over a web page that holds its native feed ads, each where the page puts it.
 * An ad that the page marks "avoid click" lets no touch through to it.
 */
public class FeedAdContainerView extends FrameLayout {

    /**
     * Containers whose touches are intercepted; View does not override equals, so membership is by
     * object identity.
     */
    private final Set<View> avoidClick = new HashSet<>();
    /**
     * Reused for every hit test, so touch handling allocates nothing.
     */
    private final Rect hit = new Rect();

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAdView(int width, ViewGroup adContainer) {
        // Adding a container that is already a child does nothing and keeps its old width.
        if (adContainer.getParent() == this) return;
        // A view can have only one parent, so the container is first detached from wherever it
        // was.
        if (adContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) adContainer.getParent()).removeView(adContainer);
        }
        // A width of zero or less means the full width of this layer.
        addView(adContainer, new LayoutParams(width <= 0 ? LayoutParams.MATCH_PARENT : width, LayoutParams.WRAP_CONTENT));
    }

    public void updateAdPosition(ViewGroup adContainer, int left, int top, boolean visible, boolean noClick) {
        if (adContainer == null) return;
        // Offsets are measured from this layer's top-left corner, while the layout position itself
        // stays at the top-left.
        adContainer.setTranslationX(left);
        adContainer.setTranslationY(top);
        if (noClick) avoidClick.add(adContainer);
        else avoidClick.remove(adContainer);
        updateAdVisibility(adContainer, visible);
    }

    public void updateAdVisibility(ViewGroup adContainer, boolean visible) {
        if (adContainer == null) return;
        // INVISIBLE keeps the container measured and laid out, so showing it again needs no
        // relayout.
        adContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        for (View view : avoidClick) {
            // Containers that were detached or hidden stay in the set but no longer block touches.
            if (view.getParent() != this || view.getVisibility() != VISIBLE) continue;
            // The hit rectangle is in this layer's coordinates and follows the translation, so it
            // matches where the ad is drawn.
            view.getHitRect(hit);
            // Returning true takes the touch away from the children, so the ad never receives it.
            if (hit.contains((int) ev.getX(), (int) ev.getY())) return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void removeAllViews() {
        // Cleared together with the children so that no detached container stays flagged.
        avoidClick.clear();
        super.removeAllViews();
    }
}
