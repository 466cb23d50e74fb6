/*
 * Base for signed Volley requests assembled through a fluent builder. A concrete Builder collects
 * the context, queue, URL, method, listeners and payload, and build() returns the subclass, whose
 * constructor copies every builder field. execute() then builds a signed device-info body, wraps
 * the payload, asks the subclass for a Volley Request through createRequest and adds it to the
 * queue. The self-referential parameter T lets build() return the concrete request type, and U is
 * the type handed to the success listener. Each step times itself and prints the elapsed
 * milliseconds only when they exceed a fixed limit.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for API request
 *
 */
public abstract class ApiRequest<T extends ApiRequest<T, U>, U> {
    public static final String STATIC_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public JSONObject params;
    /**
     * When this array is non-null and has at least one element, buildParams wraps it and ignores
     * params entirely.
     */
    public JSONArray arrayParams;
    public ResponseCallbacks.ResponseListener<U> successListener;
    public ResponseCallbacks.ErrorListener errorListener;
    public Context context;
    public RetryPolicy handler;
    public RequestQueue requestQueue;
    /**
     * Annotated non-null, but it is taken as-is from Builder.url, which stays null unless setUrl
     * is called before build().
     */
    @NonNull
    public String url;
    /**
     * Defaults to Request.Method.POST through the builder unless setMethod overrides it.
     */
    public int method;
    public boolean shouldCache;
    /**
     * Stays 0 unless setTimeout is called, because the builder never assigns it a default.
     */
    public int timeout;


    /**
     * Copies references rather than contents, so a JSONObject or JSONArray changed on the caller's
     * side after build() is still seen by buildParams.
     */
    public ApiRequest(Builder<T, U> builder) {
        params = builder.params;
        arrayParams = builder.arrayParams;
        url = builder.url;
        successListener = builder.successListener;
        errorListener = builder.errorListener;
        context = builder.context;
        handler = builder.handler;
        requestQueue = builder.requestQueue;
        method = builder.method;
        timeout = builder.timeout;
        shouldCache = builder.shouldCache;
    }

    /**
     * Subclasses turn the signed string and the wrapped payload into a Volley request, reading the
     * listeners, method and URL from this object's fields.
     */
    public abstract Request<?> createRequest(String signedBody, JSONObject params);

    /**
     * The order is sign, wrap, create, enqueue, so createRequest always receives a fully built
     * body and payload.
     */
    public final void execute() {
        long startTime = System.currentTimeMillis();
        try {
            // Passing false selects Convert.convertDefault for the device-info conversion.
            String signedBody = buildSignedBody(false);
            JSONObject params = buildParams();
            Request<?> request = createRequest(signedBody, params);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196935L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Picks the array form only for a non-empty array. For example, an empty JSONArray together
     * with params {"a":1} falls back to wrapping params.
     */
    public JSONObject buildParams() {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = arrayParams != null && arrayParams.length() > 0 ? DeviceInfoHelper2.wrapArrayInObject(arrayParams) : DeviceInfoHelper2.wrapInObject(params);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196935L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Builds the device-info object, adds the server time, converts the whole object with the
     * alternate or default converter, stores that result in the same object, then attaches a
     * signature and serialises it. The server time is added first so the converter sees it, and
     * the signer runs last, on an object that already holds both added entries.
     */
    public String buildSignedBody(boolean alternate) throws JSONException {
        long startTime = System.currentTimeMillis();
        // Build device info
        JSONObject deviceInfo = DeviceInfoHelper2.buildDeviceInfo(context);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServerTime.getServerTime());
        String convert;
        if (alternate) {
            convert = Convert.convertAlternate(deviceInfo);
        } else {
            convert = Convert.convertDefault(deviceInfo);
        }
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), convert);

        // Attach signature
        RequestSigner.attachSignature(deviceInfo);

        // Serialised only after signing, so the returned string includes whatever attachSignature
        // added.
        String temp = deviceInfo.toString();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196935L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * Setters return Builder<T, U> rather than T, so a subclass's own setters must be called
     * before the generic ones or reached through a cast.
     */
    public static abstract class Builder<T extends ApiRequest<T, U>, U> {
        public Context context;
        public JSONObject params;
        public JSONArray arrayParams;
        public ResponseCallbacks.ResponseListener<U> successListener;
        public ResponseCallbacks.ErrorListener errorListener;
        public String url;
        public RequestQueue requestQueue;
        public RetryPolicy handler;
        /**
         * POST unless setMethod is called.
         */
        public int method = Request.Method.POST;
        public int timeout;
        public boolean shouldCache;


        /**
         * The context and queue are required up front; shouldCache starts true, method POST,
         * timeout 0, and every other field null.
         */
        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
            shouldCache = true;
        }

        public abstract T build();

        /**
         * Each setter assigns one field and returns this so calls can be chained before build().
         */
        public Builder<T, U> setHandler(RetryPolicy handler) {
            long startTime = System.currentTimeMillis();
            this.handler = handler;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196934L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setShouldCache(boolean shouldCache) {
            long startTime = System.currentTimeMillis();
            this.shouldCache = shouldCache;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196934L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setParams(JSONObject params) {
            long startTime = System.currentTimeMillis();
            this.params = params;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196934L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setSuccessListener(ResponseCallbacks.ResponseListener<U> successListener) {
            long startTime = System.currentTimeMillis();
            this.successListener = successListener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196934L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setMethod(int method) {
            long startTime = System.currentTimeMillis();
            this.method = method;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196934L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * A non-empty array set here takes precedence over anything passed to setParams.
         */
        public Builder<T, U> setArrayParams(JSONArray arrayParams) {
            long startTime = System.currentTimeMillis();
            this.arrayParams = arrayParams;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196934L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Must be called before build(), because ApiRequest.url is marked non-null but copied
         * without any check.
         */
        public Builder<T, U> setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196934L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setErrorListener(ResponseCallbacks.ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = errorListener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196934L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder<T, U> setTimeout(int timeout) {
            long startTime = System.currentTimeMillis();
            this.timeout = timeout;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487196934L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
