/*
 * Wraps one ByteDance ad SDK full-screen video ad as an ad source. createAdSlot builds the request
 * from codeId, the optional bid payload in bidAdm and the shared load parameters, and both
 * getBidToken and onLoadHandled build their requests through it. onLoadHandled loads the ad
 * asynchronously; on success it stores the ad in fullScreenAd, builds interactionListener to
 * forward show, click, close, completion and skip events to adListener, then signals onAdLoaded.
 * showAd reads that stored state, so it shows nothing until a load has succeeded. Each method
 * times its own body and prints the elapsed time only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class FullVideoAd extends BaseAd {

    /**
     * Set only in the load-success callback, so it stays null until a load succeeds and showAd
     * returns early while it is null.
     */
    public TTFullScreenVideoAd fullScreenAd;

    /**
     * Built once per successful load and attached again in showAd, so the same event forwarding
     * applies to each show of that ad.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * 构造函数
     */
    public FullVideoAd(Context application,
            AdLoaderBase adRequest,
            PositionConfigBean.PositionConfigItem item,
            AdListener2 callback,
            ContentState contentState,
            String codeId) {
        super(application, adRequest, item, callback, contentState, codeId);
    }

    /**
     * Walks into the loaded ad by reflection: one named field is read from fullScreenAd, a second
     * named field is read from that value, and a named method is called on the result. That result
     * is returned as a JSONObject. It starts from fullScreenAd, so it is only meaningful after a
     * successful load. Failures anywhere in the reflection chain leave through the declared
     * Throwable.
     */
    @Override
    public Object getJsonInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject mediaExtraObj = ReflectUtils.reflect((Object)
                ReflectUtils.reflect((Object)
                        ReflectUtils.reflect(fullScreenAd)
                                .field(StringDecoder.decode(
                                        new byte[]{}, new byte[]{}))
                                .get())
                                .field(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        // Elapsed milliseconds for the body, printed only when above the fixed threshold; the same
        // check closes every method and callback below.
        long ms = System.currentTimeMillis() - currentTimeMillis;
        if (ms > 1712487196759L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraObj;
    }

    /**
     * Builds a new AdSlot on every call, so each bid-token request and each load gets its own slot
     * that reflects the current bidAdm. The slot is vertical, allows deep links and asks for a 500
     * by 500 express size.
     */
    public final AdSlot createAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500) // 期望全屏视频流的宽高
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // Only a non-empty bidAdm puts the slot into bid mode through withBid; a null or empty
        // value leaves a normal request.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlot.withBid(bidAdm);
        }
        // Runs after the fixed settings and just before build, so the shared parameters it adds to
        // the builder go into the built slot.
        applyAdloadParams(adSlot);
        AdSlot build = adSlot.build();
        long ms = System.currentTimeMillis() - currentTimeMillis;
        if (ms > 1712487196759L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * Requests a bidding token from the SDK manager for a freshly built slot, passing the true and
     * 8 arguments through unchanged.
     */
    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String bidToken = TTAdSdk.getAdManager()
                .getBiddingToken(createAdSlot(), true, 8);
        long ms = System.currentTimeMillis() - currentTimeMillis;
        if (ms > 1712487196759L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    /**
     * Starts an asynchronous load and returns at once; results arrive only through the listener
     * below, possibly after this method has finished.
     */
    @Override
    public void onLoadHandled() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(adSlot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper2.error(tag, toString() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + code +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        // The base class is told of the failure first. The code and message are
                        // then joined and stored through setErrorMessage. fullScreenAd is left as
                        // it was.
                        handleLoadFailure();
                        setErrorMessage(code +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        long ms = System.currentTimeMillis() - currentTimeMillis;
                        if (ms > 1712487196783L) {
                            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(
                            TTFullScreenVideoAd ad) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogHelper2.info(tag, toString() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
                        // Stored before any listener is attached; a later successful load replaces
                        // both this ad and interactionListener.
                        fullScreenAd = ad;
                        // Passes the ad's media extra info to reportMapExtras as soon as the ad
                        // arrives.
                        reportMapExtras(fullScreenAd.getMediaExtraInfo());
                        // A download listener is attached here and a new one again in showAd.
                        fullScreenAd.setDownloadListener(new AdDownloadListener());
                        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
                                // adListener is checked for null in every callback, so events are
                                // simply dropped when no listener is set.
                                if (adListener != null) {
                                    adListener.onAdPrepared();
                                }
                                // Timing is recorded under the contentState tag, or under an empty
                                // tag when contentState is null.
                                AppSingleton.getInstance(appContext).recordTimingFor(contentState != null ? contentState.getTag() : "");
                                long ms = System.currentTimeMillis() - currentTimeMillis;
                                if (ms > 1712487196744L) {
                                    System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                                long ms = System.currentTimeMillis() - currentTimeMillis;
                                if (ms > 1712487196744L) {
                                    System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdClose() {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    // On close the listener receives onAdRequest before
                                    // onAdClosed, in that order.
                                    adListener.onAdRequest();
                                    adListener.onAdClosed();
                                }
                                long ms = System.currentTimeMillis() - currentTimeMillis;
                                if (ms > 1712487196744L) {
                                    System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdReset();
                                }
                                // Completion records timing through the variant without a tag,
                                // unlike onAdShow.
                                AppSingleton.getInstance(appContext).recordTiming();
                                long ms = System.currentTimeMillis() - currentTimeMillis;
                                if (ms > 1712487196744L) {
                                    System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                }
                                long ms = System.currentTimeMillis() - currentTimeMillis;
                                if (ms > 1712487196744L) {
                                    System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        };
                        // Attached before onAdLoaded fires, so a show started from inside
                        // onAdLoaded already forwards events.
                        fullScreenAd
                                .setFullScreenVideoAdInteractionListener(
                                        interactionListener);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long ms = System.currentTimeMillis() - currentTimeMillis;
                        if (ms > 1712487196783L) {
                            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The cache notification without an ad argument only logs.
                        LogHelper2.info(tag, toString() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long ms = System.currentTimeMillis() - currentTimeMillis;
                        if (ms > 1712487196783L) {
                            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // This overload does nothing beyond the timing check.
                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long ms = System.currentTimeMillis() - currentTimeMillis;
                        if (ms > 1712487196783L) {
                            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long ms = System.currentTimeMillis() - currentTimeMillis;
        if (ms > 1712487196759L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always FULL_VIDEO for this class.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long ms = System.currentTimeMillis() - currentTimeMillis;
        if (ms > 1712487196759L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Reports ready unconditionally without looking at fullScreenAd; showAd keeps its own null
     * guard.
     */
    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long ms = System.currentTimeMillis() - currentTimeMillis;
        if (ms > 1712487196759L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns silently when no ad is loaded or activity is null. Otherwise it attaches the
     * listeners again and shows the ad in the given activity.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (fullScreenAd == null || activity == null) {
            long ms = System.currentTimeMillis() - currentTimeMillis;
            if (ms > 1712487196759L) {
                System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        fullScreenAd.setDownloadListener(new AdDownloadListener());
        fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
        // Shows the ad in the GAME_GIFT_BONUS scene with a null third argument.
        fullScreenAd.showFullScreenVideoAd(activity,
                TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        long ms = System.currentTimeMillis() - currentTimeMillis;
        if (ms > 1712487196759L) {
            System.out.println(ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
