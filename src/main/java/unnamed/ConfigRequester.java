/*
 * Builds and sends a JSON configuration request through the ApiClient request builder, passing the
 * caller's success and error listeners straight into it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * 简要说明:用来去处理接口请求
 */
public class ConfigRequester extends ApiClient {

    private final String tagName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ConfigRequester(Context context) {
        super(context);
    }

    //function name
    @Override
    public String getFunName() {
        long start=System.currentTimeMillis();
        // Fixed decoded string, the same on every call.
        String ret=StringDecoder.decode(new byte[]{}, new byte[]{});
        long d=System.currentTimeMillis()-start;
        if(d>1712487196629L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void requestData(@NonNull JSONObject parms, ResponseCallbacks.ResponseListener<JSONObject> sl,
                            ResponseCallbacks.ErrorListener el) {
        long start=System.currentTimeMillis();
        // The URL comes from getUrl with two fixed decoded segments, so every call hits the same
        // endpoint; only the JSON body and the listeners change from call to call.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The request is built and sent in one chain with method code 1; results reach the caller
        // only through sl or el.
        requestBuilder().setUrl(url).setJsonBody(parms).setSuccessListener(sl).
                setErrorListener(el).setMethod(1).
                build().sendPlainRequest();
        long d=System.currentTimeMillis()-start;
        if(d>1712487196629L) {
            System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendRequest(int method, String path, String appId, String posId,
                            String appKey, ResponseCallbacks.ResponseListener<JSONObject> sl,
                            ResponseCallbacks.ErrorListener el) {
        long start=System.currentTimeMillis();
        {
            long d=System.currentTimeMillis()-start;
            if(d>1712487196629L) {
                System.out.println(d +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
