/*
 * Shows a titled alert with OK and Cancel buttons that run actions given by the caller, so the
 * caller decides what each choice does; either action may be null and is then skipped.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Explains why a permission is needed and offers to open the settings.
 */
public class PermissionTipDialog {
    private final Activity activity;

    public PermissionTipDialog(Activity activity) {
        this.activity = activity;
    }

    /** Runs onConfirm if the user goes to the settings, onCancel otherwise. */
    public void show(String title, String message, Runnable onConfirm, Runnable onCancel) {
        // Without a live activity no dialog is built, and then neither action runs, so the caller
        // gets no answer at all.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .show();
    }
}
