/*
 * A JsonRequest whose body goes out gzip-compressed and whose headers gain one extra entry. The
 * JSON serialization, listeners and retry handling all stay in the superclass. The two
 * constructors only differ by the optional retryCount passed through.
 */
package unnamed;

import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

/**
 * json加密请求
 */
public class EncryptedJsonRequest extends JsonRequest {

    public EncryptedJsonRequest(int method, String url, JSONObject jsonRequest,
                                String requestKey, ResponseCallbacks.ResponseListener<JSONObject> listener,
                                ResponseCallbacks.ErrorListener errorListener) {
        super(method, url, jsonRequest, requestKey, listener, errorListener);
    }

    public EncryptedJsonRequest(int method, String url, JSONObject jsonRequest,
                                String requestKey, ResponseCallbacks.ResponseListener<JSONObject> listener,
                                ResponseCallbacks.ErrorListener errorListener, int retryCount) {
        super(method, url, jsonRequest, requestKey, listener, errorListener, retryCount);
    }

    @Override
    public byte[] getBody() {
        long currentTimeMillis = System.currentTimeMillis();
        // Compresses the fully serialized JSON body from the superclass, so the bytes sent are the
        // gzip output, not the plain JSON.
        byte[] bytes = FileUtils2.gzipCompress(super.getBody());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196941L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bytes;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> headers = super.getHeaders();
        // Adds the entry to the map the superclass returns, which must be mutable or put will
        // throw.
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712487196941L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headers;
    }

}
