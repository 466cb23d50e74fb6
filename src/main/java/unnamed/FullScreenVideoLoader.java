/*
 * Wraps one Baidu full-screen video ad as an ad source for the shared loader. loadAd creates the
 * SDK ad with a listener, applies request parameters and the app id, and starts the request. SDK
 * callbacks are passed on to adListener or into the base class's failure path. The price is read
 * from the ad's ECPM level when the video has downloaded. A win is reported to the SDK when the ad
 * shows, and a loss through reportBiddingFail. showAd and getRawResponse rely on loadAd having
 * assigned the ad first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullScreenVideoLoader extends BaseAdSource {

    /**
     * Assigned only in loadAd, so it is null before the first load; showAd reads it without a null
     * check.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoLoader(Context context,
                                 AdLoaderBase adLoaderBase,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 AdListener2 adListener,
                                 ContentState contentState,
                                 String adSlotId) {
        super(context, adLoaderBase, positionConfigItem, adListener, contentState, adSlotId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public boolean isAdReady() {
        return super.isAdReady();
    }

    @Override
    public void loadAd() {
        fullScreenVideoAd = new FullScreenVideoAd(this.context, this.slotId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float v) {
                LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The SDK reason is recorded with markFailed before the base class's failure
                // handling runs; video download failure uses the same pair.
                markFailed(s);
                handleLoadFailure();
            }

            @Override
            public void onAdLoaded() {
                LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShow() {
                LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Showing is reported to the listener as onAdPrepared, as there is no separate
                    // show callback.
                    adListener.onAdPrepared();
                }
                if (fullScreenVideoAd != null) {
                    LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                            + FullScreenVideoLoader.this.getAdSource().getSdkName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    // Tells the SDK this ad won, using the ad's own ECPM level as the winning
                    // price, at the moment it is shown.
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdSkip(float v) {
                LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                markFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleLoadFailure();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is only stored when isLoaded is true; onAdLoaded below fires either
                // way, so a listener can hear of a loaded ad whose ecpm was not set here.
                if (isLoaded()) {
                    double price = parsePrice(fullScreenVideoAd.getECPMLevel());
                    setEcpm(price);
                }
                if (adListener != null) {
                    // Readiness is signalled after the video download rather than in the SDK's
                    // onAdLoaded callback, which only logs.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void playCompletion() {
                LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Playback completion is forwarded as onAdReset.
                    adListener.onAdReset();
                }
            }
        }, false);
        // Request parameters and the app id are set before load so the request is sent with them.
        this.fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
        this.fullScreenVideoAd.setAppSid(SdkCore.getConfig().getBaiduAppId());
        this.fullScreenVideoAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        this.fullScreenVideoAd.show();
    }

    @Override
    public void reportBiddingFail(AdLoader adLoader) {
        // Base class handling always runs; the SDK is only told of the loss when an ad object
        // exists, that is after loadAd.
        super.reportBiddingFail(adLoader);
        if (fullScreenVideoAd != null) {
            String priceStatus = this.getPriceStatus();
            HashMap statsMap = this.buildStatsMap(adLoader);
            LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + this.getAdSource().getSdkName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.slotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceStatus
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + statsMap.toString());
            // Passes the price status and the stats map built from the winning loader to the SDK
            // as its loss notice.
            fullScreenVideoAd.biddingFail(priceStatus, statsMap);
        }
    }

    // Reads a nested internal object of the SDK ad through two reflected fields.
    @Override
    public Object getRawResponse() throws Throwable {
        // The first field is read from fullScreenVideoAd and the second from that result; an error
        // in either reflective step propagates through the throws clause.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(this.fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }
}
