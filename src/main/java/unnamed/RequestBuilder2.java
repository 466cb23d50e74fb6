/*
 * Collects settings for a JSON HTTP request into a JsonRequestSender.JsonRequestBuilder, then
 * build hands this whole builder to ParsedJsonRequest. Instances come only from create, because
 * the constructor is private. Each setter forwards one value to the shared loader and returns this
 * for chaining. The exception is addHeader, which fills the builder's own headers map instead.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final
class RequestBuilder2 {

    /**
     * Created once per builder in the constructor and never replaced; every setter except
     * addHeader writes into it.
     */
    public final JsonRequestSender.JsonRequestBuilder loader;
    /**
     * Public and null until the first addHeader call, so anything reading it must handle a null
     * map.
     */
    public Map<String, String> headers;

    private RequestBuilder2(Context context) {
        loader = JsonRequestSender.createBuilder(context);
    }

    public static RequestBuilder2 create(Context context) {
        // Every method times itself and prints only past a fixed constant, and the returned value
        // is the same either way.
        long startTime = System.currentTimeMillis();
        RequestBuilder2 builder = new RequestBuilder2(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * The policy is stored through loader.setRetryPolicy, not kept on this builder.
     */
    public RequestBuilder2 setInterceptor(RequestRetryPolicy retryPolicy) {
        long startTime = System.currentTimeMillis();
        loader.setRetryPolicy(retryPolicy);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The int is passed unchanged to loader.setMethod, and this class keeps no timeout of its own.
     */
    public RequestBuilder2 setTimeout(int timeout) {
        long startTime = System.currentTimeMillis();
        loader.setMethod(timeout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 addHeader(String key, String value) {
        long startTime = System.currentTimeMillis();
        // The map is created on first use, and a repeated key overwrites the earlier value, as
        // HashMap.put does.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setJsonCallback(ResponseCallbacks.ResponseListener<JSONObject> callback) {
        long startTime = System.currentTimeMillis();
        // The loader keeps the JSON success listener, not this builder.
        loader.setSuccessListener(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setJsonArray(JSONArray jsonArray) {
        long startTime = System.currentTimeMillis();
        // The array body is set on the loader; if setJsonObject is also called, the loader decides
        // which body is sent.
        loader.setJsonArray(jsonArray);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * T is fixed only by the caller's declared type. ParsedJsonRequest receives this builder, so
     * it gets both the loader and the possibly null headers map.
     */
    public <T> ParsedJsonRequest<T> build() {
        long startTime = System.currentTimeMillis();
        ParsedJsonRequest<T> result = new ParsedJsonRequest<>(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public RequestBuilder2 setJsonObject(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // The object body goes to loader.setJsonBody, alongside any array set by setJsonArray.
        loader.setJsonBody(jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setTag(String url) {
        long startTime = System.currentTimeMillis();
        // The string is passed to loader.setUrl.
        loader.setUrl(url);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setCallback(ResponseCallbacks.ErrorListener callback) {
        long startTime = System.currentTimeMillis();
        // The error listener is handed to loader.setErrorListener.
        loader.setErrorListener(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder2 setRetryCount(int retryCount) {
        long startTime = System.currentTimeMillis();
        // The count is passed unchanged to loader.setExtraFlag.
        loader.setExtraFlag(retryCount);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487201799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

}
