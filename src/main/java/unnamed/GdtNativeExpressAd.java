/*
 * Loads one native express ad from the qq.e ads SDK, records its bid price, and later shows it
 * inside the container held by contentState. onLoadHandled builds a listener and a NativeExpressAD
 * request. The listener's onADLoaded stores the first returned view in adView, which every other
 * method reads. The bid methods, fetchRawResponse and showInContainer only act once that load has
 * stored adView. showInContainer registers destroyAdView so the view is destroyed when its frame
 * is removed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Reuses the constructor state and the load and bid helpers of GdtRewardVideoAdapter, replacing
 * the load, bid and display steps for the native express format.
 */
public class GdtNativeExpressAd extends GdtRewardVideoAdapter {

    /**
     * Null until onADLoaded receives a non-empty list, then holds the first ad view, used for bid
     * notifications, raw data reads, display and destruction.
     */
    private NativeExpressADView adView;

    public GdtNativeExpressAd(Context context, final AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem positionConfig, final AdListener2 listener, ContentState contentState, final String posId) {
        super(context, adLoader, positionConfig, listener, contentState, posId);
    }

    @Override
    public Object getBidResponse() throws Throwable {
        // The bid response is the raw JSON read from inside the loaded ad view.
        return fetchRawResponse();
    }

    // 通过反射逐层读取广告视图内部持有的原始响应数据
    public JSONObject fetchRawResponse() throws Throwable {
        // Requires a loaded adView, otherwise the first getClass call fails; each step reads a
        // field by name, so the chain depends on the SDK's internal class layout.
        Object adResponse = ReflectionUtils.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object responseHolder = ReflectionUtils.getFieldValue(adResponse, adResponse.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last two fields are declared on a parent class, so the lookup passes getSuperclass
        // rather than the runtime class.
        Object responseWrapper = ReflectionUtils.getFieldValue(responseHolder, responseHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject data = (JSONObject) ReflectionUtils.getFieldValue(responseWrapper, responseWrapper.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return data;
    }

    @Override
    public void sendLoadRequest(String sdkName, int price) {
        // Before a load completes there is no view to notify, so the call does nothing.
        if (adView != null) {
            LogHelper.debugChunked(posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSdkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Reports a loss to the SDK with the given price and sdkName; the reason argument is
            // fixed at 1.
            adView.sendLossNotification(price, 1, sdkName);
        }
    }

    @Override
    public void onBidReady() {
        // Sends the win notification with ecpm, the value stored through setBidPrice when the ad
        // loaded.
        IBidding bidding = adView;
        if (bidding != null) {
            bidding.sendWinNotification(ecpm);
        }
    }

    @Override
    public void onLoadHandled() {

        // 创建广告监听器
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            /**
             * 广告加载成功的回调
             *
             * @param adList 返回的广告列表
             */
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                LogHelper.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adList != null && !adList.isEmpty()) { // 如果广告存在
                    // Only the first view is kept because loadAD requests a single ad.
                    adView = adList.get(0);
                    AdData data = adView.getBoundData();
                    if (data != null) {
                        // Price fields come from the bound ad data; if the SDK returns no data the
                        // price is left unchanged.
                        setBidPrice(data.getECPM(), data.getECPMLevel());
                    }
                    handleCustomData(adView.getExtraInfo());
                    // loaded is set before the listener is told, so the flag is already true
                    // during onAdLoaded.
                    loaded = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty list is handled the same way as a load failure.
                    handleLoadFailure();
                }
            }

            /**
             * 广告渲染成功的回调
             */
            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogHelper.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 广告渲染失败的回调
             */
            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogHelper.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 广告曝光的回调
             */
            @Override
            public void onADExposure(NativeExpressADView adView) {
                LogHelper.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    // An exposure is passed on to the listener as onAdPrepared.
                    adListener.onAdPrepared();
                }
            }

            /**
             * 广告点击的回调
             */
            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogHelper.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            /**
             * 广告点击离开应用的回调
             */
            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogHelper.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 广告被用户关闭的回调
             */
            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogHelper.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            /**
             * 广告加载失败的回调
             */
            @Override
            public void onNoAD(AdError adError) {
                LogHelper.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 上报加载广告失败
                sendBidRequest("", 0, 3);
                // The failure is reported upstream with an empty name and zero price first, then
                // handled locally, then the error code and message are joined and reported.
                handleLoadFailure();
                // 记录错误码
                reportLoadError(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        };

        // 创建广告对象所用的上下文
        Context adContext = getActivity();
        // Falls back to contextWrapper when no activity is available, so the SDK still receives a
        // context.
        if (adContext == null) {
            adContext = contextWrapper;
        }

        // 广告宽高
        int width = 320;
        // Width defaults to 320 dp and is replaced only when the container has a positive inner
        // width.
        if (contentState != null && contentState.getContainer() != null) {
            // 广告容器的真实宽
            ViewGroup container = contentState.getContainer();
            int cWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (cWidth > 0) {
                // The inner width is converted from pixels to dp; for example a 1080 px container
                // with 30 px padding on each side gives 1020 px, which at density 3.0 becomes 340
                // dp.
                width = SizeUtils.px2dp(cWidth);
            }
        }

        NativeExpressAD nativeExpressAD;
        // A non-empty requestId selects the constructor that forwards it to the SDK; in both cases
        // the height is left to the SDK through AUTO_HEIGHT.
        if (TextUtils.isEmpty(requestId)) {
            nativeExpressAD = new NativeExpressAD(adContext, new ADSize(width, ADSize.AUTO_HEIGHT),
                    codeId, listener);
        } else {
            nativeExpressAD = new NativeExpressAD(adContext, new ADSize(width, ADSize.AUTO_HEIGHT),
                    codeId, listener, requestId);
        }

        // 视频自动播放策略，静音播放
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(0)
                .setAutoPlayMuted(true);
        // Video ads autoplay muted under the policy value set above.
        nativeExpressAD.setVideoOption(builder.build());
        int adCount = 1;
        nativeExpressAD.loadAD(adCount);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void showInContainer(final Activity activity) {
        // The parent check keeps a view that is already attached from being added a second time.
        if (adView != null && adView.getParent() == null && contentState != null) {
            ViewGroup group = contentState.getContainer();
            if (group != null) {
                // render is called before attaching; render success or failure is only logged by
                // the listener.
                adView.render();
                // 创建一个容纳信息流广告的容器
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                final FrameLayout frameLayout = new FrameLayout(activity);
                fl.gravity = Gravity.CENTER;
                // The wrapper frame fills the container width and wraps its height, and the ad is
                // centred inside it.
                group.addView(frameLayout, fl);
                // 添加广告
                FrameLayout.LayoutParams iml = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                iml.gravity = Gravity.CENTER;
                frameLayout.addView(adView, iml);
                // destroyAdView is handed over as the callback for when the frame and ad view are
                // removed.
                ViewRemoveHelper.attachRemoveListener(frameLayout, adView, () -> destroyAdView());
            }
        }
    }

    private void destroyAdView() {
        // 销毁广告
        if (adView != null) {
            // Releases the ad view; adView itself is not cleared, so the field still refers to the
            // destroyed view.
            adView.destroy();
        }
    }
}
