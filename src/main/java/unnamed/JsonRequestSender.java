/*
 * Builds, sends and reports JSON HTTP requests through a Volley RequestQueue. A caller gets a
 * JsonRequestBuilder from createBuilder or JsonRequestBuilder.create, sets the url, method,
 * payload, listeners and retry policy, then calls build, which copies those settings into a
 * JsonRequestSender. sendEncryptedRequest or sendPlainRequest then builds a device-info string
 * with buildSignedBody, wraps the caller's object or array with getRequestBody, turns both into a
 * JsonRequest in createRequest and queues it. Volley's outcome comes back through handleSuccess or
 * handleError, which log the exchange and forward it to the caller's listeners. Apart from the
 * constructors and extractResult, each method times itself and passes the duration to
 * extractResult only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON请求发送器 - 负责发送和处理JSON格式的HTTP请求
 */
public class JsonRequestSender {
    /**
     * Tag used by every LogHelper2.verbose call in this class, so all request, success and error
     * logs share one tag.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Passed to DeviceInfoHelper2.buildDeviceInfo each time buildSignedBody runs, so the device
     * fields are read fresh for every send.
     */
    public Context context;
    public int method;
    public JSONObject jsonBody;
    public JSONArray jsonArray;
    /**
     * Passed unchanged as the last argument of the JsonRequest constructor; the builder defaults
     * it to 0.
     */
    public int extraFlag;
    /**
     * build() refuses a null url, but the public constructor copies whatever the builder holds, so
     * a sender made without build() can carry null here.
     */
    @NonNull
    public String url;
    /**
     * Both listeners may be null; handleSuccess and handleError then only log, and the caller
     * never hears about the result.
     */
    public ResponseCallbacks.ResponseListener<JSONObject> successListener;
    public ResponseCallbacks.ErrorListener errorListener;
    /**
     * When null, createRequest installs its own default policy, so a caller only sets this to
     * override that default.
     */
    public RequestRetryPolicy retryPolicy;
    /**
     * Every send adds its request here; createBuilder fills it from VolleyQueues2.getImageQueue,
     * while JsonRequestBuilder.create takes it from the caller.
     */
    public RequestQueue requestQueue;

    // 耗时超过阈值时打印耗时
    private static void extractResult(long executionTime) {
        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 创建JSON请求发送器的建造者
     * @param context 上下文对象
     * @return JSON请求构建器
     */
    public static JsonRequestSender.JsonRequestBuilder createBuilder(Context context) {
        long startTime = System.currentTimeMillis();

        // The queue is fetched before the builder exists and stored in it by create, so every
        // builder from this factory already has a queue and needs no setter for it.
        RequestQueue requestQueue = VolleyQueues2.getImageQueue(context);
        JsonRequestSender.JsonRequestBuilder result = JsonRequestSender.JsonRequestBuilder.create(context, requestQueue);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // The elapsed milliseconds are reported only when they exceed this fixed constant; the
        // same comparison ends every timed method in the class.
        if (executionTime > 1712487196937L) {
            extractResult(executionTime);
        }
        return result;
    }

    /**
     * Differs from sendPlainRequest only in passing true to buildSignedBody, which selects
     * Convert.encrypt over Convert.encode for the device-info payload.
     */
    public final void sendEncryptedRequest() {
        long startTime = System.currentTimeMillis();
        try {
            // The device-info string is built first, so a JSONException from it skips request
            // creation and queueing entirely.
            String signedBody = buildSignedBody(true);
            Request<?> request = createRequest(signedBody, getRequestBody());
            // Adding to the queue hands the request to Volley; the outcome arrives later through
            // the lambdas wired in createRequest.
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196937L) {
            extractResult(executionTime);
        }
    }

    public final void sendPlainRequest() {
        long startTime = System.currentTimeMillis();
        try {
            // false selects Convert.encode instead of encryption; the timestamp, signature and
            // request creation steps are the same as in sendEncryptedRequest.
            String signedBody = buildSignedBody(false);
            Request<?> request = createRequest(signedBody, getRequestBody());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196937L) {
            extractResult(executionTime);
        }
    }

    /**
     * body is the signed device-info string and param the wrapped caller payload; both go into one
     * JsonRequest.
     */
    public Request<?> createRequest(String body, JSONObject param) {
        long startTime = System.currentTimeMillis();
        // The callbacks capture body, so the success and error logs show exactly the string sent
        // with this request, not one rebuilt later.
        Request<JSONObject> request = new JsonRequest(
                this.method,
                this.url,
                param,
                body,
                response -> handleSuccess(body, response),
                error -> handleError(body, error),
                extraFlag);

        // A retry policy from the builder takes priority; otherwise a new RequestRetryPolicy with
        // 10000, 1 and 1.0F is attached to each request.
        if (this.retryPolicy != null) {
            request.setRetryPolicy(this.retryPolicy);
        } else {
            request.setRetryPolicy(new RequestRetryPolicy(10000, 1, 1.0F));
        }

        // The following verbose lines log the method, url, caller payload and signed body before
        // the request is queued.
        LogHelper2.verbose(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.verbose(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        LogHelper2.verbose(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);

        // The log prefers the array whenever it is non-null, even an empty one, while
        // getRequestBody only uses a non-empty array.
        if (this.jsonArray != null) {
            LogHelper2.verbose(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.jsonArray.toString());
        } else {
            // A null jsonBody is logged as empty text rather than failing on toString().
            LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.jsonBody != null ? this.jsonBody.toString() : ""));
        }

        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
        LogHelper2.verbose(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196937L) {
            extractResult(executionTime);
        }
        return request;
    }

    /**
     * Invoked by Volley through the lambda from createRequest; it logs the request and response,
     * then forwards the response object unchanged.
     */
    private void handleSuccess(String body, JSONObject response) {
        long startTime = System.currentTimeMillis();


        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.verbose(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.jsonBody != null ? this.jsonBody.toString() : ""));
        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
        // A null response is logged as empty text, but it is still passed to the success listener
        // as null.
        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (this.successListener != null) {
            this.successListener.onResponse(response);
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196937L) {
            extractResult(executionTime);
        }
    }

