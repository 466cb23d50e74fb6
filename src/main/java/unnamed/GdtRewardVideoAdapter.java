/*
 * Connects the GDT reward-video SDK to the shared bidding loader and adds server-to-server bidding
 * with win and loss notices. When biddingMode is MODE_BIDDING and enabledFlag is STATUS_ENABLED,
 * requestBidding gets a buyer id from the SDK and sends a bid request through BidManager. The
 * callback hands each result to the main thread: the first bid either records price and notice
 * URLs through setBidInfo, or a failure code and message are stored as the bid token and a loss
 * notice is sent. onWinHandled and onLossHandled later fill placeholders in winUrl and lossUrl and
 * fire HTTP requests. Subclasses supply sendLoadRequest and onBidReady, and createRewardVideoAd
 * builds the SDK ad object with server-side verification options.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 接入优量汇广点通激励视频广告源。
 */
public abstract class GdtRewardVideoAdapter extends BiddingAdLoader2 {

    // 竞价通知 URL 中被替换的占位符
    private static final String indexPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Like indexPlaceholder, each is a literal substring that sendBidRequest and onWinHandled
     * replace inside the notice URL with a runtime value.
     */
    private static final String tokenPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String resultPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Held weakly so the adapter never keeps an Activity alive. getActivity fills it lazily and
     * refills it once the referent is gone.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Read once per instance when the object is built, so later changes to the configured bid type
     * do not reach an adapter that already exists. Every bidding branch below compares it with
     * BidStatus.STATUS_ENABLED.
     */
    public final int enabledFlag = ConfigManager2.getInstance().getBidType();


    /**
     * The constructor calls getActivity once so that activityRef is filled from the supplied
     * Context, or from the top Activity, before any load starts.
     */
    public GdtRewardVideoAdapter(Context context, AdLoaderBase adLoaderBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ContentState contentState, String adPosId) {
        super(context, adLoaderBase, positionConfigItem, adListener, contentState, adPosId);
        getActivity();
    }

