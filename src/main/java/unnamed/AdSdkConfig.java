/*
 * Singleton that routes context and activity lookups to SdkCore and ActivityTracker, and holds the
 * one retry action that retryDownload runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * What the update download asks of the app: its context, the page on top (for its dialogs), and a retry of
 * the download that failed (the download's handler registers it).
 */
public class AdSdkConfig {

    private static final AdSdkConfig INSTANCE = new AdSdkConfig();

    private Runnable retryAction;

    public static AdSdkConfig getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return SdkCore.getContext();
    }

    public Activity getCurrentActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    public Activity getTopActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }

    public void setRetryAction(Runnable retryAction) {
        // Replaces any earlier action; only the latest one is kept.
        this.retryAction = retryAction;
    }

    public void retryDownload() {
        // When no action is registered, a retry does nothing.
        if (retryAction != null) {
            retryAction.run();
        }
    }
}
