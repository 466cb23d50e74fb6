/*
 * Sends a JSON object through Volley with an encoded body, decodes the gzipped reply, and gives
 * callers either a parsed JSONObject or a CommonServerError. The constructor encodes the body,
 * keeps the plain text and URL for logging, and sets the retry policy. Volley then calls
 * parseNetworkResponse to gunzip and decode the bytes, and deliverResponse checks the reply's
 * status fields before handing the raw string to the wrapping listener, which parses it again.
 * Errors that Volley raises, including parse failures from parseNetworkResponse, go through the
 * overridden deliverError, while status failures found in deliverResponse call the base class
 * directly.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class CompressedJsonRequest extends com.android.volley.toolbox.JsonRequest<String> {

    public static final int DEFAULT_METHOD = 1;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Chooses which of the two decoded prefixes getUrl puts in front of url; it starts as true.
     */
    private boolean prefixEnabled = true;
    /**
     * Holds the path without any prefix, so getUrl can rebuild the full address each time it is
     * called.
     */
    private String url;
    /**
     * Unencoded request text, kept because the body actually sent is the aEn3-encoded form; it is
     * used only in logs and error building.
     */
    private String plainJson;

    public CompressedJsonRequest(String url, JSONObject requestBody, ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Passes -1 as the method and relies on the full constructor for everything else.
        this(-1, url, requestBody, listener, errorListener);
    }

    public CompressedJsonRequest(int method, String url, JSONObject requestBody, ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // The caller's JSONObject listener is wrapped in a String listener because the request is
        // typed on String; if the caller's listener is null, successful replies are dropped.
        super(method, url, GZEncodeUtils.aEn3(requestBody.toString()), new ResponseCallbacks.ResponseListener<String>() {
            public void handleResponse(String response) {
                if (listener != null) {
                    try {
                        listener.onResponse(new JSONObject(response));
                    } catch (JSONException e) {
                        // A reply that passed the status checks but is not valid JSON is sent to
                        // errorListener directly, without going through deliverError.
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
            }
        }, errorListener);
        this.url = url;
        plainJson = requestBody.toString();
        applyRetryPolicy();
    }

    /**
     * Runs from the constructor, so every instance starts with this policy; a later setRetryPolicy
     * call replaces it.
     */
    private void applyRetryPolicy() {
        setRetryPolicy(new RetryPolicy(10000, 0, 0.0F));
    }

    /**
     * Static so callers outside this request can build the same error shape; in deliverResponse,
     * status receives the reply's subcode rather than an HTTP status.
     */
    public static CommonServerError buildServerError(String url, String plainJson, JSONObject errorData, String responseJson, int status) {
        // optInt gives 0 and optString gives an empty string when the key is absent, so a sparse
        // error object still builds.
        int errorCode = errorData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMessage = errorData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError ve = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorData);
        ve.setStatus(status);
        ve.setErrorCode(errorCode);
        ve.setMessage(errorMessage);
        ve.setResponse(responseJson);
        // Logs the failed call every time an error is built.
        LogManager.getInstance().logJson(url, plainJson, errorData);
        return ve;
    }

    public void setPrefixEnabled(boolean prefixEnabled) {
        this.prefixEnabled = prefixEnabled;
    }

    @Override
    public void deliverResponse(String response) {
        try {
            if (response == null) {
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            JSONObject responseJson = new JSONObject(response);
            if (DebugConfig.isDebug()) {
                String debugLog = "\n" + String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, plainJson, responseJson.toString());
            }
            // getJSONObject throws if the key is missing or not an object, and that becomes a
            // ParseError below.
            JSONObject data2 = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int subcode = data2.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = data2.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Success needs both values: subcode 1 with errorCode 0 (also 0 when absent) delivers;
            // subcode 1 with errorCode 5 builds an error with status 1.
            if (subcode == 1 && errorCode == 0) {
                super.deliverResponse(response);
            } else {
                // Calls the base deliverError, so the built CommonServerError reaches the listener
                // unchanged instead of being replaced by the summary in the override.
                super.deliverError(buildServerError(url, plainJson, data2, response, subcode));
            }
            // Runs after either branch, but is skipped when parsing throws.
            LogManager.getInstance().logLargePayload(url, plainJson, data2);
        } catch (JSONException e) {
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public String getUrl() {
        // setPrefixEnabled affects only getUrl calls made after it.
        if (prefixEnabled) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
    }

    @Override
    public void deliverError(VolleyError error) {
        // The summary always carries a flag set to 1, even when no response body is available.
        JSONObject finalObj = new JSONObject();
        try {
            finalObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception ignored) {
        }

        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                // The body bytes are decoded with the platform default charset; if they are not
                // JSON, the exception is swallowed and only the flag remains.
                finalObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(error.networkResponse.data)));
            } catch (Exception ignored) {
            }
        }

        // Listeners get a new CommonServerError that carries only the summary text; the incoming
        // error appears only in the debug log below.
        CommonServerError mockResponse = new CommonServerError();
        mockResponse.setResponse(finalObj.toString());
        super.deliverError(mockResponse);
        if (DebugConfig.isDebug()) {
            String errorLog = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, plainJson, error.toString());
            String debugLog = "\n" + errorLog;
            LogManager.getInstance().logInfo(url, errorLog);
        }

    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Gunzips first, then applies aDe3; any exception on either step becomes a ParseError,
            // which Volley routes to deliverError.
            String jsonString = GZEncodeUtils.aDe3(FileUtils3.gunzipToString(response.data));
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }


}
