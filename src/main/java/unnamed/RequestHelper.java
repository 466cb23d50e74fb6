/*
 * Turns a path, a model class and an optional body-filling callback into one ApiClient request
 * whose outcome reaches the caller as an ApiResult. requestModel gets the body from
 * buildJsonResult, then maps a JSON response onto the model class with Gson, or a YGServerError
 * onto a fresh model carrying its error code; other outcomes become ApiResult.failure(). Each
 * method also reads System.currentTimeMillis at its start and end and prints the difference only
 * when it exceeds a fixed constant.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class RequestHelper {

    public static <T> void timeRequest(Object tag, String path,
                                       Class<T> clazz,
                                       ResultCallback6<JSONObject> jsonInit,
                                       ResultCallback6<ApiResult<T>> listener
    ) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long l = end - start;
         if (l  > 1712487196940L ) {
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }




    /**
     * listener must not be null, while jsonInit may be. clazz needs an accessible no-argument
     * constructor, or a server error degrades to ApiResult.failure().
     */
    public static <T extends BaseModel> void requestModel(ApiClient apiClient, Object tag, int cacheTime,
                                                          String path,
                                                          Class<T> clazz,
                                                          @Nullable ResultCallback6<JSONObject> jsonInit,
                                                          @NonNull ResultCallback6<ApiResult<T>> listener) {
        long start = System.currentTimeMillis();
        // The URL comes from apiClient.getUrl(path), and cacheTime is passed unchanged to
        // setMethod before sendPlainRequest dispatches the built request.
        apiClient.requestBuilder()
                .setUrl(apiClient.getUrl(path))
                .setJsonBody(buildJsonResult(jsonInit))
                .setSuccessListener(new ResponseCallbacks.ResponseListener<JSONObject>() {
                    @Override
                    public void handleResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        try {
                            // Gson maps the response fields onto a new clazz instance, and this
                            // code then sets success to true whatever the server sent; a parse
                            // error lands in the catch below.
                            BaseModel model = new GsonBuilder().create().fromJson(response.toString(), clazz);
                            model.setSuccess(true);
                            listener.accept(ApiResult.of(clazz.cast(model)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.accept(ApiResult.failure());
                        }
                        long elapsed= System.currentTimeMillis() - startTime;
                        if ( elapsed > 1712487196939L ) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new ResponseCallbacks.ErrorListener() {
                    @Override
                    public void onError(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        // A YGServerError still yields a model result rather than a failure: for
                        // an error code of 5 the listener gets ApiResult.of(model) with code 5 and
                        // success false, so callers tell this case apart by the model's success
                        // flag and code.
                        if (error instanceof YGServerError) {
                            try {
                                T t = clazz.newInstance();
                                t.setCode(((YGServerError) error).getErrorCode());
                                t.setSuccess(false);
                                listener.accept(ApiResult.of(clazz.cast(t)));
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for any other VolleyError and after a failed instantiation.
                        listener.accept(ApiResult.failure());
                        long elapsed= System.currentTimeMillis() - startTime;
                        if ( elapsed > 1712487196939L ) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                })
                .setMethod(cacheTime)
                .build()
                .sendPlainRequest();

        long end = System.currentTimeMillis();
        long len = end - start;
        if ( len > 1712487196940L ) {
            System.out.println(len + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Always returns a new JSONObject: empty when jsonInit is null, otherwise whatever jsonInit
     * put into it. An exception from jsonInit is printed and swallowed, so a filler that puts 'a'
     * and then throws still yields a body holding 'a', and the request goes out anyway.
     */
    private static JSONObject buildJsonResult(@Nullable ResultCallback6<JSONObject> jsonInit) {
        long start = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        if (jsonInit == null) {
            long end= System.currentTimeMillis();
            long k = end - start;
            if ( k > 1712487196940L ) {
                System.out.println(k + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            return jsonObject;
        }

        try {
            jsonInit.accept(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end= System.currentTimeMillis();
        long elapsed = end - start;
        if ( elapsed > 1712487196940L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return jsonObject;
    }

}
