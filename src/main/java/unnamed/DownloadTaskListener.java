/*
 * Adapts TrackingEvent callbacks for a download task. The int-based start, connected, progress,
 * retry and resume callbacks get empty bodies, so subclasses override only what they need.
 * Pending, completed and paused are abstract and take long byte counts, which can hold sizes
 * beyond Integer.MAX_VALUE (about 2 GB). onConnectedLong and onRetryLong are optional long-based
 * variants that do nothing by default.
 */
package unnamed;

public abstract class DownloadTaskListener extends TrackingEvent {
    public DownloadTaskListener() {
        super();
    }

    /**
     * bufferSize is passed straight to the TrackingEvent constructor.
     */
    public DownloadTaskListener(int bufferSize) {
        super(bufferSize);
    }

    public abstract void onPending(SelectionHolder task, long soFarBytes, long totalBytes);

    public abstract void onCompleted(SelectionHolder task, long soFarBytes, long totalBytes);

    public void onConnectedLong(SelectionHolder task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
    }

    @Override
    public void onRetry(SelectionHolder task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    @Override
    public void onProgress(SelectionHolder task, int soFarBytes, int totalBytes) {
    }

    public abstract void onPaused(SelectionHolder task, long soFarBytes, long totalBytes);

    public void onRetryLong(SelectionHolder task, Throwable ex, int retryingTimes, long soFarBytes) {
    }

    @Override
    public void onResume(SelectionHolder task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    @Override
    public void onConnected(SelectionHolder task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void onStart(SelectionHolder task, int soFarBytes, int totalBytes) {
    }
}
