/*
 * Wraps a Baidu feed ad placement as an ad source. The source loads one feed ad, keeps the first
 * returned response and picks a presenter for it by style type, then tells the loader it has
 * loaded, failed or should move on to the next source. When bidding is enabled, it sets its price
 * from the response's ECPM level. It reports a bid win to the SDK once the creative is prepared
 * after resume, and reports a bid loss when told about the winning loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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

/**
 * 百度信息流广告源
 */
public class BaiduFeedAd4 extends BaseAdSource {

    /**
     * The first ad of the last successful load. It stays null until then and is later read by
     * onResume, getBiddingField and notifyBiddingFail.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per instance from the placement id that the super constructor has already
     * stored.
     */
    private BaiduNativeManager nativeManager;

    public BaiduFeedAd4(Context context,
                        AdLoaderBase adLoader,
                        PositionConfigBean.PositionConfigItem positionConfigBase,
                        AdListener2 adListener,
                        ContentState contentState,
                        String placementId) {
        super(context, adLoader, positionConfigBase, adListener, contentState, placementId);
        // 创建BaiduNativeManager对象，参数为上下文和广告位id
        nativeManager = new BaiduNativeManager(context, this.placementId);
    }


    /**
     * Defers to the base class. The load and prepare callbacks call it to decide whether a price
     * is set and a bid win is reported.
     */
    @Override
    public boolean isBiddingEnabled() {
        return super.isBiddingEnabled();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadFeedAd() {
        // Width is 0 when there is no content state or container, or when the container has not
        // been laid out yet. In that case the builder keeps its own width.
        RequestParameters.Builder builder = buildRequestParameters();
        final ViewGroup container = contentState == null ? null : contentState.getContainer();
        final int width = container == null ? 0 : container.getWidth();
        if (width > 0) {
            // 按容器宽度请求物料
            builder.setWidth(width);
        }
        // 设置配置中的百度 appSid
        nativeManager.setAppSid(SdkCore.getConfig().getBaiduAppId());
        // Callbacks arrive asynchronously. Both failure paths mark this source failed before
        // loadNext, so the loader falls through to its next source.
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {

            //失败回调，message为请求失败的信息
            @Override
            public void onNativeFail(int reason, String message) {
                // Joins the numeric reason and the SDK message into one failure text for the log
                // and for markFailed.
                String errorMessage = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogHelper2.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                markFailed(errorMessage);
                loadNext();
            }

            //无广告回调
            @Override
            public void onNoAd(int reason, String message) {
                String errorMessage = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogHelper2.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                markFailed(errorMessage);
                loadNext();
            }

            //广告请求成功回调，返回信息流广告物料
            @Override
            public void onNativeLoad(List<NativeResponse> infoFlowData) {
                LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only index 0 is used. A null or empty list falls through to the same
                // failed-then-next path as onNoAd.
                if (infoFlowData != null && infoFlowData.size() != 0) {
                    nativeResponse = infoFlowData.get(0); //只取第一条广告数据
                    if (isBiddingEnabled()) {
                        // The SDK gives the ECPM level as a string, and parsePrice turns it into
                        // the numeric price used for bidding.
                        double ecpm = parsePrice(nativeResponse.getECPMLevel());
                        setPrice(ecpm);
                    }
                    // Style type 37 gets a BaiduNativeAd4 presenter and an early video download,
                    // and any other style gets NormalPresenter. The cast assumes the response is
                    // an XAdNativeResponse.
                    if (nativeResponse.getStyleType() == 37) {
                        //视频物料
                        LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        presenter = new BaiduNativeAd4(context, nativeResponse, listener);
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial(); //提前下载视频
                    } else {
                        //非视频物料
                        LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        presenter = new NormalPresenter(nativeResponse, listener);
                    }
                    // Fires only after the presenter is assigned, so a listener reacting to the
                    // load can use it.
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    return;
                }
                markFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 没有返回广告
                loadNext();
            }

            //落地页关闭回调
            @Override
            public void onLpClosed() {
                LogHelper2.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            //以下为视频相关回调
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

    /**
     * Swaps the presenter's listener for a composite that forwards to the current listener and
     * adds the bid-win report. finishResume runs whether or not a presenter exists.
     */
    @Override
    public void onResume(Activity activity) {
        // 挂上监听，素材就绪时向百度上报竞价成功
        if (presenter != null) {
            if (presenter instanceof BaiduNativeAd4) {
                ((BaiduNativeAd4) presenter).setContext(activity);
            }
            presenter.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdPrepared() {
                    super.onAdPrepared();
                    // The bid win is reported with this ad's own ECPM level as the price, and only
                    // when bidding is on and a response was loaded.
                    if (BaiduFeedAd4.this.isBiddingEnabled() && nativeResponse != null) {
                        LogHelper2.debugChunked(BaiduFeedAd4.this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd4.this.getAdLoader().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd4.this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        finishResume();
    }

    /**
     * Reads a named field from the loaded response by reflection. Any reflection failure
     * propagates to the caller as a Throwable.
     */
    @Override
    public Object getBiddingField() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    /**
     * Runs the base handling first, then tells the SDK the loss reason and the bid parameters
     * built from the winning loader. This step is skipped if no ad was loaded.
     */
    @Override
    public void notifyBiddingFail(final AdLoader winner) {
        super.notifyBiddingFail(winner);
        if (nativeResponse != null) {
            final String failReason = getFailReason();
            final HashMap<String, Object> bidParams = buildBidParams(winner);
            LogHelper2.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdLoader().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + failReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidParams.toString());
            nativeResponse.biddingFail(failReason, bidParams);
        }
    }

}
