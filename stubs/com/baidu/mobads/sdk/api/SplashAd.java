// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): a splash ad; it loads a plain ad, shows it in the container
// and dismisses itself after its countdown; a tap reports a click.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends Bidding {
    private static final long COUNTDOWN_MS = 5000;

    private final SplashInteractionListener listener;
    private boolean loaded;
    private boolean destroyed;

    public SplashAd(Context context, String placeId, RequestParameters parameters, SplashInteractionListener listener) {
        this.parameters = parameters;
        this.listener = listener;
    }

    /**
     * Always succeeds without a network request, so onAdFailed here can only come from show; the
     * real SDK can fail the load.
     */
    public void load() {
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            listener.onAdFailed("ad not loaded");
            return;
        }
        View view = StandIn.label(container.getContext());
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        StandIn.postDelayed(() -> {
            if (!destroyed) {
                listener.onAdDismissed();
            }
        }, COUNTDOWN_MS);
    }

    public void destroy() {
        destroyed = true;
    }
}
