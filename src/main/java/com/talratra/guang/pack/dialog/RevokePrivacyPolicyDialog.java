/*
 * Shows a cancelable confirmation dialog and returns quietly for a null or finishing Activity.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asks the user to confirm withdrawing the agreement to the privacy policy.
 */
public class RevokePrivacyPolicyDialog {

    /** Runs onCancel if the user keeps the agreement, onRevoke if the user withdraws it. */
    public static void show(Activity activity, Runnable onCancel, Runnable onRevoke) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The positive button carries the cancel label and runs onCancel, the negative one carries
        // OK and runs onRevoke; dismissing with Back runs neither.
        new AlertDialog.Builder(activity)
                .setMessage("Withdraw your agreement to the privacy policy? You will be logged out.")
                .setPositiveButton(android.R.string.cancel, (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .setNegativeButton(android.R.string.ok, (dialog, which) -> {
                    if (onRevoke != null) {
                        onRevoke.run();
                    }
                })
                .show();
    }
}
