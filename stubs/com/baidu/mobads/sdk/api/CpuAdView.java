// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): the content web view. requestData shows
// a plain page (a blank view labelled "Ad") and reports the content impression; back keys are not taken.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class CpuAdView extends FrameLayout {
    private CpuInfoManager.CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context) {
        super(context);
    }

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuInfoManager.CpuAdViewInternalStatusListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Always shows a blank labelled view and reports an impression; the real view loads the
     * content page from the network and can report loadDataError.
     */
    public void requestData() {
        StandIn.post(() -> {
            removeAllViews();
            addView(StandIn.label(getContext()), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (listener != null) {
                listener.onContentImpression("");
            }
        });
    }

    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
