/*
 * Answers whether a view accepts scrolling up or down: a non-null delegate decides, and otherwise
 * TouchScrollUtils tests the view at the anchor point.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

public class DelegatingViewFilter implements ScrollBoundaryDecider {

    /**
     * Read only by acceptsDown; acceptsUp never passes it on.
     */
    public boolean strict = true;
    public PointF anchor;
    public ScrollBoundaryDecider delegate;

    @Override
    public boolean acceptsUp(View view) {
        if (delegate != null) return delegate.acceptsUp(view);
        return TouchScrollUtils.canScrollUpAtPoint(view,anchor);
    }

    @Override
    public boolean acceptsDown(View view) {
        if (delegate != null) return delegate.acceptsDown(view);
        return TouchScrollUtils.canScrollDownAtPoint(view,anchor,strict);
    }
}
