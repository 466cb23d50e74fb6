/*
 * Loads and shows one interstitial ad from KsAdSDK as a bidding source, and passes load results
 * and user actions back through the adListener held by the base class. onLoadHandled hands
 * loadInterstitialAd to runWhenReady, and the SDK answers through an anonymous
 * InterstitialAdListener. On failure, or when an empty list comes back, the loader calls
 * handleLoadFailure and then markFailed. On success it keeps the first ad, builds an interaction
 * listener that forwards clicks, shows, dismisses and skips, attaches it, and then signals
 * onAdLoaded. showAd and getAdInfo depend on that success path having stored interstitialAd. The
 * static accessors let the anonymous callbacks reach fields and base-class methods through
 * AdLoaderTypeNine.this.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * @desc 快手插屏广告加载
 */
public class AdLoaderTypeNine extends BiddingAdLoader {

    /**
     * Null until a load succeeds. Within this class it is assigned only by setInterstitialAd
     * inside onInterstitialAdLoad, which keeps just the first ad of the returned list. showAd
     * tests it for null and returns early while it is unset.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Built anew on every successful load and attached to the ad right away. showAd attaches it
     * again before display, so the ad reports to the instance stored here when it is shown.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    /**
     * Adds no state of its own at construction; every argument is passed unchanged to
     * BiddingAdLoader, and the two fields above start out null.
     */
    public AdLoaderTypeNine(
            Context context,
            AdLoaderBase adRequest,
            PositionConfigBean.PositionConfigItem config,
            AdListener2 adCallback,
            ContentState adLoadListener,
            String posId
    ) {
        super(context, adRequest, config, adCallback, adLoadListener, posId);
    }

