// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; only 2.x is served, under another package): how a header moves with the content. The stand-in's header moves with the content only, so it names no styles.
package com.scwang.smartrefresh.layout.constant;

public final class SpinnerStyle {
    private SpinnerStyle() {
    }
}
