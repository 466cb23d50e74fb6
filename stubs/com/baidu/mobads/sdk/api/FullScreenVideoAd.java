// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): a full-screen video ad; loads a plain ad, and showing it reports
// show and completion; a tap on it reports click and close.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class FullScreenVideoAd extends Bidding {
    private final Context context;
    private final FullScreenVideoAdListener listener;
    private boolean ready;

    public FullScreenVideoAd(Context context, String placeId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** useSurfaceView: how the video is drawn; the plain ad draws none. */
    public FullScreenVideoAd(Context context, String placeId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this(context, placeId, listener);
    }

    public void load() {
        StandIn.post(() -> {
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    /**
     * Reports show and playCompletion at once, with no video played; the real ad reports
     * completion only after playback ends.
     */
    public void show() {
        if (!ready) {
            listener.onAdFailed("ad not loaded");
            return;
        }
        ready = false;
        boolean visible = StandIn.overlay(context instanceof Activity ? context : null, () -> {
            listener.onAdClick();
            listener.onAdClose(1f);
        });
        listener.onAdShow();
        listener.playCompletion();
        if (!visible) {
            listener.onAdClose(1f);
        }
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();
    }
}