    /**
     * The error counterpart of handleSuccess: it logs the request together with the error message,
     * then forwards the VolleyError itself.
     */
    private void handleError(String body, VolleyError error) {
        long startTime = System.currentTimeMillis();

        LogHelper2.verbose(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper2.verbose(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        LogHelper2.verbose(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        LogHelper2.verbose(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.jsonBody != null ? this.jsonBody.toString() : ""));
        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
        // getMessage() may itself return null, which string concatenation prints as the text null.
        LogHelper2.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        LogHelper2.verbose(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (this.errorListener != null) {
            this.errorListener.onError(error);
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196937L) {
            extractResult(executionTime);
        }
    }

    /**
     * Chooses which caller payload goes into the request: a non-empty array wins, otherwise the
     * object is wrapped. Example: an empty JSONArray with jsonBody {"a":1} falls through to
     * wrapInObject(jsonBody).
     */
    public JSONObject getRequestBody() {
        long startTime = System.currentTimeMillis();
        JSONObject result;
        if (this.jsonArray != null && this.jsonArray.length() > 0) {
            result = DeviceInfoHelper2.wrapArrayInObject(this.jsonArray);
        } else {
            // A sender made by build() never has a null jsonBody here, because build() substitutes
            // an empty JSONObject.
            result = DeviceInfoHelper2.wrapInObject(this.jsonBody);
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196937L) {
            extractResult(executionTime);
        }
        return result;
    }

    /**
     * Builds the device-info object, stamps it with the current time, stores a transformed copy of
     * its own text inside it, signs it and returns the final text.
     */
    public String buildSignedBody(boolean cipher) throws JSONException {
        long startTime = System.currentTimeMillis();
        JSONObject body = DeviceInfoHelper2.buildDeviceInfo(this.context);
        long timeMillis = System.currentTimeMillis();
        // The timestamp is added before the serialization below, so it is part of the encrypted or
        // encoded copy.
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeMillis);

        // The object is serialized here, before the copy is added, so the copy holds the device
        // fields and timestamp but not itself or the signature.
        String bodyStr = cipher ? Convert.encrypt(body.toString()) : Convert.encode(body.toString());
        // The object now holds both the plain fields and their transformed string under a second
        // key.
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bodyStr);

        // Serialization happens after this call, so anything RequestSigner.attachSignature adds to
        // body is carried into the returned string.
        RequestSigner.attachSignature(body);
        String result = body.toString();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196937L) {
            extractResult(executionTime);
        }
        return result;
    }

    /**
     * The settings are copied by reference: later builder setter calls do not affect this sender,
     * but the JSONObject and JSONArray instances stay shared with the caller.
     */
    public JsonRequestSender(JsonRequestBuilder builder) {
        this.jsonBody = JsonRequestBuilder.getJsonBody(builder);
        this.jsonArray = JsonRequestBuilder.getJsonArray(builder);
        this.url = JsonRequestBuilder.getUrl(builder);
        this.successListener = JsonRequestBuilder.getSuccessListener(builder);
        this.errorListener = JsonRequestBuilder.getErrorListener(builder);
        this.context = JsonRequestBuilder.getContext(builder);
        this.retryPolicy = JsonRequestBuilder.getRetryPolicy(builder);
        this.requestQueue = JsonRequestBuilder.getRequestQueue(builder);
        this.method = JsonRequestBuilder.getMethod(builder);
        this.extraFlag = JsonRequestBuilder.getExtraFlag(builder);
    }

    /**
     * Holds request settings until build(); its constructor is private, so instances come only
     * from create, directly or through createBuilder.
     */
    public static class JsonRequestBuilder {
        /**
         * Default method 1 matches Volley's Request.Method.POST constant; setMethod overrides it.
         */
        private int method = 1;
        private String url;
        private JSONObject jsonBody;
        private JSONArray jsonArray;
        private ResponseCallbacks.ResponseListener<JSONObject> successListener;
        private ResponseCallbacks.ErrorListener errorListener;
        private Context context;
        private RequestRetryPolicy retryPolicy;
        private RequestQueue requestQueue;
        private int extraFlag = 0;

