/*
 * Loads one express banner through the bytedance TTAdNative API, renders it, and later places its
 * view in the container held by containerHolder. onLoadHandled builds an AdSlot with buildAdSlot2,
 * keeps the first returned ad in expressAd and installs interactionListener. That listener
 * forwards render success, show and click to adListener, and sends render failure to the inherited
 * failure handling. showAd reuses the same listener and adds a dislike callback that detaches the
 * view and reports a close. releaseResources destroys the ad and clears expressAd, after which
 * showAd does nothing until another load succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class ExpressBannerAd extends BaseAd {
    /**
     * Set on each successful load and cleared to null by releaseResources; every use checks it for
     * null first.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Built once per load and applied again in showAd, so one set of callbacks serves both the
     * render and the display.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Passed unchanged as the accepted express view height in buildAdSlot2; it starts at 0 unless
     * something else sets it.
     */
    public int adHeight = 0;
    /**
     * In this class both pending flags are only written, through the static setters, and both are
     * cleared when the ad is shown.
     */
    private boolean showPending;
    private boolean loadPending;

    public ExpressBannerAd(
            Context context,
            AdLoaderBase loader,
            PositionConfigBean.PositionConfigItem config,
            AdListener2 callback,
            ContentState state,
            String posId
    ) {
        super(context, loader, config, callback, state, posId);
    }

    public static String getPosIdForShow(ExpressBannerAd ad) {
        return ad.posId;
    }

    public static AdListener2 getShowListener(ExpressBannerAd ad) {
        return ad.adListener;
    }

    public static AdListener2 getShowListenerCheck(ExpressBannerAd ad) {
        return ad.adListener;
    }

    public static AdListener2 getLoadListener(ExpressBannerAd ad) {
        return ad.adListener;
    }

    public static void dispatchLoadFailed(ExpressBannerAd ad) {
        ad.handleLoadFailure();
    }

    public static void reportError(ExpressBannerAd ad, String message) {
        ad.setErrorMessage(message);
    }

    /**
     * Stores the flag and returns the same value, so a caller can use the assignment as an
     * expression.
     */
    public static boolean setShowPending(ExpressBannerAd ad, boolean pending) {
        ad.showPending = pending;
        return pending;
    }

    public static String getPosIdForClick(ExpressBannerAd ad) {
        return ad.posId;
    }

    public static boolean setLoadPending(ExpressBannerAd ad, boolean pending) {
        ad.loadPending = pending;
        return pending;
    }

    public static void dispatchRenderFailed(ExpressBannerAd ad) {
        ad.handleLoadFailure();
    }

    public static AdListener2 getCloseListenerCheck(ExpressBannerAd ad) {
        return ad.adListener;
    }

    public static String getPosIdForLoaded(ExpressBannerAd ad) {
        return ad.posId;
    }

    public static AdListener2 getLoadListenerCheck(ExpressBannerAd ad) {
        return ad.adListener;
    }

    public static AdListener2 getCloseListener(ExpressBannerAd ad) {
        return ad.adListener;
    }

    public static AdListener2 getClickListenerCheck(ExpressBannerAd ad) {
        return ad.adListener;
    }

    public static String getPosIdForRenderFail(ExpressBannerAd ad) {
        return ad.posId;
    }

    public static AdListener2 getClickListener(ExpressBannerAd ad) {
        return ad.adListener;
    }

    @Override
    public void onLoadHandled() {
        AdSlot slot = buildAdSlot2();
        createAdNative2().loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The error text is stored before handleLoadFailure runs, so the failure handling
                // can already see it.
                reportError(ExpressBannerAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                dispatchLoadFailed(ExpressBannerAd.this);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result returns silently, so no listener hears of a load or a
                // failure in that case.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only the first ad is used; buildAdSlot2 requests a single ad with setAdCount(1).
                expressAd = list.get(0);

                reportMapExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener());


                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (getClickListenerCheck(ExpressBannerAd.this) != null) {
                            getClickListener(ExpressBannerAd.this).onAdClicked();
                        }
                        LogHelper2.info(getPosIdForClick(ExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Showing the ad clears both pending flags before onAdPrepared is
                        // reported.
                        setLoadPending(ExpressBannerAd.this, false);
                        setShowPending(ExpressBannerAd.this, false);
                        if (getShowListenerCheck(ExpressBannerAd.this) != null) {
                            getShowListener(ExpressBannerAd.this).onAdPrepared();
                        }
                        LogHelper2.info(getPosIdForShow(ExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure takes the same handleLoadFailure path as a load error,
                        // so callers see a single failure signal.
                        dispatchRenderFailed(ExpressBannerAd.this);
                        LogHelper2.error(getPosIdForRenderFail(ExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // onAdLoaded is reported only after rendering succeeds, not when the SDK
                        // first returns the ad.
                        if (getLoadListenerCheck(ExpressBannerAd.this) != null) {
                            getLoadListener(ExpressBannerAd.this).onAdLoaded();
                        }
                        LogHelper2.info(getPosIdForLoaded(ExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // The listener is attached before render so the render success or failure callback
                // is not missed.
                expressAd.render();
            }
        });
    }


    // Reaches into the SDK ad's internal objects to obtain its bid JSON.
    @Override
    public Object getJsonInfo() throws Throwable {
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public String getBidToken() {
        // The token request uses a slot built the same way as the load, with the current container
        // width and adHeight.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 1);
    }

    @Override
    public void showAd(Activity activity) {
        // A non-null parent means the view is already attached, so a repeated call adds nothing.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (containerHolder != null && containerHolder.getContainer() != null) {
                // The listeners are set again before the view is added, so the callbacks are in
                // place for this display.
                expressAd.setDownloadListener(new AdDownloadListener());
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        if (expressAd != null) {
                            // Detaching the view but keeping expressAd leaves its parent null
                            // again, so a later showAd could add it back.
                            ViewUtils.removeFromParent(expressAd.getExpressAdView());
                        }
                        if (getCloseListenerCheck(ExpressBannerAd.this) != null) {
                            getCloseListener(ExpressBannerAd.this).onAdClosed();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });

                // Nothing is added if the holder or its container is missing, and no failure is
                // reported in that case.
                containerHolder.getContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

    @Override
    public void releaseResources() {
        // After destroy, expressAd is null, so both showAd and the dislike callback skip the ad.
        super.releaseResources();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    public final AdSlot buildAdSlot2() {
        // The width falls back to 320 when there is no container or its inner width is not
        // positive, for example before layout.
        int width = 320;
        if (containerHolder != null && containerHolder.getContainer() != null) {
            ViewGroup container = containerHolder.getContainer();
            // The width is the inner width in pixels: a 1080 px container with 24 px padding on
            // each side gives 1032 px, which is then passed to FloatConverter.pxToDp.
            int widm = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if (widm > 0) {
                width = (int) FloatConverter.pxToDp(widm);
            }
        }
        // The image size is fixed at 640 by 320 and deep links are always enabled.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width, adHeight).setImageAcceptedSize(640, 320);
        // When a bid response is present, the slot loads that bid rather than making a normal
        // request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // applyAdloadParams runs after the defaults, so it can add to the slot before it is built.
        applyAdloadParams(builder);
        return builder.build();
    }
}
