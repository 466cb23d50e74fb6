/*
 * Turns a request failure into a short toast and reports whether the failure was a Volley error.
 * showError picks the server-supplied text for YGServerError, a resource string per other Volley
 * subtype, or the caller's default for anything else, and falls back to the generic network string
 * when the result is blank. The toast is shown directly on the main thread or posted there through
 * ThreadUtils2 otherwise. Both wrappers pass no default, so non-Volley errors get the generic
 * string.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

public class NetworkErrorToast {


    /**
     * 提示错误信息
     *
     * @return 异常为 VolleyError 时返回 true
     */
    public static boolean showError(Context context, Exception error, final String defaultMessage) {
        long startTime = System.currentTimeMillis();

        // Without a context there are no resources or toast, so nothing is shown and false is
        // returned.
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196936l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        String message = defaultMessage;
        boolean handled = false;

        // Only VolleyError subtypes set handled; null or any other exception keeps defaultMessage.
        if (error != null && error instanceof VolleyError) {
            handled = true;

            if (error instanceof YGServerError) {
                // The server's message may be null or blank, which the check below replaces with
                // the generic string.
                message = ((YGServerError) error).getMessage();
            } else if (error instanceof TimeoutError) {
                message = context.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (error instanceof ServerError) {
                message = context.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (error instanceof ParseError) {
                message = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
            } else if (error instanceof NetworkError) {
                message = context.getString(R.string.yg_sdk_net_work_error);
            } else if (error instanceof AuthFailureError) {
                message = context.getString(R.string.yg_sdk_net_work_error);
            } else {
                message = context.getString(R.string.yg_sdk_net_work_error);
            }
        }

        // Example: showErrorForException with an IOException has a null default, so the generic
        // network string is shown and false is returned.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = context.getString(R.string.yg_sdk_net_work_error);
        }
        // Off the main looper the toast is posted instead, with final copies of context and
        // message captured for the runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            final Context finalContext = context;
            final String finalMessage = message;
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    if (finalContext != null)
                        Toast.makeText(finalContext, finalMessage, Toast.LENGTH_SHORT).show();
                    long runElapsed = System.currentTimeMillis() - runStart;
                    if (runElapsed > 1712487196936l) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196936l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return handled;
    }


    public static boolean showErrorForObject(Context context, Object error) {
        long startTime = System.currentTimeMillis();
        // Any non-Exception object, null included, becomes null here, giving the generic string
        // and a false result.
        boolean handled = showError(context, error instanceof Exception ? (Exception) error : null, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196936l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }


    public static boolean showErrorForException(Context context, Exception error) {
        long startTime = System.currentTimeMillis();
        boolean handled = showError(context, error, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196936l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }

}
