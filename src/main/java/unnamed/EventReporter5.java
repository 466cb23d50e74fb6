/*
 * Posts small JSON payloads to a remote endpoint through JsonApiClient and ignores whatever comes
 * back. getUrl forms each request address by passing getHost, which picks one of two hosts by
 * platform id, and getFunName to DeviceInfoHelper2.buildTimestampedKey along with a per-call
 * function string. postEvent and postMessage differ only in the two fields they put into the body.
 * Both send the request and return without waiting, and their success and error listeners only run
 * the elapsed-time check. Each method measures its own running time against a fixed threshold and
 * prints a decoded message if that threshold is exceeded.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter5 extends ApiClient {

    public EventReporter5(Context context) {
        super(context);
    }

    /**
     * Platform id 0 from the registered SdkConfig2 selects the first decoded host. Any other id,
     * including negative ones, falls through to the second host.
     */
    @Override
    public String getHost() {
        long timeMillis = System.currentTimeMillis();
        if (ModuleRegistry2.get(SdkConfig2.class).getPlatformId() == 0) {
            String host = StringDecoder.decode(new byte[]{}, new byte[]{});
            long j = System.currentTimeMillis() - timeMillis;
            if (j > 1712487196525L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return host;
        }
        String host2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        long j2 = System.currentTimeMillis() - timeMillis;
        if (j2 > 1712487196525L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host2;
    }

    /**
     * The function name is the same for every request and forms the middle part of each URL.
     */
    @Override
    public String getFunName() {
        long timeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long j = System.currentTimeMillis() - timeMillis;
        if (j > 1712487196525L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Calls getHost and getFunName on every call, so a platform id change in SdkConfig2 is
     * reflected in the next URL. The URL is whatever buildTimestampedKey returns for host,
     * function name and fun.
     */
    @Override
    public String getUrl(String fun) {
        long timeMillis = System.currentTimeMillis();
        String url = DeviceInfoHelper2.buildTimestampedKey(getHost(), getFunName(), fun);
        long j = System.currentTimeMillis() - timeMillis;
        if (j > 1712487196525L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Sends eventName together with the type name that AdEventReporter2.getTypeName gives for
     * style. The request is asynchronous and the method returns right after execute.
     */
    public void postEvent(String eventName, int style) {
        long timeMillis = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        // If either put throws, the exception is only printed and the request is still sent with
        // whatever fields were added before the failure.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdEventReporter2.getTypeName(style));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Method code 1 matches Volley's POST constant. The builder result is cast to
        // JsonApiClient before execute, so build must return that type.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(url).setParams(params).setMethod(1)
                .setSuccessListener(new ResponseCallbacks.ResponseListener() {
                    // Typed overload reached from the Object callback below; it does nothing with
                    // the response.
                    public void handleResponse(JSONObject response) {
                        long timeMillis = System.currentTimeMillis();
                        long j = System.currentTimeMillis() - timeMillis;
                        if (j > 1712487196525L) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void handleResponse(Object response) {
                        long timeMillis = System.currentTimeMillis();
                        handleResponse((JSONObject) response);
                        long j = System.currentTimeMillis() - timeMillis;
                        if (j > 1712487196525L) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new ResponseCallbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError e) {
                        long timeMillis = System.currentTimeMillis();
                        long j = System.currentTimeMillis() - timeMillis;
                        if (j > 1712487196524L) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build()).execute();
        long j = System.currentTimeMillis() - timeMillis;
        if (j > 1712487196525L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as postEvent, except the first field is always the integer 2 rather than a type
     * name, and the second field carries message.
     */
    public void postMessage(String message) {
        long timeMillis = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((JsonApiClient) JsonApiClient.newBuilder(mContext).setUrl(url).setParams(params).setMethod(1)
                .setSuccessListener(new ResponseCallbacks.ResponseListener() {
                    public void handleResponse(JSONObject response) {
                        long timeMillis = System.currentTimeMillis();
                        long j = System.currentTimeMillis() - timeMillis;
                        if (j > 1712487196524L) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void handleResponse(Object response) {
                        long timeMillis = System.currentTimeMillis();
                        handleResponse((JSONObject) response);
                        long j = System.currentTimeMillis() - timeMillis;
                        if (j > 1712487196524L) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new ResponseCallbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError e) {
                        long timeMillis = System.currentTimeMillis();
                        long j = System.currentTimeMillis() - timeMillis;
                        if (j > 1712487196524L) {
                            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build()).execute();
        long j = System.currentTimeMillis() - timeMillis;
        if (j > 1712487196525L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
