/*
 * Shows the given text in a cancelable dialog whose OK button only dismisses it; nothing is shown
 * for a null or finishing Activity.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the user what changed in a new version of the privacy policy.
 */
public class PrivacyPolicyVChangeDialog {

    public static void show(Activity activity, String content) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
