package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {


    public StringRequest(int method, String url,
                         ResponseCallbacks.ResponseListener<String> listener,
                         ResponseCallbacks.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
    /**
     * Creates a new request without an explicit method.
     *
     * @param url URL to fetch the string at
     * @param listener Listener to receive the String response
     * @param errorListener Error listener
     */
    public StringRequest(String url, ResponseCallbacks.ResponseListener<String> listener,
                         ResponseCallbacks.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }



    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        long startTime=System.currentTimeMillis();
        String  parsed;
        try {
            //需要 获取到网络response的body
            parsed = new String(response.data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        Response<String> result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        long endTime=System.currentTimeMillis();
        long tokenInterval=endTime-startTime;
        if(tokenInterval>1712487196941L){
            System.out.println(tokenInterval+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
