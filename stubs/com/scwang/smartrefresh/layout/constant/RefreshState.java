// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; only 2.x is served, under another package): the states of a refresh.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Holds only these four of the real library's states and has none for loading more or
     * finishing.
     */
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing
}
