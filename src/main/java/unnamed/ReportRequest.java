/*
 * Sends the config module's three requests through JsonApiClient: an error code with its
 * description, a status, and a config fetch. All of them go through post, which turns a decoded
 * path into a URL with getUrl and always uses method 1. The two reports pass no listeners, so
 * their answers are dropped; postRequest passes the caller's listeners on.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 配置模块的上报与本地配置请求：错误码上报、状态上报、拉取配置。
 */
public class ReportRequest extends ApiClient {

    public ReportRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private void post(String path, JSONObject payload, ResponseCallbacks.ResponseListener responseListener,
                      ResponseCallbacks.ErrorListener errorListener) {
        ((JsonApiClient) JsonApiClient.newBuilder(this.mContext).setUrl(getUrl(path)).setParams(payload)
                .setSuccessListener(responseListener).setErrorListener(errorListener).setMethod(1).build()).execute();
    }

    public void sendReport(int code, String desc) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
            post(StringDecoder.decode(new byte[]{}, new byte[]{}), payload, null, null);
        } catch (Exception e) {
            // Any exception, whether from building the JSON or from sending, is only printed, so
            // the report is lost without notice.
            e.printStackTrace();
        }
    }

    public void sendStatus(int status) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            post(StringDecoder.decode(new byte[]{}, new byte[]{}), payload, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postRequest(ResponseCallbacks.ResponseListener responseListener, ResponseCallbacks.ErrorListener errorListener) {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(), responseListener, errorListener);
    }
}
