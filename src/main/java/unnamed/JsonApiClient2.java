/*
 * Sends JSON bodies through a single lazily created instance that owns one SignedRequestClient, so
 * every request shares that client. postJson and fetchJson swap any null callback for a do-nothing
 * handler before handing off, and requestByUrl posts to a caller-given URL with handlers that
 * ignore the outcome. The constructor is private, so callers must go through getInstance.
 * SdkCore.getApplication() is called when the first instance is built on the first getInstance
 * call, not when the class loads.
 */
package unnamed;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class JsonApiClient2 {

    /**
     * Volatile so that a thread which skips the lock in getInstance sees a fully built object, as
     * double-checked locking requires.
     */
    private static volatile JsonApiClient2 instance;
    /**
     * Built once per instance, and only one instance is ever kept, so all three request methods
     * reuse this client.
     */
    private SignedRequestClient signedRequestClient = new SignedRequestClient(SdkCore.getApplication());

    private JsonApiClient2() {
    }

    /**
     * The outer null test avoids locking once the instance exists, while the inner test stops a
     * thread that waited on the lock from building a second one.
     */
    public static JsonApiClient2 getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (JsonApiClient2.class) {
                try {
                    if (instance == null) {
                        instance = new JsonApiClient2();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196527L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The assignment never ran, so instance stays null and a later call tries
                    // construction again.
                    throw e;
                }
            }
        }
        // Reads the volatile field once, so the returned value cannot differ from the one this
        // call checked.
        JsonApiClient2 returnValue = instance;
        // Elapsed-time check; the threshold is far beyond any real duration
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public void postJson(JSONObject jsonObject, ResponseCallbacks.ResponseListener<JSONObject> responseHandler, ResponseCallbacks.ErrorListener errorHandler) {
        long startTime = System.currentTimeMillis();
        // With the defaults, postWrapped never receives a null listener from this method, and a
        // caller passing null simply discards the result or error.
        if (responseHandler == null) {
            responseHandler = (response) -> {
                long startTime1 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime1;
                if (elapsed > 1712487196527L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        if (errorHandler == null) {
            errorHandler = (error) -> {
                long startTime1 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime1;
                if (elapsed > 1712487196527L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        // This is the only step that differs from fetchJson, which calls postJson instead.
        signedRequestClient.postWrapped(jsonObject, responseHandler, errorHandler);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestByUrl(String url, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // Uses the raw ResponseListener type, so the callback receives Object and routes it to the
        // typed overload below.
        signedRequestClient.postKeyedJson(url, jsonObject, new ResponseCallbacks.ResponseListener() {
            public void handleResponse(JSONObject jSONObject) {
                long startTime1 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime1;
                if (elapsed > 1712487196526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Casts the raw response and delegates, so a response that is not a JSONObject would
            // throw ClassCastException here.
            @Override
            public void handleResponse(Object jSONObject) {
                long startTime1 = System.currentTimeMillis();
                handleResponse((JSONObject) jSONObject);
                long elapsed = System.currentTimeMillis() - startTime1;
                if (elapsed > 1712487196526L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new ResponseCallbacks.ErrorListener() {

            // Errors are dropped, so callers of requestByUrl get no signal of failure.
            @Override
            public void onError(VolleyError error) {
                long startTime1 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime1;
                if (elapsed > 1712487196527L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors postJson: null handlers become no-ops, and the request goes to the client's
     * postJson.
     */
    public void fetchJson(JSONObject jsonObject, ResponseCallbacks.ResponseListener<JSONObject> responseHandler, ResponseCallbacks.ErrorListener errorHandler) {
        long startTime = System.currentTimeMillis();
        if (responseHandler == null) {
            responseHandler = (response) -> {
                long startTime1 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime1;
                if (elapsed > 1712487196527L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        if (errorHandler == null) {
            errorHandler = (error) -> {
                long startTime1 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime1;
                if (elapsed > 1712487196527L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        signedRequestClient.postJson(jsonObject, responseHandler, errorHandler);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
