// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the plain ad that every load answers with.
// Its view is a blank view labelled "Ad"; shown, clicked, closed and reward callbacks fire as the app shows it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class PlainAd implements TTDrawFeedAd, TTNativeExpressAd, TTFullScreenVideoAd, TTRewardVideoAd, CSJSplashAd {
    private static final long LIFETIME_MS = 30 * 60 * 1000L;

    private final Context context;
    private final AdSlot slot;
    private final Map<String, Object> extra = new HashMap<>();
    private final long expiresAt = System.currentTimeMillis() + LIFETIME_MS;
    private View view;
    private ExpressAdInteractionListener expressListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private RewardAdInteractionListener rewardListener;
    private SplashAdListener splashListener;
    private SplashClickEyeListener clickEyeListener;
    private boolean closed;

    PlainAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        extra.put("request_id", UUID.randomUUID().toString());
        extra.put("price", StandIn.ecpm());
    }

    private View view() {
        if (view == null) {
            view = StandIn.label(context);
        }
        return view;
    }

    // native and feed

    @Override
    public String getTitle() {
        return "Ad";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public TTImage getIcon() {
        return null;
    }

    @Override
    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    @Override
    public int getInteractionType() {
        return 3;
    }

    @Override
    public View getAdView() {
        return view();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, final TTNativeAd.AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        for (View v : clickViews) {
            v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                if (!clickViews.contains(v)) {
                    v.setOnClickListener(clicked -> listener.onAdCreativeClick(clicked, this));
                }
            }
        }
        StandIn.post(() -> listener.onAdShow(this));
    }

    @Override
    public void destroy() {
        expressListener = null;
        fullScreenListener = null;
        rewardListener = null;
        splashListener = null;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean can) {
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
    }

    // express

    @Override
    public View getExpressAdView() {
        return view();
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.expressListener = listener;
    }

    @Override
    public void render() {
        final View v = view();
        v.setOnClickListener(clicked -> {
            if (expressListener != null) {
                expressListener.onAdClicked(clicked, getInteractionType());
            }
        });
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
                if (expressListener != null) {
                    expressListener.onAdShow(attached, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
            }
        });
        // Rendering always succeeds in this stub, whereas the real SDK can report onRenderFail
        // instead of onRenderSuccess.
        StandIn.post(() -> {
            if (expressListener != null) {
                expressListener.onRenderSuccess(v, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        final ExpressAdInteractionListener listener = expressListener;
        boolean visible = StandIn.overlay(activity, () -> {
            if (listener != null) {
                listener.onAdClicked(view(), getInteractionType());
                dismiss(listener);
            }
        });
        if (listener != null) {
            listener.onAdShow(view(), getInteractionType());
            if (!visible) {
                dismiss(listener);
            }
        }
    }

    private static void dismiss(ExpressAdInteractionListener listener) {
        if (listener instanceof TTNativeExpressAd.AdInteractionListener) {
            ((TTNativeExpressAd.AdInteractionListener) listener).onAdDismiss();
        }
    }

    // full-screen video

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.fullScreenListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener listener = fullScreenListener;
        boolean visible = StandIn.overlay(activity, () -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
                listener.onAdClose();
            }
        });
        if (listener != null) {
            // No video plays in this stub, so onAdShow and onVideoComplete fire together at once,
            // while the real SDK calls onVideoComplete only when playback ends.
            listener.onAdShow();
            listener.onVideoComplete();
            if (!visible) {
                listener.onAdClose();
            }
        }
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        showFullScreenVideoAd(activity);
    }

    // rewarded video

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener listener = rewardListener;
        boolean visible = StandIn.overlay(activity, () -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
                listener.onAdClose();
            }
        });
        if (listener != null) {
            // The reward is verified and granted the moment the ad shows in this stub, while the
            // real SDK grants it only once the video has been watched.
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            if (!visible) {
                listener.onAdClose();
            }
        }
    }

    @Override
    public long getExpirationTimestamp() {
        return expiresAt;
    }

    // splash

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.splashListener = listener;
    }

    @Override
    public void showSplashView(ViewGroup container) {
        final View v = view();
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setOnClickListener(clicked -> {
            if (splashListener != null) {
                splashListener.onSplashAdClick(this);
            }
        });
        if (splashListener != null) {
            splashListener.onSplashAdShow(this);
        }
        // the countdown of a splash ad: it closes itself after five seconds
        StandIn.postDelayed(() -> {
            if (!closed && splashListener != null) {
                closed = true;
                splashListener.onSplashAdClose(this, 2);
            }
        }, 5000);
    }

    @Override
    public View getSplashView() {
        return view();
    }

    @Override
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    @Override
    public void showSplashClickEyeView(ViewGroup container) {
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeReadyToShow(this);
        }
    }

    @Override
    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }
}
