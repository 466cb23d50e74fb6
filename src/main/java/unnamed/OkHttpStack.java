/*
 * Adapts Volley's BaseHttpStack to OkHttp. Each Volley request becomes an OkHttp call, run
 * synchronously on the calling thread, and the response is turned back into Volley's HttpResponse.
 * A per-request client is derived from the shared one, so each request's timeout applies without
 * changing the shared client.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends Volley's requests through an OkHttp client.
 */
public class OkHttpStack extends BaseHttpStack {

    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // newBuilder shares the base client's connection pool and dispatcher. The one Volley
        // timeout is applied to connect, read and write separately, so 2500 ms gives each phase
        // 2500 ms.
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Request headers are added first, then the additional ones. addHeader keeps both values
        // when a name repeats.
        for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : additionalHeaders.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        // A null body means no RequestBody. The media type is parsed from Volley's
        // getBodyContentType.
        byte[] body = request.getBody();
        RequestBody requestBody = body == null ? null
                : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        switch (request.getMethod()) {
            // The legacy method posts only when there is a body. Otherwise it stays a GET, the
            // builder's default.
            case Request.Method.DEPRECATED_GET_OR_POST:
                if (requestBody != null) {
                    builder.post(requestBody);
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete(requestBody);
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            default:
                // POST, PUT, OPTIONS, TRACE and PATCH go through method(). An empty byte body is
                // sent when Volley gives none, because OkHttp rejects POST, PUT and PATCH without
                // a body.
                builder.method(methodName(request.getMethod()),
                        requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
                break;
        }
        // Blocks until the response arrives; an IOException propagates to Volley.
        Response response = callClient.newCall(builder.build()).execute();
        List<Header> headers = new ArrayList<>();
        // Copied pair by pair, so repeated header names stay separate entries.
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new HttpResponse(response.code(), headers);
        }
        // contentLength is -1 when unknown and is cast to int. The stream is passed on open, for
        // Volley to read.
        return new HttpResponse(response.code(), headers, (int) responseBody.contentLength(), responseBody.byteStream());
    }

    /**
     * Any value other than the four listed maps to PATCH.
     */
    private static String methodName(int method) {
        switch (method) {
            case Request.Method.POST:
                return "POST";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.OPTIONS:
                return "OPTIONS";
            case Request.Method.TRACE:
                return "TRACE";
            default:
                return "PATCH";
        }
    }
}
