/*
 * Adapts the Baidu native feed SDK to the BaseAdSource contract. The constructor creates a
 * BaiduNativeManager for the inherited placementId, and loadAd starts one asynchronous feed
 * request whose listener either fails the load through setLoadFailMessage and handleLoadFailure or
 * keeps the first NativeResponse. On success it records a bid price, wraps the response in a
 * BaiduNativeAd4 renderer held in adContainer, and signals onAdLoaded. showAd and onBidLose then
 * use that stored response to report the bidding outcome back to the SDK. The anonymous listeners
 * reach instance state only through the static helpers at the end of the class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告源的实现
 *
 */
public class BaiduFeedAd3 extends BaseAdSource {

    /**
     * 百度信息流广告的加载入口
     */
    private final BaiduNativeManager nativeManager;
    /**
     * 广告的展示对象
     */
    private NativeResponse nativeResponse;

    /**
     * The renderer passed to the base class is not stored here. Only the SDK manager is created
     * locally, keyed by placementId, which is the base-class field and is read after super(...)
     * has run.
     */
    public BaiduFeedAd3(Context context, AdLoaderBase adLoader,
                        PositionConfigBean.PositionConfigItem positionItem,
                        AdListener2 adLoadCallback,
                        ContentState contentState, String tag) {
        super(context, adLoader, positionItem, adLoadCallback, contentState, tag);
        nativeManager = new BaiduNativeManager(context, placementId, true);
    }

