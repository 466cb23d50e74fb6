/*
 * Builds Volley requests that send a protobuf message as the HTTP body and turn the reply back
 * into a protobuf of the caller's chosen type. A caller gets a ProtoRequestBuilder from
 * newBuilder, sets the request message and optionally raw mode, and build produces a ProtoCall.
 * createRequest then wraps that call's state in a ProtoRequest whose listeners route back into
 * deliverResponse and deliverError. Volley fetches headers and body from ProtoRequest and keeps
 * the reply bytes as they are. Those bytes are parsed only at delivery, either directly or after
 * unwrapping a NetProtobuf.Response envelope. Verbose logging on each path runs only while
 * LogHelper2.isFilterEnabled() is true.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the request message, the response prototype and the parsing mode copied from its builder,
 * and turns them into a Volley request each time createRequest is called.
 */
public class ProtoCall<T extends Message> extends ApiRequest<ProtoCall<T>, T> {
    /**
     * Instance of the expected response type; only its newBuilderForType is used, to parse reply
     * bytes into a new message.
     */
    private final T prototype;
    /**
     * The message serialized as the HTTP body; may be null, in which case the request carries no
     * body.
     */
    private final Message request;
    /**
     * When true the whole reply is parsed with the prototype; when false it is first read as a
     * NetProtobuf.Response envelope.
     */
    private boolean rawBytes;

    public ProtoCall(final ProtoRequestBuilder<T> builder) {
        super(builder);
        request = ProtoRequestBuilder.getRequestMessage(builder);
        prototype = (T) ProtoRequestBuilder.getPrototype(builder);
        rawBytes = ProtoRequestBuilder.isRawBytes(builder);
        // Resets timeout to 0 whatever the builder held; createRequest only writes timeout into
        // log lines and never passes it to the retry policy.
        timeout = 0;
    }

