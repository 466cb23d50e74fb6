/*
 * Sends three kinds of JSON requests through the ApiClient request builder, each with method code
 * 1, which matches Volley's Request.Method.POST. Every method builds its URL with
 * DeviceInfoHelper2.buildTimestampedKey from the carrier name, a decoded segment and one of the
 * path constants, then sets the body and listeners and sends. postFunData uses FETCH_PATH with a
 * two-field body and listeners that do nothing, so the caller never sees the result. fetchFunData
 * uses LIST_PATH, sends no body and hands the response to the caller's listeners.
 * postFunDataWithCallbacks uses SUBMIT_PATH with a two-field body and the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class FunDataRequest extends ApiClient {
    /**
     * These constants are decoded once, when the class loads, and then shared by every instance.
     */
    private static final String FUN_NAME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LIST_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SUBMIT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FETCH_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    public FunDataRequest(Context ctx) {
        super(ctx);
    }

    @Override
    public String getFunName() {
        long start = System.currentTimeMillis();
        // Decoded again on each call rather than cached in a field.
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public void postFunData(String title, String text) {
        long start = System.currentTimeMillis();
        String url = DeviceInfoHelper2.buildTimestampedKey(
                DeviceInfoHelper2.getCarrierName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                FETCH_PATH
        );
        // If a put throws, the exception is ignored and the request still goes out with only the
        // fields added so far. A null title or text leaves that key out, because org.json drops a
        // key that is put with a null value.
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        } catch (JSONException ignored) {
        }
        this.requestBuilder()
                .setUrl(url)
                .setJsonBody(body)
                .setSuccessListener(new ResponseCallbacks.ResponseListener<JSONObject>() {
                    @Override
                    public void handleResponse(JSONObject data) {
                        long start = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712487196606L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new ResponseCallbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        long start = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712487196606L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setMethod(1)
                .build()
                .sendPlainRequest();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchFunData(ResponseCallbacks.ResponseListener<JSONObject> listener,
                             ResponseCallbacks.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        String url = DeviceInfoHelper2.buildTimestampedKey(
                DeviceInfoHelper2.getCarrierName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                LIST_PATH
        );
        this.requestBuilder()
                .setUrl(url)
                .setJsonBody(null)
                .setSuccessListener(listener)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .sendPlainRequest();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postFunDataWithCallbacks(String key, String value,
                                         ResponseCallbacks.ResponseListener<JSONObject> successListener,
                                         ResponseCallbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        try {
            // Unlike postFunData, this catches every Exception and prints its stack trace, but
            // still sends whatever payload was built.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The URL is built after the payload, so a failure while building the payload does not
        // stop the request.
        String url = DeviceInfoHelper2.buildTimestampedKey(
                DeviceInfoHelper2.getCarrierName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                SUBMIT_PATH
        );
        this.requestBuilder()
                .setUrl(url)
                .setJsonBody(payload)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendPlainRequest();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196607L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
