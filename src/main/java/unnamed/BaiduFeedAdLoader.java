/*
 * Loads one feed ad for a configured slot through the Baidu native SDK and wraps the first
 * response in a presenter that the base source later shows. loadAd must run first: its callback
 * stores nativeResponse, sets the eCPM when isLoaded() is true, picks a presenter by style type
 * and notifies adListener, while every failure path calls reportLoadError and then
 * handleLoadFailure. showAd adds a listener that reports a bidding win once the ad is prepared,
 * and reportBiddingFail reports a loss. nativeResponse is the state these methods share.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader extends BaseAdSource {

    /**
     * Assigned only in onNativeLoad, so it stays null until a non-empty list arrives; showAd and
     * reportBiddingFail check for null before using it.
     */
    private NativeResponse nativeResponse;
    private BaiduNativeManager nativeManager;

    public BaiduFeedAdLoader(Context context, AdLoaderBase request, PositionConfigBean.PositionConfigItem adConfigItem,
                             AdListener2 adCallback, ContentState contentState, String sourceId) {
        super(context, request, adConfigItem, adCallback, contentState, sourceId);
        // The manager is bound to the base class's slotId at construction, so every loadAd call
        // requests that same slot.
        nativeManager = new BaiduNativeManager(context, slotId);
    }

    @Override
    public Object getRawResponse() throws Throwable {
        // Reads a field of the stored response by reflection, using a field name produced by
        // StringDecoder.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public boolean isAdReady() {
        return super.isAdReady();
    }

    @Override
    public void loadAd() {
        RequestParameters parameters = buildRequestParameters().build();
        // The app id is set from the global config before each request, not once in the
        // constructor.
        nativeManager.setAppSid(SdkCore.getConfig().getBaiduAppId());
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                // 内容详情页关闭后回调此方法
                LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeFail(int i, String s) {
                final String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogHelper2.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                reportLoadError(msg);
                handleLoadFailure();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load, so the failure path runs and no
                // presenter is built.
                if (list == null || list.size() == 0) {
                    reportLoadError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handleLoadFailure();
                    return;
                }
                // Only the first response is kept, and any others in the list are ignored.
                NativeResponse response = list.get(0);
                nativeResponse = response;
                // The price is parsed from the SDK's eCPM level string only when isLoaded() is
                // true; otherwise setEcpm is not called.
                if (isLoaded()) {
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    setEcpm(price);
                }

                // style type 37 is a video feed ad
                if (nativeResponse.getStyleType() == 37) {
                    LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The presenter gets the loader's context here, and showAd replaces it with
                    // the Activity; the cast below expects the SDK to return an XAdNativeResponse
                    // for this style.
                    ad = new BaiduNativeAd4(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ad = new NormalPresenter(nativeResponse, adListener);
                }
                // adListener may be null, so the loaded event is only sent when a listener exists.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                final String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogHelper2.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                reportLoadError(msg);
                handleLoadFailure();
            }

            @Override
            public void onVideoDownloadFailed() {
                LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        if (ad != null) {
            if (ad instanceof BaiduNativeAd4) {
                ((BaiduNativeAd4) ad).setContext(activity);
            }
            // Calling super.onAdPrepared keeps the original adListener informed, and the wrapper
            // adds the bidding-win report.
            ad.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdPrepared() {
                    super.onAdPrepared();
                    if (isLoaded() && nativeResponse != null) {
                        // 竞价成功
                        LogHelper2.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequest().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported with the same eCPM level string that set the price
                        // after loading.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // The state is set to 2 and the base showAd runs even when no presenter was built.
        loadState = 2;
        showAd();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void reportBiddingFail(AdLoader loader) {
        super.reportBiddingFail(loader);
        if (nativeResponse != null) {
            // The loss is reported only when a response was loaded, but the base class's report in
            // super.reportBiddingFail always runs first.
            String price = getPriceStatus();
            HashMap extras = buildStatsMap(loader);
            LogHelper2.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequest().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + extras.toString());
            nativeResponse.biddingFail(price, extras);
        }
    }
}