    /**
     * Reached from the success listener built in createRequest; logs the call details and then
     * passes the parsed message to the caller's successListener, if one was set.
     */
    private void deliverResponse(String token, Message response) {
        long __currentTime = System.currentTimeMillis();
        // The request message and the response are turned into JSON text only inside this check,
        // so that cost is paid only when logging is on.
        if (LogHelper2.isFilterEnabled()) {
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ((request != null) ? new JsonFormat().printToString(request) : ""));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            // A non-null response is dumped as JSON unless its simple class name matches either of
            // two names; null or matching responses get a short fixed line instead.
            if (response != null && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                    !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
            } else {
                LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // successListener is cast to ResponseCallbacks.ResponseListener without a type check, so
        // it must implement that interface or a ClassCastException is thrown here.
        if (successListener != null) {
            ((ResponseCallbacks.ResponseListener) successListener).onResponse(response);
        }
        long __end = System.currentTimeMillis();
        if (__end - __currentTime > 1712487196946L) {
            System.out.println(__end - __currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建一个proto buffer请求的构建器
     *
     * @param prototype - 响应PB消息的实例，用于反序列
     */
    public static <T extends Message> ProtoRequestBuilder<T> newBuilder(final Context context, final T prototype) {
        long __currentTime = System.currentTimeMillis();
        // Uses the queue returned by VolleyQueues2.getImageQueue for every builder made here, and
        // sets the prototype through withPrototype because setPrototype is private.
        ProtoRequestBuilder builder = ProtoRequestBuilder.withPrototype(new ProtoRequestBuilder<T>(context,
                VolleyQueues2.getImageQueue(context)), prototype);
        long __end = System.currentTimeMillis();
        if (__end - __currentTime > 1712487196946L) {
            System.out.println(__end - __currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Reached from the error listener built in createRequest, both for server error codes and for
     * parse failures; logs the call and the error message and then hands the error to
     * errorListener, if set.
     */
    private void deliverError(String token, VolleyError error) {
        long __currentTime = System.currentTimeMillis();
        if (LogHelper2.isFilterEnabled()) {
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ((request != null) ? new JsonFormat().printToString(request) : ""));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ((error != null) ? error.getMessage() : ""));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (errorListener != null) {
            errorListener.onError(error);
        }
        long __end = System.currentTimeMillis();
        if (__end - __currentTime > 1712487196946L) {
            System.out.println(__end - __currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called with the auth token to build one Volley request; the params argument is not used by
     * this body, whose content comes only from the request message.
     */
    @Override
    public Request<?> createRequest(String token, JSONObject params) {
        long __currentTime = System.currentTimeMillis();
        // handleResponse, which this listener implements, forwards to deliverResponse with the
        // token captured from this call, so the log lines show the token that sent the request.
        ResponseCallbacks.ResponseListener<T> listener = new ResponseCallbacks.ResponseListener<T>() {
            @Override
            public void handleResponse(T response) {
                deliverResponse(token, response);
            }
        };

        // Both server error codes and protobuf parse errors raised inside ProtoRequest end up here
        // and go through deliverError.
        ResponseCallbacks.ErrorListener errorListener = new ResponseCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                deliverError(token, error);
            }
        };

        // The local request is the Volley request; this.request is the protobuf message sent as
        // its body, and the token doubles as the auth header value.
        Request<?> request = new ProtoRequest(method, url, token, this.request, prototype, rawBytes, listener, errorListener);
        // A retry policy held in handler takes priority over the default below.
        if (this.handler != null) {
            request.setRetryPolicy(this.handler);
        } else {
            // Volley's DefaultRetryPolicy with a 10000 ms initial timeout, one retry and
            // multiplier 1.0: the retry's timeout grows by 10000 × 1.0, so the second attempt
            // waits up to 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }
        if (LogHelper2.isFilterEnabled()) {
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.timeout);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            // When arrayParams is set it is logged in place of the protobuf message.
            if (this.arrayParams != null) {
                LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.arrayParams.toString());
            } else {
                LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (((this.request != null)) ? new JsonFormat().printToString(this.request) : ""));
            }
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            LogHelper2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long __end = System.currentTimeMillis();
        if (__end - __currentTime > 1712487196946L) {
            System.out.println(__end - __currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Volley request that keeps the reply as raw bytes during network parsing and decodes them
     * into a protobuf only at delivery time.
     */
    public static class ProtoRequest<T extends Message> extends Request<byte[]> {
        /**
         * Envelope code that marks success; handleResponse compares against the literal 0, which
         * has the same value.
         */
        public static final int SUCCESS_CODE = 0;
        /**
         * May be null; parseBody then skips parsing entirely, so a malformed reply body raises no
         * ParseError.
         */
        private final ResponseCallbacks.ResponseListener<T> listener;
        private final MessageLite body;
        private final T prototype;
        private final boolean rawBytes;
        /**
         * Only ever used to guard reading listener in parseBody.
         */
        private final Object lock = new Object();
        /**
         * Passed to the constructor as the token from createRequest; getHeaders uses it only when
         * it is neither null nor empty.
         */
        private final String authHeader;

        /**
         * Creates a new request with the given method.
         *
         * @param method        the request {@link Method} to use
         * @param url           URL to send the request to
         * @param authHeader    Http header value, sent only when not empty
         * @param body          the body data
         * @param listener      Listener to receive the parsed response
         * @param errorListener Error listener, or null to ignore errors
         */
        public ProtoRequest(int method, String url, String authHeader, MessageLite body, T prototype, boolean rawBytes,
                            ResponseCallbacks.ResponseListener<T> listener, @Nullable ResponseCallbacks.ErrorListener errorListener) {
            // The error listener goes to Volley's Request, so the deliverError calls in
            // handleResponse reach it through Volley.
            super(method, url, errorListener);
            this.authHeader = authHeader;
            this.body = body;
            this.listener = listener;
            this.prototype = prototype;
            this.rawBytes = rawBytes;
        }

        /**
         * Builds a fresh message from the prototype's builder type and merges the given bytes into
         * it; malformed bytes throw InvalidProtocolBufferException, which handleResponse turns
         * into a ParseError.
         */
        private void parseBody(final ByteString data) throws InvalidProtocolBufferException {
            {
                long j = System.currentTimeMillis();
                if (listener != null) {
                    // only the listener read is guarded; the callback runs outside the lock
                    ResponseCallbacks.ResponseListener<T> current;
                    synchronized (lock) {
                        current = listener;
                    }
                    // The prototype must be non-null here, since newBuilderForType is called on
                    // it; newBuilder always sets it.
                    current.onResponse((T) prototype.newBuilderForType().mergeFrom(data).build());
                }
                long k = System.currentTimeMillis();
                if (k - j > 1712487196945L) {
                    System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * Called by Volley to get the bytes to send; each call serializes the message again.
         */
        @Override
        public byte[] getBody() {
            long j = System.currentTimeMillis();
            if (body != null) {
                final byte[] byteArray = body.toByteArray();
                long k = System.currentTimeMillis();
                if (k - j > 1712487196945L) {
                    System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return byteArray;
            }
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A null body makes Volley send the request without a body.
            return null;
        }


        /**
         * Runs from deliverResponse, so the protobuf decoding below happens on Volley's delivery
         * thread rather than the network thread.
         */
        public void handleResponse(byte[] response) {
            long j = System.currentTimeMillis();
            try {
                // Raw mode copies the whole reply into a ByteString and parses it with the
                // prototype, skipping the envelope and its code check.
                if (rawBytes) {
                    parseBody(ByteString.copyFrom(response));
                } else {
                    // Default mode reads the reply as the NetProtobuf.Response envelope, whose
                    // data field holds the payload bytes.
                    final NetProtobuf.Response resp = NetProtobuf.Response.parseFrom(response);

                    if (LogHelper2.isFilterEnabled()) {
                        // Integer division decides how much is logged: a 7999-byte payload gives 7
                        // and the whole envelope is dumped as JSON, while 8000 bytes gives 8 and
                        // only the size is written.
                        int kb = resp.getData().size() / 1000;
                        if (kb <= 7) {
                            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
                        } else {
                            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + kb + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Code 0 means success and only then is the payload parsed; any other code
                    // ignores the data and reports code and msg as a YGServerError.
                    if (resp.getCode() == 0) {
                        parseBody(resp.getData());
                    } else {
                        final YGServerError error = new YGServerError();
                        error.setErrorCode(resp.getCode());
                        error.setMessage(resp.getMsg());
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException pce) {
                if (LogHelper2.isFilterEnabled()) {
                    pce.printStackTrace();
                }
                // A malformed envelope or payload becomes a Volley ParseError that keeps the
                // protobuf exception's stack trace.
                final ParseError volleyError = new ParseError(pce);
                volleyError.setStackTrace(pce.getStackTrace());
                deliverError(volleyError);
            }
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns a fixed content type string for every request, whatever the body holds.
         */
        @Override
        public String getBodyContentType() {
            long j = System.currentTimeMillis();
            String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        /**
         * Runs on Volley's network thread and only passes the bytes on, together with cache
         * headers parsed from the response; any exception is reported as a ParseError.
         */
        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long j = System.currentTimeMillis();
            try {
                final Response<byte[]> result = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                long k = System.currentTimeMillis();
                if (k - j > 1712487196945L) {
                    System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } catch (Exception e) {
                final Response<byte[]> error = Response.error(new ParseError(e));
                long k = System.currentTimeMillis();
                if (k - j > 1712487196945L) {
                    System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }
        }

        /**
         * A non-empty authHeader yields a new map holding just that one header, so any headers
         * from super.getHeaders() are not merged in.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long j = System.currentTimeMillis();

            if (!TextUtils.isEmpty(authHeader)) {
                HashMap<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authHeader);
                long k = System.currentTimeMillis();
                if (k - j > 1712487196945L) {
                    System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            } else {
                // With a null or empty authHeader the base class's headers are returned unchanged.
                Map<String, String> originHeaders = super.getHeaders();
                long k = System.currentTimeMillis();
                if (k - j > 1712487196945L) {
                    System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return originHeaders;
            }
        }

        /**
         * Volley calls this with the bytes from parseNetworkResponse; all parsing and error
         * routing happen in handleResponse.
         */
        @Override
        public void deliverResponse(byte[] response) {
            long j = System.currentTimeMillis();
            handleResponse(response);
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Collects the request message, the response prototype and the raw-bytes flag; its constructor
     * is private, so instances are made only inside ProtoCall, as newBuilder does.
     */
    public static class ProtoRequestBuilder<T extends Message> extends Builder {
        private Message requestMessage;
        private T prototype;
        private boolean rawBytes = false;

        /**
         * @return 请求PB消息
         */
        public static Message getRequestMessage(ProtoRequestBuilder builder) {
            long j = System.currentTimeMillis();
            final Message ret = builder.requestMessage;
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        /**
         * 设置请求PB消息
         */
        public <M extends Message> ProtoRequestBuilder<T> setRequestMessage(M message) {
            long j = System.currentTimeMillis();
            this.requestMessage = message;
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Returns the same ProtoCall as buildProtoRequest, typed as ApiRequest, and throws the
         * same exception when url is null.
         */
        @Override
        public ApiRequest build() {
            long j = System.currentTimeMillis();
            final ProtoCall<T> pr = buildProtoRequest();
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pr;
        }

        /**
         * 开启原始数据模式
         * 默认情况下，响应先按NetProtobuf.Response解析，code为0时再用prototype解析其中的数据；
         * 开启后直接用prototype解析整个响应
         */
        public ProtoRequestBuilder<T> enableRawBytes() {
            long j = System.currentTimeMillis();
            this.rawBytes = true;
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * @return prototype - 响应PB消息的实例，用于反序列
         */
        public static Message getPrototype(ProtoRequestBuilder builder) {
            long j = System.currentTimeMillis();
            final Message ret = builder.prototype;
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        @SuppressWarnings("unchecked")
        public ProtoCall<T> buildProtoRequest() {
            long j = System.currentTimeMillis();
            // A missing params object is replaced with an empty JSONObject before the call is
            // built.
            if (params == null) {
                params = new JSONObject();
            }
            // url is the only field checked; a null url throws IllegalArgumentException and no
            // ProtoCall is made.
            if (url == null) {
                final IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long k = System.currentTimeMillis();
                if (k - j > 1712487196945L) {
                    System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw ex;
            }
            // The ProtoCall constructor reads this builder's fields through the static getters, so
            // setters called after this point do not affect the returned call.
            final ProtoCall<T> ret = new ProtoCall<T>(this);
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        /**
         * @return - 设置PB消息prototype
         */
        public static ProtoRequestBuilder withPrototype(ProtoRequestBuilder builder, Message prototype) {
            long j = System.currentTimeMillis();
            // Reached through the raw ProtoRequestBuilder type, so the prototype's type is not
            // checked against T at this call.
            ProtoRequestBuilder ret = builder.setPrototype(prototype);
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        /**
         * Private, so outside callers set the prototype only through withPrototype, which
         * newBuilder calls.
         */
        private ProtoRequestBuilder<T> setPrototype(T prototype) {
            long j = System.currentTimeMillis();
            this.prototype = prototype;
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * @return - 是否使用RawBytes模式
         */
        public static boolean isRawBytes(final ProtoRequestBuilder builder) {
            long j = System.currentTimeMillis();
            final boolean ret = builder.rawBytes;
            long k = System.currentTimeMillis();
            if (k - j > 1712487196945L) {
                System.out.println(k - j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        /**
         * Takes the context and request queue for the base Builder; newBuilder supplies the queue
         * from VolleyQueues2.getImageQueue.
         */
        private ProtoRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

    }
}
