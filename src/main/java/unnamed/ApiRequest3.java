/*
 * Configures an ApiClient subclass that sends one request carrying a token. getHost chooses
 * between two hosts by SdkCore.getRunMode(), and getFunName supplies the function name. requestAd
 * builds the URL through the inherited getUrl and wraps the token in a one-field JSON body. It
 * then passes the success and error listeners to the request builder and sends the request.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class ApiRequest3 extends ApiClient {
    public ApiRequest3(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        // Run mode 0 selects the first host; any other mode selects the second.
        String host = SdkCore.getRunMode() == 0 ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * Returns nothing: results reach the caller only through responseListener or errorListener.
     */
    public void requestAd(String aesToken,
                          ResponseCallbacks.ResponseListener<JSONObject> responseListener,
                          ResponseCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aesToken);
            requestBuilder()
                    .setUrl(url)
                    .setJsonBody(params)
                    .setSuccessListener(responseListener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .build()
                    .sendPlainRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196461L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