        private JsonRequestBuilder(Context context) {
            this.context = context;
        }

        /**
         * These static accessors are how the JsonRequestSender constructor reads each private
         * builder field.
         */
        public static int getMethod(JsonRequestSender.JsonRequestBuilder b) {
            long startTime = System.currentTimeMillis();
            int result = b.method;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return result;
        }

        public static String getUrl(JsonRequestSender.JsonRequestBuilder b) {
            long startTime = System.currentTimeMillis();
            String result = b.url;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return result;
        }

        public static JSONObject getJsonBody(JsonRequestSender.JsonRequestBuilder b) {
            long startTime = System.currentTimeMillis();
            JSONObject result = b.jsonBody;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return result;
        }

        public static JSONArray getJsonArray(JsonRequestSender.JsonRequestBuilder b) {
            long startTime = System.currentTimeMillis();
            JSONArray result = b.jsonArray;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return result;
        }

        public static int getExtraFlag(JsonRequestSender.JsonRequestBuilder b) {
            long startTime = System.currentTimeMillis();
            int result = b.extraFlag;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return result;
        }

        public static RequestRetryPolicy getRetryPolicy(JsonRequestSender.JsonRequestBuilder b) {
            long startTime = System.currentTimeMillis();
            RequestRetryPolicy result = b.retryPolicy;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return result;
        }

        public static RequestQueue getRequestQueue(JsonRequestSender.JsonRequestBuilder b) {
            long startTime = System.currentTimeMillis();
            RequestQueue result = b.requestQueue;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return result;
        }

        public static ResponseCallbacks.ResponseListener getSuccessListener(JsonRequestSender.JsonRequestBuilder b) {
            long startTime = System.currentTimeMillis();
            ResponseCallbacks.ResponseListener<JSONObject> result = b.successListener;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return result;
        }

        public static ResponseCallbacks.ErrorListener getErrorListener(JsonRequestSender.JsonRequestBuilder b) {
            long startTime = System.currentTimeMillis();
            ResponseCallbacks.ErrorListener result = b.errorListener;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return result;
        }

        public static Context getContext(JsonRequestSender.JsonRequestBuilder b) {
            long startTime = System.currentTimeMillis();
            Context result = b.context;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return result;
        }

        /**
         * The queue is stored as given; a null queue is accepted here and only fails later, when a
         * send adds a request to it.
         */
        public static JsonRequestSender.JsonRequestBuilder create(Context context, RequestQueue requestQueue) {
            long startTime = System.currentTimeMillis();
            JsonRequestSender.JsonRequestBuilder builder = new JsonRequestSender.JsonRequestBuilder(context);
            builder.requestQueue = requestQueue;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return builder;
        }

        /**
         * Each setter stores its value and returns this so calls can be chained; calling a setter
         * twice keeps only the last value.
         */
        public JsonRequestSender.JsonRequestBuilder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return this;
        }

        public JsonRequestSender.JsonRequestBuilder setMethod(int method) {
            long startTime = System.currentTimeMillis();
            this.method = method;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return this;
        }

        public JsonRequestSender.JsonRequestBuilder setJsonBody(JSONObject jsonBody) {
            long startTime = System.currentTimeMillis();
            this.jsonBody = jsonBody;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return this;
        }

        /**
         * A non-empty array set here takes priority over jsonBody in getRequestBody; an empty one
         * leaves jsonBody in use.
         */
        public JsonRequestSender.JsonRequestBuilder setJsonArray(JSONArray jsonArray) {
            long startTime = System.currentTimeMillis();
            this.jsonArray = jsonArray;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return this;
        }

        public JsonRequestSender.JsonRequestBuilder setExtraFlag(int flag) {
            long startTime = System.currentTimeMillis();
            this.extraFlag = flag;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return this;
        }

        public JsonRequestSender.JsonRequestBuilder setSuccessListener(ResponseCallbacks.ResponseListener<JSONObject> listener) {
            long startTime = System.currentTimeMillis();
            this.successListener = listener;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return this;
        }

        public JsonRequestSender.JsonRequestBuilder setErrorListener(ResponseCallbacks.ErrorListener listener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = listener;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return this;
        }

        public JsonRequestSender.JsonRequestBuilder setRetryPolicy(RequestRetryPolicy policy) {
            long startTime = System.currentTimeMillis();
            this.retryPolicy = policy;

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return this;
        }

        /**
         * Validates the settings and creates the sender; url is the only required field.
         */
        public JsonRequestSender build() {
            long startTime = System.currentTimeMillis();
            // This runs before the url check, so even a failed build leaves an empty JSONObject in
            // the builder.
            if (this.jsonBody == null) {
                this.jsonBody = new JSONObject();
            }
            // A missing url fails here with IllegalArgumentException instead of later inside
            // Volley.
            if (this.url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                if (executionTime > 1712487196937L) {
                    extractResult(executionTime);
                }
                throw exception;
            }
            // The builder stays usable after this call; building again yields an independent
            // sender with the same settings.
            JsonRequestSender result = new JsonRequestSender(this);

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196937L) {
                extractResult(executionTime);
            }
            return result;
        }
    }
}
