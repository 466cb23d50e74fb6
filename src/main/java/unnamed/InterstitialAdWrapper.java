/*
 * Wraps a UnifiedInterstitialAD full-screen interstitial behind the adapter interface inherited
 * from GdtRewardVideoAdapter. onLoadHandled needs a non-null activity. It builds an SDK listener,
 * creates the ad for placementId (passing requestId when one is given) and starts loading. The SDK
 * callbacks then record the eCPM bid, set the loaded flag and forward load, exposure, click,
 * video-complete and close events to the inherited adListener. Bid results go back to the SDK
 * through onBidReady (win) and sendLoadRequest (loss), showAd displays the ad, and getExtraInfo2
 * reads a JSONObject out of the SDK's internal objects by reflection, all through the shared
 * interstitialAD field, so these calls act only after a load has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 广点通插屏广告
 */
public class InterstitialAdWrapper extends GdtRewardVideoAdapter {

    /**
     * Passes every argument unchanged to GdtRewardVideoAdapter; no SDK object is created here, so
     * interstitialAD stays null until onLoadHandled gets past its activity check.
     */
    public InterstitialAdWrapper(Context context, AdLoaderBase holder, PositionConfigBean.PositionConfigItem posConf,
                                 AdListener2 listenerPos, ContentState state, String requestId) {
        super(context, holder, posConf, listenerPos, state, requestId);
    }

