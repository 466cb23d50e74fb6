/*
 * A thin subclass of Volley's JsonObjectRequest that passes its arguments straight through.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A request that posts a JSON object and answers with one: Volley's JSON object request.
 */
public class BaseRequest2 extends JsonObjectRequest {

    /**
     * method takes a Volley Request.Method constant.
     */
    public BaseRequest2(int method, String url, JSONObject jsonRequest,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    /**
     * Without a method, JsonObjectRequest uses POST when jsonRequest is non-null and GET
     * otherwise.
     */
    public BaseRequest2(String url, JSONObject jsonRequest,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
    }
}
