/*
 * Decides, for a given scroll target view, whether upward or downward movement is accepted.
 */
package unnamed;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean acceptsUp(View scrollTarget);

    boolean acceptsDown(View scrollTarget);
}
