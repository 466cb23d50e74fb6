/*
 * Wraps a KsAdSDK full-screen video ad as a bidding ad loader. onLoadHandled defers
 * loadFullScreenAd through runWhenReady, and the SDK answers asynchronously: a usable result
 * stores the first ad, forwards its media extra and ECPM, and calls adListener.onAdLoaded, while
 * an error or empty result goes to handleLoadFailure and markFailed. The stored fullScreenVideoAd
 * is the state shared by the rest of the class. showAd and getAdInfo read it, so they only work
 * after a successful load. showAd attaches a listener that turns SDK playback events into
 * adListener calls, then plays the ad in portrait with the configured sound mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Only the load, show and reporting hooks of BiddingAdLoader are overridden here. Callbacks go
 * through the inherited adListener and logTag.
 */
public class KsFullScreenAdapter extends BiddingAdLoader {

    /**
     * The first ad from the most recent successful load, or null until one arrives. A failed later
     * load leaves an earlier ad in place.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to BiddingAdLoader unchanged and holds no setup of its own.
     */
    public KsFullScreenAdapter(Context context, AdLoaderBase adRequest, PositionConfigBean.PositionConfigItem config,
                               AdListener2 listener, ContentState loader, String adTag) {
        super(context, adRequest, config, listener, loader, adTag);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        // The REWARD_VIDEO source type is reported whether or not an ad has been loaded.
        AdSourceType mResult = AdSourceType.REWARD_VIDEO;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196831L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mResult;
    }

    @Override
    public boolean isReadyToBid() {
        long startTime = System.currentTimeMillis();

        // Always true: readiness to bid does not depend on fullScreenVideoAd or on any load
        // outcome.
        boolean mResult = true;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196831L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mResult;
    }

    @Override
    public void onLoadHandled() {
        long startTime = System.currentTimeMillis();

        // The request is wrapped rather than sent at once, so runWhenReady decides when
        // loadFullScreenAd actually runs.
        Runnable task = () -> loadFullScreenAd();
        runWhenReady(task);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196831L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadFullScreenAd() {
        long startTime = System.currentTimeMillis();

        // The scene comes from the inherited buildSceneBuilder. This call returns right away, and
        // the outcome arrives later in exactly one of the listener callbacks below.
        KsAdSDK.getLoadManager()
                .loadFullScreenVideoAd(
                        buildSceneBuilder().build(),
                        new KsLoadManager.FullScreenVideoAdListener() {
                            @Override
                            public void onError(int code, String msg) {
                                long startTime = System.currentTimeMillis();

                                // The log entry joins the SDK error code and message with decoded
                                // text between them.
                                LogHelper2.error(
                                        logTag,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                // Failure handling runs before markFailed, which records a reason
                                // made from the same code and message.
                                handleLoadFailure();
                                markFailed(
                                        code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1712487196831L) {
                                    System.out.println(elapsed
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onFullScreenVideoAdLoad(
                                    @Nullable List<KsFullScreenVideoAd> list) {
                                long startTime = System.currentTimeMillis();

                                // This line is reached on every load callback, before the result
                                // is checked.
                                LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // A null list, an empty list and a null first entry are all
                                // treated as failure. The return keeps list.get(0) from being used
                                // and leaves fullScreenVideoAd as it was.
                                if (list == null || list.size() <= 0 || list.get(0) == null) {
                                    handleLoadFailure();
                                    markFailed(
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));

                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1712487196831L) {
                                        System.out.println(elapsed
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }

                                // Only the first ad is kept; any further ads in the list are
                                // ignored.
                                fullScreenVideoAd = list.get(0);

                                // The media extra goes to handleRewardExtra before listeners hear
                                // of the load, so it is in place when onAdLoaded runs.
                                handleRewardExtra(fullScreenVideoAd.getMediaExtraInfo());
                                // The SDK ECPM is divided by 100.0 before it is stored, so 1250
                                // becomes 12.5. A value of zero or below skips setEcpm and leaves
                                // the inherited value unchanged.
                                if (fullScreenVideoAd.getECPM() > 0) {
                                    setEcpm(fullScreenVideoAd.getECPM() / 100.0);
                                }
                                // Every adListener call in this class is null-checked, so a loader
                                // built without a listener still loads and shows.
                                if (adListener != null) {
                                    adListener.onAdLoaded();
                                }

                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1712487196831L) {
                                    System.out.println(elapsed
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onFullScreenVideoResult(
                                    @Nullable List<KsFullScreenVideoAd> list) {
                                long startTime = System.currentTimeMillis();

                                // No-op callback for full screen result

                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1712487196831L) {
                                    System.out.println(elapsed
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196831L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();

        // getDeclaredField looks only at the runtime class of the ad, not at its superclasses, so
        // the name must match a field declared there. If no ad has loaded, fullScreenVideoAd is
        // null and this throws. The method's throws clause passes that error, a missing field or a
        // failed cast on to the caller.
        Field field = fullScreenVideoAd.getClass()
                .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets field.get read the value even when the field is not public.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196831L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();

        // If no ad is loaded, the ad reports itself not enabled, or the activity is null, nothing
        // is shown and no callback fires.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // This local listener is built again on each call and maps SDK playback events onto
            // adListener methods.
            KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();

                    // A click is logged and then forwarded as onAdClicked.
                    LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196831L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();

                    // On dismissal, onAdRequest is called before onAdClosed, in that order.
                    LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdRequest();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196831L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long startTime = System.currentTimeMillis();

                    // A skip is logged and then forwarded as onSkippedVideo.
                    LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196831L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();

                    // The end of playback is reported to the listener as onAdReset, not as a
                    // close.
                    LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdReset();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196831L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long startTime = System.currentTimeMillis();

                    // Playback errors are only logged with their code and extra value. adListener
                    // is not told, so callers get no failure event for them.
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra;
                    LogHelper2.info(logTag, errorMsg);

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196831L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();

                    // The start of playback is reported to the listener as onAdPrepared.
                    LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdPrepared();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196831L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // The listener is attached before showFullScreenVideoAd, so events raised by the show
            // call reach it.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

            // showLandscape(false) asks the SDK for portrait playback.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // 0 keeps the SDK default; 1 mutes the video, any other mode enables sound
            if (soundMode != 0) {
                playConfig.setVideoSoundEnable(soundMode != 1);
            }

            // Playback starts on the given activity with the prepared config. The SDK then drives
            // the listener callbacks above.
            fullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196831L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
