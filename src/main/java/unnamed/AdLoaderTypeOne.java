/*
 * Fans each ad check callback and each download callback out to two receivers. The app's receiver
 * runs first: lifecycleListener for check steps, delegate for download steps. The attached update
 * task runs second and gets both kinds. Any receiver may be unset and a null one is skipped, so
 * callbacks can fire before the setters or attachTask have run.
 */
package unnamed;

import java.io.File;

/**
 * The AdModel's own callback: hands each check step (AdLifecycleListener) and download step (DownloadCallback)
 * to the app's listener, and to the update task attached by AdModel.start(), which restarts the check after
 * it ended.
 */
public final class AdLoaderTypeOne implements AdLifecycleListener, DownloadCallback {

    private AdLifecycleListener lifecycleListener;
    private DownloadCallback delegate;
    /**
     * Receives every callback after the app's receiver, so it acts on a step only once the app has
     * seen it.
     */
    private AbstractUpdateTask task;

    public void setLifecycleListener(AdLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    public void setDelegate(DownloadCallback delegate) {
        this.delegate = delegate;
    }

    public void attachTask(AbstractUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded() {
        // The app's listener runs first; if it throws, the task never sees the step.
        if (lifecycleListener != null) lifecycleListener.onAdLoaded();
        if (task != null) task.onAdLoaded();
    }

    @Override
    public void onAdShown(UpdateInfo2 updateInfo2) {
        if (lifecycleListener != null) lifecycleListener.onAdShown(updateInfo2);
        if (task != null) task.onAdShown(updateInfo2);
    }

    @Override
    public void onAdClicked(UpdateInfo2 updateInfo2) {
        if (lifecycleListener != null) lifecycleListener.onAdClicked(updateInfo2);
        if (task != null) task.onAdClicked(updateInfo2);
    }

    @Override
    public void onAdClosed() {
        if (lifecycleListener != null) lifecycleListener.onAdClosed();
        if (task != null) task.onAdClosed();
    }

    @Override
    public void onAdSkipped() {
        if (lifecycleListener != null) lifecycleListener.onAdSkipped();
        if (task != null) task.onAdSkipped();
    }

    /**
     * The same Throwable instance goes to both receivers.
     */
    @Override
    public void onAdError(Throwable th) {
        if (lifecycleListener != null) lifecycleListener.onAdError(th);
        if (task != null) task.onAdError(th);
    }

    @Override
    public void onDownloadStart() {
        // Download steps go to delegate, never to lifecycleListener.
        if (delegate != null) delegate.onDownloadStart();
        if (task != null) task.onDownloadStart();
    }

    @Override
    public void onDownloadProgress(long current, long total) {
        if (delegate != null) delegate.onDownloadProgress(current, total);
        if (task != null) task.onDownloadProgress(current, total);
    }

    @Override
    public void onDownloadSuccess(File file) {
        if (delegate != null) delegate.onDownloadSuccess(file);
        if (task != null) task.onDownloadSuccess(file);
    }

    @Override
    public void onDownloadFailed(Throwable throwable) {
        if (delegate != null) delegate.onDownloadFailed(throwable);
        if (task != null) task.onDownloadFailed(throwable);
    }
}
