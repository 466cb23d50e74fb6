// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): init and start report success;
// the ad manager hands out loaders that answer with plain ads (see PlainAd).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean started;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * Fails only when init was not called, with this stub's own code 4000; otherwise success is
     * always posted, with no real SDK setup behind it.
     */
    public static void start(final Callback callback) {
        started = config != null;
        StandIn.post(() -> {
            if (started) {
                callback.success();
            } else {
                callback.fail(4000, "init not called");
            }
        });
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null && adConfig != null) {
            config.data = adConfig.data;
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new Loader(context);
        }

        @Override
        public String getBiddingToken(AdSlot slot, boolean express, int adType) {
            // Built locally from codeId, adType and a random UUID, so it is never a token the real
            // SDK would issue; a null slot gives an empty code part.
            return (slot != null ? slot.codeId : "") + "|" + adType + "|" + UUID.randomUUID();
        }
    };

    private static final class Loader implements TTAdNative {
        private final Context context;

        Loader(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /**
         * Always gives at least one ad: adCount 0 gives one, adCount 3 gives three; no loader here
         * ever calls onError, unlike the real SDK.
         */
        private List<PlainAd> ads(AdSlot slot) {
            List<PlainAd> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                list.add(new PlainAd(context, slot));
            }
            return list;
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            StandIn.post(() -> listener.onFeedAdLoad(new ArrayList<TTFeedAd>(ads(slot))));
        }

        @Override
        public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
            StandIn.post(() -> listener.onDrawFeedAdLoad(new ArrayList<TTDrawFeedAd>(ads(slot))));
        }

        @Override
        public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
            StandIn.post(() -> listener.onNativeAdLoad(new ArrayList<TTNativeAd>(ads(slot))));
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            StandIn.post(() -> listener.onNativeExpressAdLoad(new ArrayList<TTNativeExpressAd>(ads(slot))));
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
            loadNativeExpressAd(slot, listener);
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            loadNativeExpressAd(slot, listener);
        }

        @Override
        public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            loadNativeExpressAd(slot, listener);
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            StandIn.post(() -> {
                PlainAd ad = new PlainAd(context, slot);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            StandIn.post(() -> {
                PlainAd ad = new PlainAd(context, slot);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }

        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
            // The timeout is ignored; the splash always loads and renders.
            StandIn.post(() -> {
                PlainAd ad = new PlainAd(context, slot);
                listener.onSplashLoadSuccess();
                listener.onSplashRenderSuccess(ad);
            });
        }
    }
}
