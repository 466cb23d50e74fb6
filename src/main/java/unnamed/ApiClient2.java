/*
 * Builds endpoint URLs and sends JSON requests through JsonApiClient on top of the ApiClient base.
 * getUrl joins the local IP from DeviceInfoHelper2, the name from getFunName and the given path,
 * and each request method passes that URL to the builder. The two post methods fill a JSONObject
 * body, while requestData sends an empty one. All three pass method 1 and the caller's listeners,
 * then call execute. Every method measures its own wall-clock time and prints it only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求数据细节：
 */
public class ApiClient2 extends ApiClient {

    public ApiClient2(Context context) {
        super(context);
    }


    @Override
    public String getFunName() {
        long start = System.currentTimeMillis();
        // The name is decoded again on every call, and getUrl calls this method once per request.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        // The print runs only when the measured time is above this fixed threshold, and the same
        // pattern repeats in each method below.
        if (elapsed > 1712487196460L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getUrl(String path) {
        long start = System.currentTimeMillis();
        // buildTimestampedKey receives the IP first, then the function name, then the path, so the
        // argument order here decides the URL.
        String url = DeviceInfoHelper2.buildTimestampedKey(DeviceInfoHelper2.getLocalIp(), getFunName(), path);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196460L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Posts a message id together with an optional list of image strings, and returns nothing, so
     * the outcome reaches the caller only through the two listeners.
     */
    public void postMessageList(String messageId, List<String> imageList,
                                ResponseCallbacks.ResponseListener<JSONObject> successListener, ResponseCallbacks.ErrorListener errorListener){
        long start = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject data = new JSONObject();
        try{
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), messageId);
            // The image array is added only for a non-null, non-empty list, so an empty list sends
            // just the message id field.
            if (imageList != null && imageList.size() > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(imageList));
            }
        }catch (JSONException e){
            // A JSONException is only printed, and the request still goes out with whatever fields
            // were put before the failure.
            e.printStackTrace();
        }

        // setMethod(1) is the same method value used by all three request methods here, and its
        // meaning is defined by the builder.
        JsonApiClient request = JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setParams(data)
                .setMethod(1)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196460L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Posts only the message id, using the same body key and builder settings as postMessageList
     * but without images.
     */
    public void postMessage(String messageId,
                              ResponseCallbacks.ResponseListener<JSONObject> successListener, ResponseCallbacks.ErrorListener errorListener){
        long start = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject data = new JSONObject();
        try{
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), messageId);
        }catch (JSONException e){
            e.printStackTrace();
        }

        JsonApiClient request = JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setParams(data)
                .setMethod(1)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196460L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Sends an empty JSON object and turns the success object into a String with toString before
     * passing it to contactListener, while errors go straight to errorListener.
     */
    public void requestData(final ResponseCallbacks.ResponseListener<String> contactListener,
                            final ResponseCallbacks.ErrorListener errorListener){
        long start = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JsonApiClient request = JsonApiClient.newBuilder(mContext)
                .setUrl(url)
                .setParams(new JSONObject())
                .setSuccessListener(object -> {
                        long lambdaStart = System.currentTimeMillis();
                        // The listener gets the text form of the result, so callers must parse it
                        // again if they need fields.
                        contactListener.onResponse(object.toString());
                    long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                    if (lambdaElapsed > 1712487196460L) {
                        System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(errorListener)
                .setMethod(1)
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196460L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
