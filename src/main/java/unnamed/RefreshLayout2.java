/*
 * Exposes the container's ViewGroup and a nested-scroll switch whose setter returns the container,
 * so calls can be chained.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * The pull-to-refresh container as its listeners and content see it.
 */
public interface RefreshLayout2 {

    ViewGroup getLayout();

    RefreshLayout2 setEnableNestedScroll(boolean enabled);
}