    /**
     * Delegates unchanged to the base class, so whether bidding is on is decided entirely by
     * BaseAdSource.
     */
    @Override
    public boolean isBiddingEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = super.isBiddingEnabled();
        long timeConsume = System.currentTimeMillis() - currentTimeMillis;
        if (timeConsume > 1712487196720L) {
            System.out.println((timeConsume + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    /**
     * Always reports FEED, whatever the placement configuration says.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long timeConsume = System.currentTimeMillis() - currentTimeMillis;
        if (timeConsume > 1712487196720L) {
            System.out.println((timeConsume + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return adSourceType;
    }

    /**
     * Returns right after the request is issued. Success or failure arrives later through the
     * FeedAdListener callbacks, which are the only places that change nativeResponse and
     * adContainer.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // The height is the width scaled to 16:9 and then truncated by the int cast. For example,
        // a width of 1080 gives 1080 / 1.7777778 ≈ 607.49, so 607 is requested.
        int screenHeight = (int) (screenWidth / 1.7777778f);//按16:9计算高度
        // The base class supplies the builder, and only width and height are overridden here
        // before build().
        RequestParameters requestParameters = buildRequestParameters().setWidth(screenWidth).setHeight(screenHeight).build();
        // The app id is applied on every load and before loadFeedAd, so a configuration change in
        // SdkCore takes effect on the next request.
        nativeManager.setAppSid(SdkCore.getConfig().getBaiduAppId());
        // Each callback passes BaiduFeedAd3.this to the static helpers below rather than touching
        // fields directly, so all state changes from the SDK go through those helpers.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.info(getLpClosedTag(BaiduFeedAd3.this), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                long timeConsume = System.currentTimeMillis() - currentTimeMillis;
                if (timeConsume > 1712487196712L) {
                    System.out.println((timeConsume + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                String errorMsg = i + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + s;
                LogHelper2.error(getNativeFailTag(BaiduFeedAd3.this), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + errorMsg);
                recordFailure(BaiduFeedAd3.this, errorMsg);
                finishFailure(BaiduFeedAd3.this);
                long timeConsume = System.currentTimeMillis() - currentTimeMillis;
                if (timeConsume > 1712487196712L) {
                    System.out.println((timeConsume + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.info(getNativeLoadTag(BaiduFeedAd3.this), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                // A null or empty result is handled like an SDK error: a failure message is
                // recorded, handleLoadFailure is called, and nothing is stored in nativeResponse.
                if (list == null || list.size() == 0) {
                    recordEmptyLoad(BaiduFeedAd3.this, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                    finishEmptyLoad(BaiduFeedAd3.this);
                    long timeConsume = System.currentTimeMillis() - currentTimeMillis;
                    if (timeConsume > 1712487196712L) {
                        System.out.println((timeConsume + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
                    }
                    return;
                }
                // Only the first response is kept, and any others in the list are dropped. The
                // kept response is later cast to XAdNativeResponse to preload video, so a response
                // of any other type would throw ClassCastException at that step.
                setNativeResponse(BaiduFeedAd3.this, list.get(0));

                // The SDK's ECPM level is parsed to a double by parsePrice. The value is then
                // boxed to Double for reportEcpm, which stores it with setPrice, so a price exists
                // only for bidding loads.
                if (isBidding()) {
                    double price = parsePrice(
                            getNativeResponse(BaiduFeedAd3.this).getECPMLevel()
                    );

                    reportEcpm(BaiduFeedAd3.this, price);
                }
                //创建展示对象BaiduNativeAd4用来挂载百度广告
                setAdContainer(BaiduFeedAd3.this, new BaiduNativeAd4(getContext(BaiduFeedAd3.this), getNativeResponse(BaiduFeedAd3.this), getAdCallbackForWrapper(BaiduFeedAd3.this)));
                //预加载视频素材
                ((XAdNativeResponse) getNativeResponse(BaiduFeedAd3.this)).preloadVideoMaterial();
                // peekAdLoadCallback and getAdLoadCallback read the same adListener field. The
                // check keeps a load with no registered listener from throwing after the renderer
                // is already built.
                if (peekAdLoadCallback(BaiduFeedAd3.this) != null) {
                    BaiduFeedAd3.getAdLoadCallback(BaiduFeedAd3.this).onAdLoaded();
                }
                long timeConsume = System.currentTimeMillis() - currentTimeMillis;
                if (timeConsume > 1712487196712L) {
                    System.out.println((timeConsume + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                String errorMsg = i + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + s;
                LogHelper2.error(getNoAdTag(BaiduFeedAd3.this), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + errorMsg);
                setNoAdMessage(BaiduFeedAd3.this, errorMsg);
                finishNoAd(BaiduFeedAd3.this);
                long timeConsume = System.currentTimeMillis() - currentTimeMillis;
                if (timeConsume > 1712487196712L) {
                    System.out.println((timeConsume + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.info(getVideoFailTag(BaiduFeedAd3.this), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                long timeConsume = System.currentTimeMillis() - currentTimeMillis;
                if (timeConsume > 1712487196712L) {
                    System.out.println((timeConsume + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogHelper2.info(getVideoSuccessTag(BaiduFeedAd3.this), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                long timeConsume = System.currentTimeMillis() - currentTimeMillis;
                if (timeConsume > 1712487196712L) {
                    System.out.println((timeConsume + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
                }
            }
        });
        long timeConsume = System.currentTimeMillis() - currentTimeMillis;
        if (timeConsume > 1712487196720L) {
            System.out.println((timeConsume + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean isAdReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long timeConsume = System.currentTimeMillis() - currentTimeMillis;
        if (timeConsume > 1712487196720L) {
            System.out.println((timeConsume + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both checks are needed: a null contentState would throw on getContainer(), and a null
        // container leaves nothing to attach the ad to.
        if (contentState == null || contentState.getContainer() == null) {
            LogHelper2.error(tag, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            setLoadFailMessage(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            handleLoadFailure();
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1712487196720L) {
                System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
            }
            return;
        }
        //展示前将Activity交给渲染对象BaiduNativeAd4
        if (adContainer instanceof BaiduNativeAd4) {
            ((BaiduNativeAd4) adContainer).setContext(activity);
        }
        // adContainer stays null until a successful onNativeLoad. In that case no listener is
        // attached, but onAdShowRequested below is still called.
        if (adContainer != null) {
            // The wrapper forwards events to adListener, and only onAdPrepared is extended, to
            // report bidding success.
            adContainer.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdPrepared() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The base listener is notified first, so the bid-win report to the SDK
                    // happens after the regular prepared callback.
                    super.onAdPrepared();
                    // A win is reported only for bidding loads with a stored response. The
                    // response's own ECPM level is passed back as the winning price, so the SDK
                    // sees the same value that was parsed into the bid.
                    if (BaiduFeedAd3.this.isBidding() && getNativeResponse(BaiduFeedAd3.this) != null) {
                        LogHelper2.debugChunked(
                                getBidWinTag(BaiduFeedAd3.this),
                                i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + BaiduFeedAd3.this.getAdSourceInfo().getSdkName() + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})
                                    + getPositionId(BaiduFeedAd3.this) + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + getNativeResponse(BaiduFeedAd3.this).getECPMLevel()
                        );
                        getNativeResponse(BaiduFeedAd3.this).biddingSuccess(getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
                    }
                    long timeConsume = System.currentTimeMillis() - currentTimeMillis;
                    if (timeConsume > 1712487196717L) {
                        System.out.println((timeConsume + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
                    }
                }
            });
        }
        // Called after the listener is attached, so callbacks raised while showing already pass
        // through the wrapper above.
        onAdShowRequested();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public Object getRawAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse nativeDataRef = nativeResponse;
        Object result = ReflectUtils.reflect(nativeDataRef).field(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})).get();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    @Override
    public void onBidLose(AdLoader ownerAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onBidLose(ownerAdLoader);
        if (nativeResponse != null) {
            // The reason and the extra map both come from the base class. The map goes both into
            // the log line and into biddingFail.
            String loseReason = getBidLoseReason();
            HashMap extra = buildBidLoseExtra(ownerAdLoader);
            LogHelper2.debugChunked(
                    tag,
                    i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + getAdSourceInfo().getSdkName() + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})
                        + positionId + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + loseReason + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + extra.toString()
            );
            nativeResponse.biddingFail(loseReason, extra);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Used by onNoAd. It has the same effect as recordFailure and recordEmptyLoad: all three only
     * call setLoadFailMessage.
     */
    public static void setNoAdMessage(BaiduFeedAd3 obj, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.setLoadFailMessage(str);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Returns its argument, so a caller could chain the stored response.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd3 obj, NativeResponse nativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.nativeResponse = nativeResponse;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return nativeResponse;
    }

    /**
     * Returns the shared tag field, like every other getter ending in Tag in this class. They
     * differ only in which callback uses them.
     */
    public static String getNoAdTag(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = obj.tag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return str;
    }

    /**
     * Used by onNativeFail to store the combined code and text before finishFailure runs.
     */
    public static void recordFailure(BaiduFeedAd3 obj, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.setLoadFailMessage(str);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Replaces any earlier renderer without releasing it, and returns the new one.
     */
    public static AbstractAdRenderer setAdContainer(BaiduFeedAd3 obj, AbstractAdRenderer abstractAdContainer) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.adContainer = abstractAdContainer;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return abstractAdContainer;
    }

    /**
     * Exposes the base-class positionId for the bid-win log line built in showAd.
     */
    public static String getPositionId(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = obj.positionId;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return str;
    }

    /**
     * Like finishEmptyLoad and finishFailure, it only calls handleLoadFailure. The failure message
     * must already be set by the matching record helper.
     */
    public static void finishNoAd(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.handleLoadFailure();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Supplies the log tag for the bid-win message in onAdPrepared.
     */
    public static String getBidWinTag(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = obj.tag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return str;
    }

    /**
     * Returns null until onNativeLoad has stored a response, which is why onAdPrepared checks it
     * before reporting a win.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse nativeResponse = obj.nativeResponse;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return nativeResponse;
    }

    /**
     * Returns the same adListener field as peekAdLoadCallback and getAdCallbackForWrapper.
     */
    public static AdListener2 getAdLoadCallback(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = obj.adListener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public static String getVideoSuccessTag(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = obj.tag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    /**
     * Ends the load after an empty result list. recordEmptyLoad must run first so the message is
     * set.
     */
    public static void finishEmptyLoad(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.handleLoadFailure();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Hands adListener to the BaiduNativeAd4 renderer built in onNativeLoad, so renderer events
     * reach the same listener as load events.
     */
    public static AdListener2 getAdCallbackForWrapper(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = obj.adListener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public static String getVideoFailTag(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = obj.tag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public static String getLpClosedTag(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = obj.tag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    /**
     * Stores the message for an empty result list. It is the first half of the null or empty
     * branch in onNativeLoad.
     */
    public static void recordEmptyLoad(BaiduFeedAd3 obj, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.setLoadFailMessage(str);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
    }

    public static String getNativeFailTag(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = obj.tag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public static void finishFailure(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.handleLoadFailure();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Gives the renderer the construction-time context. showAd later replaces it with the showing
     * Activity through setContext.
     */
    public static Context getContext(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        Context result = obj.context;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    /**
     * Takes a boxed Double, so a null value would be passed straight to setPrice. onNativeLoad
     * always passes a parsed primitive value.
     */
    public static void reportEcpm(BaiduFeedAd3 obj, Double d) {
        long currentTimeMillis = System.currentTimeMillis();
        obj.setPrice(d);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
    }

    public static String getNativeLoadTag(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = obj.tag;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    /**
     * Used only for the null check before onAdLoaded. It reads the same field that
     * getAdLoadCallback then uses to deliver the callback.
     */
    public static AdListener2 peekAdLoadCallback(BaiduFeedAd3 obj) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = obj.adListener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196720L) {
            System.out.println((j + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
        }
        return result;
    }
}
