/*
 * An ApiClient subclass with two routes for data. sendRequest wraps a JSON object under one key,
 * posts it through the builder to a URL from getHostXmsensors and passes the response to the
 * caller's listeners. dispatch skips the network and writes an event to the EventTracker3
 * singleton for the stored context. Each method times itself and prints the elapsed milliseconds
 * when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorRequest extends ApiClient {
    /**
     * Tag used with LogHelper2 when building the request body fails.
     */
    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SensorRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long funStart = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196194L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void sendRequest(JSONObject sensors, ResponseCallbacks.ResponseListener<JSONObject> callback, ResponseCallbacks.ErrorListener errorCallback) {
        long funStart = System.currentTimeMillis();
        try {
            // The host path argument is decoded on every call.
            String url = getHostXmsensors(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject param = new JSONObject();
                // If building the body throws, no request is sent and neither callback is called;
                // the error is only logged and printed.
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sensors);
                requestBuilder().setUrl(url).setJsonBody(param).setSuccessListener(callback).setErrorListener(errorCallback)
                        .setMethod(1).build().sendPlainRequest();
            } catch (JSONException e) {
                LogHelper2.logException(logTag, e);
                e.printStackTrace();
            }
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196194L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void dispatch(String eventName, JSONObject data) {
        long funStart = System.currentTimeMillis();
        try {
            // Goes straight to the EventTracker3 instance for mContext, so events sent this way do
            // not pass through sendRequest.
            EventTracker3.getInstance(mContext).write(eventName, data);
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196194L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
