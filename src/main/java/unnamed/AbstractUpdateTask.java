/*
 * Base for listeners that can re-run a scheduler's start on the main thread after a delay; all ad
 * and download callbacks are empty for subclasses to override. scheduleUpdate stores the scheduler
 * and delay, scheduleRestart posts one reused RestartTask, and clearScheduler makes later restart
 * calls and a pending run do nothing.
 */
package unnamed;

import java.io.File;

public abstract class AbstractUpdateTask implements AdLifecycleListener, DownloadCallback {

    public AdModel scheduler;

    public long delaySeconds;
    private RestartTask restartTask;


    public final void scheduleUpdate(AdModel scheduler, long delaySeconds) {
        this.scheduler = scheduler;
        // Clamps to at least one second: 0 or -5 becomes 1, which becomes a 1000 ms post in
        // scheduleRestart.
        this.delaySeconds = Math.max(1, delaySeconds);
    }

    public final void clearScheduler() {
        this.scheduler = null;
    }

    public final void scheduleRestart() {

        if (scheduler == null) return;

        if (restartTask == null) {
            restartTask = new RestartTask();
        }

        // Removing first keeps only one pending restart, timed from the latest call.
        MainThread2.getMainHandler().removeCallbacks(restartTask);
        MainThread2.getMainHandler().postDelayed(restartTask, delaySeconds * 1000);
    }

    public class RestartTask implements Runnable {
        private RestartTask() {
        }

        @Override
        public void run() {

            // Checked again at run time, since clearScheduler may have been called during the
            // delay.
            if (scheduler != null) {
                UpdateLog.logDebug("Restart update for daemon");

                scheduler.start(delaySeconds);
            }
        }
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdShown(UpdateInfo2 adResult) {

    }

    @Override
    public void onAdClicked(UpdateInfo2 adResult) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdSkipped() {

    }

    @Override
    public void onAdError(Throwable throwable) {

    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadProgress(long current, long total) {

    }

    @Override
    public void onDownloadSuccess(File file) {

    }

    @Override
    public void onDownloadFailed(Throwable throwable) {

    }


}
