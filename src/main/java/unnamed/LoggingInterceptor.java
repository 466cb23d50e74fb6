/*
 * OkHttp interceptor that may strip one key from a JSON-valued request header before the request
 * goes on, and writes debug logs of each request and its response. intercept builds the outgoing
 * request, logs the request, proceeds down the chain and then logs the response. Both logging
 * helpers return at once when Logger is disabled. Request and response bodies are read into okio
 * buffers and decoded with the charset from their content type, UTF-8 by default.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录 http 请求和反馈的 interceptor。
 * <p>
 * <p>发送前会从一个 JSON 格式的请求头里删除指定的字段。</p>
 */
final public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain1) throws IOException {
        long begin = System.currentTimeMillis();
        Request request = chain1.request();
        Headers headers = request.headers();
        String headerValue = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty header is replaced by a fixed fallback string before parsing, so JSON
        // parsing runs even when the header is absent.
        if(headerValue == null || headerValue.isEmpty())
            headerValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        Request newRequest;
        try {
            JSONObject headerJson = new JSONObject(headerValue);
            // A new request is built only when the parsed object holds the key.
            // Headers.Builder.set replaces every value of that header with the re-serialized JSON,
            // which keeps all the other keys.
            if (headerJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                headerJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Headers newHeaders = headers.newBuilder().set(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJson.toString()).build();
                newRequest = request.newBuilder().headers(newHeaders).build();
            } else {
                newRequest = null;
            }
        } catch (JSONException e) {
            // A header that is not valid JSON is logged here, and the request then goes out
            // unchanged.
            Logger.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            newRequest = null;
        }

        // Both the no-key branch and the parse-failure branch leave newRequest null, so the
        // original request is sent. The logging calls below use the original request, so the
        // logged header still shows the key even when it was removed from the sent request.
        if (newRequest == null) {
            newRequest = request;
        }

        // Before sending the request.
        logRequest(request);

        // Let remain processing sending it.
        Response response = chain1.proceed(newRequest);

        // Receiving the response.
        logResponse(request, response);

        long end = System.currentTimeMillis();
        if(end - begin > 1712487201797L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    private String readRequestBody(@Nullable RequestBody body) {
        long begin = System.currentTimeMillis();
        if (body == null) {
            long end = System.currentTimeMillis();
            if(end - begin > 1712487201797L){
                System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        String result;
        // The whole body is copied into a fresh buffer through writeTo. If that throws, the error
        // is logged and whatever bytes were already written are still decoded. Both logRequest and
        // logResponse call this, so the body is written twice per logged exchange.
        Buffer requestBuffer = new Buffer();
        try {
            body.writeTo(requestBuffer);
        } catch (IOException e) {
            Logger.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        MediaType contentType = body.contentType();
        Charset charset = null;
        // A content type that declares no charset yields the UTF-8 default passed here.
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        if (charset == null) {
            charset = StandardCharsets.UTF_8;
        }

        result = requestBuffer.readString(charset);
        long end = System.currentTimeMillis();
        if(end - begin > 1712487201797L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private String readResponseBody(@Nullable ResponseBody body) {
        long begin = System.currentTimeMillis();
        if (body == null) {
            long end = System.currentTimeMillis();
            if(end - begin > 1712487201797L){
                System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result;
        BufferedSource source = body.source();
        // contentLength is -1 when the length is unknown, which is not 0, so such bodies are still
        // read below.
        long size = body.contentLength();
        try {
            // Long.MAX_VALUE asks the source to buffer the entire body into its own buffer, which
            // getBuffer returns next.
            source.request(Long.MAX_VALUE);
        } catch (IOException ex) {
            // Ignored; whatever has been buffered is still read below.
        }

        Buffer responseBuffer = source.getBuffer();

        MediaType contentType = body.contentType();
        Charset charset = null;
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        if (charset == null) {
            charset = StandardCharsets.UTF_8;
        }

        // A declared length of zero returns an empty string, even if some bytes were buffered.
        if (size == 0) {
            long end = System.currentTimeMillis();
            if(end - begin > 1712487201797L){
                System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        // Read from a copy so the body can still be consumed later.
        result = responseBuffer.clone().readString(charset);

        long end = System.currentTimeMillis();
        if(end - begin > 1712487201797L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void logRequest(Request request) {
        long begin = System.currentTimeMillis();
        // The early return skips reading any body, so bodies are only copied when logging is on.
        if (!Logger.isEnabled()) {
            long end = System.currentTimeMillis();
            if(end - begin > 1712487201797L){
                System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String url = request.url().toString();
        String headerValue = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();

        String body = readRequestBody(request.body());

        // Builds one debug line from the method, URL, a header value and the request body, joined
        // with fixed separators.
        Logger.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + body + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long end = System.currentTimeMillis();
        if(end - begin > 1712487201797L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logResponse(Request request, Response response) {
        long begin = System.currentTimeMillis();
        // When logging is off, neither body is touched here either.
        if (!Logger.isEnabled()) {
            long end = System.currentTimeMillis();
            if(end - begin > 1712487201797L){
                System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                    return;
        }

        String url = request.url().toString();
        String headerValue = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();

        String requestBody = readRequestBody(request.body());
        // Both bodies are read here; readResponseBody leaves the returned response body readable
        // for the caller of intercept.
        String responseBody = readResponseBody(response.body());

        // Same line layout as logRequest, with the response body appended after the request body.
        Logger.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if(end - begin > 1712487201797L){
            System.out.println(end-begin+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
