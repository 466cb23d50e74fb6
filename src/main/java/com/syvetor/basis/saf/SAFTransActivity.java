/*
 * Passes the exception's intent sender and the retry action to the activity through static fields,
 * since a Runnable cannot be put in an Intent. The static method stores both fields and then
 * starts the activity in a new task, so any context can call it. onCreate sends the system prompt
 * once. onActivityResult clears the fields, runs the action on RESULT_OK, and closes the page.
 */
package com.syvetor.basis.saf;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * A see-through page that asks the user to let the app change a media file it does not own
 * (Android 10+: the system's own prompt from a {@link RecoverableSecurityException}); when the
 * user allows it, the given action runs again.
 */
public class SAFTransActivity extends Activity {

    private static final int REQUEST_CODE = 1001;
    /**
     * The state is shared and static: a second call before the first ends replaces both fields, so
     * only the latest request is shown and retried.
     */
    private static IntentSender pendingSender;
    private static Runnable onAllowed;

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void startIntentSenderForResult(Context context, RecoverableSecurityException e, Runnable action) {
        pendingSender = e.getUserAction().getActionIntent().getIntentSender();
        onAllowed = action;
        Intent intent = new Intent(context, SAFTransActivity.class);
        // Needed because the context may not be an activity, and starting an activity from such a
        // context without this flag fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity skips the prompt, because the first instance already sent it and
        // the result still arrives through onActivityResult.
        if (savedInstanceState != null) return;
        // Nothing is pending, for example after the fields were cleared, so the page closes
        // without asking.
        if (pendingSender == null) {
            finish();
            return;
        }
        try {
            // Resolves to Activity's six-argument instance method, not the two-argument static
            // method of the same name above.
            startIntentSenderForResult(pendingSender, REQUEST_CODE, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            Runnable action = onAllowed;
            // The fields are cleared before the action runs, so a new request the action starts is
            // not wiped out afterwards.
            pendingSender = null;
            onAllowed = null;
            // Any other result, such as the user declining, closes the page without running the
            // action.
            if (resultCode == RESULT_OK && action != null) action.run();
            finish();
        }
    }
}
