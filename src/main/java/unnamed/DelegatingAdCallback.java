/*
 * Forwards each ad lifecycle event to a listener taken from an AdModel and turns any Throwable
 * into onAdError. On a click it also runs the model's policy. It shows the policy's dialog over
 * the current activity when that activity is alive and the dispatcher allows it, and otherwise
 * starts the download directly. setProvider must run first; otherwise click handling fails into
 * onAdError.
 */
package unnamed;

import android.app.Activity;

public final class DelegatingAdCallback implements AdLifecycleListener {

    private AdModel provider;
    private AdLifecycleListener delegate;

    @Override
    public void onAdShown(UpdateInfo2 info) {
        try {
            if (delegate != null) {
                delegate.onAdShown(info);
            }
        } catch (Throwable e) {
            // A failure in any forwarded event goes back through the same delegate's onAdError.
            onAdError(e);
        }
    }

    @Override
    public void onAdClicked(UpdateInfo2 info) {
        try {
            if (delegate != null) {
                delegate.onAdClicked(info);
            }
            // The policy gets the provider and this click's info before either branch, so both the
            // dialog and the direct download see current data.
            UpdateDialogBase policy = provider.getPolicy();
            policy.setConfig(provider);
            policy.setInfo(info);
            Activity foreground = AdSdkConfig.getInstance().getCurrentActivity();
            if (MainThread2.isActivityAlive(foreground) && provider.getDispatcher().canShow(info)) {
                DialogHelper.show(policy.createDialog(foreground));
            } else {
                policy.startDownload();
            }
        } catch (Throwable e) {
            onAdError(e);
        }
    }

    @Override
    public void onAdClosed() {
        try {
            if (delegate != null) {
                delegate.onAdClosed();
            }
        } catch (Throwable e) {
            onAdError(e);
        }
    }

    @Override
    public void onAdSkipped() {
        try {
            if (delegate != null) {
                delegate.onAdSkipped();
            }
        } catch (Throwable e) {
            onAdError(e);
        }
    }

    public void setProvider(AdModel provider) {
        this.provider = provider;
        // The provider must be non-null. Each call replaces the delegate with the provider's chain
        // view.
        this.delegate = provider.getChainView();
    }

    @Override
    public void onAdLoaded() {
        try {
            if (delegate != null) {
                delegate.onAdLoaded();
            }
        } catch (Throwable e) {
            onAdError(e);
        }
    }

    @Override
    public void onAdError(Throwable error) {
        try {
            if (delegate != null) {
                delegate.onAdError(error);
            }
        } catch (Throwable e) {
            // Errors thrown here are only printed, so onAdError can never call itself again.
            e.printStackTrace();
        }
    }
}
