/*
 * Declares a callback for range, position and offset changes, plus a touch helper that keeps no
 * listener and consumes every touch by returning true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class GestureHelper {

    public interface ScrollCallback {

        void onRangeChanged(int x1, int y1, int x2, int y2);

        void onPositionChanged(int x, int y);

        void onOffsetChanged(int x, int y);
    }

    public GestureHelper(ScrollCallback scrollCallback) {
    }

    public void setListener(ScrollCallback scrollCallback) {
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
