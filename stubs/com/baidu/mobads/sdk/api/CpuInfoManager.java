// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): the listener of the content web view.
package com.baidu.mobads.sdk.api;

public class CpuInfoManager {

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onContentImpression(String impressionId);
    }
}
