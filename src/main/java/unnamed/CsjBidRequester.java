/*
 * Sends server-to-server bidding requests through a protobuf HTTP call and reports the outcome to
 * a ConfigCallback. The native form sends a Req and hands the Resp straight through. The custom
 * form sends a BidRequest, receives a BidResponse and converts it into the same Resp type, so
 * callers handle one result shape. Both forms name the ad slot with one string joining the user
 * token, appId and placementId, and both send failures to callback.onError with the exception
 * message. One shared instance is held in Holder.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean.Req;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean.Resp;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean.BidRequest;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean.BidResponse;

/**
 * 穿山甲 S2S 竞价请求。
 */
public final class CsjBidRequester extends ApiClient {

    /**
     * Binds the client to the application object from SdkCore, not to any caller's context.
     */
    public CsjBidRequester() {
        super(SdkCore.getApplication());
    }

    /**
     * 原生方式
     * @param token 初始化授权码
     * @param appId AppId。
     * @param placementId PlacementId。
     * @param callback 请求回调。
     */
    public final void requestBidding(String token,
                                               String appId,
                                               String placementId,
                                               final ConfigCallback<CSJS2SBiddingBean.Resp> callback) {
        long subStartTime = System.currentTimeMillis();
        // The slot id joins the user token, appId and placementId with decoded separators. The URL
        // is built by buildTimestampedKey from the screen resolution and two decoded strings, not
        // from a fixed address.
        ProtoCall<CSJS2SBiddingBean.Resp> call = (ProtoCall<CSJS2SBiddingBean.Resp>) ProtoCall.newBuilder(mContext, Resp.getDefaultInstance())
                .setRequestMessage(Req.newBuilder()
                        .setToken(StringUtils.orEmpty(token))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + SdkCore.getUserToken() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId)
                        .build())
                .setUrl(DeviceInfoHelper2.buildTimestampedKey(DeviceInfoHelper2.getScreenResolution(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((ResponseCallbacks.ResponseListener<Resp>) resp -> {
                    long sucStartTime = System.currentTimeMillis();
                    // The JSON rendering is built only when log filtering is enabled, so
                    // unfiltered runs skip formatting each response.
                    if (LogHelper2.isFilterEnabled()) {
                        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp);
                        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), logMsg);
                    }
                    callback.onSuccess(resp);
                    long sucEndTime = System.currentTimeMillis();
                    if (sucEndTime - sucStartTime > 1712487196781L){
                        System.out.println(sucEndTime - sucStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(e -> {
                    long errStartTime = System.currentTimeMillis();
                    // Only the message text is forwarded; the exception object and its stack trace
                    // do not reach the caller.
                    callback.onError(e.getMessage());
                    long errEndTime = System.currentTimeMillis();
                    if (errEndTime - errStartTime > 1712487196781L){
                        System.out.println(errEndTime - errStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();
        // This method returns nothing, so results arrive only through the success or error
        // listener set above.
        call.execute();
        long subEndTime = System.currentTimeMillis();
        if (subEndTime - subStartTime > 1712487196781L){
            System.out.println(subEndTime - subStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 自定义协议方式
     *
     * @param token 初始化授权码
     * @param appId AppId。
     * @param placementId PlacementId。
     * @param ip 客户端 IP。
     * @param callback 请求回调。
     */
    public final void requestCustomBidding(String token,
                                                         String appId,
                                                         String placementId,
                                                         String ip,
                                                         final ConfigCallback<CSJS2SBiddingBean.Resp> callback) {
        long subStartTime = System.currentTimeMillis();
        // The custom request carries a request id from EventReporter6, a decoded adx name, the
        // client ip, the same joined slot id and the token as sdkToken. It is sent to a fixed
        // decoded URL.
        ProtoCall<BidResponse> call = (ProtoCall<BidResponse>) ProtoCall.newBuilder(mContext, BidResponse.getDefaultInstance())
                .enableRawBytes()
                .setRequestMessage(BidRequest.newBuilder()
                        .setRequestId(StringUtils.orEmpty(EventReporter6.getIdentifier()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(StringUtils.orEmpty(ip))
                        .addAdslots(BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + SdkCore.getUserToken() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId)
                                .build())
                        .setSdkToken(StringUtils.orEmpty(token))
                .build())
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMethod(1)
                .setSuccessListener((ResponseCallbacks.ResponseListener<BidResponse>) response -> {
                    long sucStartTime = System.currentTimeMillis();
                    // Unlike the native form, this response is always rendered to JSON and logged,
                    // whatever the filter setting.
                    String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response);
                    LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), logMsg);

                    // Status code, reason and description are always copied, so even a response
                    // with no ads yields a Resp carrying the server's status.
                    CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(response.getStatusCode())
                            .setReason(response.getReason())
                            .setDesc(response.getDesc());
                    // Only the first ad is read and any further ads are ignored. Its price is
                    // divided by 100, so a price of 250 becomes 2.5 in the Resp.
                    if (response.getAdsCount() > 0) {
                        builder.setPrice(response.getAds(0).getPrice() / 100d);
                        BidResponse.Ad.MaterialMeta material = response.getAds(0).getCreative();
                        // Adm and the notice URLs are copied only when the creative has at least
                        // one win or loss notice URL. A creative with neither still sets the price
                        // but leaves adm unset.
                        if (material.getWinNoticeUrlCount() > 0 || material.getLossNoticeUrlCount() > 0) {
                            builder.setAdm(material.getAdm());
                            for (String url : material.getWinNoticeUrlList()) {
                                builder.addWinNoticeUrl(url);
                            }
                            for (String url : material.getLossNoticeUrlList()) {
                                builder.addLossNoticeUrl(url);
                            }
                        }
                    }
                    // Called whether or not any ad came back. With zero ads the Resp holds only
                    // the status fields and no price.
                    callback.onSuccess(builder.build());
                    long sucEndTime = System.currentTimeMillis();
                    if (sucEndTime - sucStartTime > 1712487196781L){
                        System.out.println(sucEndTime - sucStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(e -> {
                    long errStartTime = System.currentTimeMillis();
                    callback.onError(e.getMessage());
                    long errEndTime = System.currentTimeMillis();
                    if (errEndTime - errStartTime > 1712487196781L){
                        System.out.println(errEndTime - errStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();
        call.execute();
        long subEndTime = System.currentTimeMillis();
        if (subEndTime - subStartTime > 1712487196781L){
            System.out.println(subEndTime - subStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        long wildStartTime = System.currentTimeMillis();
        long wildEndTime = System.currentTimeMillis();
        if (wildEndTime - wildStartTime > 1712487196781L){
            System.out.println(wildEndTime - wildStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Holder.INSTANCE is created on first access to Holder, under JVM class initialization rules,
     * giving one lazily built requester shared by all callers.
     */
    public static class Holder {
        public static final CsjBidRequester INSTANCE = new CsjBidRequester();
    }
}
