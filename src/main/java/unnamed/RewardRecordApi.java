/*
 * Uploads reward records through the app's Volley queue. uploadRecord builds a URL that carries a
 * token, starts the body from the wrapped device info, copies the caller's keys over it, wraps the
 * result with a status and enqueues a compressed JSON request. The shared instance is created
 * lazily while holding the class lock.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONObject;

/** The server's reward record: RewardVideoManager reports each rewarded video watched through it. */
public class RewardRecordApi extends VolleyRequestHelper {
    private static RewardRecordApi instance;

    public RewardRecordApi() {
        super(AppHelper.getApplication());
    }

    public static synchronized RewardRecordApi getInstance() {
        if (instance == null) {
            instance = new RewardRecordApi();
        }
        return instance;
    }

    public HttpResponse uploadRecord(JSONObject params, ResponseCallbacks.ResponseListener<JSONObject> listener,
                                     ResponseCallbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildTokenParam(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkRequester.getInstance().getBaseUrl(), DebugConfig.isDebugEnabled());
        JSONObject jsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Caller keys are put after the device info, so a caller's value replaces any device
            // field with the same key.
            jsonObject.put(key, params.get(key));
        }
        CompressedJsonRequest request = new CompressedJsonRequest(url, DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebugEnabled()), listener, errorListener);
        request.setPrefixEnabled(true);
        requestQueue.add(request);
        return HttpResponse.fromRequest(request);
    }

    @Override
    public String buildRequestTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
