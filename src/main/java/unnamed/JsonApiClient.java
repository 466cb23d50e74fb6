/*
 * Sends JSON requests through Volley and unwraps a code-and-content envelope from each reply
 * before handing the content to the caller as a JSONObject. JsonClientBuilder collects the
 * settings, and build() checks them and creates a JsonApiClient. That client's createRequest wraps
 * the listeners inherited from ApiRequest in logging callbacks and returns a ParsingRequest. On
 * the network thread parseNetworkResponse turns the raw bytes into a string, optionally through
 * Convert.decode; on delivery, deliverResponse passes that string to handleResponse.
 * handleResponse compares the envelope code with the expected code and either forwards the content
 * field or raises a YGServerError; forwarded content is parsed into a JSONObject by the listener
 * given to the Volley superclass, and a parse failure becomes a VolleyError for the error
 * callback.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds ApiRequest to JSONObject results; each createRequest call yields a fresh ParsingRequest
 * built from the current method, url, shouldCache, handler and timeout fields.
 */
public final class JsonApiClient extends ApiRequest<JsonApiClient, JSONObject> {

    /**
     * JsonApiClient 构造函数
     *
     * @param builder ApiRequest.Builder<JsonApiClient, JSONObject> 用于构建 JsonApiClient 实例
     */
    public JsonApiClient(ApiRequest.Builder<JsonApiClient, JSONObject> builder) {
        super(builder);
        // Overwrites whatever super(builder) left in timeout with 0; createRequest passes this
        // field to ParsingRequest as its expected code, so a reply counts as success only when its
        // envelope code is 0.
        timeout = 0;
    }

