/*
 * Sends the server requests for a list, for a config, for parameter upload and for event
 * reporting. Every request goes through the inherited requestBuilder with method code 1 and the
 * same success and error listeners the caller passes in. Each URL is built by getNewUrl from the
 * carrier name, the name returned by getFunName and one of four fixed paths. JSON build errors are
 * printed and do not stop the request from being sent.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端配置和埋点上报API
 */
public class RemoteApi extends ApiClient {

    /**
     * The four endpoint paths; each public request method passes exactly one of them to getNewUrl.
     */
    private static final String eventUrlPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listUrlPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String configUrlPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramsUrlPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public RemoteApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196536L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    public String getNewUrl(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String buildTimestampedKey = DeviceInfoHelper2.buildTimestampedKey(DeviceInfoHelper2.getCarrierName(), getFunName(), str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196536L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildTimestampedKey;
    }

    public void fetchList(ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Sends a null JSON body, so the list endpoint gets no parameters from this class.
        requestBuilder().setUrl(getNewUrl(listUrlPath)).setJsonBody(null).setSuccessListener(responseListener).setErrorListener(errorListener).setMethod(1).build().sendPlainRequest();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196536L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends each map entry as its own JSON object holding the key and the value, in the map's
     * iteration order.
     */
    public void postParams(Map<String, String> map, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONArray jsonArray = new JSONArray();
        // An empty map still sends a request with an empty JSON array.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getKey());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        requestBuilder().setUrl(getNewUrl(paramsUrlPath)).setJsonArray(jsonArray).setSuccessListener(responseListener).setErrorListener(errorListener).setMethod(1).build().sendPlainRequest();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196536L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchConfig(ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same request shape as fetchList, aimed at the config path.
        requestBuilder().setUrl(getNewUrl(configUrlPath)).setJsonBody(null).setSuccessListener(responseListener).setErrorListener(errorListener).setMethod(1).build().sendPlainRequest();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196536L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The four values go into one JSON object under four fixed keys, in the order of the
     * parameters.
     */
    public void reportEvent(String firstValue, String secondValue, String thirdValue, String fourthValue, ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdValue);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fourthValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder().setUrl(getNewUrl(eventUrlPath)).setJsonBody(jsonObject).setSuccessListener(responseListener).setErrorListener(errorListener).setMethod(1).build().sendPlainRequest();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196536L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
