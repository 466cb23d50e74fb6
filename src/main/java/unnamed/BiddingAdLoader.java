/*
 * Runs a server-to-server bidding round for a KsAdSDK ad position and reports how it ends.
 * requestBid gets a bid request token from the SDK load manager, using the scene from
 * buildSceneBuilder, and passes it to KsBiddingTask. A good reply has its first bid rewritten, is
 * stored as JSON in bidResponse and is recorded through setBidInfo. A failure is posted to the
 * main thread, where the loader is marked failed, the error is reported and a loss notice is sent.
 * onWinHandled and onLossHandled fill placeholders in the stored win or loss URL and send it with
 * HttpRequest2; once bidResponse is set, every scene built afterwards carries it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BiddingAdLoader extends BiddingAdLoader2 {
    private final static int STATE_IDLE = 1;
    private final static int STATE_ACTIVE = 2;


    /**
     * JSON text of the rewritten bid response, written by handleResponse in requestBid.
     * buildSceneBuilder reads it and attaches it only when it is non-null and non-empty.
     */
    public String bidResponse;

    /**
     * Passes every argument to BiddingAdLoader2 unchanged; this class adds no setup of its own.
     */
    public BiddingAdLoader(Context context, AdLoaderBase lowLoader, PositionConfigBean.PositionConfigItem positionItem, AdListener2 adListener, ContentState contentState, String sid) {
        super(context, lowLoader, positionItem, adListener, contentState, sid);
    }

    private void onWinNoticeSuccess(String result) {
        // Called when the win-notice request succeeds. It only writes a debug log entry and does
        // not inspect the result body.
        long startTime = System.currentTimeMillis();
        LogHelper2.debugChunked(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyFailed(BiddingAdLoader adLoader, String errorCode, String message) {
        long startTime = System.currentTimeMillis();
        // Static entry used by the bid callback. It goes through postFailed, so the failure is
        // handled on the main thread rather than on the callback's thread.
        adLoader.postFailed(errorCode, message);

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleFailed(String errorCode, String message) {
        long startTime = System.currentTimeMillis();
        // Once the loader is destroyed, failures are dropped: the loader is not marked failed, no
        // error reaches listeners and no loss notice is sent.
        if (isDestroyed) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1712487196829L) {
                System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The loader is marked failed before the error reaches onError. The error text is the code
        // and the message joined by a separator.
        markFailed();
        onError(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        // 失败时也发出竞败通知
        onLossHandled();

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String getBid() {
        long startTime = System.currentTimeMillis();
        // Without a load manager there is no token, so null is returned. requestBid treats null
        // and empty the same way through TextUtils.isEmpty.
        if (KsAdSDK.getLoadManager() == null) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1712487196829L) {
                System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The token is taken from the same scene that later loads use, with its reward parameters
        // and any bidResponse already stored.
        KsScene.Builder sceneBuilder = buildSceneBuilder();
        String bidRequestToken = KsAdSDK.getLoadManager().getBidRequestToken(sceneBuilder.build());

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bidRequestToken;
    }

    private void onWinNoticeError(VolleyError error) {
        // Called when the win-notice request fails. The VolleyError is not examined; only a debug
        // entry is written.
        long startTime = System.currentTimeMillis();
        LogHelper2.debugChunked(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeSuccess(String result) {
        // Called when the loss-notice request succeeds. It only logs; nothing in the loader's
        // state changes.
        long startTime = System.currentTimeMillis();
        LogHelper2.debugChunked(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeError(VolleyError error) {
        // Called when the loss-notice request fails. The error is not retried or passed on, only
        // logged.
        long startTime = System.currentTimeMillis();
        LogHelper2.debugChunked(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void postFailed(String errorCode, String message) {
        long startTime = System.currentTimeMillis();
        // Defers handleFailed through ThreadUtils2.postToMainThread instead of calling it
        // directly. This covers both the token failure inside requestBid and the asynchronous bid
        // callbacks.
        ThreadUtils2.postToMainThread(() -> handleFailed(errorCode, message));

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发起竞胜通知
     */
    public static void winNotice(BiddingAdLoader adLoader, String requestId, Double ecpm, String winNoticeUrl, String lossNoticeUrl) {
        long startTime = System.currentTimeMillis();
        // Only records the values through setBidInfo; no request is made here. handleResponse
        // passes the serialized bidResponse as requestId and the ecpm already converted from
        // cents.
        adLoader.setBidInfo(requestId, ecpm, winNoticeUrl, lossNoticeUrl);

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs when the bid is lost, and also from handleFailed after every failure that happens
     * before destroy. It does nothing when lossUrl is null.
     */
    @Override
    public void onLossHandled() {
        long startTime = System.currentTimeMillis();
        if (lossUrl != null) {
            // With no lower loader, an empty name is used so that getSource is never called on
            // null.
            String lower = this.lowerLoader != null ? this.lowerLoader.getSource().getSdkName() : "";
            // isHeadBidding is 1 when the lower loader's SDK name equals one particular value and
            // 2 otherwise. The value is substituted into the loss URL below.
            int isHeadBidding = lower.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))? 1 : 2;
            String headBiddingName = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The bidder name is looked up only when isHeadBidding is 2. Otherwise it keeps the
            // value set just above.
            if(isHeadBidding == 2){
                int sourceIndex = -1;
                // The hash is compared first and equals is checked only on a hash match. A
                // matching hash with a different string leaves sourceIndex at -1, which falls to
                // the default name.
                int hashCode = lower.hashCode();
                if (hashCode == 67034) {
                    if (lower.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sourceIndex = 0;
                    }
                } else if (hashCode == 70423) {
                    if (lower.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sourceIndex = 1;
                    }
                } else if (hashCode == 93498907 && lower.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = 2;
                }
                switch (sourceIndex){
                    case 0:
                        headBiddingName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1:
                        headBiddingName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 2:
                        headBiddingName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        headBiddingName = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            }

            // Three placeholders are filled in turn: the bid price, the head-bidding flag and the
            // bidder name. String.replace replaces every occurrence, not just the first.
            String re = lossUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidPrice))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(isHeadBidding))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), headBiddingName);

            // Logs the template first and then the filled URL, so both can be compared when
            // checking a substitution.
            LogHelper2.debugChunked(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossUrl);
            LogHelper2.debugChunked(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + re);

            // The loss notice is sent without waiting for it. Its outcome only reaches the two
            // logging callbacks and does not change the loader's state.
            HttpRequest2 build = HttpRequest2.newBuilder(SdkCore.getApplication())
                    .setUrl(re)
                    .onSuccess(result -> onLossNoticeSuccess(result))
                    .onError(error -> onLossNoticeError(error))
                    .build();
            build.execute();
        }

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     *   SDK 未初始化时直接回调失败，否则执行任务
     * @param onTaskReady
     */
    public void runWhenReady(Runnable onTaskReady) {
        long startTime = System.currentTimeMillis();
        // The task runs at once on the calling thread. If the SDK has no load manager, the error
        // is reported directly rather than posted, and no loss notice is sent.
        if (KsAdSDK.getLoadManager() == null) {
            markFailed();
            onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            onTaskReady.run();
        }

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReadyToBid() {
        long startTime = System.currentTimeMillis();
        // Bid readiness is the same as isReady; no other condition is added.
        boolean ready = isReady();

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    public KsScene.Builder buildSceneBuilder() {
        long startTime = System.currentTimeMillis();

        // posId must be a decimal number. Long.parseLong throws NumberFormatException for null or
        // non-numeric text.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(posId));
        // Two reward callback entries are filled from getRewardUserId and getRewardExtra before
        // they are attached to the scene.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getRewardUserId());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getRewardExtra());
        builder.rewardCallbackExtraData(params);
        // Before a successful bid, bidResponse is null, so the scene used for the token request
        // carries no bid response.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    @Override
    public boolean isBiddingEnabled() {
        // Returns true without checking anything, so this loader always takes part in bidding.
        long startTime = System.currentTimeMillis();

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void requestBid() {
        long startTime = System.currentTimeMillis();
        // When not ready, no token is requested and onLoadHandled is called instead. No failure is
        // posted in this case.
        if (!isReady()) {
            onLoadHandled();
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1712487196829L) {
                System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String bid = getBid();
        // A missing token is reported as code 504 through the main-thread failure path.
        // KsBiddingTask is not contacted.
        if (TextUtils.isEmpty(bid)) {
            postFailed(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));

            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1712487196829L) {
                System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The bid request is asynchronous. The callback below leads either to winNotice or to
        // notifyFailed or postFailed.
        KsBiddingTask.getInstance().requestBid(bid, posId, appId, new ConfigCallback() {
            @Override
            public void onError(String msg) {
                long startTime = System.currentTimeMillis();
                // A transport-level failure from the bidding task is reported as code 510 with the
                // task's own message.
                postFailed(String.valueOf(510), msg);

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712487196828L) {
                    System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object resp) {
                long startTime = System.currentTimeMillis();
                // The response is cast without a type check. Any object that is not a
                // KuaiShouS2SBiddingBean.Resp throws ClassCastException here.
                handleResponse((KuaiShouS2SBiddingBean.Resp) resp);

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712487196828L) {
                    System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(KuaiShouS2SBiddingBean.Resp resp) {
                long startTime = System.currentTimeMillis();
                KuaiShouS2SBiddingBean.KsOriginResponse data = resp.getKsOriginResponse();
                String errorCode = String.valueOf(data.getResult());
                String errorMsg = data.getErrorMsg();
                List<KuaiShouS2SBiddingBean.AdBids> adBidsList = data.getAdBidsList();
                // A bid counts only when the result is 1 and at least one bid exists. Only the
                // first bid is ever used.
                boolean bidSuccess = data.getResult() == 1 && !adBidsList.isEmpty();
                if (bidSuccess) {
                    KuaiShouS2SBiddingBean.AdBids bidItem = adBidsList.get(0);
                    bidSuccess = !TextUtils.isEmpty(String.valueOf(bidItem.getBidEcpm()));
                }
                if (bidSuccess) {

                    KuaiShouS2SBiddingBean.AdBids bidItem = adBidsList.get(0);

                    // The raw ecpm value is written into the win-notice URL in place of its
                    // placeholder. An empty URL is left as it is.
                    long ksEcpm = bidItem.getEcpm();
                    String winNoticeUrl = bidItem.getWinNoticeUrl();
                    if (!TextUtils.isEmpty(winNoticeUrl)) {
                        winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ksEcpm));
                    }
                    try {
                        // The response is rebuilt with its first bid replaced by a copy whose
                        // bidEcpm is the ecpm and whose win URL is the filled one. Every other
                        // field is kept.
                        KuaiShouS2SBiddingBean.KsOriginResponse newData = data.toBuilder()
                                .setAdBids(0, data.getAdBids(0).toBuilder().setBidEcpm(ksEcpm).setWinNoticeUrl(winNoticeUrl).build())
                                .build();
                        BiddingAdLoader.this.bidResponse = new JsonFormat().printToString(newData);
                        // The ecpm is divided by 100 for winNotice; for example, 1234 becomes
                        // 12.34.
                        Double ecpm = ksEcpm / 100.0;
                        winNotice(BiddingAdLoader.this, bidResponse, ecpm, winNoticeUrl, bidItem.getLossNoticeUrl());
                    } catch (Exception ex) {
                        errorCode = String.valueOf(512);
                        errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        bidSuccess = false;
                    }
                    if (bidSuccess) {
                        long spendTime = System.currentTimeMillis() - startTime;
                        if (spendTime > 1712487196828L) {
                            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                if (TextUtils.isEmpty(errorCode)) {
                    errorCode = String.valueOf(512);
                }
                // A null or empty message from the response is replaced with a default, so
                // listeners always get some text.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                // Every failed outcome that reaches this point, whether from the response or from
                // the exception above, goes through notifyFailed to the main-thread failure
                // handling.
                notifyFailed(BiddingAdLoader.this, errorCode, errorMsg);

                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1712487196828L) {
                    System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    @Override
    public void reportAdInfo() {
        long startTime = System.currentTimeMillis();
        AdInfo adInfo;
        try {
            // Any Throwable is caught here, including ClassCastException when getAdInfo returns
            // another type. It is logged and treated as no ad info.
            adInfo = (AdInfo) getAdInfo();
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adInfo = null;
        }
        if (adInfo != null) {
            AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
            if (adBaseInfo != null) {
                // When the app name is present, it is reported together with the corporation and
                // package. Otherwise only the product name is reported in the app-name slot.
                if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                    AdInfoReporter.reportAppName(adInfo.adBaseInfo.appName);
                    AdInfoReporter.reportCorporation(adInfo.adBaseInfo.corporationName);
                    AdInfoReporter.reportPackage(adInfo.adBaseInfo.appPackageName);
                } else {
                    AdInfoReporter.reportAppName(adInfo.adBaseInfo.productName);
                }

                // The description is reported whenever base info exists, whichever branch was
                // taken above.
                AdInfoReporter.reportDescription(adInfo.adBaseInfo.adDescription);
            }
        }

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void handleRewardExtra(Map<String, Object> extraData) {
        long startTime = System.currentTimeMillis();
        // A null map or a missing or null value reports nothing. Any other value is reported
        // through toString.
        if (extraData != null) {
            Object obj = extraData.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (obj != null) {
                AdInfoReporter.reportRewardExtra(obj.toString());
            }
        }

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onWinHandled() {
        long startTime = System.currentTimeMillis();
        // Does nothing when winUrl is null. Otherwise getWinPrice and the ecpm field fill two
        // placeholders, and the request is sent without waiting; its result is only logged.
        if (winUrl != null) {
            LogHelper2.debugChunked(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getWinPrice());
            String winUrl2 = winUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getWinPrice()))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
            LogHelper2.debugChunked(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + winUrl2);
            HttpRequest2 build = HttpRequest2.newBuilder(SdkCore.getApplication())
                    .setUrl(winUrl2)
                    .onSuccess(result -> onWinNoticeSuccess(result))
                    .onError(error -> onWinNoticeError(error))
                    .build();
            build.execute();
        }

        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712487196829L) {
            System.out.println(spendTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
