/*
 * Keeps a view shifted by target offsets relative to its laid-out position. captureOffsets records
 * the position that layout gave the view and then reapplies the stored targets. The setters store
 * a new target and move the view only by the difference between that target and its current shift.
 * Each axis can be switched off, and every setter returns whether a target actually changed.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper {

    private final View view;

    /**
     * Desired pixel offsets from the recorded layout position, not absolute coordinates.
     */
    private int topTarget;
    private int leftTarget;
    /**
     * The view's top and left as recorded by the most recent captureOffsets call.
     */
    private int layoutTop;
    private int layoutLeft;

    private boolean verticalOffsetEnabled = true;
    private boolean horizontalOffsetEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Must follow a layout pass. If it is called again while an offset is still applied, that
     * offset is recorded as part of the layout position, and the target is then added a second
     * time.
     */
    public void captureOffsets() {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();

        // Now offset us to the top and left
        applyOffsets();
    }

    private void applyOffsets() {
        // Moves by the target minus the current shift. For example, with layoutTop 100, current
        // top 110 and topTarget 25, the view moves by 15 to top 125.
        ViewCompat.offsetTopAndBottom(view, (topTarget - (view.getTop() - layoutTop)));
        ViewCompat.offsetLeftAndRight(view, (leftTarget - (view.getLeft() - layoutLeft)));
    }

    public boolean setLeftAndTopOffsets(int leftOffset, int topOffset) {
        // With both axes off, neither target is stored and nothing moves.
        if (!horizontalOffsetEnabled && !verticalOffsetEnabled) {
            return false;
        }

        if (horizontalOffsetEnabled && verticalOffsetEnabled) {
            // Returns false when both targets are already set, so callers can skip redundant work.
            if (leftTarget == leftOffset && topTarget == topOffset) {
                return false;
            }

            leftTarget = leftOffset;
            topTarget = topOffset;
            applyOffsets();
            return true;
        }

        // Only one axis is enabled here, so the argument for the disabled axis is ignored.
        if (horizontalOffsetEnabled) {
            return setLeftOffset(leftOffset);
        }
        return setTopOffset(topOffset);
    }

    public boolean setTopOffset(int offset) {
        // A disabled axis or an unchanged value leaves the target untouched and returns false.
        if (verticalOffsetEnabled && topTarget != offset) {
            topTarget = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public boolean setLeftOffset(int offset) {
        if (horizontalOffsetEnabled && leftTarget != offset) {
            leftTarget = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * Disabling an axis does not undo an offset already applied; the view stays where it is and
     * only later setter calls are blocked.
     */
    public void setVerticalOffsetEnabled(boolean verticalOffsetEnabled) {
        this.verticalOffsetEnabled = verticalOffsetEnabled;
    }

    public void setHorizontalOffsetEnabled(boolean horizontalOffsetEnabled) {
        this.horizontalOffsetEnabled = horizontalOffsetEnabled;
    }

    public boolean isVerticalOffsetEnabled() {
        return verticalOffsetEnabled;
    }

    public boolean isHorizontalOffsetEnabled() {
        return horizontalOffsetEnabled;
    }

    public int getTopTarget() {
        return topTarget;
    }

    public int getLeftTarget() {
        return leftTarget;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public int getLayoutLeft() {
        return layoutLeft;
    }
}
