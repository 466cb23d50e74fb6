/*
 * Adapts Baidu's native feed ads to the shared ad-source base. loadAd asks the BaiduNativeManager
 * for feed ads, keeps the first NativeResponse, prices it when bidding is on, and wraps it in a
 * BaiduNativeAd2 renderer. showAd then points that renderer at the showing Activity, hooks its
 * prepared callback to report the bid win, and hands off to the base class's showAd(). The
 * nativeResponse and adRenderer fields are filled by the load callback and read by showAd,
 * reportBiddingFailure and getRawResponse. Those methods therefore only act on an ad after a load
 * has succeeded.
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

public class BaiduFeedAd extends BaseAdSource {

    /**
     * Built once per instance and reused for every load; its app sid is replaced before each
     * request.
     */
    private final BaiduNativeManager baiduManager;

    /**
     * Holds the first ad of the last successful load. It stays null until onNativeLoad receives a
     * non-empty list. The bidding and reflection methods read it.
     */
    private NativeResponse nativeResponse;

    /**
     * The manager is built from this.appSid, the field the super call has just had the chance to
     * set, not from the appSid parameter directly.
     */
    public BaiduFeedAd(Context context, AdLoaderBase adRequest, PositionConfigBean.PositionConfigItem item, AdListener2 adListener, ContentState adAuditListener, String appSid) {
        super(context, adRequest, item, adListener, adAuditListener, appSid);
        baiduManager = new BaiduNativeManager(context, this.appSid);
    }

    /**
     * Defers entirely to the base class; the Baidu adapter adds no bidding condition of its own.
     */
    @Override
    public boolean isSupportBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supported = super.isSupportBidding();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }


    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters parameters = buildRequestParameters().build();
        // The app sid is taken from the global SdkCore config at each load. It overrides the one
        // passed to the manager's constructor, so a change in config takes effect on the next
        // request.
        baiduManager.setAppSid(SdkCore.getConfig().getBaiduAppId());
        baiduManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int reason, String reasonMessage) {
                long currentTimeMillis = System.currentTimeMillis();
                String msg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + reasonMessage;
                LogHelper2.error(getFailTag(), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // markFailed runs before handleLoadFailure, so the failure handling can already
                // see the recorded message.
                markFailed(msg);
                handleLoadFailure();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.info(getLoadTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a load failure, so the caller never sees "loaded"
                // without an ad to show.
                if (list == null || list.size() == 0) {
                    markFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handleLoadFailure();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712487196710L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; any further responses in the list are dropped.
                nativeResponse = list.get(0);
                // When bidding is on, the Baidu ECPM level string becomes this source's price
                // through parsePrice. The price is set before onAdLoaded fires, so a bidding round
                // that starts on load can already compare it.
                if (isBiddingEnabled()) {
                    double bid = parsePrice(getNativeResponse().getECPMLevel());
                    setPrice(bid);
                }
                // The renderer gets the application-level context here; showAd later swaps in the
                // Activity.
                adRenderer = new BaiduNativeAd2(getContext(), getNativeResponse(), getLoadListener());
                // getLoadCheckListener and getShowListener both return adListener, so this is a
                // null check on the same listener that is notified.
                if (getLoadCheckListener() != null) {
                    getShowListener().onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String reasonMessage) {
                long currentTimeMillis = System.currentTimeMillis();
                String msg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + reasonMessage;
                LogHelper2.error(getCodeIdTag(), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                markFailed(msg);
                handleLoadFailure();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.info(getVideoPositionId(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.error(getVideoFailTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.info(getCloseTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getAdListener() != null) {
                    getCloseListener().onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712487196710L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adRenderer != null) {
            // The Activity replaces the load-time context, so the ad renders and opens its pages
            // from the screen that shows it.
            if (adRenderer instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) adRenderer).setContext(activity);
            }
            // The renderer's listener is replaced by a composite that forwards to adListener. This
            // must happen before showAd() below, or the prepared callback that reports the bid win
            // would be missed.
            adRenderer.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdPrepared() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The super call keeps the normal prepared notification. The bid report
                    // follows it, and only when bidding is on and a response is still held.
                    super.onAdPrepared();
                    // 准备成功以后才进行竞价
                    if (BaiduFeedAd.this.isBiddingEnabled() && getNativeResponse() != null) {
                        LogHelper2.debugChunked(getBiddingTag(), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getAdSource().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAppSid() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse().getECPMLevel());
                        // The response's own ECPM level is sent back as the winning price, the
                        // same value parsePrice turned into this source's price during the load.
                        getNativeResponse().biddingSuccess(getNativeResponse().getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712487196715L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // loadState is set to 2 before the base showAd() runs, whether or not a renderer exists.
        loadState = 2;
        showAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportBiddingFailure(AdLoader bestLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.reportBiddingFailure(bestLoader);
        if (nativeResponse != null) {
            String reason = getBiddingFailReason();
            // The parameters describing the winning loader are built once. The same map is logged
            // and then passed to biddingFail, so the log shows exactly what was sent.
            HashMap<String, Object> biddingInfo = buildBiddingParams(bestLoader);
            LogHelper2.debugChunked(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appSid + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingInfo.toString());
            nativeResponse.biddingFail(reason, biddingInfo);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field of the native response by reflection.
     */
    @Override
    public Object getRawResponse() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // nativeResponse is read as is, with no null check, so calling this before a successful
        // load hands a null target to ReflectUtils.
        Object raw = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return raw;
    }

    /**
     * Plain read of nativeResponse. The load, show and bidding code goes through this accessor
     * rather than the field.
     */
    private NativeResponse getNativeResponse() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse response = nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * This getter and the four after it all return the same adListener field. Their names only
     * mark where each is used: the renderer at load, the load notification, the close guard and
     * the close call.
     */
    private AdListener2 getLoadListener() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used as the null guard before onAdLoaded in onNativeLoad.
     */
    private AdListener2 getLoadCheckListener() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    private AdListener2 getShowListener() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used as the null guard before onAdClosed in onLpClosed.
     */
    private AdListener2 getAdListener() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    private AdListener2 getCloseListener() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the context given at construction, which the load callback hands to the renderer.
     */
    private Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        Context result = context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the inherited appSid field for the bid-win log. It may differ from the sid that
     * loadAd set on the manager from SdkCore config.
     */
    private String getAppSid() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = appSid;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * This getter and the ones after it all return codeId, so every log line from this adapter is
     * tagged with the same position code whatever the getter's name.
     */
    private String getCodeIdTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private String getCloseTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tag for load errors in onNativeFail.
     */
    private String getFailTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tag for the load-success log and the empty-list case.
     */
    private String getLoadTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tag for the bid-win log written in the composite listener's onAdPrepared.
     */
    private String getBiddingTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tag for the video-cached log; the value is codeId, not a separate video id.
     */
    private String getVideoPositionId() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tag for the video-cache failure log, again codeId.
     */
    private String getVideoFailTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196709L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