    /**
     * 处理请求成功的回调
     *
     * @param headerValue 请求头信息
     * @param object      返回的结果对象
     */
    private void deliverSuccess(String headerValue, JSONObject object) {
        // Elapsed time is measured here and printed at the end only when it exceeds the fixed
        // threshold; most methods below repeat this pattern.
        long start1 = System.currentTimeMillis();
        boolean isDebug = LogHelper2.isFilterEnabled();

        // The timeout, url, params, header value and result go to the verbose log only while
        // LogHelper2.isFilterEnabled() returns true; null params or a null result are logged as an
        // empty string instead of being dereferenced.
        if (isDebug) {
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (object != null ? object.toString() : ""));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Reached from the success lambda built in createRequest; successListener is the inherited
        // field and may be unset, in which case the result is dropped.
        if (successListener != null) {
            successListener.onSuccess(object);
        }

        long cost = System.currentTimeMillis() - start1;
        if (cost > 1712487196941L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 生成新的 Builder 实例
     *
     * @param context 上下文
     * @return 生成的 Builder 实例
     */
    public static Builder<JsonApiClient, JSONObject> newBuilder(Context context) {
        long start1 = System.currentTimeMillis();
        // The builder is handed the queue returned by VolleyQueues2.getImageQueue for this
        // context.
        ApiRequest.Builder<JsonApiClient, JSONObject> builder = new JsonClientBuilder(context, VolleyQueues2.getImageQueue(context));
        long cost = System.currentTimeMillis() - start1;
        if (cost > 1712487196941L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * 请求失败回调函数
     *
     * @param headerValue 请求头
     * @param e           请求错误
     */
    private void dispatchError(String headerValue, VolleyError e) {
        long start1 = System.currentTimeMillis();
        boolean isDebug = LogHelper2.isFilterEnabled();
        if (isDebug) {
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);

            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue);

            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (e != null ? e.getMessage() : ""));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        // Network errors, the YGServerError and ParseError raised in
        // ParsingRequest.handleResponse, and JSON failures in the content parse all reach
        // errorListener through this method.
        if (errorListener != null) {
            errorListener.onError(e);
        }

        long cost = System.currentTimeMillis() - start1;
        if (cost > 1712487196941L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Request<?> createRequest(String headerValue, JSONObject params) {
        long start1 = System.currentTimeMillis();
        // Both lambdas capture headerValue so the logs in deliverSuccess and dispatchError show
        // the header the request carried; the params argument only feeds the request body, while
        // those logs read the params field.
        ResponseCallbacks.ResponseListener<JSONObject> newSuccessListener =
                res -> deliverSuccess(headerValue, res);
        ResponseCallbacks.ErrorListener newErrorListener = e -> dispatchError(headerValue, e);

        // timeout fills the expectedCode slot, and shouldCache fills the slot ParsingRequest
        // stores as shouldDecode, so the cache flag decides whether the reply goes through
        // Convert.decode.
        Request<String> parsingRequest = new ParsingRequest(method, url, params, headerValue, shouldCache,
                newSuccessListener, newErrorListener, timeout);
        // Without a policy in handler, each request gets its own fallback RetryPolicy instance, so
        // none is shared between requests.
        if (handler != null) {
            parsingRequest.setRetryPolicy(handler);
        } else {
            parsingRequest.setRetryPolicy(new RetryPolicy(10000, 1, 1.0f));
        }

        boolean isDebug = LogHelper2.isFilterEnabled();
        if (isDebug) {
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            timeout);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            // When arrayParams is set, it is logged in place of the params field, although only
            // the params argument reaches the request body.
            if (arrayParams != null) {
                LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + arrayParams.toString());
            } else {
                LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
            }
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue);

            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long cost = System.currentTimeMillis() - start1;
        if (cost > 1712487196941L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The request is only built here, not added to any queue.
        return parsingRequest;
    }

    /**
     * Builder
     */
    public static class JsonClientBuilder extends Builder<JsonApiClient, JSONObject> {

        public JsonClientBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public JsonApiClient build() {
            long start1 = System.currentTimeMillis();
            // The empty default lets ParsingRequest call params.toString() for the body, so a
            // request without parameters sends the result of Convert.encode on {}.
            if (params == null) {
                params = new JSONObject();
            }

            // A null url is rejected before any client exists; an empty url is not checked here.
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start1;
                if (cost > 1712487196940L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }

            JsonApiClient client = new JsonApiClient(this);

            long cost = System.currentTimeMillis() - start1;
            if (cost > 1712487196940L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return client;
        }

        /**
         * Gives the same client as build(), returned as a raw ApiRequest, so the JsonApiClient and
         * JSONObject type arguments are lost to the caller.
         */
        public ApiRequest build2() {
            long start1 = System.currentTimeMillis();
            ApiRequest apiRequest = this.build();
            long cost = System.currentTimeMillis() - start1;
            if (cost > 1712487196940L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return apiRequest;
        }
    }

    /**
     * The body is the Convert.encode'd params text, and a reply passes three stages:
     * parseNetworkResponse makes a string, deliverResponse and handleResponse unwrap the envelope,
     * and the listener given to the superclass parses the content.
     */
    public static class ParsingRequest extends com.android.volley.toolbox.JsonRequest {
        /**
         * Set from the shouldCache argument; when true, parseNetworkResponse tries Convert.decode
         * on the body first.
         */
        private boolean shouldDecode;
        public static final int DEFAULT_VALUE = 0;
        /**
         * The envelope code that handleResponse treats as success; any other code becomes a
         * YGServerError.
         */
        private int expectedCode = DEFAULT_VALUE;
        /**
         * Sent as the single custom header in getHeaders; when empty, the superclass headers are
         * used instead.
         */
        private String headerValue;

        public ParsingRequest(int method, String url,
                              JSONObject params, String headerValue, boolean shouldCache,
                              ResponseCallbacks.ResponseListener<JSONObject> successListener, ResponseCallbacks.ErrorListener errorListener, int expectedCode) {
            // The superclass's deliverResponse invokes this listener with the content string
            // forwarded by handleResponse. When that content is not a JSON object, such as an
            // array or plain text, the JSONException goes to errorListener instead.
            super(method, url, Convert.encode(params.toString()), res -> {
                long start = System.currentTimeMillis();

                if (successListener != null) {
                    try {
                        successListener.onSuccess(new JSONObject((String) res));
                    } catch (JSONException e) {
                        errorListener.onError(new VolleyError(e));
                    }
                }

                long cost = System.currentTimeMillis() - start;
                if (cost > 1712487196941L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, errorListener);
            this.shouldDecode = shouldCache;
            // The body is encoded again here for the log, so Convert.encode runs twice while
            // logging is on.
            if (LogHelper2.isFilterEnabled()) {
                LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + Convert.encode(params.toString()));
            }
            this.expectedCode = expectedCode;

            this.headerValue = headerValue; // 默认为 headerValue 数据值

            // When headerValue parses as a JSON object holding the decoded key, that key is
            // removed and the rest re-serialised; any other text, including non-JSON, is kept as
            // given because the JSONException is swallowed.
            try {
                JSONObject jsonObject = new JSONObject(headerValue);
                if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.headerValue = jsonObject.toString(); // 若含该字段，去除掉之后，才是数据值
                }
            } catch (JSONException ignored) {

            }
        }

        public void handleResponse(String response) {
            long start1 = System.currentTimeMillis();

            // The raw reply is logged at info level before the null check and without the
            // isFilterEnabled check used elsewhere; string concatenation shows a null reply as the
            // text null.
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            // A null string arrives, for example, when shouldDecode is set, the body is empty and
            // Convert.decode returns null; the decoded fallback then goes to the listener.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start1;
                if (cost > 1712487196941L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt gives 0 when the code field is absent or not numeric, so with
                // expectedCode 0 an envelope without a code is treated as success.
                int errorCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (errorCode == expectedCode) {
                    String contentValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // optString reads a missing content field as an empty string; empty content,
                    // or content equal to the decoded marker, is replaced by the decoded fallback,
                    // which the constructor's lambda then parses like any other content.
                    if ((contentValue != null) && !(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(contentValue) || "".equals(contentValue))) {
                        // super.deliverResponse is used because this class's override routes
                        // straight back into handleResponse and would recurse.
                        super.deliverResponse(contentValue);
                    } else {
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // Example: with expectedCode 0, an envelope whose code is 5 yields a
                    // YGServerError holding 5 and the message field (empty if missing), passed
                    // through deliverError to dispatchError.
                    String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    YGServerError error = new YGServerError();
                    error.setErrorCode(errorCode);
                    error.setMessage(message);
                    deliverError(error);
                }
            } catch (Exception e) {
                if (LogHelper2.isFilterEnabled()) {
                    e.printStackTrace();
                }

                // Any failure, including malformed envelope JSON, becomes a ParseError that keeps
                // the original stack trace; the trace is printed only while logging is enabled.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }

            long cost = System.currentTimeMillis() - start1;
            if (cost > 1712487196941L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public String getBodyContentType() {
            long start1 = System.currentTimeMillis();
            // The decoded constant replaces the content type that JsonRequest would otherwise
            // report for the body.
            String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start1;
            if (cost > 1712487196940L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return decoded;
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            long start1 = System.currentTimeMillis();

            try {
                String parsed;
                // Convert.decode gets the first try; a null result on a non-empty body falls back
                // to the raw text, while an empty body leaves parsed null, which handleResponse
                // treats as a null reply.
                if (shouldDecode) {
                    parsed = Convert.decode(new String(response.data));
                    if ((response.data.length > 0) && (parsed == null)) {
                        parsed = new String(response.data);
                    }
                } else {
                    // Bytes become text with the platform default charset rather than a charset
                    // read from the response headers.
                    parsed = new String(response.data);
                }
                // Cache headers are parsed for Volley's cache entry; any exception while decoding
                // or parsing becomes a ParseError response, which Volley routes to the error
                // listener.
                Response<String> success = Response.success(
                        parsed,
                        HttpHeaderParser.parseCacheHeaders(response));

                long cost = System.currentTimeMillis() - start1;
                if (cost > 1712487196940L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return success;
            } catch (Exception e) {
                Response<String> responseCallbacks = Response.error(new ParseError(e));

                long cost = System.currentTimeMillis() - start1;
                if (cost > 1712487196940L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return responseCallbacks;
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long start1 = System.currentTimeMillis();

            // The result is either the superclass headers or a map holding only the decoded header
            // name mapped to headerValue; the two are never merged.
            if (TextUtils.isEmpty(headerValue)) {
                Map<String, String> headers = super.getHeaders();

                long cost = System.currentTimeMillis() - start1;
                if (cost > 1712487196941L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return headers;
            } else {
                HashMap<String, String> response = new HashMap<>();
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), headerValue);

                long cost = System.currentTimeMillis() - start1;
                if (cost > 1712487196941L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return response;
            }
        }

        @Override
        public void deliverResponse(Object object) {
            long start1 = System.currentTimeMillis();

            // Volley passes the value produced by parseNetworkResponse, whose Response<String>
            // type is what makes this String cast hold.
            handleResponse((String) object);

            long cost = System.currentTimeMillis() - start1;
            if (cost > 1712487196941L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


}
