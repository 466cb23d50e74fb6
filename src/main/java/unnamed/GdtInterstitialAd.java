/*
 * Adapts a full-screen unified interstitial ad from the com.qq.e SDK to the host's ad-source
 * contract, inheriting shared state (listener, posId, requestId, ecpm, soundMode, loaded) from
 * GdtRewardVideoAdapter. The usual sequence is: onLoadHandled builds the SDK object and starts a
 * load; the SDK callbacks record price and extra data, set loaded and forward events to the
 * listener; then the host calls showAd, and finally destroyAd. Bidding outcomes go back to the SDK
 * through onBidReady (win) and sendLoadRequest (loss). extractAdInfo reads the loaded ad's JSON by
 * reflection and only works after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class GdtInterstitialAd extends GdtRewardVideoAdapter {
    /**
     * The single SDK ad instance for this adapter; null until onLoadHandled runs with an activity,
     * and every method that uses it except extractAdInfo and the SDK callbacks first checks for
     * null.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument straight to the parent adapter and does no SDK work; the ad object is
     * created later in onLoadHandled.
     */
    public GdtInterstitialAd(Context context, AdLoaderBase loader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ContentState contentState, String adsourceId) {
        super(context, loader, positionConfigItem, listener, contentState, adsourceId);
    }

    /**
     * Always true, so the host may start loading before the ad is needed and show it later.
     */
    @Override
    public boolean isPreloadSupported() {
        return true;
    }

    /**
     * Delegates to extractAdInfo, so it throws whenever the reflective field walk fails, for
     * example when no ad has been created yet.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        return extractAdInfo();
    }

    /**
     * Despite its name, this reports a lost auction: it logs the SDK name, position, reason and
     * code, then passes reasonCode and reason to sendLossNotification with a fixed 1 as the middle
     * argument. It does nothing if no ad object exists yet.
     */
    @Override
    public void sendLoadRequest(String reason, int reasonCode) {
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoader().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + reasonCode);
            this.interstitialAd.sendLossNotification(reasonCode, 1, reason);
        }
    }

    /**
     * Parent cleanup runs first, then the SDK object is destroyed; the field keeps its reference
     * afterwards, so later calls still see a non-null ad.
     */
    @Override
    public void destroyAd() {
        super.destroyAd();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
    }

    /**
     * Tells the SDK this ad won, reporting the ecpm value held by the parent; skipped when the ad
     * was never created.
     */
    @Override
    public void onBidReady() {
        LiteAbstractAD liteAbstractAD = this.interstitialAd;
        if (liteAbstractAD != null) {
            liteAbstractAD.sendWinNotification(this.ecpm);
        }
    }

    /**
     * Builds the SDK ad and starts a full-screen load. The SDK constructor needs an activity, so
     * without one the load fails at once: resources are released and the error goes to handleError
     * instead of waiting for an SDK callback.
     */
    @Override
    public void onLoadHandled() {
        if (getActivity() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper2.info(logTag, error);
            releaseResources();
            handleError(error);
            // Only debug builds surface the failure on screen; 0 as a Toast duration is
            // Toast.LENGTH_SHORT.
            if (SdkCore.isDebugMode()) {
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adName + " " + error, 0).show();
                return;
            }
            return;
        }
        // A non-empty requestId selects the constructor that also takes a null argument and the
        // requestId; otherwise the three-argument constructor is used. The two listeners passed
        // below behave identically.
        this.interstitialAd = !TextUtils.isEmpty(this.requestId) ? new UnifiedInterstitialAD(getActivity(), this.posId, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is read from the SDK object right after it reports a received ad, so
                // setBidPrice sees that load's eCPM and level before the listener is told the ad
                // is loaded.
                GdtInterstitialAd.this.setBidPrice(GdtInterstitialAd.this.interstitialAd.getECPM(), GdtInterstitialAd.this.interstitialAd.getECPMLevel());
                GdtInterstitialAd.this.handleCustomData(GdtInterstitialAd.this.interstitialAd.getExtraInfo());
                // loaded is set before onAdLoaded fires, so a listener that checks the adapter's
                // state inside that callback already sees it as loaded.
                GdtInterstitialAd.this.loaded = true;
                if (GdtInterstitialAd.this.listener != null) {
                    GdtInterstitialAd.this.listener.onAdLoaded();
                }
                // The media listener is attached only once an ad has arrived, so video events
                // cannot reach this adapter before onADReceive.
                GdtInterstitialAd.this.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoPageOpen() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}) + videoDuration);
                    }

                    @Override
                    public void onVideoLoading() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // adError may be null here; the SDK message and code are appended only
                        // when it is present.
                        if (adError != null) {
                            error = error + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode();
                        }
                        LogHelper2.info((String) null, error);
                    }

                    @Override
                    public void onVideoStart() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoInit() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Finishing the video is forwarded to the listener as onAdReset.
                        if (GdtInterstitialAd.this.listener != null) {
                            GdtInterstitialAd.this.listener.onAdReset();
                        }
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                // The load failed, so the adapter reports through sendBidRequest with an empty
                // string, 0 and 3, logs the SDK message, releases resources and then passes
                // handleError a text of the error code, a separator and the message.
                GdtInterstitialAd.this.sendBidRequest("", 0, 3);
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                GdtInterstitialAd.this.releaseResources();
                GdtInterstitialAd.this.handleError(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure is reported to the listener as onAdPrepared, not at load time.
                if (GdtInterstitialAd.this.listener != null) {
                    GdtInterstitialAd.this.listener.onAdPrepared();
                }
            }

            @Override
            public void onADClicked() {
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd.this.listener != null) {
                    GdtInterstitialAd.this.listener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd.this.listener != null) {
                    // Closing fires onAdRequest before onAdClosed, so the listener sees both in
                    // that order on every close.
                    GdtInterstitialAd.this.listener.onAdRequest();
                    GdtInterstitialAd.this.listener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onVideoCached() {
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, null, this.requestId) : new UnifiedInterstitialAD(getActivity(), this.posId, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                GdtInterstitialAd.this.setBidPrice(GdtInterstitialAd.this.interstitialAd.getECPM(), GdtInterstitialAd.this.interstitialAd.getECPMLevel());
                GdtInterstitialAd.this.handleCustomData(GdtInterstitialAd.this.interstitialAd.getExtraInfo());
                GdtInterstitialAd.this.loaded = true;
                if (GdtInterstitialAd.this.listener != null) {
                    GdtInterstitialAd.this.listener.onAdLoaded();
                }
                GdtInterstitialAd.this.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoPageOpen() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}) + videoDuration);
                    }

                    @Override
                    public void onVideoLoading() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (adError != null) {
                            error = error + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode();
                        }
                        LogHelper2.info((String) null, error);
                    }

                    @Override
                    public void onVideoStart() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoInit() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (GdtInterstitialAd.this.listener != null) {
                            GdtInterstitialAd.this.listener.onAdReset();
                        }
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                // Same failure path as the requestId branch above: bid report, log, release, then
                // handleError with code and message.
                GdtInterstitialAd.this.sendBidRequest("", 0, 3);
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                GdtInterstitialAd.this.releaseResources();
                GdtInterstitialAd.this.handleError(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd.this.listener != null) {
                    GdtInterstitialAd.this.listener.onAdPrepared();
                }
            }

            @Override
            public void onADClicked() {
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd.this.listener != null) {
                    GdtInterstitialAd.this.listener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd.this.listener != null) {
                    // Same ordering as the other branch: onAdRequest, then onAdClosed.
                    GdtInterstitialAd.this.listener.onAdRequest();
                    GdtInterstitialAd.this.listener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onVideoCached() {
                LogHelper2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // The video option must be set after the field is assigned, which applyVideoOption relies
        // on, and before loadFullScreenAD so it applies to this load.
        applyVideoOption();
        // The field is already assigned when the load starts, so the callbacks can read
        // interstitialAd without seeing null.
        this.interstitialAd.loadFullScreenAD();
    }

    @Override
    public boolean isVideoSupported() {
        return true;
    }

    /**
     * Reports REWARD_VIDEO as the source type, which is what the host receives for this
     * interstitial adapter.
     */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * Shows the ad in the given activity; a call before onLoadHandled has created the ad does
     * nothing and reports nothing to the listener.
     */
    @Override
    public void showAd(Activity activity) {
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.showFullScreenAD(activity);
        }
    }

    // Mode 0 keeps the SDK's default video option; 1 mutes, any other value unmutes.
    private void applyVideoOption() {
        if (this.interstitialAd != null) {
            int mode = this.soundMode;
            // When soundMode is set, the same muted flag is used for both autoplay and the detail
            // page, so for example mode 2 plays both with sound.
            if (mode != 0) {
                boolean muted = true;
                if (mode != 1) {
                    muted = false;
                }
                VideoOption option = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                this.interstitialAd.setVideoOption(option);
            }
        }
    }

    // Reads the ad's JSON info through a chain of private SDK fields.
    public JSONObject extractAdInfo() throws Throwable {
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        Object delegate = ReflectionUtils.getFieldValue(unifiedInterstitialAD, unifiedInterstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerDelegate = ReflectionUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adHolder = ReflectionUtils.getFieldValue(innerDelegate, innerDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adModel = ReflectionUtils.getFieldValue(adHolder, adHolder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtils.getFieldValue(adModel, adModel.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
