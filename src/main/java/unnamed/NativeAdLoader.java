/*
 * Loads a single banner-type native ad through TTAdSdk and wraps it for rendering. buildAdSlot3
 * assembles the request from the codeId and the optional bidAdm held by BaseAd. onLoadHandled
 * sends that request; on success it stores the first returned TTNativeAd, creates a CsjNativeAd
 * renderer and notifies the AdListener2. Errors and empty results go through handleLoadFailure and
 * markFailed instead. getBidToken reuses the same slot to ask the SDK for a bidding token,
 * getJsonInfo reads the loaded ad's media-extra JSON by reflection, and destroyAd releases the SDK
 * ad before the base class cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeAdLoader extends BaseAd {
   /**
    * Assigned only in the successful load callback; it stays null before a load and after a failed
    * or empty one.
    */
   public TTNativeAd nativeAd;


    public NativeAdLoader(Context context, AdLoaderBase adLoaderBase, PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdListener2 adListener, ContentState adContentState, String repoId) {
        super(context, adLoaderBase, positionConfigItem, adListener, adContentState, repoId);
    }

    /**
     * Shared by onLoadHandled and getBidToken, so both requests carry the same codeId, image size,
     * banner type and ad count.
     */
    public final AdSlot buildAdSlot3() {

        long startTime = System.currentTimeMillis();
        // Asks for exactly one banner-type ad with deep-link support and a preferred image size of
        // 600x257.
        AdSlot.Builder codeIdBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1);

        // Bid markup is attached only when present; with a null or empty bidAdm the slot is a
        // plain, non-bidding request.
        if (!TextUtils.isEmpty(bidAdm)) {
            codeIdBuilder.withBid(bidAdm);
        }

        // The base-class hook receives the builder after the fixed settings are applied and before
        // build.
        applyAdloadParams(codeIdBuilder);
        AdSlot adSlot = codeIdBuilder.build();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration > 1712487196768L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public Object getJsonInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks two fields from the loaded ad down to an inner object, then calls a method that
        // returns a JSONObject. Any missing member raises a Throwable, which the method signature
        // passes on to the caller.
        Object nativeAdObj0 = ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object nativeAdObj1 = ReflectUtils.reflect(nativeAdObj0).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject mediaExtraJsonObject = ReflectUtils.reflect(nativeAdObj1).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long endTime = System.currentTimeMillis();
        long duration1 = endTime - startTime;

        if (duration1 > 1712487196768L) {
            System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mediaExtraJsonObject;
    }

    @Override
    public void destroyAd() {
        long startTime = System.currentTimeMillis();
        // Covers destroyAd being called before any ad has loaded, or after a failed or empty load.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The SDK ad is destroyed first; the base class cleanup runs after it.
        super.destroyAd();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196768L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token is requested for the same slot a load would send, typed as a banner.
        AdSlot adSlot = buildAdSlot3();
        String token = TTAdSdk.getAdManager().getBiddingToken(adSlot, false, AdSlot.TYPE_BANNER);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196768L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    public void onActivityResume(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Resuming the activity simply forwards to the base class resumeAd.
        resumeAd();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196768L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadHandled() {

        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot3();
        // Loading is asynchronous: this method returns once the request is issued, and the outcome
        // arrives later in the listener below.
        TTAdNative adNative = createAdNative2();
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                long startTimeInner = System.currentTimeMillis();
                // Failure handling runs first; markFailed then receives the SDK error code joined
                // to its message.
                handleLoadFailure();
                markFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long endTimeInner0 = System.currentTimeMillis();
                long durationInner0 = endTimeInner0 - startTimeInner;
                if (durationInner0 > 1712487196745L) {
                    System.out.println(durationInner0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long nativeAdLoadStartTime = System.currentTimeMillis();
                // A null or empty list is treated like an SDK error and returns before nativeAd is
                // touched, so a previous value is kept.
                if (ads == null || ads.isEmpty()) {
                    handleLoadFailure();
                    markFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long nativeAdLoadEndTime1 = System.currentTimeMillis();
                    long nativeAdLoadDuration1 = nativeAdLoadEndTime1 - nativeAdLoadStartTime;
                    if (nativeAdLoadDuration1 > 1712487196745L) {
                        System.out.println(nativeAdLoadDuration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is kept, matching the ad count of one set on the slot.
                nativeAd = ads.get(0);
                reportMapExtras(nativeAd.getMediaExtraInfo());
                // adRenderer is assigned before onAdLoaded, so the listener already sees the
                // renderer in place.
                adRenderer = new CsjNativeAd(nativeAd, adListener, NativeAdLoader.this);
                LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With no listener, the load completes without notifying anyone.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long nativeAdLoadEndTime = System.currentTimeMillis();
                long nativeAdLoadDuration = nativeAdLoadEndTime - nativeAdLoadStartTime;
                if (nativeAdLoadDuration > 1712487196745L) {
                    System.out.println(nativeAdLoadDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196768L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
