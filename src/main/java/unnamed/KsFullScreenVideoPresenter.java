/*
 * Loads and shows one full-screen video ad through the KsAdSDK. After onLoadHandled, runWhenReady
 * calls requestFullScreenVideoAd, and its asynchronous callback stores the first returned ad,
 * passes its media extra info to handleRewardExtra, then signals onAdLoaded; a failed load goes
 * through handleLoadFailure and reportLoadError. The stored ad is shared state that showAd and
 * getAdInfo read, so both depend on a successful load first. showAd maps the SDK's playback events
 * onto AdListener2 callbacks.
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

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoPresenter extends BiddingAdLoader {

    /**
     * Set only by a successful load callback, so it stays null until one arrives; each later load
     * replaces it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoPresenter(Context context, AdLoaderBase adLoadBase, PositionConfigBean.PositionConfigItem positionConfigItem,
                                      AdListener2 adListener, ContentState contentState, String logTag) {
        super(context, adLoadBase, positionConfigItem, adListener, contentState, logTag);
    }

    @Override
    public void onLoadHandled() {
        // The request is passed to runWhenReady rather than issued directly, so when it starts is
        // left to that base-class call.
        runWhenReady(this::requestFullScreenVideoAd);
    }

    @Override
    public boolean isReadyToBid() {
        // Returns true whether or not an ad has been loaded yet.
        return true;
    }

    private void requestFullScreenVideoAd() {
        // The result arrives on the listener below, so this method returns before any ad is
        // stored.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogHelper2.error(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                + code + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + msg);
                // Error path: the failure is marked first, then reported with the SDK's code and
                // message joined into one string.
                handleLoadFailure();
                reportLoadError(code + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + msg);
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adNumber) {
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                LogHelper2.error(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                // Only the first ad is kept. A null list, an empty list or a null first element
                // all take the failure branch, reported without an SDK code.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenVideoAd = adList.get(0);
                    // handleRewardExtra runs before onAdLoaded, so the listener is told only after
                    // the extra info has been handled.
                    handleRewardExtra(fullScreenVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    handleLoadFailure();
                    reportLoadError(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
    }


    @Override
    public boolean isAdValid() {
        // Always true; it does not check fullScreenVideoAd, and showAd makes its own checks
        // instead.
        return true;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // the SDK keeps its AdInfo in a private field, read it through reflection
        Class fullScreenVideoAdInfoClass = fullScreenVideoAd.getClass();
        // getDeclaredField searches only the runtime class, not its superclasses. A null ad makes
        // getClass throw, and a missing field throws NoSuchFieldException, both leaving through
        // the throws clause.
        Field field = fullScreenVideoAdInfoClass.getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        field.setAccessible(true);
        return (AdInfo) field.get(fullScreenVideoAd);
    }

    @Override
    public void showAd(Activity activity) {
        // Returns silently without calling the listener when there is no ad, the SDK reports it
        // disabled, or activity is null.
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable() || activity == null) {
            return;
        }
        // showLandscape(false) requests portrait playback.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        // A fresh listener is attached on every call and before showFullScreenVideoAd, so playback
        // events from this showing reach it.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdClicked() {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                if (adListener != null) {
                    // On dismissal the listener gets onAdRequest before onAdClosed.
                    adListener.onAdRequest();
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onSkippedVideo() {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }

            }

            @Override
            public void onVideoPlayEnd() {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                if (adListener != null) {
                    // The end of playback is passed on as onAdReset.
                    adListener.onAdReset();
                }

            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // Playback errors are only logged; the listener is not called.
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + code
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + extra);
            }

            @Override
            public void onVideoPlayStart() {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                if (adListener != null) {
                    adListener.onAdPrepared();
                }
            }
        });
        fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
    }
}
