// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): the content web view.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class CpuAdView extends FrameLayout {
    public CpuAdView(Context context) {
        super(context);
    }
}
