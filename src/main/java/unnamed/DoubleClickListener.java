/*
 * Fires a callback when a view is pressed twice within 1000 ms. Only ACTION_DOWN events count: the
 * first press records its time, and the second press either fires and resets the count, or, if it
 * came too late, becomes the new first press.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

//双击事件监听
public class DoubleClickListener implements View.OnTouchListener {

    private int clickCount = 0;
    private final int doubleClickInterval = 1000;   //双击时间为1秒
    private long firstClickTime = 0;
    private long lastClickTime = 0;
    private DoubleClickCallback callback;

    public DoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            if (1 == clickCount) {
                firstClickTime = System.currentTimeMillis();
            } else if (2 == clickCount) {
                lastClickTime = System.currentTimeMillis();
                // For example, presses at 0 and 800 ms fire the callback; presses at 0 and 1200 ms
                // do not, and the 1200 press starts a new pair.
                if (lastClickTime - firstClickTime < doubleClickInterval) {
                    if (callback != null) {
                        callback.onDoubleClick();
                    }
                    clickCount = 0;
                    firstClickTime = 0;
                } else {
                    firstClickTime = lastClickTime;
                    clickCount = 1;
                }
                lastClickTime = 0;
            }
        }
        // Returning true consumes every touch event, so the view's own onTouchEvent is not called.
        return true;
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

}
