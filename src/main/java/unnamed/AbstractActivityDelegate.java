/*
 * Abstract base for an ad delegate. Subclasses implement init, preload and load, the two show
 * forms, the readiness check, ad info, and the pause, resume, stop and destroy callbacks. This
 * class keeps the DramaViewState host it was built with and passes ad data on to that host.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class AbstractActivityDelegate {
    private final DramaViewState delegateHost;

    public AbstractActivityDelegate(DramaViewState host) {
        this.delegateHost = host;
    }

    public DramaViewState getHost() {
        return delegateHost;
    }

    /**
     * Installs the ad as the host's data source; the ad passes through with no null check.
     */
    public void dispatch(AdCallbackAdapter ad) {
        delegateHost.setDataSource(ad);
    }

    public abstract void onInit();
    public abstract void show(Activity activity, @NonNull DramaViewState host);
    public abstract void preload();

    public abstract void onPause();

    public abstract void load();

    public abstract void onStop();

    public abstract void onDestroy();
    public abstract void onResume(Activity acitvity);

    public abstract boolean isReady();

    public abstract void show(Activity activity);

    public abstract AdInfo2 getAdInfo();

}
