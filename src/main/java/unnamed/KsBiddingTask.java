/*
 * Requests a server-to-server bid for one ad position and hands the result to a ConfigCallback as
 * a KuaiShouS2SBiddingBean.Resp. requestBid picks one of two transports from ConfigManager2: a
 * protobuf request built through ProtoCall, or a JSON request put on a Volley queue whose reply is
 * rebuilt field by field into the same Resp type. In both paths the callback receives onSuccess or
 * onError from the listeners. One shared instance is reached through getInstance and the nested
 * InstanceHolder. Most methods also time their own body and print the elapsed milliseconds only
 * when they exceed a fixed constant.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KsBiddingTask
        extends ApiClient{
    /**
     * The superclass receives SdkCore.getApplication(), so the application must already be
     * available before the first instance is built, including the one made when InstanceHolder is
     * initialized.
     */
    public KsBiddingTask() {

        super(SdkCore.getApplication());
    }

    /**
     * Delegates to InstanceHolder, so every call returns the same object; the timing check around
     * it prints only when the elapsed milliseconds pass the constant.
     */
    public static KsBiddingTask getInstance() {
        long l = System.currentTimeMillis();
        KsBiddingTask ksBiddingTask = InstanceHolder.getInstance();
        long l2 = System.currentTimeMillis();
        long l3 = 1712487196837L;
        if (l2 - l > l3) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksBiddingTask;
    }

    @Override
    public String getFunName() {
        long l = System.currentTimeMillis();
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l2 = System.currentTimeMillis();
        long l3 = 1712487196837L;
        if (l2 - l > l3) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public String getHost() {
        long l = System.currentTimeMillis();
        String string = DeviceInfoHelper2.getScreenResolution();
        long l2 = System.currentTimeMillis();
        long l3 = 1712487196837L;
        if (l2 - l > l3) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * string is the SDK token and string2 the position id text on both paths, while string3
     * reaches only the JSON path, where it is sent together with the extra info from
     * ConfigManager2; the protobuf path does not use it.
     */
    public final void requestBid(String string, String string2, String string3, final ConfigCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long l = System.currentTimeMillis();
        // Uses the JSON bidding request when enabled, otherwise the protobuf request.
        if (ConfigManager2.getInstance().isEnabled()) {
            this.requestBidDirect(string, string2, ConfigManager2.getInstance().getExtraInfo(), string3, callback);
        } else {
            this.requestBidViaHttp(string, string2, callback);
        }
        long l2 = System.currentTimeMillis();
        long l3 = 1712487196837L;
        if (l2 - l > l3) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a protobuf Req carrying the SDK token and one AdImpInfo for the position.
     * Long.parseLong runs before any listener exists, so a null or non-numeric appIdText throws
     * NumberFormatException straight to the caller and the callback is never called; for example
     * "123" becomes position 123L while "abc" throws.
     */
    private void requestBidViaHttp(String sdkToken, String appIdText, final ConfigCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long requestStart = System.currentTimeMillis();
        // The default Resp instance fixes the message type that the reply is parsed into.
        final ProtoCall.ProtoRequestBuilder<KuaiShouS2SBiddingBean.Resp> builder = ProtoCall.newBuilder(this.mContext,
                KuaiShouS2SBiddingBean.Resp.getDefaultInstance());
        KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.newBuilder()
                .setSdkToken(StringUtils.orEmpty(sdkToken))
                .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                        .setPosId(Long.parseLong(appIdText)).build())
                .build();
        ResponseCallbacks.ResponseListener<KuaiShouS2SBiddingBean.Resp> successListener =
                (response) -> {
                    long l = System.currentTimeMillis();
                    // The reply is rendered to text with JsonFormat only when LogHelper2's filter
                    // is on, so the printing cost is skipped otherwise.
                    if (LogHelper2.isFilterEnabled()) {
                        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
                    }
                    callback.onSuccess(response);
                    long l2 = System.currentTimeMillis();
                    long l3 = 1712487196837L;
                    if (l2 - l > l3) {
                        System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
        ResponseCallbacks.ErrorListener errorListener =
                (e) -> {
                    long l = System.currentTimeMillis();
                    // Only the exception message is forwarded, and it can be null when the error
                    // carries none.
                    callback.onError(e.getMessage());
                    long l2 = System.currentTimeMillis();
                    long l3 = 1712487196837L;
                    if (l2 - l > l3) {
                        System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
        // The URL comes from DeviceInfoHelper2.buildTimestampedKey applied to the
        // getScreenResolution value and two decoded parts; the listeners are attached before build
        // so they are part of the call that execute starts.
        ProtoCall call = (ProtoCall) builder.setRequestMessage(req)
                .setUrl(DeviceInfoHelper2.buildTimestampedKey(DeviceInfoHelper2.getScreenResolution(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .build();
        call.execute();
        long requestEnd = System.currentTimeMillis();
        long slowThreshold = 1712487196837L;
        if (requestEnd - requestStart > slowThreshold) {
            System.out.println(requestEnd - requestStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the JSON body by hand: extraInfo, biddingToken and sdkToken as top-level values, plus
     * an array holding one impression object with the position id kept as text and the integer 1.
     * Any exception while building or enqueueing is caught at the end and reported through
     * callback.onError, so nothing is thrown to the caller here.
     */
    private final void requestBidDirect(String sdkToken, String appIdText, String extraInfo, String biddingToken, final ConfigCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        JSONObject jsonObject;
        String tag;
        long startTimestamp = System.currentTimeMillis();
        // tag is decoded once and shared, so the pre-send logs, the reply and error logs and the
        // queued request all carry the same value.
        tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), biddingToken);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkToken);
            JSONArray adImpArray = new JSONArray();
            JSONObject impObj = new JSONObject();
            impObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appIdText);
            impObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // put(0, ...) fills index 0 of the empty array, giving an array of exactly one
            // element.
            adImpArray.put(0, impObj);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpArray);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Response.Listener<JSONObject> successListener =
                    (response) -> {
                        long innerStart = System.currentTimeMillis();
                        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
                        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        try {
                            // Missing numeric fields fall back to -1 and missing text fields to
                            // "", so a reply without a result still produces a Resp with result -1
                            // instead of failing.
                            long result = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                            String errorMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            long llsid = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder respBuilder =
                                    KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                            .setResult(result)
                                            .setErrorMsg(errorMsg)
                                            .setLlsid(llsid)
                                            .setEgid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setCookie(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setImpAdInfo(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setExtra(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            // optJSONArray gives null when the key is absent or not an array, and
                            // optJSONObject gives null for entries that are not objects; both are
                            // skipped, so a list of object, number, object yields two AdBids in
                            // their original order.
                            JSONArray bidArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (bidArray != null && bidArray.length() > 0) {
                                for (int i = 0; i < bidArray.length(); i++) {
                                    JSONObject bidObj = bidArray.optJSONObject(i);
                                    if (bidObj != null) {
                                        // Creative id defaults to -1 while both ecpm values
                                        // default to 0, so a bid without prices reads as zero
                                        // rather than negative.
                                        KuaiShouS2SBiddingBean.AdBids bids = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                                .setCreativeId(bidObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L))
                                                .setEcpm(bidObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L))
                                                .setBidEcpm(bidObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L))
                                                .setWinNoticeUrl(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                .setLossNoticeUrl(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                .build();
                                        respBuilder.addAdBids(bids);
                                    }
                                }
                            }
                            // requestId is llsid turned into text, so a missing llsid gives "-1".
                            KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                                    .setRequestId("" + llsid)
                                    .setKsOriginResponse(respBuilder.build())
                                    .build();
                            callback.onSuccess(resp);
                        } catch (Exception e) {
                            callback.onError(e.getMessage());
                        }
                        long innerEnd = System.currentTimeMillis();
                        long threshold = 1712487196837L;
                        if (innerEnd - innerStart > threshold) {
                            System.out.println(innerEnd - innerStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    };
            Response.ErrorListener errorListener =
                    (error) -> {
                        long innerStart = System.currentTimeMillis();
                        // The decoded default message is kept only when Volley passes a null
                        // error; otherwise error.getMessage() replaces it, and that may itself be
                        // null.
                        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (error != null) {
                            errorMsg = error.getMessage();
                        }
                        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
                        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        callback.onError(errorMsg);
                        long innerEnd = System.currentTimeMillis();
                        long threshold = 1712487196837L;
                        if (innerEnd - innerStart > threshold) {
                            System.out.println(innerEnd - innerStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    };
            // The request is added to the queue from VolleyQueues2.getImageQueue with code 1, the
            // tag and the JSON body; the method returns once it is queued, and the listeners run
            // when Volley delivers the reply or failure.
            VolleyQueues2.getImageQueue(SdkCore
                    .getApplication()).add(new BaseRequest2(1, tag, jsonObject,
                    successListener, errorListener));
        } catch (Exception e) {
            callback.onError(e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        long thresholdEnd = 1712487196837L;
        if (endTime - startTimestamp > thresholdEnd) {
            System.out.println(endTime - startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The static final field is created once, when this class is first initialized by a call to
     * its getInstance, and class initialization keeps that to a single creation even under
     * concurrent first calls; the public KsBiddingTask constructor can still make separate
     * instances.
     */
    public static class InstanceHolder{
        private static final KsBiddingTask INSTANCE = new KsBiddingTask();

        private InstanceHolder() {
        }

        public static KsBiddingTask getInstance() {
            long l = System.currentTimeMillis();
            KsBiddingTask ksBiddingTask = INSTANCE;
            long l2 = System.currentTimeMillis();
            long l3 = 1712487196837L;
            if (l2 - l > l3) {
                System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ksBiddingTask;
        }
    }

}
