/*
 * Sends a JSON POST through the shared OkHttp client and turns the gzip-compressed JSON reply into
 * success or error callbacks. execute builds the request from the parent's request body plus a
 * signature header and enqueues it. The async callback routes network failures through
 * onRequestFailure and replies through handleResponse into parseResponse. The listener fields
 * inherited from JsonRequestSender are the shared state: the setters fill them before execute,
 * parseResponse and notifyError read them, and cancelRequest clears them. buildSignedBody merges
 * the builder's extra map into the signed JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import java.io.IOException;
import java.util.Map;

import lombok.SneakyThrows;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送请求
 */
public final class ApiRequest2 extends JsonRequestSender {

    /**
     * config
     */
    private RequestBuilder2 config;

    /**
     * {@link Call}
     */
    private Call call;

    /**
     * 配置
     */
    public ApiRequest2(RequestBuilder2 builder) {
        // The builder's loader goes to the parent; the builder itself is kept for its headers map,
        // which buildSignedBody reads on every request.
        super(builder.loader);
        this.config = builder;
    }

    /**
     * 请求失败时通知监听
     */
    public static void onRequestFailure(
            final ApiRequest2 request,
            final Exception e
    ) {
        // 记录方法的耗时
        final long startTime = System.currentTimeMillis();
        // Entry point for OkHttp's onFailure; passes the IOException on to the error listener.
        request.notifyError(e);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487201798L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理返回的数据
     */
    private void parseResponse(Response response) throws IOException {
        // 记录方法的耗时
        final long startTime = System.currentTimeMillis();

        final ResponseBody responseBody = response.body();
        // A reply with no body is reported as an error and parsing stops here.
        if (responseBody == null) {
            notifyError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // 记录方法的耗时
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487201798L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The whole body is read into memory and must be gzip data; a read or gunzip failure
        // surfaces as the IOException this method declares.
        String body = FileUtils3.gunzipToString(responseBody.bytes());

        try {
            final JSONObject object = new JSONObject(body);
            // optInt yields 0 when the code field is missing or not a number, so such a reply is
            // judged by comparing 0 with CODE_OK.
            final int code = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (code == JsonRequest.CODE_OK) {
                // optJSONObject yields null if the data field is missing or not an object, so the
                // success listener can receive null.
                final JSONObject data = object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Read into a local so a cancelRequest that clears the field after the null check
                // cannot cause a null call.
                final ResponseCallbacks.ResponseListener<JSONObject> listener = successListener;
                if (listener != null) {
                    listener.onResponse(data);
                }
            } else {
                final String message = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Any code other than CODE_OK becomes a YGServerError carrying the server's code
                // and message.
                final YGServerError error = new YGServerError();
                error.setErrorCode(code);
                error.setMessage(message);
                notifyError(error);
            }

        } catch (JSONException err) {
            // Text that is not valid JSON is reported through the error listener rather than
            // thrown.
            notifyError(err);
        }

        // 记录方法的耗时
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487201798L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建 请求体
     */
    private RequestBody buildRequestBody() {
        // 记录方法的耗时
        final long startTime = System.currentTimeMillis();

        // The body is the JSON text of getRequestBody, so the parent's request body is built again
        // for each request.
        final RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), getRequestBody().toString());

        // 记录方法的耗时
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487201798L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return body;
    }

    /**
     * 执行返回的数据
     */
    public static void handleResponse(ApiRequest2 request, Response res) throws IOException {
        // 记录方法的耗时
        final long startTime = System.currentTimeMillis();
        request.parseResponse(res);
        // 记录方法的耗时
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487201798L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知监听为 失败
     */
    private void notifyError(final Exception e) {
        // 记录方法的耗时
        final long startTime = System.currentTimeMillis();

        // With no error listener set (for example after cancelRequest) the error is dropped.
        if (errorListener == null) {
            // 记录方法的耗时
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487201798L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The exception is converted for the Volley-style listener; a null result means nothing is
        // reported.
        final VolleyError error = ErrorUtils.toVolleyError(e);
        if (error != null) {
            errorListener.onError(error);
        }

        // 记录方法的耗时
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487201798L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * headers 的内容的生成
     */
    private Headers buildHeaders() {
        // 记录方法的耗时
        final long startTime = System.currentTimeMillis();

        String sign = null;
        try {
            // Any failure while signing is logged and handled as if there were no signature.
            sign = buildSignedBody(false);
        } catch (Exception e) {
            Logger.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        // Without a signature the request is still sent, only with no headers.
        if (sign == null || sign.isEmpty()) {
            // 记录方法的耗时
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487201798L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return Headers.of();
        } else {
            // 记录方法的耗时
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487201798L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // addUnsafeNonAscii accepts non-ASCII characters in the value, which OkHttp's plain
            // add would reject.
            return new Headers.Builder().addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), sign).build();
        }
    }

    /**
     * 构建请求
     */
    private Request buildRequest() {
        // 记录方法的耗时
        final long startTime = System.currentTimeMillis();

        // The body is built before the headers, so the parent's request body and the signed body
        // are each computed separately.
        Request request = new Request.Builder().url(url).post(buildRequestBody()).headers(buildHeaders()).build();

        // 记录方法的耗时
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487201798L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return request;
    }

    /**
     * 设置 监听到正确
     */
    public void setSuccessListener(final ResponseCallbacks.ResponseListener<JSONObject> listener) {
        // 记录方法的耗时
        final long startTime = System.currentTimeMillis();
        successListener = listener;
        // 记录方法的耗时
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487201798L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置 监听到错误
     */
    public void setErrorListener(ResponseCallbacks.ErrorListener listener) {
        // 记录方法的耗时
        final long startTime = System.currentTimeMillis();
        errorListener = listener;
        // 记录方法的耗时
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487201798L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取 请求体
     */
    @Override
    public JSONObject getRequestBody() {
        // 记录方法的耗时
        final long startTime = System.currentTimeMillis();

        final JSONObject object = super.getRequestBody();
        // 记录方法的耗时
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487201798L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * 开始请求数据
     */
    public final void execute() {
        final long startTime = System.currentTimeMillis();

        // The call is kept so cancelRequest can stop it; a second execute replaces the stored call
        // with the new one.
        call = HttpClientHolder.getHttpClient().newCall(buildRequest());
        // 给 call 设置异步任务
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 记录方法的耗时
                final long startTime = System.currentTimeMillis();

                // Network-level failures, such as no connection or a timeout, take this path.
                onRequestFailure(ApiRequest2.this, e);
                // 记录方法的耗时
                final long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1712487201798L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 记录方法的耗时
                final long startTime = System.currentTimeMillis();

                // A call cancelled after its reply arrived is ignored, so no listener fires.
                if (call.isCanceled()) {
                    // 记录方法的耗时
                    final long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1712487201798L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // 已取消的请求不处理
                    return;
                }
                // An IOException thrown while reading the body propagates out of this callback.
                handleResponse(ApiRequest2.this, response);
                // 记录方法的耗时
                final long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1712487201798L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // 记录方法的耗时
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487201798L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 给请求参数的 json 添加字段 附加
     */
    @Override
    @SneakyThrows
    @SuppressWarnings("all")
    public String buildSignedBody(boolean isExecute) {
        // 记录方法的耗时
        final long startTime = System.currentTimeMillis();
        final String body = super.buildSignedBody(isExecute);

        // The builder's extra map is merged into the JSON that is signed, not added as HTTP
        // headers.
        Map<String, String> extra = config.headers;
        if (!TextUtils.isEmpty(body) && extra != null) {
            JSONObject object = null;
            try {
                object = new JSONObject(body);
                for (String key : extra.keySet()) {
                    // Keys already in the body win; e.g. body {"a":1} with extra {a:"2", b:"3"}
                    // gives {"a":1,"b":"3"}.
                    if (!object.has(key)) {
                        object.put(key, extra.get(key));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            final String content =  object.toString();

            // 记录方法的耗时
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712487201798L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return content;
        }

        // 记录方法的耗时
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487201798L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // An empty parent body or a null extra map returns the parent's result unchanged.
        return body;
    }

    /**
     * 取消 call 设置的异步任务
     */
    public final void cancelRequest() {

        final long startTime = System.currentTimeMillis();
        // The call is cancelled only once, and the reference is dropped so a later cancelRequest
        // skips it.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        // Listeners are cleared even if no call was started, so any later reply or error finds
        // nothing to notify.
        errorListener = null;
        successListener = null;

        // 记录方法的耗时
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487201798L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
