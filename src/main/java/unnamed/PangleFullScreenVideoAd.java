package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Wraps one full-screen video ad from the ad SDK behind BaseAd: onLoadHandled requests the ad, the
 * load callback stores it and builds its interaction listener, and showAd later displays it.
 * Events from the SDK are forwarded to adListener, and some of them also record timing through
 * AppSingleton.
 */
public class PangleFullScreenVideoAd extends BaseAd {
    /**
     * Set only in onFullScreenVideoAdLoad, so it stays null until a load succeeds and becomes null
     * again after destroy; showAd and getJsonInfo both depend on it.
     */
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Rebuilt on each successful load and attached to the ad twice: once right after loading and
     * again in showAd just before display.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public PangleFullScreenVideoAd(Context context,
                                   AdLoaderBase loader,
                                   PositionConfigBean.PositionConfigItem config,
                                   AdListener2 listener,
                                   ContentState lastContent,
                                   String placementId) {
        // All arguments go straight to BaseAd, which supplies the fields used here: logTag,
        // positionId, slotId, adListener, appContext and contentState.
        super(context, loader, config, listener, lastContent, placementId);
    }

    @Override
    public void onLoadHandled() {
        long currentTimeMillis = System.currentTimeMillis();
        createAdNative2()
                .loadFullScreenVideoAd(buildAdSlot(),
                        new TTAdNative.FullScreenVideoAdListener() {
                            @Override
                            public void onError(int code, String description) {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogHelper2.error(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + PangleFullScreenVideoAd.this.positionId
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + description);
                                handleLoadFailure();
                                // The error text is the numeric code, a decoded separator, then
                                // the description, so code 5 with description "x" yields "5", the
                                // separator, then "x".
                                reportLoadError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + description);
                                long l = System.currentTimeMillis() - currentTimeMillis;
                                if (l > 1712487196775L) {
                                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onFullScreenVideoAdLoad(
                                    TTFullScreenVideoAd ad) {
                                long currentTimeMillis1 = System.currentTimeMillis();
                                LogHelper2.info(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
                                fullScreenAd = ad;
                                // Whatever map getMediaExtraInfo returns is passed to
                                // reportMapExtras unchanged.
                                reportMapExtras(ad.getMediaExtraInfo());
                                fullScreenAd.setDownloadListener(new AdDownloadListener());
                                // 实例化广告交互监听器
                                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                    @Override
                                    public void onAdShow(){
                                        long currentTimeMillis = System.currentTimeMillis();
                                        LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
                                        if (adListener != null) {
                                            adListener.onAdPrepared();
                                        }
                                        AppSingleton
                                                .getInstance(appContext)
                                                .recordTimingFor(contentState != null ? contentState.getTag() : "");
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if (l > 1712487196761L) {
                                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    @Override
                                    public void onAdVideoBarClick() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        LogHelper2.info(logTag,
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (adListener != null) {
                                            adListener.onAdClicked();
                                        }
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if (l > 1712487196761L) {
                                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        LogHelper2.info(logTag,
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (adListener != null) {
                                            adListener.onSkippedVideo();
                                        }
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if (l > 1712487196761L) {
                                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    @Override
                                    public void onVideoComplete() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        LogHelper2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (adListener != null) {
                                            adListener.onAdReset();
                                        }
                                        AppSingleton
                                                .getInstance(appContext)
                                                .recordTiming();
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if (l > 1712487196761L) {
                                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }

                                    @Override
                                    public void onAdClose() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        LogHelper2.info(logTag,
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (adListener != null) {
                                            adListener.onAdRequest();
                                            adListener.onAdClosed();
                                        }
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if (l > 1712487196761L) {
                                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                };
                                // The listener is attached before onAdLoaded fires, so a listener
                                // that shows the ad right away already has events wired up.
                                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                                // onAdLoaded comes last so that fullScreenAd and
                                // interactionListener are both set before any caller reacts to the
                                // load.
                                if (adListener != null) {
                                    adListener.onAdLoaded();
                                }
                                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                                if (l1 > 1712487196775L) {
                                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onFullScreenVideoCached() {
                                long currentTimeMillis = System.currentTimeMillis();
                                LogHelper2.info(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long l = System.currentTimeMillis() - currentTimeMillis;
                                if (l > 1712487196775L) {
                                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
                                long currentTimeMillis = System.currentTimeMillis();
                                long l = System.currentTimeMillis() - currentTimeMillis;
                                if (l > 1712487196775L) {
                                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
        // The elapsed time here covers only submitting the request, since the load itself finishes
        // later in the callbacks.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196758L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196758L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (fullScreenAd != null && activity != null) {
            // A fresh download listener and the stored interaction listener are re-attached just
            // before display, so the ad uses this object's current listeners when shown.
            fullScreenAd.setDownloadListener(new AdDownloadListener());
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown with the fixed GAME_GIFT_BONUS scene and null as the third argument.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196758L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        // BaseAd's cleanup runs first, then the ad reference is dropped, so a later showAd call
        // does nothing.
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196758L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196758L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public Object getJsonInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Any failing reflection step, or a result that is not a JSONObject, comes out as the
        // Throwable this method declares.
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object)
                ReflectUtils.reflect((Object)
                                ReflectUtils.reflect(fullScreenAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196758L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk
                .getAdManager()
                .getBiddingToken(buildAdSlot(),
                        true, 8);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196758L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The token is returned exactly as the SDK supplies it, with no null check.
        return biddingToken;
    }
}
