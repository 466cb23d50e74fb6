// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api): a rewarded video ad; loads a plain ad, and showing it reports show,
// completion and reward; a tap on it reports click and close.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class RewardVideoAd extends Bidding {
    private final Context context;
    private final RewardVideoAdListener listener;
    private String userId;
    private String extraInfo;
    private int downloadAppConfirmPolicy;
    private boolean ready;

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** useSurfaceView: how the video is drawn; the plain ad draws none. */
    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this(context, placeId, listener);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void load() {
        StandIn.post(() -> {
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    /**
     * Reports show, completion and a verified reward at once, with no video played; the real ad
     * reports these only as the video plays.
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
        listener.onRewardVerify(true);
        if (!visible) {
            listener.onAdClose(1f);
        }
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean verify);

        void onAdLoaded();
    }
}
