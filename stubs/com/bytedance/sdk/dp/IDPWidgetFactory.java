// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp: dramas, news, draw videos): makes the content widgets and asks for dramas.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    void requestDrama(List<Long> ids, DramaCallback callback);

    void requestAllDrama(int page, int pageSize, boolean withHistory, DramaCallback callback);

    interface DramaCallback {
        void onSuccess(List<DPDrama> dramas, Map<String, Object> info);

        void onError(int code, String msg);
    }
}
