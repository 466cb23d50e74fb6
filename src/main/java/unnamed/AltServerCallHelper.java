/*
 * Thin wrapper that forwards to ServerCallHelper.postRequest with the first flag false; the
 * returned okhttp Call lets the caller cancel the request.
 */
package unnamed;

import okhttp3.Call;

import org.json.JSONObject;

/** The second request channel: the same JSON POST as ServerCallHelper.postJson, with the body and answer sent as plain JSON. */
public class AltServerCallHelper {

    public static Call postJson(String url, JSONObject requestJson, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {
        return ServerCallHelper.postRequest(false, url, requestJson, responseListener, errorListener);
    }

}
