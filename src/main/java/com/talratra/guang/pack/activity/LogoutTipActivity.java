/*
 * Pairs a persistent flag with a blocking notice: logoutOperating stores true in private
 * SharedPreferences, isLogoutOperating reads it back (false when it was never set), and the
 * activity shows a dialog whose only button closes the task through finishAffinity. Nothing here
 * clears the flag, so once set it stays set across restarts.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Tells the user that the account is being cancelled, and keeps the app closed meanwhile.
 */
public class LogoutTipActivity extends Activity {
    private static final String PREFS = "LogoutTipActivity";
    private static final String KEY_OPERATING = "logout_operating";

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        // A non-Activity context has no task, so the new activity must start a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Records that the account cancellation has started. */
    public static void logoutOperating(Context context) {
        // commit writes synchronously, so the flag is stored before this returns even if the
        // process ends right after.
        prefs(context).edit().putBoolean(KEY_OPERATING, true).commit();
    }

    public static boolean isLogoutOperating(Context context) {
        return prefs(context).getBoolean(KEY_OPERATING, false);
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context reaches the same preferences file whatever Context
        // the caller passes.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage("Your account is being cancelled. The app will stay closed until this is finished.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finishAffinity())
                .show();
    }
}
