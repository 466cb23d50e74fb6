/*
 * Singleton Volley client in which each public method sends one asynchronous JSON request. Each
 * method builds a URL in one of two ways: buildTokenParam with getBaseUrl, or composeSignedValue
 * with the device identifier and the request tag. It then starts the body from
 * buildWrappedDeviceInfo on the inherited context and adds method-specific fields. Finally it
 * wraps the body with wrapWithStatus, sends a CompressedJsonRequest with the prefix enabled
 * through the inherited requestQueue, and returns a handle. Results arrive later through the
 * listeners, and the debug flag is passed to every DeviceInfoHelper call.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequester extends VolleyRequestHelper {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static NetworkRequester instance;

    public NetworkRequester() {
        super(AppHelper.getApplication());
    }

    /**
     * Being synchronized, concurrent first calls still produce a single shared instance.
     */
    public static synchronized NetworkRequester getInstance() {
        if (instance == null) {
            instance = new NetworkRequester();
        }
        return instance;
    }

    public HttpResponse submitUserInfo(AuthUser user, ResponseCallbacks.ResponseListener<JSONObject> listener,
                                       ResponseCallbacks.ErrorListener errorListener) throws Exception {
        // Token-style URL built from a decoded path and getBaseUrl. submitHint, bindAlipay,
        // queryUserStatus and queryAccount build their URLs the same way.
        String url = DeviceInfoHelper.buildTokenParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());
        JSONObject jsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        // JSONObject.put with a null value removes the key, so any null user field is left out of
        // the body instead of being sent as null.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), user.name);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), user.description);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), user.buttonText);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), user.hint);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), user.title);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), user.summary);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), user.iconUrl);
        // The caller's listeners are handed to the request unchanged, so responses reach them
        // without any post-processing here.
        CompressedJsonRequest request = new CompressedJsonRequest(url, DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebugEnabled()), listener, errorListener);
        request.setPrefixEnabled(true);
        // Queuing only schedules the request. The returned HttpResponse comes from the queued
        // request, while the JSON result is delivered later to the listener.
        requestQueue.add(request);
        return HttpResponse.fromRequest(request);
    }

    public HttpResponse queryInfo(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) throws Exception {
        // Signed URL built from the device identifier, a decoded value and the request tag.
        // submitDeviceInfo and queryByType build theirs the same way.
        String requestParams = DeviceInfoHelper.composeSignedValue(
                DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebugEnabled()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getRequestTag(), DebugConfig.isDebugEnabled());
        JSONObject jsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        CompressedJsonRequest request = new CompressedJsonRequest(requestParams, DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebugEnabled()), listener, errorListener);
        request.setPrefixEnabled(true);
        requestQueue.add(request);
        return HttpResponse.fromRequest(request);
    }

    public HttpResponse submitDeviceInfo(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) throws Exception {
        // Read once and kept final because the same identifier signs the URL and is later copied
        // into the response inside the lambda.
        final String did = DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebugEnabled());
        String url = DeviceInfoHelper.composeSignedValue(did, StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestTag(), DebugConfig.isDebugEnabled());
        JSONObject jsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        int skipCount = AppSettings.getInstance().getIntSetting();
        // The count is sent only when it is positive. For example, 3 is added under its key, while
        // 0 or a negative value leaves the key out.
        if (skipCount > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), skipCount);
        }
        String token = ComponentManager.Companion.getInstance().getAccountProvider().getToken();
        // TextUtils.isEmpty is true for both null and "", so the token key is present only when
        // the account provider returns a non-empty token.
        if (!TextUtils.isEmpty(token)) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        }
        // Unlike the two fields above, this flag is always sent, whether it is true or false.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().isSettingEnabled());
        CompressedJsonRequest request = new CompressedJsonRequest(url, DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebugEnabled()), response -> {
            // attach the device identifier to the response before passing it on
            try {
                // The identifier is added to the response so the caller gets it alongside the
                // server's data.
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), did);
            } catch (JSONException ignored) {
            }
            // A failed put is swallowed, so the listener still receives the response, just without
            // the identifier.
            listener.handleResponse(response);
        }, errorListener);
        request.setPrefixEnabled(true);
        requestQueue.add(request);
        return HttpResponse.fromRequest(request);
    }

    public HttpResponse submitHint(AuthUser user, ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildTokenParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());
        JSONObject jsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), user.hint);
        CompressedJsonRequest request = new CompressedJsonRequest(url, DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebugEnabled()), listener, errorListener);
        request.setPrefixEnabled(true);
        requestQueue.add(request);
        return HttpResponse.fromRequest(request);
    }

	public HttpResponse queryByType(int outIdType, ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.composeSignedValue(DeviceInfoHelper.getDeviceIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestTag(), DebugConfig.isDebugEnabled());
        JSONObject jsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        // The type is stored as a JSON number, not as a string.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), outIdType);
        CompressedJsonRequest request = new CompressedJsonRequest(url, DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebugEnabled()), listener, errorListener);
        request.setPrefixEnabled(true);
        requestQueue.add(request);
        return HttpResponse.fromRequest(request);
    }

    public HttpResponse bindAlipay(AlipayAuthBean alipayAuthBean, ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildTokenParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());
        JSONObject jsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        // Both values come straight from the bean, and a null one drops its key, as with put
        // above.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliOpenId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliUserId);
        CompressedJsonRequest request = new CompressedJsonRequest(url, DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebugEnabled()), listener, errorListener);
        request.setPrefixEnabled(true);
        requestQueue.add(request);
        return HttpResponse.fromRequest(request);
    }

    @Override
    public String buildRequestTag() {
        // Overrides the parent's hook with a fixed decoded tag.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public HttpResponse queryUserStatus(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildTokenParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());
        JSONObject jsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        // No extra fields: the body is just the wrapped device info.
        CompressedJsonRequest request = new CompressedJsonRequest(url, DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebugEnabled()), listener, errorListener);
        request.setPrefixEnabled(true);
        requestQueue.add(request);
        return HttpResponse.fromRequest(request);
    }

    public String getBaseUrl() {
        // Base address shared by every method that uses buildTokenParam, so changing it redirects
        // all five of those methods together.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public HttpResponse queryAccount(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) throws Exception {
        String requestParams = DeviceInfoHelper.buildTokenParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());
        JSONObject jsonObject = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        // Same shape as queryUserStatus, but built on its own decoded path.
        CompressedJsonRequest request = new CompressedJsonRequest(requestParams, DeviceInfoHelper.wrapWithStatus(jsonObject, DebugConfig.isDebugEnabled()), listener, errorListener);
        request.setPrefixEnabled(true);
        requestQueue.add(request);
        return HttpResponse.fromRequest(request);
    }
}
