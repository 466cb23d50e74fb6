/*
 * Builds calls to a host commerce endpoint on top of ApiClient, supplying the function name it
 * reports and a URL obtained from getHostCommerceNew. Both request methods build a request
 * carrying the caller's success and error listeners and send it with sendPlainRequest. They differ
 * only in the method code given to setMethod.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class HostCommerceRequest extends ApiClient {

    private final String commerceTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public HostCommerceRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();

        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196175L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return funName;
    }

    /**
     * Passes method code 1; the response or failure reaches the caller only through the two
     * listeners, since nothing is returned.
     */
    public void requestCommerceAsync(ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The URL, listeners and method are all set on the builder before build, so the built
        // request carries them when sendPlainRequest runs.
        requestBuilder().setUrl(url).setSuccessListener(responseListener).setErrorListener(errorListener).setMethod(1).build().sendPlainRequest();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196175L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Identical to requestCommerceAsync except that it passes method code 0.
     */
    public void requestCommerceSync(ResponseCallbacks.ResponseListener<JSONObject> responseListener, ResponseCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestBuilder().setUrl(url).setSuccessListener(responseListener).setErrorListener(errorListener).setMethod(0).build().sendPlainRequest();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712487196175L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
