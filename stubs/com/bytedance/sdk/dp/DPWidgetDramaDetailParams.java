// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp: dramas, news, draw videos): the request of a drama page.
package com.bytedance.sdk.dp;

public class DPWidgetDramaDetailParams {
    long id;
    int index;
    DPDramaDetailConfig detailConfig;

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams id(long dramaId) {
        id = dramaId;
        return this;
    }

    public DPWidgetDramaDetailParams index(int episode) {
        index = episode;
        return this;
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        detailConfig = config;
        return this;
    }
}
