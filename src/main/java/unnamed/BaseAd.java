/*
 * Runs server-to-server bidding for an ad loader built on the openadsdk. requestBid sends the bid
 * token, appId and codeId through CsjBidRequester, and the response is handled on the main thread:
 * it either stores the ad markup, price and win/loss notice URL lists through setBidInfo, or
 * reports a numbered failure. startLoad may write a price into the stored markup before the parent
 * loader runs, and buildAdSlot turns codeId, the screen or splash-container size and bidAdm into
 * the AdSlot request. After the auction, onWinHandled and onLossHandled fire one HTTP request per
 * stored notice URL, after substituting values into loss URLs. bidAdm is shared state: the bid
 * response writes it, startLoad rewrites it and buildAdSlot reads it, so the bid has to finish
 * before the load starts.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAd extends BiddingAdLoader2 {
    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder; nothing in this class
     * sets it.
     */
    public boolean renderControl;
    /**
     * Ad markup from the last bid response. processResponse sets it, even when the bid then fails;
     * startLoad may rewrite it; buildAdSlot passes it to withBid only when it is non-empty.
     */
    public String bidAdm;

    public BaseAd(Context context, AdLoaderBase request,
                  PositionConfigBean.PositionConfigItem item, AdListener2 callback,
                  ContentState containerCallback, String methodName) {
        super(context, request, item, callback, containerCallback, methodName);
    }

    /**
     * This flag and supportsBidding are both fixed to true here, so every subclass takes part in
     * bidding unless it overrides them.
     */
    @Override
    public boolean isBiddingEnabled() {
        return true;
    }

    /**
     * requestBid reads this twice: once for the emptiness check and once for the value it sends,
     * so an implementation should return the same token each time.
     */
    public abstract String getBidToken();

    @Override
    public boolean supportsBidding() {
        return true;
    }

    /**
     * The base returns null, so the adapter-class report in reportBidData's catch block runs only
     * when a subclass overrides this.
     */
    public Object getSourceObject() {
        return null;
    }

    @Override
    public void startLoad() {
        // Turns ecpm into the value written into the markup by dividing it by 100000. For example,
        // an ecpm of 250000 gives 250000 / 1000 / 100 = 2.5.
        double bidRatio = ecpm / 1000.0d / 100.0d;
        // With caching disabled, the price is put into bidAdm by replacing each occurrence of the
        // looked-up string. With caching enabled, the markup is left as it came and only a log
        // line is written.
        if (!ConfigManager2.getInstance().isCacheEnabled()) {
            bidAdm = bidAdm.replace(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), String.valueOf(bidRatio));
            LogHelper2.debugChunked(logTag, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + getName() + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + getPositionId() + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + bidRatio + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        } else {
            LogHelper2.debugChunked(logTag, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + getName() + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + getPositionId() + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // The parent load runs only after the markup has been rewritten, so buildAdSlot, if it is
        // called during that load, sees the priced bidAdm.
        super.startLoad();
    }

    @Override
    public void onLossHandled() {
        // Loss notices are sent only when lossUrl was stored by a successful bid and the loader is
        // ready. Otherwise the call does nothing, which is what onBidFailed gets when no URLs were
        // ever received.
        if (lossUrl != null && isReady()) {
            AdLoader loader = lowerLoader;
            String materialType;
            if (loader != null) {
                // Maps the ad type of lowerLoader's renderer onto one of five material-type
                // strings by exact equals. Any other type, or having no lowerLoader, leaves the
                // type empty, so the URL still gets a substitution.
                String currentMaterialType = loader.adRenderer.getAdType();
                if (currentMaterialType.equals(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    materialType = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
                } else if (currentMaterialType.equals(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    materialType = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
                } else if (currentMaterialType.equals(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    materialType = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
                } else if (currentMaterialType.equals(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    materialType = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
                } else if (currentMaterialType.equals(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    materialType = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
                } else {
                    materialType = "";
                }
            } else {
                materialType = "";
            }
            // lossUrl holds a JSON array of strings, as produced by JSON.toJSONString in
            // processResponse, so it is parsed back into a list here.
            List<String> lossList = JSON.parseArray(lossUrl, String.class);
            if (lossList != null) {
                for (String lossItem : lossList) {
                    // Three replacements are applied to each URL in order: one fixed string pair,
                    // then bidPrice, then the material type. Because of this order, a value
                    // substituted earlier can itself be matched by a later pattern.
                    String item = lossItem.replace(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})).replace(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), String.valueOf(bidPrice)).replace(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), materialType);
                    LogUtils.debugChunked(logTag + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + String.valueOf(bidPrice) + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + materialType);
                    final BaseAd self = this;
                    // Each URL gets its own independent request. The outcome is only logged
                    // through onBidSuccess or onRequestError, and nothing here retries or changes
                    // state.
                    HttpRequest2.newBuilder(AdSdkManager.getApplication()).url(item).onSuccess(result -> self.onBidSuccess(result)).onError(error -> self.onRequestError(error)).build().execute();
                }
            }
        }
    }

    @Override
    public void onWinHandled() {
        // Mirrors the loss path, but the win URLs are sent exactly as stored, with no
        // substitution, and the results go only to the log.
        if (winUrl != null && isReady()) {
            List<String> winList = JSON.parseArray(winUrl, String.class);
            if (winList != null) {
                for (String winItem : winList) {
                    final BaseAd self = this;
                    HttpRequest2.newBuilder(AdSdkManager.getApplication()).url(winItem).onSuccess(result -> self.logEvent(result)).onError(error -> self.onLoadFailed(error)).build().execute();
                }
            }
        }
    }

    /**
     * Parses lossUrl, not winUrl, applies a single replacement to each entry and fires one request
     * per entry. There is no null check on lossUrl here, unlike the win and loss handlers.
     */
    public void sendStartUrls() {
        List<String> loadUrls = JSON.parseArray(lossUrl, String.class);
        if (loadUrls != null) {
            for (String loadUrl : loadUrls) {
                String item = loadUrl.replace(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                LogUtils.debugChunked(logTag + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + item);
                final BaseAd self = this;
                HttpRequest2.newBuilder(AdSdkManager.getApplication()).url(item).onSuccess(result -> self.onLoadSuccess(result)).onError(error -> self.onLoadError(error)).build().execute();
            }
        }
    }

    @Override
    public void requestBid() {
        if (isReady()) {
            // An empty token ends the bid at once with code 504. This still goes through
            // notifyFailure, so the failure is delivered on the main thread like the others.
            if (TextUtils.isEmpty(getBidToken())) {
                notifyFailure(String.valueOf(504), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                return;
            }
            CsjBidRequester requester = CsjBidRequester.Holder.INSTANCE;
            String token = getBidToken();
            String appId = BaseAd.this.appId;
            String codeId = BaseAd.this.codeId;
            // The app key is read but sent only on the custom-bidding path chosen further down;
            // requestBidding takes no such parameter.
            String customParam = ConfigManager2.getInstance().getAppKey();
            final BaseAd self = BaseAd.this;
            ConfigCallback callback = new ConfigCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleResponse((CSJS2SBiddingBean.Resp) data);
                }

                @Override
                public void onError(String error) {
                    // An empty error text is replaced by a fixed message, so the failure string is
                    // never just "510" followed by the separator.
                    String errorMsg = TextUtils.isEmpty(error)
                            ? i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) : error;
                    notifyFailure(String.valueOf(510), errorMsg);
                }

                public void handleResponse(final CSJS2SBiddingBean.Resp resp) {
                    // The response is handed to the main thread before bidAdm and the bid info are
                    // touched. Together with notifyFailure, this means every bid outcome lands on
                    // the main thread.
                    ThreadUtils2.postToMainThread(new Runnable() {
                        public void run() {
                            processResponse(resp);
                        }
                    });
                }

                private void processResponse(CSJS2SBiddingBean.Resp response) {
                    // Turns the numeric status into text so it can be compared with the expected
                    // success string. The empty check falls back to code 512.
                    String resultCode = String.valueOf(response.getStatusCode());
                    if (TextUtils.isEmpty(resultCode)) {
                        resultCode = String.valueOf(512);
                    }
                    // bidAdm is assigned before the success check, so a rejected response still
                    // overwrites any earlier markup.
                    bidAdm = response.getAdm();
                    // Success needs both the expected status string and non-empty markup. Anything
                    // else falls through and is reported with the response's desc text.
                    if (i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}).equals(resultCode) &&
                            !TextUtils.isEmpty(bidAdm)) {
                        try {
                            // The price goes through a String before parsing. If it cannot be
                            // parsed, the catch below turns the success into code 512, and the
                            // failure path then runs with the response's desc text.
                            Double priceValue = Double.valueOf(Double.parseDouble(String.valueOf(response.getPrice())));
                            ProtocolStringList winUrls = response.getWinNoticeUrlList();
                            ProtocolStringList lossUrls = response.getLossNoticeUrlList();
                            // The win and loss URL lists are stored as JSON array strings, which
                            // onWinHandled and onLossHandled later parse back into lists.
                            notifyBidResult(self, bidAdm, priceValue, JSON.toJSONString(winUrls), JSON.toJSONString(lossUrls));
                            return;
                        } catch (Exception e) {
                            resultCode = String.valueOf(512);
                        }
                    }
                    String errorMessage = response.getDesc();
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
                    }
                    notifyFailure(resultCode, errorMessage);
                }
            };
            // The configuration flag picks between the custom bidding call, which also sends the
            // app key, and the standard call. Both report back to the same callback.
            if (ConfigManager2.getInstance().isEnabled()) {
                requester.requestCustomBidding(token, appId, codeId, customParam, callback);
            } else {
                requester.requestBidding(token, appId, codeId, callback);
            }
            return;
        }
        // When the loader is not ready, no bid is sent and control passes straight to
        // onLoadHandled.
        onLoadHandled();
    }

    /**
     * Posts to the main thread, so onBidFailed runs in the same thread context as successful
     * responses, whichever thread reported the error.
     */
    public final void notifyFailure(final String errorCode, final String errorMessage) {
        final BaseAd self = this;
        ThreadUtils2.postToMainThread(new Runnable() {
            public void run() {
                self.onBidFailed(errorCode, errorMessage);
            }
        });
    }

    private void onBidFailed(String errorCode, String errorMessage) {
        // A loader destroyed while the bid was in flight ignores the failure, so it neither calls
        // onError nor sends loss notices.
        if (isDestroyed) {
            return;
        }
        markFailed();
        onError(errorCode + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + errorMessage);
        // Sends loss notices after the error has been reported. onLossHandled still checks lossUrl
        // and isReady, so the failure paths seen here send nothing, since they never store URLs.
        onLossHandled();
    }

    private void onRequestError(VolleyError error) {
        LogUtils.debugChunked(logTag + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    private void onLoadError(VolleyError error) {
        LogUtils.debugChunked(logTag + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    private void onLoadFailed(VolleyError error) {
        LogUtils.debugChunked(logTag, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    private void onLoadSuccess(String result) {
        LogUtils.debugChunked(logTag + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    private void onBidSuccess(String result) {
        LogUtils.debugChunked(logTag + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    private void logEvent(String result) {
        LogUtils.debugChunked(logTag, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    /**
     * Static bridge used from the anonymous callback so that setBidInfo is called on the captured
     * outer instance.
     */
    public static void notifyBidResult(BaseAd self, String adm, Double price, String winUrl, String lossUrl) {
        self.setBidInfo(adm, price, winUrl, lossUrl);
    }

    /**
     * Does nothing for a null map. Each of the two looked-up extras is logged, but it is reported
     * only when it is a String; values of any other type are ignored.
     */
    public void reportMapExtras(Map<String, Object> extraMap) {
        if (extraMap != null) {
            Object extra1 = extraMap.get(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            Object extra2 = extraMap.get(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            LogUtils.debugChunked(logTag + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + extra1);
            LogUtils.debugChunked(logTag + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + extra2);
            if (extra1 instanceof String) {
                AdInfoReporter.reportCreativeId((String) extra1);
            }
            if (extra2 instanceof String) {
                AdInfoReporter.reportPriceId((String) extra2);
            }
        }
    }

    @Override
    public void reportBidData() {
        // Starts as null so the finally block can tell whether the nested identifier object was
        // built before any exception.
        JSONObject identifierData = null;
        try {
            // The response JSON is cast directly; a value that is not a JSONObject throws
            // ClassCastException, which the Throwable catch handles.
            JSONObject extraJson = (JSONObject) getResponseJson();
            if (extraJson != null && extraJson.has(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) {
                // Parses a JSON object nested as a string inside the response, using the fallback
                // string when that field is absent, and then copies two top-level fields into it.
                identifierData = new JSONObject(
                        extraJson.optString(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}),
                                i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))
                );
                identifierData.put(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), extraJson.optString(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), null));
                identifierData.put(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), extraJson.optString(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            LogHelper2.error((String) null, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            // On any failure, the class name of the source object is reported instead, and only
            // when getSourceObject returns non-null.
            if (getSourceObject() != null) {
                AdInfoReporter.reportAdapterClass(getSourceObject().getClass().getName());
            }
        } finally {
            // finally runs after both success and failure. If the exception came after
            // identifierData was created, the partly filled object is still reported, and fields
            // it lacks are reported as null.
            if (identifierData != null) {
                AdInfoReporter.reportSdkName(identifierData.optString(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), null));
                AdInfoReporter.reportSlotId(identifierData.optString(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), null));
                AdInfoReporter.reportAppKey(identifierData.optString(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), null));
                AdInfoReporter.reportUserId(identifierData.optString(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), null));
                AdInfoReporter.reportRequestId(identifierData.optString(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    public AdSlot buildAdSlot() {
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        // Asks for one ad with deep-link support, sized to the full app screen in pixels for
        // images and in dp for express views, with orientation value 1, the user id and the reward
        // extra.
        AdSlot.Builder builder = ((((new AdSlot.Builder()
                .setCodeId(codeId))
                .setSupportDeepLink(true))
                .setAdCount(1))
                .setImageAcceptedSize(width, height))
                .setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) width), (float) SizeUtils.px2dp((float) height))
                .setUserID(getUserId())
                .setMediaExtra(getRewardExtra())
                .setOrientation(1);

        // Runs after the base fields are set so it can add the prime-rit and load-sequence values
        // to the same builder.
        applyAdloadParams(builder);

        if (renderControl) {
            builder.supportRenderControl();
        }

        // Only non-empty markup is attached, so a slot built before any successful bid is sent as
        // a normal request with no bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // For splash ads, the requested size follows the container when the container has a real
        // size. A width or height of 0, for example before layout, falls back to the screen size
        // set above.
        if (getAdSourceType() == AdSourceType.SPLASH && containerHolder != null) {
            ViewGroup container = containerHolder.getContainer();
            if (container != null) {
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                if (containerWidth <= 0 || containerHeight <= 0) {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) width), (float) SizeUtils.px2dp((float) height));
                } else {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                    builder.setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) containerWidth), (float) SizeUtils.px2dp((float) containerHeight));
                }
            }
        }

        return builder.build();
    }

    /**
     * With preload enabled, codeId is used as the prime rit and getRequestIndex as the load
     * sequence. Otherwise the builder is left unchanged and only a log line is written.
     */
    public void applyAdloadParams(AdSlot.Builder builder) {
        if (ConfigManager2.getInstance().isPreloadEnabled()) {
            LogHelper2.info(logTag, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + codeId + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + codeId + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + getRequestIndex());
            builder.setPrimeRit(codeId).setAdloadSeq(getRequestIndex());
        } else {
            LogHelper2.info(logTag, i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + codeId + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a new TTAdNative from the shared TTAdSdk manager, tied to this loader's context, on
     * every call.
     */
    public TTAdNative createAdNative2() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }
}
