/*
 * Builds a server-to-server bid request describing the app, one ad slot and the device, sends it,
 * and hands a GDTS2SBiddingBean.Resp to a ConfigCallback. requestBid is the entry point and picks
 * one of two transports. When ConfigManager2 reports enabled, a POJO is serialized to JSON, posted
 * through a Volley queue, and the JSON reply is copied field by field into the protobuf response.
 * Otherwise protobuf messages are built and sent through ProtoCall, which delivers an already
 * parsed Resp. Both paths map the network type to the same integer connection codes and report
 * failures through callback.onError with a message string.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single shared instance: the constructor is private, so callers reach it through getInstance,
 * which creates it on first use.
 */
public final class BidManager extends ApiClient {
    /***
     * 获取函数名
     * @return 始终返回 null
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        long finishTime = System.currentTimeMillis();
        if(finishTime - startTime > 1712487196859L){
            System.out.println(finishTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /***
     * 私有构造函数，用于初始化BidManager实例
     */
    private BidManager() {
        // Reads SdkCore.getApplication at construction, so the SDK application must be set before
        // the first getInstance call; mContext, inherited from ApiClient, is what the protobuf
        // path hands to ProtoCall.
        super(SdkCore.getApplication());
    }

    /***
     * 发送简单的竞标请求
     * @param appId 应用ID
     * @param adPosId 广告位ID
     * @param userId  用户ID
     * @param callback 竞标响应的回调函数
     */
    private void sendSimpleBidRequest(final String appId, final String adPosId, final String userId,
                                      final ConfigCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // Connection codes: ethernet 1, WiFi 2, 2G 4, 3G 5, 4G 6; any other type leaves
        // networkType at 0. For example, a phone on WiFi sends 2.
        NetworkUtils.NetworkType currentNetworkType = NetworkUtils.getNetworkType();
    int networkType = 0;
        if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            networkType = 1;
        } else if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            networkType = 2;
        } else if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_2G) {
            networkType = 4;
        } else if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_3G) {
            networkType = 5;
        } else if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_4G) {
            networkType = 6;
        }

        // Protobuf setters throw NullPointerException on null, so string inputs are passed through
        // StringUtils.orEmpty before being set; the full path assigns the same values raw instead.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringUtils.orEmpty(userId))
                .build();

        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtils.orEmpty(appId))
                .setBundle(StringUtils.orEmpty(AppUtils.getAppPackageName()))
                .setName(StringUtils.orEmpty(AppUtils.getAppName()))
                .build();

        // The single impression carries the ad slot id as tagid and the app screen height and
        // width as the video size.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtils.orEmpty(adPosId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build())
                .build();

        // Device height is the full screen height while width is the app screen width, the same
        // pairing sendFullBidRequest uses; the device ids (IMEI getter as ifa, stored OAID, cached
        // device id) go into DeviceExt. No IP is sent on this path.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringUtils.orEmpty(DeviceInfo3.getUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(networkType)
                .setIfa(StringUtils.orEmpty(DeviceInfo3.getImei(SdkCore.getApplication())))
                .setMake(StringUtils.orEmpty(Build.MANUFACTURER))
                .setModel(StringUtils.orEmpty(Build.MODEL))
                .setOsv(StringUtils.orEmpty(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                        .setCountry(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(StringUtils.orEmpty(SdkCore.getKeyValueStore().getOaid()))
                        .setAndroidId(StringUtils.orEmpty(DeviceInfoHelper2.getCachedDeviceId(SdkCore.getApplication())))
                        .build())
                .build();

        // The Resp default instance tells ProtoCall which message type to parse the reply into;
        // the request holds ext, app, exactly one imp and device. The URL comes from
        // DeviceInfoHelper2.buildTimestampedKey, and method 1 is the same value the JSON path
        // passes to BaseRequest2. execute only starts the call; the listeners run when the reply
        // or error arrives.
        ProtoCall
                .newBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(GDTS2SBiddingBean.Req.newBuilder()
                        .setExt(ext)
                        .setApp(app)
                        .addImp(imp)
                        .setDevice(device)
                        .build())
                .setUrl(DeviceInfoHelper2.buildTimestampedKey(DeviceInfoHelper2.getScreenResolution(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener(new ResponseCallbacks.ResponseListener<GDTS2SBiddingBean.Resp>() {
                    @Override
                    public void handleResponse(GDTS2SBiddingBean.Resp response) {
                        long startTime = System.currentTimeMillis();
                        // The response is printed as JSON text only when
                        // LogHelper2.isFilterEnabled is true, so the print cost is skipped
                        // otherwise; the parsed Resp is forwarded unchanged either way.
                        if (LogHelper2.isFilterEnabled()) {
                            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
                        }
                        callback.onSuccess(response);
                        long finishTime = System.currentTimeMillis();
        if(finishTime - startTime > 1712487196859L){
            System.out.println(finishTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                    }
                })
                .setErrorListener(new ResponseCallbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        long startTime = System.currentTimeMillis();
                        // Only the error's message text reaches the caller, and that message may
                        // be null; the VolleyError object itself is not passed on.
                        callback.onError(volleyError.getMessage());
                        long finishTime = System.currentTimeMillis();
        if(finishTime - startTime > 1712487196859L){
            System.out.println(finishTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                    }
                })
                .build()
                .execute();
        long finishTime = System.currentTimeMillis();
        if(finishTime - startTime > 1712487196859L){
            System.out.println(finishTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /***
     * 发送完整的竞标请求
     * @param appId 应用ID
     * @param adPosId 广告位ID
     * @param userId 用户ID
     * @param ip IP地址
     * @param callback 竞标响应回调
     */
    private void sendFullBidRequest(final String appId, final String adPosId, final String userId,
                                    final String ip, final ConfigCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
    // Declared final because the response listener reads bidRequest.device.height and width later
    // as fallback sizes for each bid.
    final BidRequest bidRequest = new BidRequest();
        // requestId and impressionId each come from a separate EventReporter6.getIdentifier call.
        bidRequest.requestId = EventReporter6.getIdentifier();

        BidRequest.Impression impression = new BidRequest.Impression();
        impression.impressionId = EventReporter6.getIdentifier();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        // Unlike the protobuf path, values here are assigned without orEmpty; fastjson by default
        // leaves null fields out of the serialized JSON, so a null adPosId simply drops tagId from
        // the body.
        impression.tagId = adPosId;

        List<BidRequest.Impression> impressions = new ArrayList<BidRequest.Impression>();
        impressions.add(impression);
        bidRequest.impressions = impressions;

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        bidRequest.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo3.getUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // Same connection-code mapping as the protobuf path, with an explicit else for every other
        // type giving 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        device.ifa = DeviceInfo3.getImei(SdkCore.getApplication());
        // didMd5 is derived from whatever getImei returned, so it must be computed after ifa is
        // set.
        device.didMd5 = HashUtil.stringDigest(device.ifa);
        // The caller's ip is used only on this path.
        device.ip = ip;
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Device.DeviceIds deviceIds = new BidRequest.Device.DeviceIds();
        deviceIds.oaid = SdkCore.getKeyValueStore().getOaid();
        deviceIds.androidId = DeviceInfoHelper2.getCachedDeviceId(SdkCore.getApplication());
        device.deviceIds = deviceIds;
        bidRequest.device = device;

        BidRequest.BidRequestExt bidRequestExt = new BidRequest.BidRequestExt();
        bidRequestExt.buyerId = userId;
        bidRequest.ext = bidRequestExt;

        // url is assigned once and captured by both listeners, which log it alongside the reply or
        // error.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The POJO is serialized with fastjson and reparsed into an org.json JSONObject because
        // BaseRequest2 takes a JSONObject body. Any exception while building the JSON, logging or
        // queueing lands in the outer catch.
        try {
            // 构造请求Json
            JSONObject jsonRequest = new JSONObject(JSON.toJSONString(bidRequest));
            // Logs the target URL and full request body between two verbose marker lines.
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonRequest.toString());
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The request goes on the queue returned by VolleyQueues2.getImageQueue with method 1;
            // this method returns right after queueing, and exactly one of the two listeners below
            // later delivers the outcome.
            VolleyQueues2.getImageQueue(SdkCore.getApplication()).add(new BaseRequest2(1,
                    url, jsonRequest, new com.android.volley.Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    long startTime = System.currentTimeMillis();
                    LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                    LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                    LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // optString with a "" default turns missing top-level keys into empty
                        // strings rather than null, which the protobuf setters require.
                        GDTS2SBiddingBean.Resp.Builder builder = GDTS2SBiddingBean.Resp.newBuilder()
                                .setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                .setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                .setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                .setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                .setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        JSONArray jsonArraySeatbid = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A missing or empty seat array yields a Resp with no seatbids, still
                        // reported as success.
                        if (jsonArraySeatbid != null && jsonArraySeatbid.length() > 0) {
                            for (int i = 0; i < jsonArraySeatbid.length(); i++) {
                                JSONObject jsonObjectSeatbid = jsonArraySeatbid.optJSONObject(i);
                                // optJSONObject returns null for entries that are not objects, so
                                // such seats are skipped instead of failing the whole reply.
                                if (jsonObjectSeatbid != null) {
                                    GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                            .setSeat(jsonObjectSeatbid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    JSONArray jsonArrayBid = jsonObjectSeatbid.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (jsonArrayBid != null && jsonArrayBid.length() > 0) {
                                        for (int j = 0; j < jsonArrayBid.length(); j++) {
                                            JSONObject jsonObjectBid = jsonArrayBid.optJSONObject(j);
                                            if (jsonObjectBid != null) {
                                                // The price string goes through Double.parseDouble;
                                                // a non-numeric value throws NumberFormatException,
                                                // which the catch turns into onError and discards
                                                // every bid already parsed. Missing h or w fall back
                                                // to the request's device size: a bid without h,
                                                // sent from a device reporting height 2340, gets h =
                                                // 2340.
                                                GDTS2SBiddingBean.Bid bid = GDTS2SBiddingBean.Bid.newBuilder()
                                                        .setPrice(Double.parseDouble(jsonObjectBid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))))
                                                        .setLurl(jsonObjectBid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                        .setNurl(jsonObjectBid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                        .setId(jsonObjectBid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                        .setImpid(jsonObjectBid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                        .setCid(jsonObjectBid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                        .setCrid(jsonObjectBid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                        .setBundle(jsonObjectBid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                        .setH(jsonObjectBid.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.height))
                                                        .setW(jsonObjectBid.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.width))
                                                        .build();
                                                seatBidBuilder.addBid(bid);
                                            }
                                        }
                                    }
                                    // A seat is added even when its bid array is missing or empty,
                                    // giving a SeatBid with only its seat name.
                                    builder.addSeatbid(seatBidBuilder.build());
                                }
                            }
                        }
                        // Success is reported only after every seat and bid has been copied; a
                        // single parse failure sends onError instead.
                        callback.onSuccess(builder.build());
                    } catch (Exception e) {
                        callback.onError(e.getMessage());
                    }
                    long finishTime = System.currentTimeMillis();
        if(finishTime - startTime > 1712487196859L){
            System.out.println(finishTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    long startTime = System.currentTimeMillis();
                    // errText starts as a decoded default and is replaced by the error's message
                    // only when volleyError is non-null; that message may itself be null.
                    String errText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (volleyError != null) {
                        errText = volleyError.getMessage();
                    }
                    LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                    LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errText);
                    LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The caller is told only after the error has been logged with the URL.
                    callback.onError(errText);
                    long finishTime = System.currentTimeMillis();
        if(finishTime - startTime > 1712487196859L){
            System.out.println(finishTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                }
            }));
        } catch (Exception e) {
            // Covers failures before the request reaches the queue; in that case no listener runs,
            // so this is the only callback the caller receives.
            callback.onError(e.getMessage());
        }

        long finishTime = System.currentTimeMillis();
        if(finishTime - startTime > 1712487196859L){
            System.out.println(finishTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /***
     * 发起竞标请求，按配置选择完整请求或简单请求
     * @param appId  应用ID
     * @param adPosId 广告位ID
     * @param userId  用户ID
     * @param ip      IP地址
     * @param callback 回调函数，用于接收竞标响应
     */
    public void requestBid(String appId, String adPosId, String userId, String ip,
                           final ConfigCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The config is checked on every call, so a change in ConfigManager2 affects the next
        // request; the ip argument matters only when the JSON path is chosen.
        if (ConfigManager2.getInstance().isEnabled()) {
            sendFullBidRequest(appId, adPosId, userId, ip, callback);
        } else {
            sendSimpleBidRequest(appId, adPosId, userId, callback);
        }
        long finishTime = System.currentTimeMillis();
        if(finishTime - startTime > 1712487196859L){
            System.out.println(finishTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 静态内部类
    public static class InstanceHolder {
        /**
         * INSTANCE is built when InstanceHolder is first initialized, which happens on the first
         * getInstance call; class initialization runs once, so concurrent first callers share one
         * instance.
         */
        private final static BidManager INSTANCE = new BidManager();

        private InstanceHolder() {}

        /**
         * Returns the holder's instance; the outer BidManager.getInstance delegates here.
         */
        public static BidManager getInstance() {
        long startTime = System.currentTimeMillis();
        long finishTime = System.currentTimeMillis();
        if(finishTime - startTime > 1712487196858L){
            System.out.println(finishTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return INSTANCE; }
    }

    /**
     * 获取单例
     */
    public static BidManager getInstance() {
        long startTime = System.currentTimeMillis();
        long finishTime = System.currentTimeMillis();
        if(finishTime - startTime > 1712487196859L){
            System.out.println(finishTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Delegates to the holder, so the BidManager constructor runs only on the first call.
        return InstanceHolder.getInstance();
    }

}
