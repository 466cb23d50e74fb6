/*
 * A Volley request, built on BaseRequest2, that decodes a compressed response body into JSON and
 * then unwraps a status envelope. parseNetworkResponse turns the network bytes into a JSONObject
 * or a ParseError. The overridden deliverResponse sends every result through parseResponse.
 * parseResponse compares the envelope's code with successCode, then passes an inner object or an
 * empty object to the parent's delivery, or reports a YGServerError. Each method times itself and
 * prints the elapsed time when it goes over a fixed threshold.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends BaseRequest2 {
    public static final int CODE_UNKNOWN = -1;
    public static final int CODE_TIMEOUT = -2;
    public static final int CODE_NETWORK_ERROR = -3;
    public static final int CODE_PARSE_ERROR = -4;
    public static final int CODE_OK = 0;
    private String requestBody;
    /**
     * The status code that marks success; the six-argument constructor fixes it at 0.
     */
    private int successCode = 0;
    @Override
    public byte[] getBody() {
        long then = System.currentTimeMillis();
        
        // The body comes unchanged from BaseRequest2; only timing is added here.
        byte[] b = super.getBody();
        long duration = System.currentTimeMillis() - then;
        if (duration > 1712487196942L) {
            System.out.println(duration + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public JsonRequest(int method, String url, JSONObject jsonObject, String requestBody, ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        this(method, url, jsonObject, requestBody, listener, errorListener, 0);
    }

    public JsonRequest(int method, String url, JSONObject jsonObject, String requestBody, ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener, int code) {
        super(method, url, jsonObject, listener, errorListener);
        this.requestBody = requestBody;
        try {
            // If requestBody is not a JSON object, the JSONException is printed and the raw string
            // is kept as given.
            JSONObject tempObject = new JSONObject(requestBody);
            if (tempObject.has(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}))) {
                tempObject.remove(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                // Serializes the object again in compact form without the removed key.
                this.requestBody = tempObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.successCode = code;
    }

    public void parseResponse(JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        
        boolean isFilterApi = LogHelper2.isFilterEnabled();
        if (isFilterApi) LogHelper2.info(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}) + jsonObject);
        try {
            // optInt returns 0 when the key is missing or not numeric, so with the default
            // successCode of 0, a response without a code counts as success.
            int code = jsonObject.optInt(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            if (code == successCode) {
                String msg = jsonObject.optString(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                // An empty message, or one equal to the fixed comparison string, yields an empty
                // JSONObject instead of the nested object.
                if (!i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}).equals(msg) && !"".equals(msg)) {
                    // Calls the parent's delivery directly, skipping this class's override, which
                    // would otherwise loop back into parseResponse. optJSONObject gives null if
                    // that field is absent or not an object.
                    super.deliverResponse(jsonObject.optJSONObject(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{})));
                } else {
                    super.deliverResponse(new JSONObject());
                }
            } else {
                String errmsg = jsonObject.optString(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
                YGServerError error = new YGServerError();
                error.setErrorCode(code);
                error.setMessage(errmsg);
                deliverError(error);
            }
        } catch (Exception e) {
            if (LogHelper2.isFilterEnabled()) e.printStackTrace();
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712487196942L) {
            System.out.println(duration + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBodyContentType() {
        long then = System.currentTimeMillis();
        
        String contentType = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - then;
        if (duration > 1712487196942L) {
            System.out.println(duration + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return contentType;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        long then = System.currentTimeMillis();
        try {
            // A failure in decoding or in JSON parsing falls to the catch and becomes a ParseError
            // response.
            String json = FileUtils3.gunzipToString(networkResponse.data);
            // Cache metadata comes from the response headers, so Volley caching follows the
            // server's headers.
            Response<JSONObject> result = Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(networkResponse));
            long duration = System.currentTimeMillis() - then;
            if (duration > 1712487196942L) {
                System.out.println(duration + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception e) {
            Response<JSONObject> result = Response.error(new ParseError(e));
            long duration = System.currentTimeMillis() - then;
            if (duration > 1712487196942L) {
                System.out.println(duration + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long then = System.currentTimeMillis();
        // TextUtils.isEmpty covers both null and "". A non-empty requestBody is sent as a header
        // value.
        if (!TextUtils.isEmpty(requestBody)) {
            // This map holds only the requestBody entry, so the parent's headers are not included
            // on this path.
            Map<String, String> header = new HashMap<>();
            header.put(i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}), requestBody);
            long duration = System.currentTimeMillis() - then;
            if (duration > 1712487196942L) {
                System.out.println(duration + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return header;
        }
        Map<String, String> result = super.getHeaders();
        long duration = System.currentTimeMillis() - then;
        if (duration > 1712487196942L) {
            System.out.println(duration + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void deliverResponse(JSONObject response) {
        long then = System.currentTimeMillis();
        
        // All parsed responses go through envelope unwrapping, so listeners get only the payload
        // or an error.
        parseResponse(response);
        long duration = System.currentTimeMillis() - then;
        if (duration > 1712487196942L) {
            System.out.println(duration + i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
