/*
 * Callback base for tracking a transfer's lifecycle against a SelectionHolder. Subclasses must
 * handle start, connection, progress, error, pause and success. Prepare, wait, retry and resume
 * default to doing nothing, and shouldRetry returns false unless it is overridden.
 */
package unnamed;

public abstract class TrackingEvent {

    /**
     * The priority is not stored: this constructor only logs a warning and otherwise behaves like
     * the no-argument constructor.
     */
    public TrackingEvent(int priority) {
        this();
        FileDownloadLogger.logWarn(this, "not handle priority any more");
    }

    public TrackingEvent() {
    }

    public void onPrepare(SelectionHolder selectionHolder) {
    }

    public abstract void onStart(SelectionHolder selectionHolder, int currentBytes, int totalBytes);

    public abstract void onConnected(SelectionHolder selectionHolder, int currentRetryTimes, int totalDeviceInfoBytes);

    public abstract void onProgress(SelectionHolder selectionHolder, int currentBytes, int totalBytes);

    public abstract void onError(SelectionHolder selectionHolder, Throwable e);

    public void onWait(SelectionHolder selectionHolder) throws Throwable {
    }

    public abstract void onPause(SelectionHolder selectionHolder);

    public abstract void onSuccess(SelectionHolder selectionHolder);

    public boolean shouldRetry() {
        return false;
    }

    public void onRetry(SelectionHolder selectionHolder, Throwable e, int currentRetryTimes,
                        int totalRetryTimes) {
    }

    public void onResume(SelectionHolder selectionHolder, String featureFlag, boolean user, int retryCount, int totalBytes) {
    }

}
