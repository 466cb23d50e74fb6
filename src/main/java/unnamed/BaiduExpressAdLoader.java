/*
 * Adapts the Baidu mobile ads SDK's express (template) native ads to the loader contract of
 * BaseAdSource, treating them as FEED ads. loadAd asks BaiduNativeManager for ads, keeps only the
 * first ExpressResponse, reports its eCPM when bidding is on, attaches an interaction listener and
 * then renders it. Render, exposure and click callbacks are forwarded to the shared AdListener2,
 * while each failure path marks the loader failed and then signals it finished. showAd later
 * inserts the rendered view into the container, and reportBiddingFailure tells the SDK that the
 * stored response lost. Static helpers taking the loader read or write its inherited state from
 * inside the anonymous callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Holds at most one loaded ExpressResponse at a time; each successful load replaces it, so showAd
 * and the bidding reports always act on the most recent first-of-list response.
 */
public class BaiduExpressAdLoader extends BaseAdSource {
    /**
     * Style code compared with ExpressResponse.getStyleType() in showAd; a response with this
     * style is laid out at three quarters of the screen width instead of full width.
     */
    private static final int STYLE_TYPE_EXPRESS = 41;
    /**
     * Null until onNativeLoad receives a non-empty list; every reader checks it for null before
     * use, except getRawExpressResponse.
     */
    private ExpressResponse expressResponse;
    /**
     * Built once per loader and reused by each loadAd call, so repeated loads share the same
     * manager and app sid setting.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * All arguments go straight to BaseAdSource; only the native manager is created here, after
     * super has run so that the inherited appSid is available.
     */
    public BaiduExpressAdLoader(Context rawContent, AdLoaderBase adLoader, PositionConfigBean.PositionConfigItem config, AdListener2 listener, ContentState state, String requestIds) {
        super(rawContent, adLoader, config, listener, state, requestIds);
        // Created with the inherited appSid; loadAd replaces that sid with the configured Baidu
        // app id before every request.
        this.nativeManager = new BaiduNativeManager(rawContent, this.appSid);
    }

    /**
     * Adds nothing to the inherited bidding decision; the result of super.isNeedBidding() is
     * returned unchanged.
     */
    @Override
    public boolean isNeedBidding() {
        long startTime = System.currentTimeMillis();
        boolean retVal = super.isNeedBidding();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return retVal;
    }

