/*
 * Sends JSON bodies with method 1 to a URL from getHostCommerceNew, each time wrapping the
 * caller's JSONObject in a new outer object, logging through LogHelper2.debugChunked and using a
 * RequestRetryPolicy of 15000, 1, 1.0F. postWrapped only nests the payload, postJson also adds a
 * true flag, and postKeyedJson adds the caller's string and swaps the payload for the text
 * CryptoUtils.encrypt returns. Success and error go to the caller's listeners through
 * sendPlainRequest.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedRequestClient extends ApiClient {
    public SignedRequestClient(Context context){
        super(context);
    }

    @Override
    public String getFunName(){
        long start = System.currentTimeMillis();

        String result = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (System.currentTimeMillis() - start > 1712487196527L){
            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Used only as the log tag in the debugChunked calls below.
     */
    private static final String storageKey  = StringDecoder.decode(new byte[]{}, new byte[]{});

    public void postWrapped(JSONObject jsonObject, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener){
        long start = System.currentTimeMillis();
        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject object = new JSONObject();
        try {
            // The caller's object is nested under one key, not merged, so its fields sit one level
            // down in the body.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException e) {
            // After a JSONException the stack trace is printed and the request is still sent,
            // possibly without the payload.
            e.printStackTrace();
        }

        // Logs the whole plain body on every call, with no debug-mode check.
        LogHelper2.debugChunked(storageKey, JsonUtils2.formatJson(object.toString()));

        RequestRetryPolicy policy = new RequestRetryPolicy(15000, 1, 1.0F);

        requestBuilder()
                .setUrl(url)
                .setJsonBody(object)
                .setRetryPolicy(policy)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendPlainRequest();

        if (System.currentTimeMillis() - start > 1712487196527L){
            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }





    public void postJson(JSONObject jsonObject, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener){
        long start = System.currentTimeMillis();
        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject object = new JSONObject();
        try {
            // Same nesting as postWrapped, with a true flag added beside the payload.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),true);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogHelper2.debugChunked(storageKey, JsonUtils2.formatJson(object.toString()));

        RequestRetryPolicy policy = new RequestRetryPolicy(15000, 1, 1.0F);

        requestBuilder()
                .setUrl(url)
                .setJsonBody(object)
                .setRetryPolicy(policy)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendPlainRequest();

        if (System.currentTimeMillis() - start > 1712487196527L){
            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postKeyedJson(String s, JSONObject jsonObject, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener){
        long start = System.currentTimeMillis();
        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = new JSONObject();
        try {
            // The string goes in as is, unlike the payload, which is sent only in encrypted form.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
            // With a null jsonObject the body holds only the string, with no payload and no flag.
            if (jsonObject != null){
                String encrypt = CryptoUtils.encrypt(jsonObject.toString());
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),encrypt);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),true);
            }

        } catch (Exception e) {
            // Encryption failed: report the error and send nothing, the plain object must not go out
            e.printStackTrace();
            if (errorListener != null) {
                // The failure is reported as a VolleyError wrapping the cause; with a null
                // errorListener the method just returns and the caller hears nothing.
                errorListener.onError(new VolleyError(e));
            }
            return;
        }

        // The plain payload is logged only in debug mode and only after the encrypted body is
        // built; a failure while logging is ignored and does not stop the request.
        if (SdkCore.isDebugMode() && jsonObject != null) {
            try {
                JSONObject debugObj = new JSONObject();
                debugObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                debugObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                LogHelper2.debugChunked(storageKey, JsonUtils2.formatJson(debugObj.toString()));
            } catch (Exception ignored) {
            }
        }

        // Same policy values as the other two methods.
        RequestRetryPolicy policy = new RequestRetryPolicy(15000, 1, 1.0F);

        requestBuilder()
                .setUrl(url)
                .setJsonBody(object)
                .setRetryPolicy(policy)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendPlainRequest();

        if (System.currentTimeMillis() - start > 1712487196527L){
            System.out.println(System.currentTimeMillis()-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
