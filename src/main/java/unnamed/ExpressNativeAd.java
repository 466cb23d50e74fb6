/*
 * Loads one template-rendered native ad through the ad SDK and, on request, places the rendered
 * view into a host container. onLoadHandled builds an AdSlot sized to the container's current
 * width, requests ads, keeps the first one, installs an interaction listener and calls render.
 * Only a successful render stores the view and its size and tells the listener the ad loaded. Load
 * errors, empty results and render failures all go to the base class's failure handling. show
 * reinstalls the listeners, wires the dislike callback to remove the view and report a close, then
 * wraps the view in a centered FrameLayout inside the container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds the SDK ad, its rendered view and size between the asynchronous load callbacks and a later
 * show call; the static helpers at the bottom are how the anonymous callbacks reach the base
 * fields.
 */
public class ExpressNativeAd extends BaseAd {

    /**
     * First ad from the load result; set in onNativeExpressAdLoad and nulled in destroy. While it
     * is null, show skips listener and dislike wiring and getJsonInfo returns null.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Set only in onRenderSuccess, so it stays null after a failed render and show then attaches
     * nothing.
     */
    public View adView;
    /**
     * Width and height of the rendered ad after pxToDp conversion; show uses them as layout size
     * only when both are above zero.
     */
    public int adWidth;
    public int adHeight;
    /**
     * Kept in a field so show can reinstall the same listener instance that was set before render.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * Passes every argument to the base class; containerHolder is the source of the container that
     * both the slot width and show depend on.
     */
    public ExpressNativeAd(Context context, AdLoaderBase adRequest, PositionConfigBean.PositionConfigItem config, AdListener2 listener, ContentState containerHolder, String sceneTag) {
        super(context, adRequest, config, listener, containerHolder, sceneTag);
    }

