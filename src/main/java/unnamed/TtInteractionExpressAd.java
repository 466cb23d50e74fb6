/*
 * Loads and shows an interaction express ad through the TTAdSdk library within the BaseAd
 * lifecycle. onLoadHandled builds a slot with buildAdSlot8, keeps the first returned ad, attaches
 * listeners and renders it. Only a successful render reports onAdLoaded, while empty results, load
 * errors and render failures go to handleLoadFailure. showAd reuses the stored ad and listener,
 * which destroy clears.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class TtInteractionExpressAd extends BaseAd {

    public TTNativeExpressAd nativeAd;
    public TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Copied from the config item; buildAdSlot8 maps it to the express view height.
     */
    public int adStyle;

    public TtInteractionExpressAd(Context context, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener, ContentState cachedCount, String tag) {
        super(context, adLoader, configItem, listener, cachedCount, tag);
        adStyle = configItem.getAdStyle();
    }

    /**
     * Builds the single-ad slot used by both loading and bid tokens; the width is fixed at 350 dp.
     */
    public final AdSlot buildAdSlot8() {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
        adSlotBuilder.setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1);
        int feedWidthDp = 350;
        // Height stays 0 for any style other than 52, 53 or 54; for example style 53 yields a 350
        // by 525 dp express size.
        int feedHeightDp = 0;
        if (adStyle == 52) {
            feedHeightDp = 350;
        } else if (adStyle == 53) {
            feedHeightDp = 525;
        } else if (adStyle == 54) {
            feedHeightDp = 232;
        }
        adSlotBuilder.setExpressViewAcceptedSize(feedWidthDp, feedHeightDp)
                .setImageAcceptedSize(640, 320);
        // The bid payload is attached only when one is present, so ordinary loads omit it.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }
        applyAdloadParams(adSlotBuilder);
        return adSlotBuilder.build();
    }

    /**
     * 通过反射读取广告内部对象的扩展信息 JSON
     */
    @Override
    public Object getJsonInfo() throws Throwable {
        // Both lookups are by name on the runtime classes, so a null nativeAd or a missing field
        // or method throws out of this method.
        Field imp = nativeAd.getClass().getDeclaredField(i1Ii1IIlIi.li1llI1ll(new byte[]{},
                new byte[]{}));
        // getDeclaredField can return non-public fields, and get would fail on them without this.
        imp.setAccessible(true);
        Object nativeExpressAd = imp.get(nativeAd);
        Method method = nativeExpressAd.getClass().getDeclaredMethod(i1Ii1IIlIi.li1llI1ll(new byte[]{},
                new byte[]{}), new Class[0]);
        return (JSONObject) method.invoke(nativeExpressAd);
    }


    @Override
    public void destroy() {
        // Nulling nativeAd after destroying it makes showAd a no-op and lets a second destroy skip
        // the SDK call.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public String getBidToken() {
        // Uses the same slot a load would, so the token matches the current style and bid
        // settings.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true, 2);
    }

    @Override
    public void onLoadHandled() {
        AdSlot adSlot = buildAdSlot8();
        TTAdNative adNative = createAdNative2();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failed load.
                if (ads == null || ads.size() == 0) {
                    handleLoadFailure();
                    return;
                }
                nativeAd = ads.get(0);
                reportMapExtras(nativeAd.getMediaExtraInfo());
                nativeAd.setDownloadListener(new AdDownloadListener());
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        LogHelper2.info(logTag, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogHelper2.info(logTag, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdPrepared();
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        LogHelper2.info(logTag, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogHelper2.error(logTag, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + msg);
                        handleLoadFailure();

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                    }
                };
                nativeAd.setExpressInteractionListener(interactionListener);
                // Rendering drives onRenderSuccess or onRenderFail, so the loaded callback waits
                // for the render, not the network load.
                nativeAd.render();
            }

            @Override
            public void onError(int code, String message) {
                LogHelper2.error(logTag, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + code
                        + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                // The failure reason is recorded before the shared failure handling runs.
                markFailed(code + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                handleLoadFailure();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // Nothing happens without a loaded ad or an activity to show it in.
        if (nativeAd == null || activity == null) {
            return;
        }
        // Listeners are attached again right before showing, reusing the one built during loading.
        nativeAd.setDownloadListener(new AdDownloadListener());
        nativeAd.setExpressInteractionListener(interactionListener);
        nativeAd.showInteractionExpressAd(activity);
    }
}
