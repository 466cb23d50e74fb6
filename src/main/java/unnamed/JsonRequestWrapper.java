/*
 * Builds Volley JSON requests through a builder that gathers settings into a JsonRequestSender
 * config plus two JSON listeners. The constructor installs a success listener that first passes
 * the completion listener the body last returned by getRequestBody, then passes the response
 * listener the server reply. createRequest creates an EncryptedJsonRequest whose callbacks run
 * through handleSuccess and handleError, which log the request details and forward to the
 * inherited success or error listener. The completion listener receives null unless getRequestBody
 * ran before the reply arrived.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonRequestWrapper extends JsonRequestSender {

    /**
     * Both are copied from the builder once, at construction; either may be null, and the success
     * lambda then skips it.
     */
    private final ResponseCallbacks.ResponseListener<JSONObject> responseListener, completionListener;
    /**
     * Cached copy of whatever getRequestBody last returned; the completion listener reads it when
     * a reply arrives.
     */
    private JSONObject response;


    /**
     * The super call runs first, so the inherited request fields come from the builder's config
     * before the listeners are copied and the success lambda is set.
     */
    public JsonRequestWrapper(Builder builder)
    {
        super(JsonRequestWrapper.Builder.getRequestConfig(builder));
        this.responseListener = JsonRequestWrapper.Builder.getResponseListener(builder);
        this.completionListener = JsonRequestWrapper.Builder.getCompletionListener(builder);

        // The completion listener gets the last request body, the response listener gets the server response.
        this.successListener = (ResponseCallbacks.ResponseListener<JSONObject>) response -> {
            // Each listener is read through the static accessors and null-checked at call time, so
            // the completion listener always fires before the response listener when both are set.
            if (JsonRequestWrapper.getCompletionListener(this) != null)
                JsonRequestWrapper.getCompletionListener(this)
                        .onResponse(JsonRequestWrapper.getResponse(this));

            if (JsonRequestWrapper.getResponseListener(this) != null)
                JsonRequestWrapper.getResponseListener(this)
                        .onResponse(response);
        };

    }

    /**
     * Static accessors let the success lambda and the Builder reach private state; they return the
     * raw listener type, which the lambda calls with JSONObject values.
     */
    public static JSONObject getResponse(JsonRequestWrapper jsonRequestWrapper) {
        return jsonRequestWrapper.response;
    }

    public static ResponseCallbacks.ResponseListener getCompletionListener(JsonRequestWrapper jsonRequestWrapper) {
        return jsonRequestWrapper.completionListener;
    }

    public static ResponseCallbacks.ResponseListener getResponseListener(JsonRequestWrapper jsonRequestWrapper) {
        return jsonRequestWrapper.responseListener;
    }

    @Override
    public JSONObject getRequestBody() {
        // Stores the parent's body in the field as well as returning it, which is how the
        // completion listener later gets the request body.
        return response = super.getRequestBody();
    }

    @Override
    public Request<?> createRequest(String tag, JSONObject jsonBody) {
        Request<JSONObject> request = new EncryptedJsonRequest(method,
                url, jsonBody,
                tag,
                response -> handleSuccess(tag, response),
                error -> handleError(tag, error), extraFlag);
        // A configured retry policy wins; otherwise a fixed default policy is attached so the
        // request never goes out without one.
        if (retryPolicy != null)
            request.setRetryPolicy(retryPolicy);
        else
            request.setRetryPolicy(new RequestRetryPolicy(30000, 0, 1.0F));
        // Logs a verbose block describing the request (method, url, body, tag) before it is
        // returned for queueing.
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // When a JSON array is set it is logged instead of the object body, and a null object body
        // logs as an empty string.
        if (jsonArray != null)
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonArray.toString());
        else
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.jsonBody != null ? this.jsonBody.toString() : ""));
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return request;
    }

    /**
     * Logs the request and reply details, then hands the reply to successListener, which is the
     * constructor's lambda unless a subclass or the parent replaces it.
     */
    private void handleSuccess(String tag, JSONObject response)
    {
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (jsonBody != null ? jsonBody.toString() : ""));
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        // A null reply is logged as an empty string rather than throwing on toString.
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (successListener != null) successListener.onResponse(response);
    }

    /**
     * Mirrors handleSuccess for failures, logging the error message (empty when the error is null)
     * and passing the error to the listener set through setErrorListener.
     */
    private void handleError(String tag, VolleyError error)
    {
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (jsonBody != null ? jsonBody.toString() : ""));
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorListener != null) errorListener.onError(error);
    }


    /**
     * Every setting except the two JSON listeners is written straight into requestConfig, which
     * the wrapper's super constructor then consumes.
     */
    public static class Builder {

        private final JsonRequestSender.JsonRequestBuilder requestConfig;
        private ResponseCallbacks.ResponseListener<JSONObject> responseListener, completionListener;

        public Builder(Context context)
        {
            // The config is created from the context once, so every setter call mutates this same
            // object.
            requestConfig = JsonRequestSender.createBuilder(context);
        }

        public static ResponseCallbacks.ResponseListener getCompletionListener(Builder builder) {
            return builder.completionListener;
        }

        public static ResponseCallbacks.ResponseListener getResponseListener(Builder builder) {
            return builder.responseListener;
        }

        public static JsonRequestSender.JsonRequestBuilder getRequestConfig(Builder builder) {
            return builder.requestConfig;
        }

        public Builder setParams(JSONObject params)
        {
            // Becomes the object body that the parent returns from getRequestBody and that the
            // logs print.
            requestConfig.setJsonBody(params);
            return this;
        }

        public Builder setResponseListener(ResponseCallbacks.ResponseListener<JSONObject> listener)
        {
            this.responseListener = listener;
            return this;
        }

        public Builder setCompletionListener(ResponseCallbacks.ResponseListener<JSONObject> listener)
        {
            this.completionListener = listener;
            return this;
        }

        public Builder setErrorListener(ResponseCallbacks.ErrorListener errorListener)
        {
            requestConfig.setErrorListener(errorListener);
            return this;
        }

        public Builder setTimeout(int timeout)
        {
            requestConfig.setMethod(timeout);
            return this;
        }

        public Builder setMethod(int method)
        {
            requestConfig.setMethod(method);
            return this;
        }

        public Builder setTag(String tag)
        {
            requestConfig.setUrl(tag);
            return this;
        }

        public Builder setJsonArray(JSONArray jsonArray)
        {
           // When set, the logs in createRequest print this array in place of the object body.
           requestConfig.setJsonArray(jsonArray);
           return this;
        }

        public Builder setRetryPolicy(RequestRetryPolicy retryPolicy)
        {
            requestConfig.setRetryPolicy(retryPolicy);
            return this;
        }

        public JsonRequestWrapper build()
        {
            // Each call makes a new wrapper, but all of them share this builder's single
            // requestConfig instance.
            return new JsonRequestWrapper(this);
        }

    }

}
