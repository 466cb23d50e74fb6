/*
 * Sends a JSON body over HTTP through one lazily built OkHttp client and turns the asynchronous
 * reply into either a success callback with the parsed JSON or an error callback with a
 * CommonServerError. postJson always takes the encoded path, where the request text goes through
 * GZEncodeUtils.aEn3 and a reply may need aDe3 before parsing. A reply counts as success only when
 * its nested result object carries the success status and a zero error code. Each outcome also
 * passes through the log helpers, which act only when debug mode is on.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerCallHelper {

    /**
     * Created on first use and then shared by every call, with a 10-second connect timeout and
     * retry on connection failure.
     */
    private static OkHttpClient client;
    /**
     * Status value that, together with an error code of 0, marks a successful reply.
     */
    public static final int SUCCESS_CODE = 1;
    public static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    public static void onSuccess(Call call, JSONObject requestJson, JSONObject responseJson) {
        logSuccess(call, requestJson, responseJson);
    }

    /**
     * Does its work only when DebugConfig.isDebug() returns true.
     */
    private static void logFailure(@NonNull Call call, JSONObject requestJson, Exception exc) {
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Request request = call.request();
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(requestJson == null ? "" : requestJson.toString());
            sb.toString();
            String str3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + exc.getMessage();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Builds the error for a parsed reply that did not report success: an int field and a string
     * field of the result object become the error code and message, status is the value already
     * read from that object, and response is the whole reply text.
     */
    private static CommonServerError parseError(JSONObject json, String response, int status) {
        int optInt = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String optString = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError commonServerError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        commonServerError.setStatus(status);
        commonServerError.setErrorCode(optInt);
        commonServerError.setMessage(optString);
        commonServerError.setResponse(response);
        return commonServerError;
    }

    /**
     * Returns the enqueued Call at once so the caller can cancel it; the listeners run later on
     * OkHttp's callback thread, and either may be null. Without a request object no body is
     * attached, so the builder keeps its default GET method.
     */
    public static Call postRequest(boolean encode, String url, JSONObject requestJson, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {

        Request.Builder requestBuilder = new Request.Builder()
                .url(url);

        if (requestJson != null) {
            MediaType parse = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When encode is set, the JSON text passes through aEn3 before sending; the reply
            // handling below mirrors this.
            RequestBody create = encode ? RequestBody.create(parse, GZEncodeUtils.aEn3(requestJson.toString())) :
                    RequestBody.create(parse, requestJson.toString());
            requestBuilder.post(create);
        }

        Request build = requestBuilder.build();
        Call newCall = getClient().newCall(build);
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException iOException) {
                // Network-level failure: the error carries only the exception text in its response
                // field, with no status or code.
                reportFailure(call, requestJson, iOException);
                if (errorListener != null) {
                    CommonServerError commonServerError = new CommonServerError();
                    commonServerError.setResponse(iOException.toString());
                    errorListener.onError(commonServerError);
                }
            }

            @Override // okhttp3.Callback
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                CommonServerError commonServerError = null;
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    int status = 0;
                    int errorCode = 0;
                    Exception e1 = null;
                    JSONObject responseJson = null;
                    JSONObject resultJson = null;
                    try {
                        // string() reads the whole body once; any failure from here through the
                        // optInt reads lands in e1.
                        String string = responseBody.string();
                        if (encode) {
                            // Text that begins and ends with the two marker strings is parsed as
                            // it is; anything else is decoded first.
                            if (string.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    && string.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                responseJson = new JSONObject(string);
                            } else {
                                // not plain JSON: decode first, fall back to the raw text
                                try {
                                    responseJson = new JSONObject(GZEncodeUtils.aDe3(string));
                                } catch (JSONException e2) {
                                    // Falls back to the raw text when the decoded text is not
                                    // JSON; if that also fails, the exception goes to e1.
                                    responseJson = new JSONObject(string);
                                }
                            }
                        } else {
                            responseJson = new JSONObject(string);
                        }

                        // getJSONObject throws when the nested object is missing, which is handled
                        // like unreadable JSON; optInt gives 0 for a missing status or code.
                        resultJson = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        status = resultJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        errorCode = resultJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (Exception exception) {
                        e1 = exception;
                    }

                    if (e1 != null) {
                        commonServerError = new CommonServerError();
                        // The message is the parsed reply when parsing got that far, e.g. valid
                        // JSON lacking the nested object, and otherwise the exception text.
                        if (responseJson != null) {
                            commonServerError.setMessage(responseJson.toString());
                        } else {
                            commonServerError.setMessage(e1.getMessage());
                        }
                    }

                    if (commonServerError != null) {
                        reportFailure(call, requestJson, commonServerError);
                        if (errorListener != null) {
                            errorListener.onError(commonServerError);
                        }
                    } else if (status == SUCCESS_CODE && errorCode == 0) {
                        onSuccess(call, requestJson, responseJson);
                        if (responseListener != null) {
                            responseListener.onSuccess(responseJson);
                        }
                    } else {
                        // A parsed reply that reports failure still goes through the success log,
                        // then reaches the error listener through createError built from the
                        // nested result object.
                        onSuccess(call, requestJson, responseJson);
                        if (errorListener != null) {
                            errorListener.onError(createError(resultJson, responseJson.toString(), status));
                        }
                    }
                } else {
                    // A reply with no body becomes an error with a fixed message and no status.
                    commonServerError = new CommonServerError();
                    commonServerError.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    reportFailure(call, requestJson, commonServerError);
                    if (errorListener != null) {
                        errorListener.onError(commonServerError);
                    }
                }
            }
        });
        return newCall;
    }

    public static CommonServerError createError(JSONObject json, String response, int status) {
        return parseError(json, response, status);
    }

    /**
     * Always uses the encoded request and reply format.
     */
    public static Call postJson(String url, JSONObject requestJson, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {
        return postRequest(true, url, requestJson, responseListener, errorListener);
    }

    public static void reportFailure(Call call, JSONObject requestJson, Exception exc) {
        logFailure(call, requestJson, exc);
    }

    private static void logSuccess(@NonNull Call call, JSONObject requestJson, JSONObject responseJson) {
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Request request = call.request();
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
            String str2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(requestJson == null ? "" : requestJson.toString());
            sb.toString();
            String str3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson;
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
