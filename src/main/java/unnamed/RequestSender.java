/*
 * Singleton that builds backend requests and sends them. Each public request method forms a URL
 * through DeviceInfoHelper with the tag from getRequestTag and the debug flag. It then fills a
 * JSON body with device data and call-specific fields and passes it through wrapWithStatus. Most
 * methods add a CompressedJsonRequest to the inherited requestQueue and return an HttpResponse for
 * it, while reportStatus hands its body to ServerCallHelper.postJson. Results arrive only through
 * the given listener and error listener.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.componentprovider.ComponentManager;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * <p>
 * 发送http请求的帮助类
 */
public class RequestSender extends VolleyRequestHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile RequestSender instance;

    private RequestSender() {
        // Private so getInstance is the only way to get an instance; it passes the application
        // from AppHelper to the parent helper.
        super(AppHelper.getApplication());
    }

    /**
     * Lazily creates one shared instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static RequestSender getInstance() {
        if (instance == null) {
            synchronized (RequestSender.class) {
                if (instance == null) {
                    instance = new RequestSender();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the wrapped info built with a false flag and adds nothing else; the method returns as
     * soon as the request is queued, before any response.
     */
    public HttpResponse requestDefault(ResponseCallbacks.ResponseListener<JSONObject> listener,
                                       ResponseCallbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildTokenParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestTag(),
                DebugConfig.isDebug());
        JSONObject jsonObject = DeviceInfoHelper.buildWrappedInfo(context, false);
        jsonObject = DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebug());
        CompressedJsonRequest postRequest = new CompressedJsonRequest(
                url, jsonObject, listener, errorListener);
        postRequest.setPrefixEnabled(true);
        // Queuing starts the request asynchronously; the returned HttpResponse wraps this same
        // request object.
        requestQueue.add(postRequest);
        return HttpResponse.of(postRequest);
    }

    /**
     * Like requestDefault, but it adds the persistent id and the caller's type to the body before
     * wrapping, so both end up inside the status wrapper.
     */
    public HttpResponse requestWithType(int type,
                                        ResponseCallbacks.ResponseListener<JSONObject> listener,
                                        ResponseCallbacks.ErrorListener errorListener) throws Exception {
        String persistentId = AppHelper.getPersistentId();
        String url = DeviceInfoHelper.buildTokenParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestTag(),
                DebugConfig.isDebug());
        JSONObject jsonObject = DeviceInfoHelper.buildWrappedInfo(context, false);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), persistentId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        // Fields must be put before this call, because jsonObject is replaced by the wrapped form
        // it returns.
        jsonObject = DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebug());
        CompressedJsonRequest postRequest = new CompressedJsonRequest(
                url, jsonObject, listener, errorListener);
        postRequest.setPrefixEnabled(true);
        requestQueue.add(postRequest);
        return HttpResponse.of(postRequest);
    }

    /**
     * Sends enabled as 1 or 0 plus type through ServerCallHelper.postJson instead of the queue, so
     * this method returns nothing and the resulting Call is not kept.
     */
    public void reportStatus(boolean enabled, int type, ResponseCallbacks.ResponseListener<JSONObject> listener,
                             ResponseCallbacks.ErrorListener errorListener) throws Exception {
        // Unlike the other requests, the URL here comes from composeSignedValue over the device
        // identifier rather than from buildTokenParam.
        String url = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestTag(), DebugConfig.isDebug());

        JSONObject jsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled ? 1 : 0);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        jsonObject = DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebug());
        // 发出请求
        postRequest(url, jsonObject, listener, errorListener);
    }

    /**
     * Posts the device info body with one caller-supplied string field added.
     */
    public HttpResponse requestWithParam(String value,
                                         ResponseCallbacks.ResponseListener<JSONObject> listener,
                                         ResponseCallbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildTokenParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestTag(),
                DebugConfig.isDebug());

        JSONObject jsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        jsonObject = DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebug());
        CompressedJsonRequest postRequest = new CompressedJsonRequest(
                url, jsonObject, listener, errorListener);
        postRequest.setPrefixEnabled(true);
        // 发出请求
        requestQueue.add(postRequest);
        return HttpResponse.of(postRequest);
    }

    /**
     * Sends no body: the OAID, or its fallback, goes into the URL between two strings from
     * StringDecoder.decode.
     */
    public HttpResponse requestNoParams(ResponseCallbacks.ResponseListener<JSONObject> listener,
                                        ResponseCallbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildTokenParam(StringDecoder.decode(new byte[]{}, new byte[]{})
                + DeviceInfoHelper.getOaidOrFallback(AppHelper.getApplication())
                + StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestTag(), DebugConfig.isDebug());
        // 发出请求
        CompressedJsonRequest postRequest = new CompressedJsonRequest(url, null, listener, errorListener);
        postRequest.setPrefixEnabled(true);
        requestQueue.add(postRequest);
        return HttpResponse.of(postRequest);
    }

    /**
     * Adds optional identity and settings fields to the device info body before sending it.
     */
    public HttpResponse requestWithDeviceInfo(ResponseCallbacks.ResponseListener<JSONObject> listener,
                                              ResponseCallbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildTokenParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestTag(),
                DebugConfig.isDebug());

        JSONObject jsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        // A failure while gathering these fields is only printed, and the request still goes out
        // with the fields that were put before the failure.
        try {
            String deviceId = DeviceInfo.getDeviceId(context);
            // A null or empty device id is left out of the body rather than sent.
            if (!TextUtils.isEmpty(deviceId)) {
                // The id is encrypted through CipherHelper, Base64-encoded without line breaks,
                // and turned into a String using a charset name from StringDecoder.
                byte[] encryptedDeviceId = CipherHelper.encrypt(deviceId.getBytes(), 3);
                String deviceIdBase64 = new String(Base64.encode(encryptedDeviceId, Base64.NO_WRAP),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceIdBase64);
            }
            ComponentManager.Companion companion = ComponentManager.Companion;
            String widgetInfo = companion.getInstance().getWidgetService().getWidgetInfo();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), widgetInfo);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().isSettingEnabled());

            companion.getInstance().getUserService().getUserId();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getStringValue());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().readMmkvString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().getMmkvString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        jsonObject = DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebug());
        CompressedJsonRequest postRequest = new CompressedJsonRequest(
                url, jsonObject, listener, errorListener);
        postRequest.setPrefixEnabled(true);
        // 发出请求
        requestQueue.add(postRequest);
        return HttpResponse.of(postRequest);
    }

    /**
     * Overrides the parent's tag builder with a string from StringDecoder.
     */
    @Override
    public String buildRequestTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Unlike the queued requests, this path returns an OkHttp Call and sets no prefix flag.
     */
    private Call postRequest(String url, JSONObject data,
                             ResponseCallbacks.ResponseListener<JSONObject> listener,
                             ResponseCallbacks.ErrorListener errorListener) {
        return ServerCallHelper.postJson(
                url, data, listener, errorListener);
    }
}
