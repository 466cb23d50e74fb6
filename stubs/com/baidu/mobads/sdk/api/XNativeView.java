// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): the view that plays a self-rendered ad's video (the plain ad shows its label).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int height) {
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    /**
     * Shows the label instead of playing video; the real view plays the ad's video.
     */
    public void render() {
        removeAllViews();
        if (item != null) {
            addView(StandIn.label(getContext()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
