// Stand-in for the Kuaishou ad and content SDK (com.kwad.sdk): the entry point. Its loader answers each ad load with plain ads
// (see PlainAd) and each content page with no dramas (the service is not here).
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class KsAdSDK {
    private static boolean playerPaused;

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOADER;
    }

    /**
     * These two only set a flag that this stub never reads, so no player is paused or resumed,
     * unlike the real SDK.
     */
    public static void pauseCurrentPlayer() {
        playerPaused = true;
    }

    public static void resumeCurrentPlayer() {
        playerPaused = false;
    }

    /**
     * Always gives at least one ad: adNum 0 gives one, adNum 2 gives two; no loader here ever
     * calls onError.
     */
    private static <T> List<T> ads(KsScene scene) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.adNum); i++) {
            @SuppressWarnings("unchecked")
            T ad = (T) new PlainAd();
            list.add(ad);
        }
        return list;
    }

    private static final KsLoadManager LOADER = new KsLoadManager() {
        @Override
        public String getBidRequestToken(KsScene scene) {
            // A local token from posId and a random UUID, not one the real SDK issues.
            return scene.posId + "|" + UUID.randomUUID();
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            StandIn.post(() -> listener.onFeedAdLoad(ads(scene)));
        }

        @Override
        public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
            StandIn.post(() -> {
                List<KsFullScreenVideoAd> ads = ads(scene);
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            });
        }

        @Override
        public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
            StandIn.post(() -> {
                List<KsInterstitialAd> ads = ads(scene);
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            });
        }

        @Override
        public void loadNativeAd(KsScene scene, NativeAdListener listener) {
            StandIn.post(() -> listener.onNativeAdLoad(ads(scene)));
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            StandIn.post(() -> {
                List<KsRewardVideoAd> ads = ads(scene);
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            });
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            StandIn.post(() -> {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new PlainAd());
            });
        }

        @Override
        public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
            return new TubePage();
        }
    };
}
