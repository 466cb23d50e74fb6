/*
 * Runs a native unified ad request inside the bidding loader hierarchy. onLoadHandled builds the
 * SDK ad object, with or without requestId, and asks for one ad. The first ad returned becomes
 * nativeAd, sets the bid price, passes its extra info to handleCustomData and is wrapped in a
 * GdtNativeAdWrapper stored in adRenderer, and only then is the listener told it loaded. Auction
 * results go back to the SDK as win or loss notifications, and resume and destroy calls reach the
 * held ad. nativeAd stays null until a load succeeds, so most methods check it first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

public class NativeAdLoader2 extends GdtRewardVideoAdapter {

    /**
     * Set only in onADLoaded; null until a load succeeds.
     */
    private NativeUnifiedADData nativeAd;

    public NativeAdLoader2(
            Context context, AdLoaderBase delegate, PositionConfigBean.PositionConfigItem configItem,
            AdListener2 listener, ContentState state, String placementId
    ) {
        super(context, delegate, configItem, listener, state, placementId);
    }

    @Override
    public Object getRawData() throws Throwable {
        return getReflectData();
    }

    /**
     * Reports a lost auction: logs the config, codeId, bidder name and price, then sends a loss
     * notification with bidPrice, the fixed value 1 and bidName. Does nothing when no ad has
     * loaded.
     */
    @Override
    public void sendLoadRequest(String bidName, int bidPrice) {
        if (nativeAd != null) {
            LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getContentState().getConfig() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice);
            nativeAd.sendLossNotification(bidPrice, 1, bidName);
        }
    }

    /**
     * Tells the SDK this ad won, passing the ecpm field; skipped when no ad is held.
     */
    @Override
    public void onBidReady() {
        if (this.nativeAd != null) {
            this.nativeAd.sendWinNotification(ecpm);
        }
    }

    /**
     * The two constructions differ only in whether requestId is passed; a null or empty requestId
     * selects the form without it. Both listeners handle results the same way.
     */
    @Override
    public void onLoadHandled() {
        NativeUnifiedAD admob = TextUtils.isEmpty(requestId) ?
                new NativeUnifiedAD(context, codeId, new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> list) {
                        // A null or empty list is handled as a failure; when several ads arrive
                        // only the first is kept.
                        if (list != null && !list.isEmpty()) {
                            nativeAd = list.get(0);
                            setBidPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                            handleCustomData(nativeAd.getExtraInfo());
                            // The price, the extra info and the renderer are all set before loaded
                            // becomes true and onAdLoaded fires, so a listener reacting to the
                            // load finds a ready ad.
                            adRenderer = new GdtNativeAdWrapper(
                                    nativeAd, placementId, getContentState().getConfig(), codeId,
                                    adListener
                            );
                            loaded = true;
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            handleLoadFailure();
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // Reports a no-fill to the bidding flow with an empty bidder name, price 0
                        // and the value 3, and only then logs and marks the failure.
                        sendBidRequest("", 0, 3);
                        LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        handleLoadFailure();
                        // The failure reason is the SDK error code joined to its message.
                        markFailed(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    }
                }) :
                new NativeUnifiedAD(context, codeId, new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> list) {
                        if (list != null && !list.isEmpty()) {
                            nativeAd = list.get(0);
                            setBidPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                            handleCustomData(nativeAd.getExtraInfo());
                            adRenderer = new GdtNativeAdWrapper(
                                    nativeAd, placementId, getContentState().getConfig(), codeId, adListener
                            );
                            loaded = true;
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            handleLoadFailure();
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        sendBidRequest("", 0, 3);
                        LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        handleLoadFailure();
                        markFailed(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    }
                }, requestId);
        // Requests one ad; the result arrives later through the listener chosen above.
        admob.loadData(1);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    /**
     * Only NativeAdStyle29 holders receive the app info fields before the base class wraps the
     * holder; other holders go straight to the base.
     */
    @Override
    public NativeAdViewHolder wrapResponse(NativeAdViewHolder viewHolder) {
        if (viewHolder instanceof NativeAdStyle29) {
            fillStyle((NativeAdStyle29) viewHolder);
        }
        return super.wrapResponse(viewHolder);
    }

    @Override
    public void onActivityShown(Activity activity) {
        if (adRenderer != null) {
            // Swaps the renderer's listener for a CompositeAdListener around adListener before
            // notifyShown; the onAdPrepared override only forwards to super.
            adRenderer.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdPrepared() {
                    super.onAdPrepared();
                }
            });
        }
        notifyShown();
    }

    /**
     * Copies the version, author, privacy agreement and permissions URL from the ad's app info
     * into the style, and leaves the style unchanged when there is no ad or no app info.
     */
    public void fillStyle(NativeAdStyle29 nativeAdStyle) {
        if (nativeAd != null && nativeAd.getAppMiitInfo() != null) {
            nativeAdStyle.setVersionName(nativeAd.getAppMiitInfo().getVersionName());
            nativeAdStyle.setAuthorName(nativeAd.getAppMiitInfo().getAuthorName());
            nativeAdStyle.setPrivacyAgreement(nativeAd.getAppMiitInfo().getPrivacyAgreement());
            nativeAdStyle.setPermissionsUrl(nativeAd.getAppMiitInfo().getPermissionsUrl());
        }
    }

    /**
     * Follows three fields by reflection: a field of nativeAd, then a field of that value, then a
     * field looked up on the superclass of the second value. The last value is cast to JSONObject
     * and returned. Field names come from StringDecoder, and any failure leaves as a Throwable,
     * which getRawData passes on.
     */
    public JSONObject getReflectData() throws Throwable {
        Object nativeAdDataRef = ReflectionUtils.getFieldValue(
                nativeAd,
                nativeAd.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        final Object mNativeAdUnifiedData = ReflectionUtils.getFieldValue(
                nativeAdDataRef,
                nativeAdDataRef.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        return (JSONObject) ReflectionUtils.getFieldValue(
                mNativeAdUnifiedData,
                mNativeAdUnifiedData.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the held SDK ad is destroyed.
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        // Base resume runs before the held ad resumes.
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }
}