    /**
     * The SDK ad for the current load; null before the first load that finds an activity, and a
     * new instance is assigned on each later such load. The null checks in sendLoadRequest,
     * onBidReady, destroyAd and showAd turn those calls into no-ops while it is null.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * Reports availability as true in every case, without consulting the loaded flag or whether
     * interstitialAD exists.
     */
    @Override
    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns extractInfo's JSONObject typed as Object; any Throwable from the reflection chain,
     * including a NullPointerException when no ad has been created yet, reaches the caller
     * unchanged.
     */
    @Override
    public Object getExtraInfo2() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject info = extractInfo();
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Reports a lost auction to the SDK. It logs the SDK name from getLoader(), placementId,
     * mediaId and max, then calls sendLossNotification with max, the fixed value 1 and mediaId.
     * When no ad exists, neither the log nor the notification happens.
     */
    @Override
    public void sendLoadRequest(String mediaId, int max) {
        long start = System.currentTimeMillis();
        if (interstitialAD != null) {
            LogUtils.debugChunked(logTag, StringCipher.decode(new byte[]{}, new byte[]{}) + getLoader().getSdkName()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + placementId
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + mediaId
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + max);
            interstitialAD.sendLossNotification(max, 1, mediaId);
        }
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * super.destroyAd() runs first and unconditionally, so the inherited cleanup happens even when
     * no SDK ad was ever created; only then is the SDK instance destroyed.
     */
    @Override
    public void destroyAd() {
        long start = System.currentTimeMillis();
        super.destroyAd();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a won auction to the SDK using the inherited ecpm field as the price; does nothing
     * if no ad has been created.
     */
    @Override
    public void onBidReady() {
        long start = System.currentTimeMillis();
        if (interstitialAD != null) {
            interstitialAD.sendWinNotification(ecpm);
        }
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196865L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a load. The SDK constructor takes an Activity, so the method first checks
     * getActivity() and fails early without one. Otherwise it builds the callback object, creates
     * the ad and calls loadFullScreenAD, after which the outcome arrives only through those
     * callbacks.
     */
    @Override
    public void onLoadHandled() {
        long start = System.currentTimeMillis();

        //判空
        if (getActivity() == null) {
            // Without an activity both handleLoadFailure and markFailed run, and the same error
            // text is logged and passed to markFailed; the early return means no SDK object is
            // created and interstitialAD keeps whatever value it had.
            String error = StringCipher.decode(new byte[]{}, new byte[]{});
            LogUtils.info(logTag, error);
            handleLoadFailure();
            markFailed(error);
            // The toast appears only in debug mode and joins a prefix, adName and the error text
            // with a space.
            if (SdkCore.isDebugMode()) {
                Toast.makeText(context, StringCipher.decode(new byte[]{}, new byte[]{}) + adName + " " + error, Toast.LENGTH_SHORT).show();
            }
            long useCount = System.currentTimeMillis() - start;
            if (useCount > 1712487196865L) {
                System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The anonymous listener reaches its wrapper through InterstitialAdWrapper.this and the
        // static accessors below. Every accessor returns the same adListener field, so each
        // pairing of a get...Listener null check with a get...Handler call tests and calls one
        // object.
        UnifiedInterstitialADListener adCallback = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                long start = System.currentTimeMillis();
                LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                // The price (getECPM plus getECPMLevel) and the custom data from getExtraInfo are
                // stored before loaded is set and onAdLoaded fires, so code reacting to onAdLoaded
                // already sees both.
                setBidPrice(getInterstitialAD(InterstitialAdWrapper.this).getECPM(), getInterstitialAD(InterstitialAdWrapper.this).getECPMLevel());
                handleCustomData(getInterstitialAD(InterstitialAdWrapper.this).getExtraInfo());
                setLoaded(InterstitialAdWrapper.this, true);
                // onAdLoaded is sent only when adListener is set; the loaded flag is set either
                // way.
                if (getLoadListener(InterstitialAdWrapper.this) != null) {
                    getLoadHandler(InterstitialAdWrapper.this).onAdLoaded();
                }
                // The media listener is attached only after a successful receive, so video events
                // are observed only for an ad that loaded. Of its callbacks, only onVideoComplete
                // does more than log.
                getInterstitialAD(InterstitialAdWrapper.this).setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoReady(long videoDuration) {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}) + videoDuration);
                        long useCount = System.currentTimeMillis() - start;
                        if (useCount > 1712487196865L) {
                            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                        long useCount = System.currentTimeMillis() - start;
                        if (useCount > 1712487196865L) {
                            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                        long useCount = System.currentTimeMillis() - start;
                        if (useCount > 1712487196865L) {
                            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                        long useCount = System.currentTimeMillis() - start;
                        if (useCount > 1712487196865L) {
                            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                        long useCount = System.currentTimeMillis() - start;
                        if (useCount > 1712487196865L) {
                            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long start = System.currentTimeMillis();
                        // The error message and code are appended only when adError is non-null;
                        // otherwise just the prefix is logged.
                        LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{})
                                + (adError != null ? StringCipher.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg()
                                + StringCipher.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long useCount = System.currentTimeMillis() - start;
                        if (useCount > 1712487196865L) {
                            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                        // Video completion is forwarded as onAdReset, and only when adListener is
                        // set.
                        if (getVideoListener(InterstitialAdWrapper.this) != null) {
                            getVideoHandler(InterstitialAdWrapper.this).onAdReset();
                        }
                        long useCount = System.currentTimeMillis() - start;
                        if (useCount > 1712487196865L) {
                            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                        long useCount = System.currentTimeMillis() - start;
                        if (useCount > 1712487196865L) {
                            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                        long useCount = System.currentTimeMillis() - start;
                        if (useCount > 1712487196865L) {
                            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long useCount = System.currentTimeMillis() - start;
                if (useCount > 1712487196865L) {
                    System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long start = System.currentTimeMillis();
                // Caching of the video is only logged; readiness to show is signalled by
                // onADReceive.
                LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                long useCount = System.currentTimeMillis() - start;
                if (useCount > 1712487196865L) {
                    System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                // A failed load first calls sendBidRequest with an empty id, price 0 and the value
                // 3. Then the inherited load-failure handling runs. Finally the error is recorded
                // through markFailed as the error code, a decoded separator string and the error
                // message joined into one string.
                sendBidRequest("", 0, 3);
                LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                handleLoadFailure(InterstitialAdWrapper.this);
                reportError(InterstitialAdWrapper.this, adError.getErrorCode()
                        + StringCipher.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long useCount = System.currentTimeMillis() - start;
                if (useCount > 1712487196865L) {
                    System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long start = System.currentTimeMillis();
                // Opening is only logged; the listener hears about display through onADExposure.
                LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                long useCount = System.currentTimeMillis() - start;
                if (useCount > 1712487196865L) {
                    System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                // Exposure is forwarded to adListener as onAdPrepared.
                if (getExposureListener(InterstitialAdWrapper.this) != null) {
                    getExposureHandler(InterstitialAdWrapper.this).onAdPrepared();
                }
                long useCount = System.currentTimeMillis() - start;
                if (useCount > 1712487196865L) {
                    System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                // A click is forwarded to adListener as onAdClicked.
                if (getClickListener(InterstitialAdWrapper.this) != null) {
                    getClickHandler(InterstitialAdWrapper.this).onAdClicked();
                }
                long useCount = System.currentTimeMillis() - start;
                if (useCount > 1712487196865L) {
                    System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long start = System.currentTimeMillis();
                long useCount = System.currentTimeMillis() - start;
                if (useCount > 1712487196865L) {
                    System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long start = System.currentTimeMillis();
                // On close, onAdRequest is sent before onAdClosed, and both only when adListener
                // is set, so a listener reacting to onAdRequest runs before the close itself is
                // reported.
                LogUtils.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                if (getCloseListener(InterstitialAdWrapper.this) != null) {
                    getRequestListener(InterstitialAdWrapper.this).onAdRequest();
                    getCloseHandler(InterstitialAdWrapper.this).onAdClosed();
                }
                long useCount = System.currentTimeMillis() - start;
                if (useCount > 1712487196865L) {
                    System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long start = System.currentTimeMillis();
                long useCount = System.currentTimeMillis() - start;
                if (useCount > 1712487196865L) {
                    System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long start = System.currentTimeMillis();
                long useCount = System.currentTimeMillis() - start;
                if (useCount > 1712487196865L) {
                    System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        Activity activity = getActivity();
        // TextUtils.isEmpty treats null and an empty string alike, so either selects the
        // three-argument constructor. Any other requestId goes to the five-argument constructor,
        // with null as its fourth argument.
        if (TextUtils.isEmpty(requestId)) {
            interstitialAD = new UnifiedInterstitialAD(activity, placementId, adCallback);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, placementId, adCallback, null, requestId);
        }
        // The new instance is stored in the field before loadFullScreenAD, so callbacks that read
        // it through getInterstitialAD find the ad that triggered them.
        interstitialAD.loadFullScreenAD();
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196865L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like every get...Listener and get...Handler accessor in this class, it returns
     * wrapper.adListener unchanged. The names differ only by the callback that uses them, so any
     * of them yields the same object, possibly null.
     */
    public static AdListener2 getRequestListener(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadHandler(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickHandler(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getVideoHandler(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Lets the anonymous listener call the inherited markFailed on an explicit wrapper; the
     * message is passed through as given.
     */
    public static void reportError(InterstitialAdWrapper wrapper, String msg) {
        long start = System.currentTimeMillis();
        wrapper.markFailed(msg);
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getCloseHandler(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Static overload taking the wrapper; it forwards to the instance method of the same name,
     * which Java tells apart by its parameter list.
     */
    public static void handleLoadFailure(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        wrapper.handleLoadFailure();
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the inherited loaded flag and returns the same boolean that was passed in;
     * onADReceive ignores the result.
     */
    public static boolean setLoaded(InterstitialAdWrapper wrapper, boolean loaded) {
        long start = System.currentTimeMillis();
        wrapper.loaded = loaded;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Returns the field as it is at call time. The SDK callbacks that use it arrive after
     * onLoadHandled has assigned the instance, so they see a non-null ad.
     */
    public static UnifiedInterstitialAD getInterstitialAD(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        UnifiedInterstitialAD ad = wrapper.interstitialAD;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static AdListener2 getExposureHandler(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getExposureListener(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getVideoListener(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseListener(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickListener(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadListener(InterstitialAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Always returns true, whether or not an ad has loaded; callers cannot use it to tell whether
     * showAd will display anything.
     */
    @Override
    public boolean canShow() {
        long start = System.currentTimeMillis();
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196865L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Displays the ad in the activity passed here, which may differ from the activity used to
     * create it; if no ad has been created, the call does nothing.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196865L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 通过反射逐层读取 SDK 内部对象，取出其中的 JSONObject
    public JSONObject extractInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // The first field is looked up two superclass levels above interstitialAD's runtime class.
        // Each later field is looked up in the runtime class of the object read before it, and the
        // last in the superclass of dataHolder's class. If interstitialAD or any intermediate
        // object is null, the next getClass() throws NullPointerException. The final cast throws
        // ClassCastException if the field holds anything other than a JSONObject, while null
        // passes the cast and is returned.
        Object holder = ReflectionUtils.getFieldValue(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(),
                StringCipher.decode(new byte[]{}, new byte[]{}));
        Object delegate = ReflectionUtils.getFieldValue(holder, holder.getClass(),
                StringCipher.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectionUtils.getFieldValue(delegate, delegate.getClass(),
                StringCipher.decode(new byte[]{}, new byte[]{}));
        Object dataHolder = ReflectionUtils.getFieldValue(adData, adData.getClass(),
                StringCipher.decode(new byte[]{}, new byte[]{}));
        JSONObject info = (JSONObject) ReflectionUtils.getFieldValue(dataHolder, dataHolder.getClass().getSuperclass(),
                StringCipher.decode(new byte[]{}, new byte[]{}));
        long useCount = System.currentTimeMillis() - start;
        if (useCount > 1712487196866L) {
            System.out.println(useCount + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

}