    @Override
    public void onLossHandled() {
        long startTime = System.currentTimeMillis();
        // Sends the loss notice with the hashed config token, the current bidPrice and result code
        // 1. sendBidRequest sends nothing unless lossUrl is set and both bidding conditions hold.
        sendBidRequest(HashUtil.stringDigest(ConfigManager2.getInstance().getToken()), bidPrice, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Assumes the response held by the base loader is a BidResponse; any other type makes this
        // cast throw ClassCastException.
        String result = ((BidResponse) getResponse()).token;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void handleCustomData(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        if (map != null) {
            // Only one decoded key is read from the map. A missing key, a null map or a non-String
            // value leaves sessionState untouched.
            Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (obj instanceof String) {
                sessionState.setConfigKey((String) obj);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        // Resolving through getActivity means this check can also refresh activityRef as a side
        // effect.
        boolean result = getActivity() != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onLoaderAttachedBid(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.onLoaderAttachedBid(adLoader);
        // isBidding is true here but the server-to-server path is switched off, so the subclass is
        // told at once through onBidReady instead of waiting for a bid response.
        if (isBidding() && !isEnabled()) {
            onBidReady();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceMapper.resolveSourceType(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Activity getActivity() {
        long startTime = System.currentTimeMillis();
        // The cached Activity is reused only while the weak reference still points to it. A
        // cleared referent falls through to a fresh lookup.
        if (activityRef != null && activityRef.get() != null) {
            Activity result = activityRef.get();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196863L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            // 无法从 Context 取得时退回到栈顶的 Activity
            activity = ActivityUtils.getTopActivity();
        }
        // A null result is wrapped as well, so activityRef can be non-null with a null referent.
        // The check above treats that as empty and retries the lookup on the next call.
        activityRef = new WeakReference<>(activity);
        Activity result = activityRef.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 发送竞价相关请求。
    public void sendBidRequest(String str, int i, int i2) {
        long startTime = System.currentTimeMillis();
        // All three conditions must hold. A null lossUrl, non-bidding mode or a disabled flag
        // turns the call into a no-op apart from the timing.
        if (lossUrl != null && biddingMode == BidStatus.MODE_BIDDING && enabledFlag == BidStatus.STATUS_ENABLED) {

            // The replacement writes back into lossUrl itself, so once the placeholders are
            // replaced a later call finds none and sends the already-filled URL again. An index of
            // 0 becomes an empty string, and 250 becomes "250".
            lossUrl = lossUrl.replace(indexPlaceholder, i == 0 ? "" : String.valueOf(i));
            // String.replace throws NullPointerException for a null replacement, so str must not
            // be null. notifyFailure passes "" to drop the token placeholder.
            lossUrl = lossUrl.replace(tokenPlaceholder, str);
            // The result code goes in as decimal text: 1 from onLossHandled, 4 from notifyFailure.
            lossUrl = lossUrl.replace(resultPlaceholder, String.valueOf(i2));
            LogHelper2.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + lossUrl);
            ((HttpRequest2) HttpRequest2.newRequest(SdkCore.getApplication()).url(lossUrl).onSuccess(str3 -> logBidToken(str3))
                    .onError(volleyError -> logLoadError(volleyError)).build()).execute();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success handler for the loss notice. The response body it receives is not used; only a fixed
     * message is logged under the adapter tag.
     */
    private void logBidToken(String str) {
        long startTime = System.currentTimeMillis();
        LogHelper2.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean supportsBidding() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports bidding support for this source, whatever the mode or flag.
        return true;
    }

    public void setBidPrice(int i, String str) {
        long startTime = System.currentTimeMillis();
        // The price source depends on the mode. With server-to-server enabled, the price already
        // held is reapplied. With bidding but the flag off, the integer i is divided by 100.
        // Outside bidding mode, str is parsed.
        if (biddingMode == BidStatus.MODE_BIDDING) {
            if (enabledFlag == BidStatus.STATUS_ENABLED) {
                // A null price, for example when no bid came back, leaves the current price as it
                // is.
                if (price != null) {
                    setPrice(price);
                }

            } else if (i != BidStatus.NO_VALUE) {
                // NO_VALUE (-1) means no price was given and is skipped. Otherwise 1234 becomes
                // 12.34.
                setPrice((i) / 100d);

            }
        } else {
            try {
                // A null or non-numeric str throws inside Double.valueOf and is caught below,
                // leaving the price unchanged.
                setPrice(Double.valueOf(str));

            } catch (Exception e) {

            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logLoadError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        LogHelper2.debugChunked(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarder so the anonymous bid callback can call setBidInfo. The arguments are the
     * response token, the price already divided by 100, the win URL and the loss URL, in that
     * order.
     */
    public static void reportBidWin(GdtRewardVideoAdapter gdtRewardVideoAdapter, String str, Double price, String str2, String str3) {
        long startTime = System.currentTimeMillis();
        gdtRewardVideoAdapter.setBidInfo(str, price, str2, str3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logLoadSuccess(String str) {
        long startTime = System.currentTimeMillis();
        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarder used by the bid callback to store a bid token, which is a failure
     * description when called from notifyFailure.
     */
    public static void applyBidToken(GdtRewardVideoAdapter gdtRewardVideoAdapter, String str) {
        long startTime = System.currentTimeMillis();
        gdtRewardVideoAdapter.setBidToken(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarder used by the bid callback to reset the adapter before the failure token is
     * written.
     */
    public static void resetAdapterState(GdtRewardVideoAdapter gdtRewardVideoAdapter) {
        long startTime = System.currentTimeMillis();
        gdtRewardVideoAdapter.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public NativeAdViewHolder wrapResponse(NativeAdViewHolder nativeAdViewHolder) {
        long startTime = System.currentTimeMillis();
        // Every holder returned to the base loader is wrapped in a NativeAdWrapper.
        NativeAdViewHolder result = new NativeAdWrapper(nativeAdViewHolder);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdInteractionListener wrapInteractionListener(AdInteractionListener adInteractionListener) {
        long startTime = System.currentTimeMillis();
        // Likewise, every interaction listener is wrapped in an AdInteractionWrapper before the
        // base loader uses it.
        AdInteractionListener result = new AdInteractionWrapper(adInteractionListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // True only when the bid type read at construction equals STATUS_ENABLED (1).
        boolean result = enabledFlag == BidStatus.STATUS_ENABLED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void requestBidding() {
        long startTime = System.currentTimeMillis();
        // Only the MODE_BIDDING plus STATUS_ENABLED combination contacts the bid server. Both
        // other branches clear requestId and price and finish through onLoadHandled.
        if (biddingMode == BidStatus.MODE_BIDDING) {
            if (enabledFlag == BidStatus.STATUS_ENABLED) {
                HashMap map = new HashMap();
                // The GDT SDK builds the buyer id from an empty options map.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(map);
                // Without a buyer id no request is sent: a decoded token text is stored, the state
                // is reset, and the method returns early without calling onLoadHandled.
                if (TextUtils.isEmpty(buyerId)) {
                    setBidToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    resetState();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196863L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    // The request carries the current bid token, posId, the buyer id and appId.
                    // Success and error both reach the callback below, which moves all further
                    // work to the main thread.
                    BidManager.getInstance().requestBid(getBidToken(), posId, buyerId, appId, new ConfigCallback() {
                        // 解析竞价结果：有出价则上报，否则按 nbr 组装失败信息
                        private void handleResponse(GDTS2SBiddingBean.Resp resp) {
                            long startTime = System.currentTimeMillis();
                            String requestId = resp.getToken();
                            List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                            parseBid:
                            {
                                // Only the first seat and, within it, the first bid are read. An
                                // empty seat or bid list falls through to the failure path with
                                // code 512.
                                if (!seatbidList.isEmpty()) {
                                    List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                                    if (!bidList.isEmpty()) {
                                        GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                        if (String.valueOf(bid.getPrice()) != null) {
                                            try {
                                                // The bid price is divided by 100 before it is
                                                // reported, so a bid of 850 becomes 8.5.
                                                Double price = bid.getPrice() / 100.0;
                                                reportBidWin(GdtRewardVideoAdapter.this, requestId, price, bid.getNurl(), bid.getLurl());
                                            } catch (Exception e) {
                                                // An exception thrown while recording the win leaves
                                                // the labelled block and continues into the failure
                                                // path, the same as having no bid.
                                                break parseBid;
                                            }
                                            long elapsed = System.currentTimeMillis() - startTime;
                                            if (elapsed > 1712487196862L) {
                                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            // A recorded win returns here, so no failure is
                                            // posted.
                                            return;
                                        }
                                    }
                                }
                            }
                            // 512 is the code used when the response has no bid and gives no nbr
                            // reason.
                            String resultCode = String.valueOf(512);
                            StringBuilder msg = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A non-empty nbr replaces the code. If it equals one of eleven known
                            // values, the matching text is appended to the base message; an
                            // unknown nbr keeps the base message alone.
                            if (!TextUtils.isEmpty(resp.getNbr())) {
                                resultCode = resp.getNbr();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                                    msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                                    msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                                    msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                                    msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                                    msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                                    msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                                    msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                                    msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                                    msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                                    msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                                    msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            // The failure is reported on the main thread through postFailure, not
                            // inline.
                            postFailure(resultCode, msg.toString());
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712487196862L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        private void postFailure(String code, String message) {
                            long startTime = System.currentTimeMillis();
                            // The work is queued on the main thread, so notifyFailure runs after
                            // this method has returned.
                            ThreadUtils2.postToMainThread(() -> notifyFailure(code, message));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712487196862L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        private void notifyFailure(String code, String message) {
                            long startTime = System.currentTimeMillis();
                            // The order is reset, then store code plus separator plus message as
                            // the bid token, then send the loss notice with an empty token, index
                            // 0 and result code 4.
                            resetAdapterState(GdtRewardVideoAdapter.this);
                            applyBidToken(GdtRewardVideoAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                            GdtRewardVideoAdapter.this.sendBidRequest("", 0, 4);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712487196862L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onError(String str) {
                            long startTime = System.currentTimeMillis();
                            // Transport errors use code 510 and pass the error text through as the
                            // message.
                            postFailure(String.valueOf(510), str);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712487196862L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        public void postResponse(GDTS2SBiddingBean.Resp resp) {
                            long startTime = System.currentTimeMillis();
                            // Parsing and reporting happen on the main thread. This method only
                            // schedules handleResponse.
                            ThreadUtils2.postToMainThread(() -> handleResponse(resp));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712487196862L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onSuccess(Object o) {
                            long startTime = System.currentTimeMillis();
                            // The result must be a GDTS2SBiddingBean.Resp; any other object makes
                            // the cast throw on the calling thread before anything is posted.
                            postResponse((GDTS2SBiddingBean.Resp) o);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712487196862L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }

            } else {
                // Bidding mode without the enabled flag: stale bid data is cleared and the base
                // loader is told the load step is done.
                requestId = null;
                price = null;
                onLoadHandled();

            }
        } else {
            // Outside bidding mode the same clearing and completion happen, so no earlier bid
            // result carries over.
            requestId = null;
            price = null;

            onLoadHandled();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public RewardVideoAD createRewardVideoAd(Context context, String str, RewardVideoADListener rewardVideoADListener, String str2) {
        long startTime = System.currentTimeMillis();
        RewardVideoAD rewardVideoAD;
        Boolean bool = null;
        // muteSetting picks the SDK's boolean argument: 0 leaves it null so a constructor without
        // it is used, 1 gives false, and 2 or any other value gives true.
        switch (muteSetting) {
            case 0:
                break;
            case 1:
                bool = false;
                break;
            case 2:
                if (true) {
                    bool = true;

                    break;
                }
            default:
                bool = true;
                break;
        }
        // The constructor is chosen from two inputs, whether str2 is empty and whether a boolean
        // was set. Only the empty-str2 case can omit the boolean.
        if (TextUtils.isEmpty(str2)) {
            if (bool == null) {
                rewardVideoAD = new RewardVideoAD(context, str, rewardVideoADListener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, str, rewardVideoADListener, bool.booleanValue());
            }
        } else if (bool != null) {
            rewardVideoAD = new RewardVideoAD(context, str, rewardVideoADListener, bool.booleanValue(), str2);
        } else {
            // The constructor that takes str2 also needs a boolean, so true is passed when
            // muteSetting was 0.
            rewardVideoAD = new RewardVideoAD(context, str, rewardVideoADListener, true, str2);
        }
        // Every ad gets server-side verification options built from getUserId and getCustomData
        // before it is returned.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(getUserId()).setCustomData(getCustomData()).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAD;
    }

    public void notifyError(int i, String str) {
        long startTime = System.currentTimeMillis();
        // A null listener gets nothing. An AdLoadCallback3 receives the code and message in an
        // AdInfo4, and any other listener only sees onAdTimeout, so the code and message are lost
        // for it.
        if (adListener != null) {
            if (adListener instanceof AdLoadCallback3) {
                ((AdLoadCallback3) adListener).onFailure(new AdInfo4(i, str));
            } else {
                adListener.onAdTimeout();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportBidData() {
        long startTime = System.currentTimeMillis();
        JSONObject json2 = null;
        try {
            // getResponseJson must yield a JSONObject, or the cast throws and is caught below. A
            // null response skips the copying, and json2 stays null.
            JSONObject json = (JSONObject) getResponseJson();
            if (json != null) {
                json2 = new JSONObject();
                // optString with a null fallback means a missing field is put as null, which
                // JSONObject.put treats as removing the key. The finally block then reads it back
                // as null.
                json2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                json2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                json2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The nested value is itself a JSON string. If it is absent, the decoded fallback
                // is parsed instead. If parsing fails, the JSONException skips the last two fields
                // while the first three are already in json2.
                JSONObject json3 = new JSONObject(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                json2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                json2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            // Copied fields are logged only in debug mode; a null json2 logs a fixed text instead.
            if (SdkCore.isDebugMode()) {
                String str = logTag;
                StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper2.info(str, builder.append(json2 != null ? json2.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
        } catch (Throwable th) {
            // Any failure while reading or logging is printed and logged, and the finally block
            // still runs.
            th.printStackTrace();
            LogHelper2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // 已取得的字段无论是否出错都写入会话状态
            if (json2 != null) {
                // The five setters run in a fixed order, and any field missing from json2 sets
                // null in sessionState.
                sessionState.setServerUrl(json2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                sessionState.setTitle2(json2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                sessionState.setDomain(json2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                sessionState.setHeader(json2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                sessionState.setSecret(json2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderAttachedSource(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.onLoaderAttachedSource(adLoader);
        // Same condition as onLoaderAttachedBid. When the server-to-server path is off, the
        // subclass load starts at once with bidPrice and one of two decoded strings, chosen by
        // whether the attached source's SDK name matches a decoded name.
        if (isBidding() && !isEnabled()) {
            sendLoadRequest(adLoader.getSourceConfig().getSdkName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), bidPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onWinHandled() {
        long startTime = System.currentTimeMillis();
        // Same guard as the loss notice. Only the index placeholder is filled, with ecpm, where 0
        // becomes an empty string. The result is written back into winUrl, so a repeat call sends
        // the same filled URL.
        if (winUrl != null && biddingMode == BidStatus.MODE_BIDDING && enabledFlag == BidStatus.STATUS_ENABLED) {
            winUrl = winUrl.replace(indexPlaceholder, ecpm == 0 ? "" : String.valueOf(ecpm));
            HttpRequest2 request = (HttpRequest2) (HttpRequest2.newRequest(SdkCore.getApplication()).url(winUrl).onSuccess(str -> logLoadSuccess(str))
                    .onError(volleyError -> logLoadFailure(volleyError)).build());
            request.execute();
        }


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error handler for the win notice. The VolleyError is not inspected; only a fixed message is
     * logged.
     */
    private void logLoadFailure(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclass hook that starts the actual ad load. It is called from onLoaderAttachedSource with
     * the chosen source string and bidPrice.
     */
    public abstract void sendLoadRequest(String str, int i);

    /**
     * Subclass hook called from onLoaderAttachedBid when bidding is on but the server-to-server
     * flag is off.
     */
    public abstract void onBidReady();

    /**
     * This class compares biddingMode with MODE_BIDDING (5), enabledFlag with STATUS_ENABLED (1),
     * and treats NO_VALUE (-1) as having no price in setBidPrice.
     */
    public interface BidStatus {
        int NO_VALUE = -1;
        int MODE_BIDDING = 5;
        int STATUS_SHOWN = 3;
        int STATUS_CLOSED = 4;
        int STATUS_ENABLED = 1;
        int STATUS_LOADED = 2;
    }
}
