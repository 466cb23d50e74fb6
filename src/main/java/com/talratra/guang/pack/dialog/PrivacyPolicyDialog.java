/*
 * Wraps an AlertDialog on the given Activity with an agree and a disagree button; show takes both
 * callbacks per call, and either may be null.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asks the user to agree to the privacy policy before the app goes on.
 */
public class PrivacyPolicyDialog {
    private final Activity activity;

    public PrivacyPolicyDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows the dialog; runs onAgree or onDisagree with the user's answer. */
    public void show(Runnable onAgree, Runnable onDisagree) {
        // A null or finishing activity can't host a dialog, so show returns without running either
        // callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Not cancelable, so Back can't dismiss it and the user has to pick one of the two
        // buttons.
        new AlertDialog.Builder(activity)
                .setMessage("Please read and agree to the privacy policy to use the app.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onAgree != null) {
                        onAgree.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (onDisagree != null) {
                        onDisagree.run();
                    }
                })
                .show();
    }
}
