/*
 * Builds a non-cancelable update prompt from the inherited info and wires its buttons to the
 * base-class actions: download, skip this version, or close. The info flags decide which buttons
 * exist, so a forced update gets only the download button.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UpdateDialog extends UpdateDialogBase {

    @Override
    public Dialog createDialog(final Activity context) {
        
        // The message is the version name, then line breaks, then the update text; a null from
        // either getter becomes "null" through string concatenation.
        String message = "" + info.getVersionName() + "\n\n" + "" + "\n" + info.getUpdateContent();

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setTitle("\u4f60\u6709\u65b0\u7248\u672c\u9700\u8981\u66f4\u65b0")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        
                        startDownload();
                        DialogHelper.dismiss((Dialog) dialogInterface);
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                });
        // Skipping is offered only when the info allows ignoring and the update is not forced.
        if (info.isIgnore() && !info.isForced()) {
            builder.setNeutralButton("", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(final DialogInterface dialogInterface, final int i) {
                    
                    onNeutral(UpdateDialog.this);
                    DialogHelper.dismiss((Dialog) dialogInterface);
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                }
            });
        }
        // Closing only notifies the listener and stores nothing, unlike the skip button.
        if (!info.isForced()) {
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(final DialogInterface dialogInterface, final int i) {
                    
                    onNegative(UpdateDialog.this);
                    DialogHelper.dismiss((Dialog) dialogInterface);
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                }
            });
        }
        // Back presses and outside taps cannot close it, so under a forced update the download
        // button is the user's one choice.
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * Reached from the neutral button with the outer instance; ignoreVersion needs info to be set
     * already.
     */
    public static void onNeutral(final UpdateDialog dialog) {
        
        dialog.ignoreVersion();
    }

    public static void onNegative(final UpdateDialog dialog) {
        
        dialog.onDismiss();
    }

}
