/*
 * Every outcome, whether loaded, shown, closed or failed, ends the same way, in
 * AbstractUpdateTask's scheduleRestart; the arguments are not used.
 */
package unnamed;

/** The update task that AdModel.start() uses unless the app sets its own: it checks again after a check or download ended without an update being taken. */
public class DefaultUpdateTask extends AbstractUpdateTask {

    @Override
    public void onAdLoaded() {
        scheduleRestart();
    }

    @Override
    public void onAdShown(UpdateInfo2 updateInfo2) {
        scheduleRestart();
    }

    @Override
    public void onAdClosed() {
        scheduleRestart();
    }

    @Override
    public void onAdError(Throwable throwable) {
        scheduleRestart();
    }

    @Override
    public void onDownloadFailed(Throwable throwable) {
        scheduleRestart();
    }
}
