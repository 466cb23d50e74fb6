/*
 * Shows download progress for an update in a blocking ProgressDialog. On failure it swaps that
 * dialog for a retry prompt. createCallback opens the dialog straight away and returns the
 * callback that drives it. Download progress moves the bar, success closes it, and failure closes
 * it and calls buildRetryDialog. The retry prompt reads the inherited updateInfo field to decide
 * whether the user may dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

/**
 * 下载处理的Dialog形式处理
 */
public class DownloadDialogHandler extends UpdateStorage {

    /**
     * 重试提醒框
     */
    private void buildRetryDialog() {
        //重试选项
        new AlertDialog.Builder(AdSdkConfig.getInstance().getTopActivity())
                .setCancelable(updateInfo.isForced() ? false : true)
                .setTitle("")
                .setMessage("是否重新下载？")
                .setNeutralButton(updateInfo.isForced() ? "" : "", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // For a forced update this button restarts the download instead of
                        // closing, so the user cannot leave without retrying or cancelling.
                        if (updateInfo.isForced()) {
                            AdSdkConfig.getInstance().retryDownload();
                        } else {
                            dialog.dismiss();
                        }
                        // Reports the click to Sensors analytics after the action has run.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling is handled by the inherited cancelTask.
                        cancelTask();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();
    }

    @Override
    public DownloadCallback createCallback(UpdateInfo2 updateInfo, Activity activity) {
        // The dialog is shown before the callback is returned, so it is already visible when the
        // download starts. It cannot be cancelled by back press or outside touch, so only the
        // callback closes it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        DialogHelper.show(progressDialog);
        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadSuccess(File file) {
                DialogHelper.dismiss(progressDialog);
            }

            @Override
            public void onDownloadFailed(Throwable e) {
                DialogHelper.dismiss(progressDialog);
                buildRetryDialog();
            }

            @Override
            public void onDownloadProgress(long progress, long total) {
                // Converts bytes to a 0–100 percentage. For example, 512 of 2048 gives 0.25 × 100
                // = 25. A total of 0 makes the float division infinite or NaN, and the int cast
                // turns that into Integer.MAX_VALUE or 0.
                progressDialog.setProgress((int) (1.0f * progress / (total) * 100));
            }
        };
    }

}
