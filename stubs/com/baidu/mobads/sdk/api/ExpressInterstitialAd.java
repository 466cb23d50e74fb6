// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): an interstitial; loads a plain ad (reports loaded, cached
// and its video downloaded), showing it reports exposure, a tap on it reports click and close.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd extends Bidding {
    private final Context context;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String placeId) {
        this.context = context;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds after one main-thread post, with no network request; the real SDK can answer
     * with onNoAd or onAdFailed.
     */
    public void load() {
        StandIn.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        show(context instanceof Activity ? (Activity) context : null);
    }

    public void show(Activity activity) {
        if (!ready) {
            if (listener != null) {
                listener.onAdFailed(0, "ad not loaded");
            }
            return;
        }
        ready = false;
        boolean visible = StandIn.overlay(activity, () -> {
            if (listener != null) {
                listener.onAdClick();
                listener.onAdClose();
            }
        });
        if (listener != null) {
            listener.onADExposed();
            if (!visible) {
                listener.onAdClose();
            }
        }
    }
}
