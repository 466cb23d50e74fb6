/*
 * Each method acts only when the dialog is not already in the target state and the Activity found
 * under its context passes MainThread2.isActivityAlive. A null dialog is ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/** Shows and dismisses the update's dialogs, only while their page is alive. */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void show(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && MainThread2.isActivityAlive(activityOf(dialog))) {
            dialog.show();
        }
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && MainThread2.isActivityAlive(activityOf(dialog))) {
            dialog.dismiss();
        }
    }

    private static Activity activityOf(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity is reached; a
        // context with no Activity below it gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
