/*
 * Sends a JSON body as a Volley-style request, unzips and parses the reply, and decides whether it
 * is a success or a server error. Each constructor stores the URL and the body string, then sets
 * the retry policy, and getUrl adds a decoded prefix when the request is sent.
 * parseNetworkResponse turns the gzip bytes into a JSONObject. deliverResponse then checks two
 * status fields in a nested result object and passes the base class either the whole reply or a
 * CommonServerError made by buildServerError. Debug builds add extra logging along the way.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiJsonRequest extends BaseRequest2 {


    public static final int METHOD_POST = 1;



    /**
     * Only chooses which branch of getUrl builds the final URL; it is set through
     * createDebugRequest or setDebugEnabled.
     */
    private boolean debugEnabled = false;

    private String url;
    private String requestBody;

    //增加一个debug请求,其实只有debugEnabled不一样.
    public static ApiJsonRequest createDebugRequest(String url, JSONObject requestBody, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {
        ApiJsonRequest jsonRequest = new ApiJsonRequest(url, requestBody, responseListener, errorListener);
        jsonRequest.setDebugEnabled(true);
        return jsonRequest;
    }


    public ApiJsonRequest(String url, JSONObject requestBody, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {
        super(url, requestBody, responseListener, errorListener);
        this.url = url;
        // Only the stored string and the log use this empty object; the base class has already
        // received the original, possibly null, body.
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        this.requestBody = requestBody.toString();
        Logger.logDebug(requestBody.toString());
        applyRetryPolicy();
    }

    /**
     * Uses the fixed values 10000, 0 and 0.0F, and both constructors call it last, after the super
     * call.
     */
    private void applyRetryPolicy() {
        setRetryPolicy(new RetryPolicy(
                10000,
                0,
                0.0F));
    }

    public ApiJsonRequest(int method, String url, JSONObject requestBody, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {
        super(method, url, requestBody, responseListener, errorListener);
        this.url = url;
        // There is no null check here, unlike the other constructor, so requestBody must be
        // non-null or toString throws.
        this.requestBody = requestBody.toString();
        applyRetryPolicy();
    }

    public static CommonServerError buildServerError(String url, String requestBody, JSONObject requestData, JSONObject jsonObject, int status) {

        // A missing key falls back to 0 or an empty message, since optInt and optString do not
        // throw.
        int errorCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMessage = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Error code 4 is the only one shown to the user as a toast.
        if (errorCode == 4) {
            ToastUtils2.showCommonToast(AppHelper.getApplication(), errorMessage);
        }
        // The exception text is a decoded prefix plus the whole result object, so the raw server
        // fields reach the error logs.
        CommonServerError mziServerError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
        mziServerError.setStatus(status);
        mziServerError.setErrorCode(errorCode);
        mziServerError.setMessage(errorMessage);
        if (DebugConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + errorMessage + "   " + url);
        }
        LogManager.getInstance().logJson(url, requestBody, requestData);
        return mziServerError;
    }



    @Override
    public String getUrl() {
        // Volley reads getUrl when it sends the request, so the prefix is added here rather than
        // in the constructor; debugEnabled picks the branch.
        if (debugEnabled) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
    }

    @Override
    public void deliverResponse(JSONObject response) {
        try {
            Logger.logDebug(response.toString());
            if (DebugConfig.isDebug()) {
                String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, response.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String body = "\n" + result;
            }
            // A reply without the nested result object makes getJSONObject throw, which ends in
            // the ParseError branch below.
            JSONObject resultObj = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = resultObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int secondaryStatus = resultObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Success needs status exactly 1 and a second field that is missing or 0; for example,
            // status 1 with a second field of 2, or status 0, goes to buildServerError.
            if (status == 1 && secondaryStatus == 0) {
                super.deliverResponse(response);
            } else {
                CommonServerError serverError = buildServerError(url, requestBody, response, resultObj, status);
                super.deliverError(serverError);
            }
            if (DebugConfig.isDebug()) {
                int responseTime = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The timing value is read from the top-level reply, not from the result object,
                // and only in debug builds.
                if (responseTime > 500) { //超过500时打印日志
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + responseTime + "   " + toString());
                }
            }
            // Reached after either delivery path, so every reply that parsed is logged.
            LogManager.getInstance().logLargePayload(url, requestBody, response);

        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }


    /**
     * Parses the raw network response into a JSONObject.
     *
     * @param response Response from the network
     * @return The parsed response, or an error response if parsing fails
     */
    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The raw bytes are treated as gzip and unzipped before JSON parsing.
            byte[] responseData = response.data;
            String jsonString = FileUtils3.gunzipToString(responseData);
            JSONObject jsonObject = new JSONObject(jsonString);
            return Response.success(
                    jsonObject,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure, whether in unzipping or in JSON parsing, becomes a ParseError instead
            // of reaching the caller as an exception.
            return Response.error(new ParseError(e));
        }


    }


    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        if (DebugConfig.isDebug()) {
            String log = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String body = "\n" + log;
            LogManager.getInstance().logInfo(url, log);
        }
    }


}