    @Override
    public void onLoadHandled() {
        long start = System.currentTimeMillis();
        // The slot is built at load time, so it reads the container's width now; a container not
        // yet laid out has width 0 and the slot falls back to 320.
        AdSlot adSlot = buildAdSlot9();
        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                // The failure text is the error code and the SDK message joined by a fixed
                // separator, recorded through markFailed.
                ExpressNativeAd.recordLoadError(ExpressNativeAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                LogHelper2.error(ExpressNativeAd.getLogTag(ExpressNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Runs the same base failure handling that the empty-result and render-failure
                // paths use.
                ExpressNativeAd.resetAfterLoadFailure(ExpressNativeAd.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long loadStart = System.currentTimeMillis();
                // A null or empty list counts as a failed load, but unlike onError no error text
                // is recorded through markFailed.
                if (ads == null || ads.isEmpty()) {
                    ExpressNativeAd.resetAfterEmptyLoad(ExpressNativeAd.this);
                    long elapsed = System.currentTimeMillis() - loadStart;
                    if (elapsed > 1712487196752L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                LogHelper2.info(ExpressNativeAd.getLoadLogTag(ExpressNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used; the slot asks for exactly one.
                expressAd = ads.get(0);
                // Passes the SDK's media extra info to the base class before render starts.
                reportMapExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener());
                // Render and interaction events arrive through this listener; a load counts as
                // successful only once onRenderSuccess fires.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long start = System.currentTimeMillis();
                        // The check and the call read the same listener field through two helpers;
                        // a null listener makes the click go unreported.
                        if (ExpressNativeAd.getClickListenerForCheck(ExpressNativeAd.this) != null) {
                            ExpressNativeAd.getClickListener(ExpressNativeAd.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712487196787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long start = System.currentTimeMillis();
                        // An SDK show event is reported to the listener as onAdPrepared.
                        if (ExpressNativeAd.getShowListenerForCheck(ExpressNativeAd.this) != null) {
                            ExpressNativeAd.getShowListener(ExpressNativeAd.this).onAdPrepared();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712487196787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        long start = System.currentTimeMillis();
                        LogHelper2.error(ExpressNativeAd.getRenderLogTag(ExpressNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        ExpressNativeAd.recordRenderError(ExpressNativeAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        ExpressNativeAd.resetAfterRenderFailure(ExpressNativeAd.this);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712487196787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long start = System.currentTimeMillis();
                        // The view is stored before onAdLoaded so that a show triggered from that
                        // callback already finds it.
                        adView = view;
                        // The SDK reports the rendered size as floats in pixels; pxToDp turns each
                        // into an int.
                        adWidth = DensityUtils2.pxToDp(width);
                        adHeight = DensityUtils2.pxToDp(height);
                        LogHelper2.info(ExpressNativeAd.getShowLogTag(ExpressNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (ExpressNativeAd.getLoadListenerForCheck(ExpressNativeAd.this) != null) {
                            ExpressNativeAd.getLoadListener(ExpressNativeAd.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712487196787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be in place before render, otherwise the render callbacks
                // would have no receiver.
                expressAd.setExpressInteractionListener(interactionListener);
                // Triggers exactly the onRenderSuccess or onRenderFail path above.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - loadStart;
                if (elapsed > 1712487196752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show(Activity activity) {
        long start = System.currentTimeMillis();
        // Without an activity the dislike callback cannot be set and a wrapper layout cannot be
        // created, so the call logs and returns.
        if (activity == null) {
            LogHelper2.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196780L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (expressAd != null) {
            // Listeners are set again on each show; the download listener is a new instance every
            // time.
            expressAd.setDownloadListener(new AdDownloadListener());
            expressAd.setExpressInteractionListener(interactionListener);
            // The dislike callback needs the activity, which is only known here, so it is wired at
            // show time rather than at load.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long start = System.currentTimeMillis();
                    if (expressAd != null) {
                        // On a dislike choice the SDK's express view is detached from its parent
                        // before the close is reported.
                        ViewUtils.removeView(expressAd.getExpressAdView());
                    }
                    if (ExpressNativeAd.getCloseListenerForCheck(ExpressNativeAd.this) != null) {
                        ExpressNativeAd.getCloseListener(ExpressNativeAd.this).onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712487196771L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712487196771L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712487196771L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Android's addView throws if the child already has a parent, so an ad that is still
        // attached is not added again.
        if (adView != null && adView.getParent() == null) {
            // Without a container nothing is shown and no error is logged.
            if (containerHolder != null && containerHolder.getContainer() != null) {
                ViewGroup parentView = containerHolder.getContainer();
                FrameLayout.LayoutParams adcontainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // A new wrapper is created on each successful attach, full width, height wrapping
                // its content and centered in the container.
                FrameLayout adcontainer = new FrameLayout(activity);
                adcontainerParams.gravity = Gravity.CENTER;
                parentView.addView(adcontainer, adcontainerParams);

                // Both sizes must be positive to be used; for example a render that reported a
                // height of 0 leaves adHeight at 0, and the view is added with the wrapper's
                // default layout params instead.
                if (adWidth > 0 && adHeight > 0) {
                    // 宽高都大于0才设置宽高
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adWidth, adHeight);
                    params.gravity = Gravity.CENTER;
                    adcontainer.addView(adView, params);
                } else {
                    adcontainer.addView(adView);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long start = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(), true, 5);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建信息流广告请求参数
     *
     * @return 广告请求参数
     */
    public final AdSlot buildAdSlot9() {
        // Width example: a container 1080 px wide with 24 px padding on each side gives 1032 px of
        // space, which pxToDp converts to the requested width; zero or negative space keeps 320.
        long start = System.currentTimeMillis();
        int expressViewWidth = 320; // 初始值
        if (containerHolder != null && containerHolder.getContainer() != null) {
            ViewGroup parentView = containerHolder.getContainer();
            int availableWidth = parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight();
            if (availableWidth > 0) {
                expressViewWidth = DensityUtils2.pxToDp(availableWidth);
            }
        }
        // The slot requests one ad with deep-link support, the computed express width with height
        // 0, and a fixed 640 by 320 image size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setImageAcceptedSize(640, 320)
                ;
        // 增加竞价参数
        if (!TextUtils.isEmpty(bidAdm)) {
            // TextUtils.isEmpty is true for both null and empty strings, so the bid parameter is
            // added only when bidAdm has text.
            builder.withBid(bidAdm);
        }
        // Base-class load parameters are applied after the fixed settings and before build, so
        // they can add to the same builder.
        applyAdloadParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    public Object getJsonInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // The field is read once into a local, so the chain works on one instance even if destroy
        // clears the field meanwhile.
        TTNativeExpressAd currentAd = expressAd;
        // 通过反射读取 SDK 内部的素材信息
        JSONObject info = currentAd == null ? null :
                (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(currentAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Despite its name, the code parameter carries the error code and the message together;
     * markFailed records it.
     */
    public static void recordLoadError(ExpressNativeAd expressNativeAd, String code) {
        long start = System.currentTimeMillis();
        expressNativeAd.markFailed(code);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the instance's log tag for the error log in onError; getLoadLogTag, getRenderLogTag
     * and getShowLogTag read the same field.
     */
    public static String getLogTag(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        String tag = expressNativeAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Called from onError; resetAfterEmptyLoad and resetAfterRenderFailure call the same
     * handleLoadFailure, so every failed path ends in the same base-class state.
     */
    public static void resetAfterLoadFailure(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        expressNativeAd.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used for a null or empty ad list; it does not call markFailed, so no failure text is
     * recorded on this path.
     */
    public static void resetAfterEmptyLoad(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        expressNativeAd.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener that onRenderSuccess calls onAdLoaded on, after getLoadListenerForCheck
     * has found it non-null.
     */
    public static AdListener2 getLoadListener(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = expressNativeAd.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static String getLoadLogTag(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        String tag = expressNativeAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Reads the same listener field as getLoadListener; the pair exists so each callback checks
     * for null before calling.
     */
    public static AdListener2 getLoadListenerForCheck(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = expressNativeAd.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Called from onRenderFail after recordRenderError, so the failure text is stored before the
     * base failure handling runs.
     */
    public static void resetAfterRenderFailure(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        expressNativeAd.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getRenderLogTag(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        String tag = expressNativeAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Same as recordLoadError, used for render failures; the text is again code and message
     * joined.
     */
    public static void recordRenderError(ExpressNativeAd expressNativeAd, String code) {
        long start = System.currentTimeMillis();
        expressNativeAd.markFailed(code);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener that receives onAdPrepared when the SDK reports the ad as shown.
     */
    public static AdListener2 getShowListener(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = expressNativeAd.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static String getShowLogTag(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        String tag = expressNativeAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener that receives onAdClicked; all listener helpers here read the single
     * listener field.
     */
    public static AdListener2 getClickListener(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = expressNativeAd.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdListener2 getClickListenerForCheck(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = expressNativeAd.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Null check used by onAdShow before getShowListener is called.
     */
    public static AdListener2 getShowListenerForCheck(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = expressNativeAd.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Null check used by the dislike callback before onAdClosed is delivered.
     */
    public static AdListener2 getCloseListenerForCheck(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = expressNativeAd.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Returns the listener that receives onAdClosed after the ad view has been detached on a
     * dislike choice.
     */
    public static AdListener2 getCloseListener(ExpressNativeAd expressNativeAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = expressNativeAd.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196780L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }
}