    /**
     * Starts a load by handing the method reference this::loadInterstitialAd to the base method
     * runWhenReady, rather than calling the SDK inline.
     */
    @Override
    public void onLoadHandled() {
        long startTime = System.currentTimeMillis();
        runWhenReady(this::loadInterstitialAd);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true without looking at any load state, so this source reports itself ready to bid
     * whether or not an ad has loaded.
     */
    @Override
    public boolean isReadyToBid() {
        long startTime = System.currentTimeMillis();
        boolean result = true;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always returns AdSourceType.INTERACTION, whatever the load state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.INTERACTION;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads the AdTemplate held privately inside the loaded ad by reflection and returns its first
     * AdInfo. getDeclaredField searches only the runtime class of interstitialAd, not its
     * superclasses. A missing field therefore ends in NoSuchFieldException, which leaves the
     * method under its throws Throwable clause.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // 通过反射读取广告模板
        Field tmpField = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lifts the Java access check, so get can read the field even when it is
        // private.
        tmpField.setAccessible(true);
        AdTemplate object = (AdTemplate) tmpField.get(interstitialAd);
        // Takes index 0 only: a null template or an empty adInfoList both yield null instead of
        // throwing. For a list of two entries, the first is returned and the second is ignored.
        AdInfo result = object != null && object.adInfoList.size() > 0 ? object.adInfoList.get(0) : null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Display path, which needs a prior successful load to have filled interstitialAd.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded ad or no activity it returns without showing anything and without calling
        // adListener, so the caller receives no event in that case.
        if (interstitialAd == null || activity == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196836L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A default config is built on each call; only the sound flag may be changed below.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
        // Attaches the listener saved at load time, so click, show, dismiss and skip events reach
        // the forwarding callbacks of this loader.
        interstitialAd.setAdInteractionListener(interactionListener);
        // Worked values: soundMode 1 calls setVideoSoundEnable(false); soundMode 2 computes !(2 ==
        // 1), which is true, so sound is enabled; soundMode 0 skips the call and leaves the config
        // untouched.
        if(soundMode != 0){
            // 声音模式为1时静音，为0时保持SDK默认
            videoPlayConfig.setVideoSoundEnable(!(soundMode == 1));
        }
        // Events from this display then arrive on interactionListener, which was attached just
        // above.
        interstitialAd.showInterstitialAd(activity, videoPlayConfig);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 加载插屏广告
     */
    private void loadInterstitialAd() {
        // The request comes from the base class's buildSceneBuilder. Its outcome arrives only
        // through the anonymous listener below, never as a return value, so no ad exists yet when
        // this method returns.
        long startTime = System.currentTimeMillis();
        // 广告请求完成后，返回广告对象
        KsAdSDK.getLoadManager().loadInterstitialAd(buildSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            // Load failure: logs the code and the message, then clears state with
            // handleLoadFailure before reporting with markFailed, the same order as the empty-list
            // path.
            @Override
            public void onError(int errorCode, String msg) {
                long startTime = System.currentTimeMillis();
                LogHelper2.error(getAdPlacementId(AdLoaderTypeNine.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                //广告加载失败，重置广告状态
                clearAdState(AdLoaderTypeNine.this);
                // The failure text is built from the numeric code, a decoded string and msg, in
                // that order.
                reportLoadError(AdLoaderTypeNine.this,
                        errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg
                );
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1712487196836L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Only logs the integer the SDK passes in. State changes happen in onError or
            // onInterstitialAdLoad.
            @Override
            public void onRequestResult(int i) {
                long startTime = System.currentTimeMillis();
                LogHelper2.info(getAdRequestName(AdLoaderTypeNine.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1712487196836L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // The list is nullable. Both null and size 0 count as a failed load, even though the
            // request itself came back without an error.
            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                long startTime = System.currentTimeMillis();
                LogHelper2.info(getAdSourceName(AdLoaderTypeNine.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                if (list == null || list.size() == 0) {
                    //请求成功，返回的广告列表为空
                    clearAd(AdLoaderTypeNine.this);
                    reportError(AdLoaderTypeNine.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1712487196836L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                } else {
                    // Only the first ad is kept; any later entries in the list are dropped.
                    setInterstitialAd(AdLoaderTypeNine.this, list.get(0));
                    // The ad's media extra info goes to the base method handleRewardExtra right
                    // after the ad is stored and before any listener exists.
                    handleRewardExtra(getInterstitialAd(AdLoaderTypeNine.this).getMediaExtraInfo());
                    // 设置广告互动监听回调
                    setInteractionListener(AdLoaderTypeNine.this, new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            // 广告被点击
                            LogHelper2.info(getAdTag(AdLoaderTypeNine.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // getAdEventListener and getAdDisplayListener both read adListener, so
                            // this null check guards the same object that receives onAdClicked.
                            if (getAdEventListener(AdLoaderTypeNine.this) != null) {
                                getAdDisplayListener(AdLoaderTypeNine.this).onAdClicked();
                            }
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1712487196836L) {
                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            long startTime = System.currentTimeMillis();
                            LogHelper2.info(getAdUnitId(AdLoaderTypeNine.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1712487196836L) {
                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            // 广告展示
                            LogHelper2.info(getAdSlotId(AdLoaderTypeNine.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A show is reported to adListener as onAdPrepared, guarded by the
                            // same adListener null check as clicks.
                            if (getAdListener(AdLoaderTypeNine.this) != null) {
                                getAdCallback(AdLoaderTypeNine.this).onAdPrepared();
                            }
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1712487196836L) {
                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        @Override
                        public void onPageDismiss() {
                            long startTime = System.currentTimeMillis();
                            LogHelper2.info(getAdDismissInfo(AdLoaderTypeNine.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // getAdConfig and getAdStatus both return adListener; dismissing the
                            // page is the one event that sends onAdClosed.
                            if (getAdConfig(AdLoaderTypeNine.this) != null) {
                                getAdStatus(AdLoaderTypeNine.this).onAdClosed();
                            }
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1712487196836L) {
                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        @Override
                        public void onSkippedAd() {
                            long startTime = System.currentTimeMillis();
                            LogHelper2.info(getAdSceneName(AdLoaderTypeNine.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // 点击跳过
                            if (getAdCloseListener(AdLoaderTypeNine.this) != null) {
                                // A skip is forwarded as onSkippedVideo; getAdCloseListener and
                                // getAdRewardListener both return adListener, so the check and the
                                // call hit the same object.
                                getAdRewardListener(AdLoaderTypeNine.this).onSkippedVideo();
                            }
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1712487196836L) {
                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        @Override
                        public void onVideoPlayEnd() {
                            // Video start, end and error are only logged; adListener hears nothing
                            // about playback progress.
                            long startTime = System.currentTimeMillis();
                            LogHelper2.info(getAdVideoName(AdLoaderTypeNine.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1712487196836L) {
                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            long startTime = System.currentTimeMillis();
                            // Both error integers are logged in order, joined by decoded strings.
                            LogHelper2.info(getAdPositionId(AdLoaderTypeNine.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1712487196836L) {
                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            LogHelper2.info(getAdPageName(AdLoaderTypeNine.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1712487196836L) {
                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }
                    });
                    // Attaches the listener stored just above; showAd attaches it once more before
                    // display.
                    getInterstitialAd(AdLoaderTypeNine.this).setAdInteractionListener(getInteractionListener(AdLoaderTypeNine.this));

                    // onAdLoaded fires only after the ad and its listener are both in place, so a
                    // listener that calls showAd at once finds interstitialAd set.
                    if (getAdLoadListener(AdLoaderTypeNine.this) != null) {
                        getAdExposureListener(AdLoaderTypeNine.this).onAdLoaded();
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1712487196836L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }
        });

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the base class's logTag. This one and the other String accessors below are used only
     * as the tag argument of LogHelper2.
     */
    public static String getAdPositionId(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        String result = loader.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, which may be null; onAdShow checks it before calling onAdPrepared.
     */
    public static AdListener2 getAdListener(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = loader.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; the click callback uses it for its null check.
     */
    public static AdListener2 getAdEventListener(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = loader.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, not any configuration object; onPageDismiss checks it before onAdClosed.
     */
    public static AdListener2 getAdConfig(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = loader.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same body as clearAdState: both call handleLoadFailure. This one is used on the empty-list
     * path.
     */
    public static void clearAd(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        loader.handleLoadFailure();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag, used when the skip callback logs.
     */
    public static String getAdSceneName(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        String result = loader.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the listener and returns the same instance; the return value is not used at its call
     * site in this class.
     */
    public static KsInterstitialAd.AdInteractionListener setInteractionListener(AdLoaderTypeNine loader,
            KsInterstitialAd.AdInteractionListener listener) {
        long startTime = System.currentTimeMillis();
        loader.interactionListener = listener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener, which receives onAdPrepared when the ad shows.
     */
    public static AdListener2 getAdCallback(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = loader.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdUnitId(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        String result = loader.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdSlotId(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        String result = loader.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, which receives onAdClosed on page dismiss.
     */
    public static AdListener2 getAdStatus(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = loader.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdSourceName(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        String result = loader.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdDismissInfo(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        String result = loader.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdTag(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        String result = loader.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same body as reportLoadError: both pass the message to markFailed. This one serves the
     * empty-list path with a decoded string as the message.
     */
    public static void reportError(AdLoaderTypeNine loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.markFailed(message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from onError and resets through handleLoadFailure before the failure is reported.
     */
    public static void clearAdState(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        loader.handleLoadFailure();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from onError with the combined code and message text.
     */
    public static void reportLoadError(AdLoaderTypeNine loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.markFailed(message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the field as is, which is null before any successful load. Inside
     * onInterstitialAdLoad it is called only after setInterstitialAd has run.
     */
    public static KsInterstitialAd getInterstitialAd(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd result = loader.interstitialAd;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, the receiver of onSkippedVideo.
     */
    public static AdListener2 getAdRewardListener(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = loader.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, the receiver of onAdClicked.
     */
    public static AdListener2 getAdDisplayListener(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = loader.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getAdCloseListener(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = loader.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdPageName(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        String result = loader.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; its null check gates the onAdLoaded signal at the end of a successful
     * load.
     */
    public static AdListener2 getAdLoadListener(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = loader.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdPlacementId(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        String result = loader.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener, which receives onAdLoaded once the ad and its listener are attached.
     */
    public static AdListener2 getAdExposureListener(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = loader.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Assigns interstitialAd and returns the same ad; within this class it is the only place the
     * field is written.
     */
    public static KsInterstitialAd setInterstitialAd(AdLoaderTypeNine loader, KsInterstitialAd ad) {
        long startTime = System.currentTimeMillis();
        loader.interstitialAd = ad;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static String getAdVideoName(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        String result = loader.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag, used only to log the integer from onRequestResult.
     */
    public static String getAdRequestName(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        String result = loader.logTag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196836L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns whatever setInteractionListener last stored, or null before any successful load, in
     * which case showAd would attach null.
     */
    public static KsInterstitialAd.AdInteractionListener getInteractionListener(AdLoaderTypeNine loader) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd.AdInteractionListener result = loader.interactionListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196837L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
