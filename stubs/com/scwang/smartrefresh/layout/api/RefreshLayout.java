// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; only 2.x is served, under another package): the refresh container.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Declares only three of the real interface's many setters and actions; loading more, for example,
 * is absent.
 */
public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();
}
