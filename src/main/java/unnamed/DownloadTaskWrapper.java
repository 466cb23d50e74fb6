/*
 * Forwards download events to a fixed delegate. createCallback ignores its updateInfo and activity
 * arguments and returns a new anonymous DownloadCallback. Each of that callback's four methods
 * passes its arguments unchanged to the delegate given at construction.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

public class DownloadTaskWrapper extends UpdateStorage {

    /**
     * Every callback this wrapper creates shares this delegate; a null delegate makes each
     * forwarded event throw NullPointerException.
     */
    private DownloadCallback delegate;

    public DownloadTaskWrapper(DownloadCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public DownloadCallback createCallback(final UpdateInfo2 updateInfo, final Activity activity) {
        return new DownloadCallback() {
            @Override
            public void onDownloadSuccess(File reader) {
                delegate.onDownloadSuccess(reader);
            }

            @Override
            public void onDownloadFailed(Throwable resourceIndex) {
                delegate.onDownloadFailed(resourceIndex);
            }

            @Override
            public void onDownloadStart() {
                delegate.onDownloadStart();
            }

            @Override
            public void onDownloadProgress(long resourceIndex, long resourceCount) {
                delegate.onDownloadProgress(resourceIndex, resourceCount);
            }
        };
    }
}
