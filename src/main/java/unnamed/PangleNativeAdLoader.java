/*
 * Loads one native ad through the ad SDK and wraps it for display. onLoadHandled builds a slot
 * with buildAdSlot7 and requests ads. On success the first ad is kept in nativeAd, wrapped in a
 * CsjNativeAd as adContainer, and the listener is told it loaded. On an SDK error or an empty
 * list, handleLoadFailure and reportLoadError run instead. getJsonInfo reads from nativeAd, so it
 * needs a completed load, while destroyAd skips the SDK destroy call if no ad arrived.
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

@Deprecated
public class PangleNativeAdLoader extends BaseAd {


    public TTNativeAd nativeAd;

    public PangleNativeAdLoader(Context context, AdLoaderBase adLoaderBase, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 listener, ContentState contentState, String posId) {
        super(context, adLoaderBase, positionConfig, listener, contentState, posId);
    }

    @Override
    public void onLoadHandled() {

        createAdNative2().loadNativeAd(buildAdSlot7(), new TTAdNative.NativeAdListener() {


            @Override
            public void onError(int errorCode, String errorMsg) {
                handleLoadFailure();
                reportLoadError(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list is handled as a failure, the same as the SDK error
                // callback.
                if (ads == null || ads.isEmpty()) {
                    handleLoadFailure();
                    reportLoadError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;

                }

                // Only the first ad is used, which matches the slot's requested count of one.
                TTNativeAd ad = ads.get(0);

                nativeAd = ad;
                reportMapExtras(nativeAd.getMediaExtraInfo());

                adContainer = new CsjNativeAd(nativeAd, listener, PangleNativeAdLoader.this);
                LogHelper2.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener may be null; the ad is still stored and wrapped either way.
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Requests one native ad of type 2 with a 600x257 image size and deep-link support. A
     * non-empty bidAdm attaches the bid, then applyAdloadParams adds further settings before
     * build.
     */
    public final AdSlot buildAdSlot7() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        applyAdloadParams(builder);
        return builder.build();
    }

    @Override
    public Object getJsonInfo() throws Throwable {
        // Walks two fields and then a method by reflection, with names from StringDecoder, to
        // reach a JSONObject inside the ad; a failure at any step propagates to the caller.
        Object ttImage = ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object mImage = ReflectUtils.reflect(ttImage).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject object = ReflectUtils.reflect(mImage).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return object;
    }

    @Override
    public void destroyAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroyAd();
    }

    @Override
    public String getBidToken() {
        // Builds a fresh slot, so the token reflects the current codeId and bidAdm.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), false, 2);
    }

    @Override
    public void onActivityResume(Activity activity) {

        onResume(activity);
    }
}
