/*
 * Shows a dialog that can't be cancelled and, when its button is pressed, finishes this activity
 * and every activity below it in the task through finishAffinity. start launches it from any
 * Context.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Tells the user that the app can't be used on this device, and closes it.
 */
public class AppUnusableNoticeActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUnusableNoticeActivity.class);
        // A non-Activity context such as the application has no task to join, so startActivity
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back can't dismiss the dialog, so the button is the only way on.
        new AlertDialog.Builder(this)
                .setMessage("This app can't be used on this device.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finishAffinity())
                .show();
    }
}
