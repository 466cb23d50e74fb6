/*
 * Sends signed JSON POST requests over a shared OkHttpClient and delivers the results to
 * callbacks. post builds a header from DeviceInfoHelper2 device info plus a timestamp and a
 * Convert.sign signature. It wraps the caller's param in an outer object, passes that through
 * Convert.encode, and enqueues the call. The response body is passed through Convert.decode,
 * parsed as JSON and routed by its numeric code field: 0 goes to the success listener, anything
 * else to the error listener. Each outcome is posted through ThreadUtils2.postToMainThread and
 * logged through logResponse or logFailure when LogHelper2 filtering is enabled.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NetRequest {

    /**
     * Built on the first getClient call and reused for every later request.
     */
    private static OkHttpClient client;
    /**
     * Tag for every verbose line written by logRequest and logError.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only writes when LogHelper2.isFilterEnabled() is true: two opening lines, then method, URL,
     * param (an empty string when null), header JSON and the response, then a closing line. The
     * response is string-concatenated, so a null response prints as "null".
     */
    private static void logRequest(@NonNull Call call, String headers, JSONObject param, JSONObject response) {
        long startTime = System.currentTimeMillis();
        if (LogHelper2.isFilterEnabled()) {
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (param == null ? "" : param.toString()));
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + headers);
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The elapsed time is printed to stdout only when it exceeds the fixed threshold;
        // otherwise this block has no effect.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public wrapper around logRequest with its own timing; post's success and server-error paths
     * call it just before notifying their listener.
     */
    public static void logResponse(Call call, String headers, JSONObject param, JSONObject response) {
        long startTime = System.currentTimeMillis();
        logRequest(call, headers, param, response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns as soon as the call is enqueued; results arrive later only through listener or
     * errorListener, and either may be null, in which case that outcome is silently dropped.
     */
    public static void post(Context context, final String baseUrl, final JSONObject param, final ResponseCallbacks.ResponseListener<JSONObject> listener, final ResponseCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // This object becomes the header payload; the timestamp and signature fields are added to
        // it below.
        JSONObject mJson = DeviceInfoHelper2.buildDeviceInfo(context);

        // The timestamp is put before Convert.sign runs, so the signature covers the device info
        // plus the timestamp. The signature field itself is added afterwards and is not covered. A
        // JSONException is ignored, and the request still goes out with whatever fields were
        // already set.
        try {
            mJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String s = Convert.sign(mJson);
            mJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
        } catch (JSONException e) {
        }
        // Captured as a final string so the asynchronous callbacks can pass the same header text
        // to the logging methods.
        final String headers = mJson.toString();

        Headers.Builder hBuilder = new Headers.Builder();
        // addUnsafeNonAscii accepts values with non-ASCII characters that Headers.Builder.add
        // would reject, so device info text cannot make header building throw.
        hBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headers);

        Request.Builder builder = new Request.Builder().url(baseUrl).headers(hBuilder.build());

        // With a null param no body is attached and the builder keeps OkHttp's default GET method.
        if (param != null) {
            // The caller's param is nested as the value of a single key in a new outer object;
            // only that outer JSON text is encoded and sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Convert.encode(jsonObject.toString())));
        }

        Request request = builder.build();
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks below run off
        // the calling thread.
        getClient().newCall(request).enqueue(new Callback() {
            // Transport-level failures such as timeouts or refused connections end up here. They
            // are reported as a plain VolleyError that carries only the IOException message.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                long callbackStart = System.currentTimeMillis();
                if (errorListener != null) {
                        ThreadUtils2.postToMainThread(() -> {
                            long taskStart = System.currentTimeMillis();
                            NetRequest.logFailure(call, headers, param, e);
                            errorListener.onError(new VolleyError(e.getMessage()));
                            long taskElapsed = System.currentTimeMillis() - taskStart;
                            if (taskElapsed > 1712487196944L) {
                                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });

                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712487196944L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Reaching this method only means an HTTP response arrived; success is decided solely
            // by the code field in the decoded body, not by the HTTP status.
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                long callbackStart = System.currentTimeMillis();
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        JSONObject json = new JSONObject(Convert.decode(responseBody.string()));
                        // optInt returns 0 when the key is missing or not numeric, so such a body
                        // takes the success path just like an explicit code of 0.
                        int code = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (code == 0) {
                            if (listener != null) {
                                    ThreadUtils2.postToMainThread(() -> {
                                        long taskStart = System.currentTimeMillis();
                                        logResponse(call, headers, param, json);
                                        // The listener receives only the nested object under one
                                        // key; optJSONObject gives null when that key is absent or
                                        // not an object.
                                        listener.onSuccess(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        long taskElapsed = System.currentTimeMillis() - taskStart;
                                        if (taskElapsed > 1712487196944L) {
                                            System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    });
                            }
                        } else {
                            // optString returns an empty string when the message key is missing,
                            // so the error may carry a code with no text.
                            final String msg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                            // Carries the server's nonzero code and its message to errorListener
                            // in place of a transport error.
                            YGServerError loginServerError = new YGServerError();
                            loginServerError.setErrorCode(code);
                            loginServerError.setMessage(msg);

                            if (errorListener != null) {
                                    ThreadUtils2.postToMainThread(() -> {
                                        long taskStart = System.currentTimeMillis();
                                        logResponse(call, headers, param, json);
                                        errorListener.onError(loginServerError);
                                        long taskElapsed = System.currentTimeMillis() - taskStart;
                                        if (taskElapsed > 1712487196944L) {
                                            System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    });
                            }
                        }
                    } else {
                        // A missing body is turned into a synthetic NullPointerException wrapped
                        // in a ParseError, so callers see it through the same error type as decode
                        // failures.
                        final NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        final VolleyError error = new ParseError(e);
                        // Copying the stack trace makes the ParseError point at where the empty
                        // body was detected.
                        error.setStackTrace(e.getStackTrace());

                        if (errorListener != null) {
                                ThreadUtils2.postToMainThread(() -> {
                                    long taskStart = System.currentTimeMillis();
                                    logFailure(call, headers, param, e);
                                    errorListener.onError(error);
                                    long taskElapsed = System.currentTimeMillis() - taskStart;
                                    if (taskElapsed > 1712487196944L) {
                                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                        }
                    }
                } catch (final Exception e) {
                    // Any exception while reading, decoding or parsing the body lands here,
                    // including an IOException from string() and a JSONException. The stack trace
                    // is printed only when filtering is enabled.
                    if (LogHelper2.isFilterEnabled()) {
                        e.printStackTrace();
                    }
                    final VolleyError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                            ThreadUtils2.postToMainThread(() -> {
                                long taskStart = System.currentTimeMillis();
                                NetRequest.logFailure(call, headers, param, e);
                                errorListener.onError(error);
                                long taskElapsed = System.currentTimeMillis() - taskStart;
                                if (taskElapsed > 1712487196944L) {
                                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                    }
                }
                // Measures only the callback itself; the listener work runs separately in the
                // posted task.
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712487196944L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Covers request building and enqueueing only, not the network round trip.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same line layout as logRequest, but writes the exception message in place of a
     * response.
     */
    private static void logError(@NonNull Call call, String headers, JSONObject param, Exception e) {
        long startTime = System.currentTimeMillis();
        if (LogHelper2.isFilterEnabled()) {
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (param == null ? "" : param.toString()));
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + headers);
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            LogHelper2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public wrapper around logError with its own timing, called from post's three failure paths.
     */
    public static void logFailure(Call call, String headers, JSONObject param, Exception e) {
        long startTime = System.currentTimeMillis();
        logError(call, headers, param, e);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The first call builds the client with a 30-second connect timeout, TimingEventListener's
     * factory and retry on connection failure. Later calls return that same instance.
     */
    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis();
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).eventListenerFactory(TimingEventListener.get()).retryOnConnectionFailure(true).build();
        }
        OkHttpClient result = client;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
