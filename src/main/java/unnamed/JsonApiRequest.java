/*
 * Sends a POST request with a JSON body through JsonApiClient to the endpoint built by the
 * inherited getUrl. The outcome is reported through the caller's success and error listeners.
 * getFunName supplies a decoded name and getHost returns DeviceInfoHelper2.getCarrierName(), both
 * overriding ApiClient. Failures while building or starting the request are turned into a
 * VolleyError for the same error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class JsonApiRequest extends ApiClient {

    private static final String logTag = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });

    public JsonApiRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();

        String funName = StringDecoder.decode(new byte[]{
        }, new byte[]{
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        return funName;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();

        // Whatever getCarrierName returns is passed back unchanged as the host.
        String host =DeviceInfoHelper2.getCarrierName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        return host;
    }

    /**
     * post
     */
    public void postJson(final ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        try {
            // The body is an empty JSON object; no fields are added before it is sent.
            JSONObject jsonParams = new JSONObject();

            JsonApiClient request = (JsonApiClient) JsonApiClient.newBuilder(SdkCore.getApplication()).setUrl(url)
                    .setParams(jsonParams)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setHandler(new RequestRetryPolicy(30000, 1, 1f))
                    .build();
            // execute sits inside the try so a failure thrown while starting the request reaches
            // the catch below; later outcomes are left to the listeners given to the builder.
            request.execute();
        } catch (Exception e) {
            LogHelper2.logException(logTag, e);
            e.printStackTrace();
            // errorListener may be null, in which case the exception is only logged and printed
            // and the caller gets no callback.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
    }
}
