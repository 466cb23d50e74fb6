// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): the SDK's landing-page activity.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
    private static boolean showWhenLocked;

    /**
     * Stored only; nothing here reads it.
     */
    public static void canLpShowWhenLocked(boolean show) {
        showWhenLocked = show;
    }
}
