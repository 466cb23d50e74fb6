/*
 * Shows a text report in a plain alert dialog whose only button, OK, just closes it; nothing is
 * shown when the activity is missing or already finishing.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows the result of the integration check of the SDK (debug builds).
 */
public class CheckStandardDialog {
    private final Activity activity;

    public CheckStandardDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String report) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(report)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
