/*
 * Sends POST-style requests (method 1) for ad configuration and related counters, each to a URL
 * that getNewUrl builds from an endpoint name chosen by whether the SDK config asks for the test
 * URL. JSON posts go through JsonApiClient with RequestRetryPolicy(15000, 3, 1.0f).
 * requestAdConfig instead sends a protobuf AdConfigRequest through ProtoCall and converts the
 * AdConfigResp into a PositionConfigBean before calling back. Request fields come from shared
 * state: the network description, UsageReporter's counter, AdCacheManager's per-position strategy
 * id and AdVersionRegistry's target info. Each method except the constructor times itself and
 * prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

public class RemoteConfigClient extends ApiClient {
    private static final String urlPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public RemoteConfigClient(Context context) {
        super(context);
    }

    /**
     * Supplies the name that getNewUrl passes to DeviceInfoHelper2.buildTimestampedKey, so every
     * endpoint URL of this client carries it.
     */
    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196190L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    public String getNewUrl(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String buildTimestampedKey = DeviceInfoHelper2.buildTimestampedKey(DeviceInfoHelper2.getScreenResolution(), getFunName(), str);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196191L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildTimestampedKey;
    }

    /**
     * Posts a JSON body for position str plus str2, the network description and the operation
     * counter, with an optional previous strategy id and bid-support flag; errors go to
     * errorCallback instead of being thrown.
     */
    public void postAdRequest(String str, String str2, ResponseCallbacks.ResponseListener<JSONObject> successCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Test or production endpoint is picked from SdkCore's config; both pass through
        // getNewUrl.
        String str3 = SdkCore.getConfig().isUseTestUrl() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkDescriber.describeNetwork(SdkCore.getApplication()));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UsageReporter.getInstance().getCounter());
            // The previous strategy id is sent only for a position AdCacheManager reports as
            // shown; otherwise a debug line is logged and the key is left out.
            if (AdCacheManager.isPositionShown(str)) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCacheManager.getStgId(str));
            } else {
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdVersionRegistry.TargetInfo loadInfo = AdVersionRegistry.loadInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null TargetInfo skips the flag; with targetCode 219 it is omitted, with 220 it is
            // sent as true.
            if (loadInfo != null && loadInfo.targetCode >= 220) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
            ((JsonApiClient) JsonApiClient.newBuilder(SdkCore.getApplication()).setUrl(str3).setParams(jSONObject).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).setHandler(new RequestRetryPolicy(15000, 3, 1.0f)).build()).execute();
        } catch (Exception e) {
            // Catches JSONException from put and any exception from building or executing the
            // request, so callers see a single error path.
            errorCallback.onError(new VolleyError(e));
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196191L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the protobuf ad-config request for adConfigParams.getPath() and hands the converted
     * PositionConfigBean to successCallback; errorCallback is passed straight to ProtoCall, and
     * nothing here is caught, so an exception while building reaches the caller.
     */
    public void requestAdConfig(Settings2 adConfigParams, ResponseCallbacks.ResponseListener<PositionConfigBean> successCallback, ResponseCallbacks.ErrorListener errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = SdkCore.getConfig().isUseTestUrl() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // orEmpty keeps nulls out of the protobuf string setters, which reject null. realtimeBid
        // is always true. The counter is cast to int, so a value above Integer.MAX_VALUE wraps.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder().setPosition(StringUtils.orEmpty(adConfigParams.getPath())).setSessionId(StringUtils.orEmpty(adConfigParams.getName())).setRealtimeBid(true).setNetworkType(StringUtils.orEmpty(NetworkDescriber.describeNetwork(SdkCore.getApplication()))).setOperationCount((int) UsageReporter.getInstance().getCounter()).setRealTimeBidType(adConfigParams.getMode());
        if (AdCacheManager.isPositionShown(adConfigParams.getPath())) {
            // Same shown-position rule as postAdRequest: without it, preStgId stays unset and a
            // debug line is logged.
            builder.setPreStgId(StringUtils.orEmpty(AdCacheManager.getStgId(adConfigParams.getPath())));
        } else {
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfigParams.getPath(), StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfigParams.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdVersionRegistry.TargetInfo loadInfo = AdVersionRegistry.loadInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loadInfo != null && loadInfo.targetCode >= 220) {
            builder.setBidSupport(true);
        }
        // A level of 0 or below leaves stgType at its proto default.
        if (adConfigParams.getLevel() > 0) {
            builder.setStgType(adConfigParams.getLevel());
        }
        // A null cache price or null score map is skipped, not sent as empty.
        if (adConfigParams.getCachePrice() != null) {
            builder.setCachePrice(adConfigParams.getCachePrice());
        }
        if (adConfigParams.getScores() != null) {
            builder.putAllMaxBidEcpmMap(adConfigParams.getScores());
        }
        // The policy stays null unless AdConfigController tracks this path. Then its first
        // argument is the stored ad source stats' pendingCount, or 5000 when no stats are stored,
        // with 0 and 1.0f as the others.
        LoggingRetryPolicy loggingRetryPolicy = null;
        if (AdConfigController.getInstance().contains(adConfigParams.getPath())) {
            AdConfig5 loadAdSourceStats = AdCacheManager.loadAdSourceStats();
            loggingRetryPolicy = new LoggingRetryPolicy(loadAdSourceStats != null ? loadAdSourceStats.pendingCount : 5000, 0, 1.0f);
        }
        ((ProtoCall) ProtoCall.newBuilder(SdkCore.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance()).setRequestMessage(builder.build()).setUrl(str).setMethod(1).setHandler(loggingRetryPolicy).setSuccessListener(adConfigResp -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            // successCallback may be null; the response is then not converted at all.
            if (successCallback != null) {
                successCallback.onSuccess(AdConfigConverter.convertPositionConfig((AdConfigProto.AdConfigResp) adConfigResp));
            }
            long j = System.currentTimeMillis() - currentTimeMillis2;
            if (j > 1712487196191L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setErrorListener(errorCallback).build()).execute();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196191L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts an empty JSON object with the shared retry policy; unlike postAdRequest, nothing is
     * caught, so a builder or execute exception reaches the caller.
     */
    public void postEmptyRequest(ResponseCallbacks.ResponseListener<JSONObject> successCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = SdkCore.getConfig().isUseTestUrl() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = new JSONObject();
        ((JsonApiClient) JsonApiClient.newBuilder(SdkCore.getApplication()).setUrl(str).setParams(jSONObject).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).setHandler(new RequestRetryPolicy(15000, 3, 1.0f)).build()).execute();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196191L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as postEmptyRequest: empty JSON body, same retry policy, endpoint name resolved
     * through getNewUrl.
     */
    public void postDefaultRequest(ResponseCallbacks.ResponseListener<JSONObject> successCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = SdkCore.getConfig().isUseTestUrl() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = new JSONObject();
        ((JsonApiClient) JsonApiClient.newBuilder(SdkCore.getApplication()).setUrl(str).setParams(jSONObject).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).setHandler(new RequestRetryPolicy(15000, 3, 1.0f)).build()).execute();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196191L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts only the UsageReporter counter; a put or send failure reaches errorCallback wrapped in
     * a VolleyError.
     */
    public void postOperationCountRequest(ResponseCallbacks.ResponseListener<JSONObject> successCallback, ResponseCallbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = SdkCore.getConfig().isUseTestUrl() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UsageReporter.getInstance().getCounter());
            ((JsonApiClient) JsonApiClient.newBuilder(SdkCore.getApplication()).setUrl(str).setParams(jSONObject).setSuccessListener(successCallback).setErrorListener(errorCallback).setMethod(1).setHandler(new RequestRetryPolicy(15000, 3, 1.0f)).build()).execute();
        } catch (Exception e) {
            errorCallback.onError(new VolleyError(e));
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1712487196191L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
