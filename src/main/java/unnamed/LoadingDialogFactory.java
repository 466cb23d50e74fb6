/*
 * Builds, but does not show, a dialog whose only content is a ProgressBar.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * Makes the loading dialog that CustomDialog shows: a spinning progress bar, not cancelable.
 */
public final class LoadingDialogFactory {

    private LoadingDialogFactory() {
    }

    public static AlertDialog createLoadingDialog(Activity activity) {
        // Because it is not cancelable, neither the back key nor a tap outside dismisses it, so
        // the caller must dismiss it.
        return new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .create();
    }
}
