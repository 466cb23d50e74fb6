// Stand-in for the ByteDance AppLog analytics SDK (com.bytedance.applog): the view exposure tracker.
// It observes no views here, so it has no activity to check (the first method answers null) and a check
// only counts; nothing is sent.
package com.bytedance.applog.exposure;

import android.app.Activity;

public class ViewExposureManager {
    private int checks;

    /** The activity whose views are observed; none here. */
    public Activity ll1l11l() {
        return null;
    }

    /** Checks the exposure of the activity's observed views. */
    public void lIii1i(Activity activity) {
        checks++;
    }
}
