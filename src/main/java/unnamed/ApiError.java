/*
 * Immutable pair of an error code and a message for a failed server call.
 */
package unnamed;

import com.android.volley.VolleyError;

/** An error of a server call: a code and a message. */
public class ApiError {

    private final int code;
    private final String msg;

    public ApiError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** The HTTP status of the failed request when there was a response, else -1; the error's message. */
    public static ApiError fromVolleyError(VolleyError error) {
        // Example: a 404 answer gives code 404, while an error without a networkResponse, or a
        // null error, gives -1.
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        // A null error also gives a null message.
        return new ApiError(code, error != null ? error.getMessage() : null);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
