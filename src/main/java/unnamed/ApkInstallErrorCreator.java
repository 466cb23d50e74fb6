/*
 * Supplies a download callback that ignores start, progress and success and reacts only to
 * failure.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;

/**
 * The download view of an update that is not forced (BridgeApi.downloadUpdate): the package downloads
 * without a progress view; a failed download is told in a toast.
 */
public class ApkInstallErrorCreator extends UpdateStorage {

    @Override
    public DownloadCallback createCallback(UpdateInfo2 updateInfo, final Activity activity) {
        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadProgress(long currentBytes, long totalBytes) {
            }

            @Override
            public void onDownloadSuccess(File file) {
            }

            @Override
            public void onDownloadFailed(Throwable e) {
                // Shows a short toast on the activity passed to createCallback; the text comes
                // from StringDecoder.decode.
                ToastUtils2.makeToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            }
        };
    }
}
