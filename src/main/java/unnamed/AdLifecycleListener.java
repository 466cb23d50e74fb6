/*
 * Receives ad lifecycle events; shown and clicked carry an UpdateInfo2, errors a Throwable.
 */
package unnamed;

public interface AdLifecycleListener {
    void onAdLoaded();

    void onAdShown(UpdateInfo2 updateInfo2);

    void onAdClicked(UpdateInfo2 updateInfo2);

    void onAdClosed();

    void onAdSkipped();

    void onAdError(Throwable th);
}
