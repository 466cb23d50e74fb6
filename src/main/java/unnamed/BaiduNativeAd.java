/*
 * Loads one feed ad through the Baidu SDK's BaiduNativeManager, keeps the first response, and
 * wraps it in a BaiduNativeAd2 renderer that the listener is told about. Failed, no-ad and empty
 * loads each record an error message first and then call handleLoadFailure. When bidding is
 * enabled, the response's eCPM level becomes this source's price. Showing the ad then reports a
 * bidding win once the renderer is prepared, while onBiddingFailed reports a loss. The static
 * helpers give the anonymous SDK listeners access to instance state, and they only have effect
 * after loadAd has stored a response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAd extends BaseAdSource {

    // Baidu-specific fields (distinct from BaseAdSource fields)
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, and then the first ad of the latest load;
     * the bidding callbacks and getRawAd all read it.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAd(Context context, AdLoaderBase loaderBase, PositionConfigBean.PositionConfigItem adPositionConfig,
                          AdListener2 adListener, ContentState contentState, String adPositionName) {
        super(context, loaderBase, adPositionConfig, adListener, contentState, adPositionName);
        // Relies on the superclass constructor having set placementId, because the manager is
        // bound to it here; the app id is set later, on each load.
        nativeManager = new BaiduNativeManager(context, this.placementId);
    }

    /**
     * Each static helper below forwards to one instance member; several return the same positionId
     * or adListener, so callers may use any of them.
     */
    public static void reportEmptyLoad(BaiduNativeAd baiduNativeAd) {
        baiduNativeAd.handleLoadFailure();
    }

    public static NativeResponse setNativeResponse(BaiduNativeAd baiduNativeAd, NativeResponse nativeResponse) {
        return baiduNativeAd.nativeResponse = nativeResponse;
    }

    public static String getPositionLabel(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.positionId;
    }

    public static void updateEcpm(BaiduNativeAd baiduNativeAd, Double ecpm) {
        baiduNativeAd.setEcpm(ecpm);
    }

    public static String getPositionTag(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.positionId;
    }

    public static String getPositionId(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.positionId;
    }

    public static void reportLoadFailure(BaiduNativeAd baiduNativeAd) {
        baiduNativeAd.handleLoadFailure();
    }

    public static void setNoAdMessage(BaiduNativeAd baiduNativeAd, String str) {
        baiduNativeAd.reportLoadError(str);
    }

    public static String getPositionKey(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.positionId;
    }

    public static void setErrorMessage(BaiduNativeAd baiduNativeAd, String str) {
        baiduNativeAd.reportLoadError(str);
    }

    public static AdListener2 getAdSlotForLog(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.adListener;
    }

    public static String getPositionName(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.positionId;
    }

    public static void setLoadErrorMessage(BaiduNativeAd baiduNativeAd, String str) {
        baiduNativeAd.reportLoadError(str);
    }

    public static Context getContext(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.context;
    }

    public static NativeResponse getNativeResponse(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.nativeResponse;
    }

    public static AdListener2 getAdSlotForCheck(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.adListener;
    }

    public static String getPositionCode(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.positionId;
    }

    public static AdListener2 getAdSlotConfig(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.adListener;
    }

    public static AbstractAdRenderer setAdWrapper(BaiduNativeAd baiduNativeAd, AbstractAdRenderer abstractAdRenderer) {
        return baiduNativeAd.adRenderer = abstractAdRenderer;
    }

    public static String getAppId(BaiduNativeAd baiduNativeAd) {
        return baiduNativeAd.appId;
    }

    public static void reportNoAdAndFinish(BaiduNativeAd baiduNativeAd) {
        baiduNativeAd.handleLoadFailure();
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Classifies this source as AdSourceType.INTERACTION no matter that loadAd issues a feed
        // request.
        return AdSourceType.INTERACTION;
    }

    @Override
    public void loadAd() {
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app id comes from the global SDK config on every load rather than once in the
        // constructor.
        nativeManager.setAppSid(SdkCore.getConfig().getBaiduAppId());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String str) {
                // The error text joins the numeric code, a decoded separator and the SDK message,
                // so code 3 with message "x" gives "3", then the separator, then "x".
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogHelper2.error(BaiduNativeAd.getPositionLabel(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                // The message is stored before handleLoadFailure runs, so failure handling already
                // has it.
                BaiduNativeAd.setErrorMessage(BaiduNativeAd.this, str2);
                BaiduNativeAd.reportLoadFailure(BaiduNativeAd.this);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogHelper2.info(BaiduNativeAd.getPositionName(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure even though the SDK called the success
                // path.
                if (list == null || list.size() == 0) {
                    BaiduNativeAd.setLoadErrorMessage(BaiduNativeAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAd.reportEmptyLoad(BaiduNativeAd.this);
                    return;
                }
                // Only the first response is kept; any further ads in the list are dropped.
                BaiduNativeAd.setNativeResponse(BaiduNativeAd.this, list.get(0));
                if (BaiduNativeAd.this.isBiddingEnabled()) {
                    BaiduNativeAd baiduNativeAd = BaiduNativeAd.this;
                    // parsePrice turns the SDK's eCPM level string into a number, and it is stored
                    // before the listener hears onAdLoaded so the price is in place first.
                    BaiduNativeAd.updateEcpm(BaiduNativeAd.this, Double.valueOf(baiduNativeAd.parsePrice(BaiduNativeAd.getNativeResponse(baiduNativeAd).getECPMLevel())));
                }
                BaiduNativeAd baiduNativeAd2 = BaiduNativeAd.this;
                // The renderer gets the construction context for now; onActivityShown swaps in the
                // showing Activity later.
                BaiduNativeAd.setAdWrapper(baiduNativeAd2, new BaiduNativeAd2(BaiduNativeAd.getContext(baiduNativeAd2), BaiduNativeAd.getNativeResponse(BaiduNativeAd.this), BaiduNativeAd.getAdSlotConfig(BaiduNativeAd.this)));
                // With no listener the ad still stays loaded and wrapped; only the notification is
                // skipped.
                if (BaiduNativeAd.getAdSlotForCheck(BaiduNativeAd.this) != null) {
                    BaiduNativeAd.getAdSlotForLog(BaiduNativeAd.this).onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogHelper2.info(BaiduNativeAd.getPositionKey(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onNoAd(int i, String str) {
                // Built like the onNativeFail text: the code, a separator, then the message,
                // followed by the same record-then-fail order.
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogHelper2.error(BaiduNativeAd.getPositionId(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduNativeAd.setNoAdMessage(BaiduNativeAd.this, str2);
                BaiduNativeAd.reportNoAdAndFinish(BaiduNativeAd.this);
            }

            @Override
            public void onVideoDownloadFailed() {
                LogHelper2.error(BaiduNativeAd.getPositionCode(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void onActivityShown(Activity activity) {
        // With no renderer, which means no successful load, only notifyActivityShown below runs.
        AbstractAdRenderer abstractAdRenderer = this.adRenderer;
        if (abstractAdRenderer != null) {
            // Only BaiduNativeAd2 renderers are re-pointed at the Activity; other renderer types
            // keep their own context.
            if (abstractAdRenderer instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) abstractAdRenderer).setContext(activity);
            }
            // The wrapper passes events on to adListener, and its onAdPrepared calls super first,
            // so the original listener hears the event before any bidding report goes out.
            this.adRenderer.setListener(new CompositeAdListener(this.adListener, null) {
                @Override
                public void onAdPrepared() {
                    super.onAdPrepared();
                    if (BaiduNativeAd.this.isBiddingEnabled() && BaiduNativeAd.getNativeResponse(BaiduNativeAd.this) != null) {
                        LogHelper2.debugChunked(BaiduNativeAd.getPositionTag(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAd.this.getSourceInfo().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAd.getAppId(BaiduNativeAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAd.getNativeResponse(BaiduNativeAd.this).getECPMLevel());
                        // The win is reported at the response's own eCPM level, the same value
                        // that was parsed into the price during load.
                        BaiduNativeAd.getNativeResponse(BaiduNativeAd.this).biddingSuccess(BaiduNativeAd.getNativeResponse(BaiduNativeAd.this).getECPMLevel());
                    }
                }
            });
        }
        // Runs whether or not a renderer was set up above.
        notifyActivityShown(activity);
    }

    // Reads an inner field of the SDK response through reflection
    @Override
    public Object getRawAd() throws Throwable {
        // The field name is decoded on each call, and any reflection failure propagates to the
        // caller as the declared Throwable.
        return ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onBiddingFailed(AdLoader adLoader) {
        // The superclass runs first; the SDK is told about the loss only if a response was
        // actually loaded.
        super.onBiddingFailed(adLoader);
        if (this.nativeResponse != null) {
            String failReason = getFailReason();
            HashMap buildBiddingParams = buildBiddingParams(adLoader);
            LogHelper2.debugChunked(this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceInfo().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + failReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildBiddingParams.toString());
            // The loss goes to the SDK with the base class's fail reason and the bidding
            // parameters built from the winning loader, the same values logged just above.
            this.nativeResponse.biddingFail(failReason, buildBiddingParams);
        }
    }
}
