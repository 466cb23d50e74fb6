/*
 * Posts a token through JsonApiClient with method 1 and hands the answer or the error to the
 * caller's listeners. sendRequest adds the tag and uses one path; sendSimpleRequest sends the
 * token alone to the other path. Both paths are decoded once when the class loads and are shared
 * by every instance.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server call behind RequestThrottle: posts a token (with its tag, or alone) and hands the answer
 * or the error to the caller's listeners.
 */
public class ServerRequest extends ApiClient {

    private static final String tokenPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String simplePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ServerRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void sendRequest(String token, String tag, final ResponseCallbacks.ResponseListener<JSONObject> success, final ResponseCallbacks.ErrorListener error) {
        JSONObject body = new JSONObject();
        // A JSONException is dropped, so the request still goes out with whatever keys were
        // already put; a null tag leaves its key out, because org.json's put removes a key when
        // given null.
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
        } catch (JSONException e) {
        }
        JsonApiClient req = (JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(getUrl(tokenPath)).setParams(body).setSuccessListener(success).setErrorListener(error).setMethod(1).build();
        // The request is executed right away; the listeners are called from JsonApiClient, not
        // from this method.
        req.execute();
    }

    public void sendSimpleRequest(String token, final ResponseCallbacks.ResponseListener<JSONObject> success, final ResponseCallbacks.ErrorListener error) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        } catch (JSONException e) {
        }
        JsonApiClient req = (JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(getUrl(simplePath)).setParams(body).setSuccessListener(success).setErrorListener(error).setMethod(1).build();
        req.execute();
    }
}
