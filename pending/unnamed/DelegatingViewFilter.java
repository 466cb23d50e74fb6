package unnamed;

import android.graphics.PointF;
import android.view.View;

public class DelegatingViewFilter implements ScrollBoundaryDecider {

    public boolean strict = true;
    public PointF anchor;
    public ScrollBoundaryDecider delegate;

    @Override
    public boolean canScrollUp(View view) {
        if (delegate != null) return delegate.canScrollUp(view);
        return ScrollUtils.canScrollUpAtPoint(view,anchor);
    }

    @Override
    public boolean canScrollDown(View view) {
        if (delegate != null) return delegate.canScrollDown(view);
        return ScrollUtils.canScrollAtPoint(view,anchor,strict);
    }
}
