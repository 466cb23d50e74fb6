// Stand-in for the Umeng SDK (com.umeng): page and event analytics; calls are accepted, nothing is sent.
package com.umeng.analytics;

public final class MobclickAgent {
    private static PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public enum PageMode {
        AUTO
    }
}