    /**
     * Reports this source as a FEED ad regardless of the response's style type, so callers handle
     * it like the other feed sources.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType retVal = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return retVal;
    }

    /**
     * Starts one asynchronous express-ad request; the result arrives later through exactly one of
     * onNativeLoad, onNativeFail or onNoAd, and render outcomes arrive afterwards through the
     * interaction listener set in onNativeLoad.
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // Request parameters come from the inherited builder, so any size or keyword settings are
        // decided in BaseAdSource and not here.
        RequestParameters requestParameters = buildRequestParameters().build();
        // Sets the sid from the global SDK config just before the request, so a config change
        // between loads takes effect on the next call.
        this.nativeManager.setAppSid(SdkCore.getConfig().getBaiduAppId());
        // The anonymous listener captures this loader; the static helpers below are how it reaches
        // the loader's fields and base-class methods.
        this.nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            // Success callback of the request: validates the list, stores the first response,
            // reports its price, hooks interaction events and starts rendering, in that order.
            @Override
            public void onNativeLoad(List<ExpressResponse> expressResponses) {
                long startTime = System.currentTimeMillis();
                LogHelper2.info(BaiduExpressAdLoader.getRequestId(BaiduExpressAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                // A null or empty list is handled as a failure: markFailed then notifyFinished,
                // and the method returns before touching expressResponse, so any earlier response
                // stays in place.
                if (expressResponses == null || expressResponses.size() == 0) {
                    BaiduExpressAdLoader.notifyEmptyList(BaiduExpressAdLoader.this, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    BaiduExpressAdLoader.finishEmptyLoad(BaiduExpressAdLoader.this);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196719L) {
                        System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is kept; further responses in the list are ignored, so a list of
                // three ads yields one stored response.
                BaiduExpressAdLoader.setExpressResponse(BaiduExpressAdLoader.this, expressResponses.get(0));
                // The price is reported only in bidding mode; otherwise setEcpm is not called for
                // this load.
                if (BaiduExpressAdLoader.this.isBiddingEnabled()) {
                    // getECPMLevel returns the price as a string, and parsePrice from the base
                    // class turns it into a double before it is boxed into a Double for
                    // reportEcpmValue.
                    double ecpm = BaiduExpressAdLoader.this.parsePrice(BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this).getECPMLevel());
                    BaiduExpressAdLoader.reportEcpmValue(BaiduExpressAdLoader.this, ecpm);
                }
                // The listener must be attached before render() is called below, or the render
                // success or fail callbacks could fire with no one to forward them.
                BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    // Forwards a click to the shared listener; nothing is sent to the SDK from
                    // here.
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        LogHelper2.error(BaiduExpressAdLoader.getSlotId(BaiduExpressAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        // getClickListener and getAdCallback both return the same listener field,
                        // so this null check guards exactly the object whose onAdClicked is
                        // called.
                        if (BaiduExpressAdLoader.getClickListener(BaiduExpressAdLoader.this) != null) {
                            BaiduExpressAdLoader.getAdCallback(BaiduExpressAdLoader.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196721L) {
                            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    // On exposure, tells the listener the ad is prepared and confirms the winning
                    // price to the SDK.
                    @Override
                    public void onAdExposed() {
                        long startTime = System.currentTimeMillis();
                        LogHelper2.error(BaiduExpressAdLoader.getExposeTag(BaiduExpressAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        // Both helpers return the same listener field, so the check and the call
                        // use one object.
                        if (BaiduExpressAdLoader.getDisplayListener(BaiduExpressAdLoader.this) != null) {
                            BaiduExpressAdLoader.getFeedListener(BaiduExpressAdLoader.this).onAdPrepared();
                        }
                        // Guards against the field having been cleared or replaced; the log line
                        // and biddingSuccess both read the current response.
                        if (BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this) != null) {
                            LogHelper2.debugChunked(BaiduExpressAdLoader.getPlacementId(BaiduExpressAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + BaiduExpressAdLoader.this.getAdLoader().getSdkName() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + BaiduExpressAdLoader.getAppSid(BaiduExpressAdLoader.this) + StringCipher.decrypt(new byte[]{}, new byte[]{}) + BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this).getECPMLevel());
                            // Reports the response's own eCPM level as the winning price, so the
                            // SDK is told the ad won at the price it quoted.
                            BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this).biddingSuccess(BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this).getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196721L) {
                            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only logged; union clicks are not forwarded to the listener.
                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();
                        LogHelper2.error(BaiduExpressAdLoader.getUnionClickTag(BaiduExpressAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196721L) {
                            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Render success is what the listener sees as "loaded": onAdLoaded fires here,
                    // not in onNativeLoad, so an ad that is fetched but fails to render never
                    // reports loaded.
                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        LogHelper2.error(BaiduExpressAdLoader.getRenderSuccessTag(BaiduExpressAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + width + StringCipher.decrypt(new byte[]{}, new byte[]{}) + height);
                        // getAdListener and getLoadListener both return the same listener field.
                        if (BaiduExpressAdLoader.getAdListener(BaiduExpressAdLoader.this) != null) {
                            BaiduExpressAdLoader.getLoadListener(BaiduExpressAdLoader.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196721L) {
                            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A render failure ends the load the same way a request failure does:
                    // markFailed with the message, then notifyFinished.
                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        long startTime = System.currentTimeMillis();
                        // The message joins the numeric code and the SDK reason with a fixed
                        // separator; the same shape is used in onNativeFail and onNoAd.
                        String errMsg = code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + reason;
                        LogHelper2.error(BaiduExpressAdLoader.getRenderFailTag(BaiduExpressAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + errMsg);
                        // markFailed must run before notifyFinished so that whoever reacts to the
                        // finish already sees the failure recorded.
                        BaiduExpressAdLoader.notifyRenderFailure(BaiduExpressAdLoader.this, errMsg);
                        BaiduExpressAdLoader.finishRenderFail(BaiduExpressAdLoader.this);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712487196721L) {
                            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Rendering is asynchronous; its outcome comes back through onAdRenderSuccess or
                // onAdRenderFail on the listener attached above.
                BaiduExpressAdLoader.getExpressResponse(BaiduExpressAdLoader.this).render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196719L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Request-level failure from the SDK; the stored response is left unchanged.
            @Override
            public void onNativeFail(int code, String errorMsg) {
                long startTime = System.currentTimeMillis();
                // Builds the message as code, separator, SDK text, with the code first so logs
                // group by code.
                String errMsg = code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + errorMsg;
                LogHelper2.error(BaiduExpressAdLoader.getFailTag(BaiduExpressAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + errMsg);
                // Failure is recorded before notifyFinished, the same order used in every failure
                // path of this file.
                BaiduExpressAdLoader.notifyNativeFail(BaiduExpressAdLoader.this, errMsg);
                BaiduExpressAdLoader.finishLoad(BaiduExpressAdLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196719L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Landing-page close is only logged; no listener method is called.
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogHelper2.info(BaiduExpressAdLoader.getLpClosedTag(BaiduExpressAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196719L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Video download failure is only logged and does not fail the load, since the express
            // ad may still render.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogHelper2.info(BaiduExpressAdLoader.getDownloadFailTag(BaiduExpressAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196719L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Only logged; render success remains the sole signal that the ad is loaded.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogHelper2.info(BaiduExpressAdLoader.getDownloadSuccessTag(BaiduExpressAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196719L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // No-fill result; handled like onNativeFail, marking the loader failed and then
            // finished with the combined code and message.
            @Override
            public void onNoAd(int code, String errorMsg) {
                long startTime = System.currentTimeMillis();
                String errMsg = code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + errorMsg;
                LogHelper2.error(BaiduExpressAdLoader.getNoAdTag(BaiduExpressAdLoader.this), StringCipher.decrypt(new byte[]{}, new byte[]{}) + errMsg);
                // notifyFailure and notifyFinished are called in that fixed order, matching the
                // other failure callbacks.
                BaiduExpressAdLoader.notifyFailure(BaiduExpressAdLoader.this, errMsg);
                BaiduExpressAdLoader.finishNoAd(BaiduExpressAdLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712487196719L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the stored response inside the inherited container; every missing precondition ends in
     * notifyError with code -100 and no view is added.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // isAdAvailable is checked as well as null, so a response the SDK no longer considers
        // valid is not shown.
        if (this.expressResponse != null && this.expressResponse.isAdAvailable()) {
            View adView = this.expressResponse.getExpressAdView();
            // Both the container and the SDK's view must exist; either being null falls through to
            // the same -100 error as a missing response.
            if (containerHolder.getContainer() != null && adView != null) {
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants; for style 41 the
                // width is 3/4 of the screen, e.g. 1080 px gives 810 px, otherwise the view fills
                // the container width, and height always wraps content.
                ViewGroup.LayoutParams params = this.expressResponse.getStyleType() == STYLE_TYPE_EXPRESS ? new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() * 3) / 4, -2) : new ViewGroup.LayoutParams(-1, -2);
                // The activity is bound before the view is attached, so interaction handling is
                // tied to the activity passed to this call.
                this.expressResponse.bindInteractionActivity(activity);
                containerHolder.getContainer().addView(adView, params);
            } else {
                // Reached when the container or the ad view is missing; reports error code -100.
                notifyError(-100, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        } else {
            // Reached when no response is stored or it is no longer available; uses the same code
            // -100 as the container case.
            notifyError(-100, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up a field, named by a decrypted string, on the stored response and returns its value;
     * any reflection error from ReflectUtils is not caught and reaches the caller through the
     * declared Throwable.
     */
    @Override
    public Object getRawExpressResponse() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads an internal field of the SDK response by reflection
        Object Value = ReflectUtils.reflect(this.expressResponse).field(StringCipher.decrypt(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return Value;
    }

    /**
     * Called when another loader wins the auction; the base class handles its part first, then the
     * SDK is told this response lost.
     */
    @Override
    public void reportBiddingFailure(AdLoader winLoader) {
        long startTime = System.currentTimeMillis();
        // The base-class report runs even when no response was loaded.
        super.reportBiddingFailure(winLoader);
        // Without a stored response there is nothing to report to the SDK, so only the super call
        // takes effect.
        if (this.expressResponse != null) {
            String token = getBiddingToken();
            // The loss details come from the inherited buildBiddingParams for the winning loader
            // and are logged as well as sent to the SDK.
            HashMap resultMap = buildBiddingParams(winLoader);
            LogHelper2.debugChunked(this.slotId, StringCipher.decrypt(new byte[]{}, new byte[]{}) + getAdLoader().getSdkName() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + this.appSid + StringCipher.decrypt(new byte[]{}, new byte[]{}) + token + StringCipher.decrypt(new byte[]{}, new byte[]{}) + resultMap.toString());
            // Sends the token and the parameter map to the SDK as this response's loss notice.
            this.expressResponse.biddingFail(token, resultMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the loader's slotId; onAdRenderFail passes it as the first argument to
     * LogHelper2.error.
     */
    public static String getRenderFailTag(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns slotId; onAdExposed passes it as the first argument to LogHelper2.debugChunked.
     */
    public static String getPlacementId(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns the shared listener field; onAdClick calls onAdClicked on it after checking the same
     * field through getClickListener.
     */
    public static AdListener2 getAdCallback(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = source.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Records a no-fill failure through markFailed; onNoAd calls notifyFinished right after it.
     */
    public static void notifyFailure(BaiduExpressAdLoader source, String message) {
        long startTime = System.currentTimeMillis();
        source.markFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns slotId, not a separate id; onNativeLoad uses it as the first argument to
     * LogHelper2.info.
     */
    public static String getRequestId(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns slotId for the log call in onVideoDownloadSuccess.
     */
    public static String getDownloadSuccessTag(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Signals the end of a request that failed in onNativeFail; it must follow notifyNativeFail so
     * the failure is already recorded.
     */
    public static void finishLoad(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        source.notifyFinished();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns slotId for the log call in onAdClick.
     */
    public static String getSlotId(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Replaces the stored response and returns the same object it was given; onNativeLoad ignores
     * the return value.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressAdLoader source, ExpressResponse response) {
        long startTime = System.currentTimeMillis();
        source.expressResponse = response;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Returns the shared listener; onAdRenderSuccess null-checks it before calling onAdLoaded.
     */
    public static AdListener2 getAdListener(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = source.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Same listener field as the other listener helpers; onAdExposed calls onAdPrepared on it.
     */
    public static AdListener2 getFeedListener(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = source.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns slotId for the log call in onVideoDownloadFailed.
     */
    public static String getDownloadFailTag(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns slotId for the log call in onLpClosed.
     */
    public static String getLpClosedTag(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Ends the load after a render failure; called only after notifyRenderFailure has recorded the
     * message.
     */
    public static void finishRenderFail(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        source.notifyFinished();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends the load after a no-fill result; onNoAd calls it after notifyFailure.
     */
    public static void finishNoAd(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        source.notifyFinished();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared listener and serves only as the null check before onAdClicked.
     */
    public static AdListener2 getClickListener(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = source.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Records a render failure through markFailed with the combined code and reason.
     */
    public static void notifyRenderFailure(BaiduExpressAdLoader source, String message) {
        long startTime = System.currentTimeMillis();
        source.markFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored response, which is null before the first successful load; callbacks read
     * it again on each use instead of keeping a local copy.
     */
    public static ExpressResponse getExpressResponse(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        ExpressResponse expressResponse = source.expressResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return expressResponse;
    }

    /**
     * Records a request failure through markFailed with the code and message built in
     * onNativeFail.
     */
    public static void notifyNativeFail(BaiduExpressAdLoader source, String message) {
        long startTime = System.currentTimeMillis();
        source.markFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a boxed Double, so the primitive price from parsePrice is autoboxed at the call; the
     * value is passed unchanged to the inherited setEcpm.
     */
    public static void reportEcpmValue(BaiduExpressAdLoader source, Double ecpm) {
        long startTime = System.currentTimeMillis();
        source.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns slotId for the log call in onNativeFail.
     */
    public static String getFailTag(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns slotId for the log call in onAdExposed.
     */
    public static String getExposeTag(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Records the empty-list failure from onNativeLoad through markFailed; finishEmptyLoad follows
     * it.
     */
    public static void notifyEmptyList(BaiduExpressAdLoader source, String message) {
        long startTime = System.currentTimeMillis();
        source.markFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited appSid field for the exposure log; this is the value held by the
     * loader, not the sid loadAd sets on the manager.
     */
    public static String getAppSid(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String appSid = source.appSid;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return appSid;
    }

    /**
     * Returns slotId for the log call in onNoAd.
     */
    public static String getNoAdTag(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns the shared listener that receives onAdLoaded after a successful render.
     */
    public static AdListener2 getLoadListener(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = source.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns slotId for the log call in onAdRenderSuccess, which also logs the rendered width and
     * height.
     */
    public static String getRenderSuccessTag(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Ends the load when onNativeLoad gets a null or empty list; it runs after notifyEmptyList and
     * just before that early return.
     */
    public static void finishEmptyLoad(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        source.notifyFinished();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns slotId for the only action taken in onAdUnionClick, a log call.
     */
    public static String getUnionClickTag(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        String slotId = source.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Returns the shared listener and serves only as the null check before onAdPrepared in
     * onAdExposed.
     */
    public static AdListener2 getDisplayListener(BaiduExpressAdLoader source) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = source.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196715L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }
}
