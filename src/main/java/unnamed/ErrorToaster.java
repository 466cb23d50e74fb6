/*
 * Turns an exception or fallback text into a short Toast. showErrorMessage picks the message: a
 * VolleyError subtype maps to fixed text, other exceptions keep the caller's text, and null or
 * blank text gets a generic fallback. The Toast is shown on the main thread. The other two methods
 * call showErrorMessage with a null default.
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
import com.syvetor.basis.net.StarbabaServerError;

/**
 * 简要说明：Toast错误信息，其他错误展示也可以放到这里，做统一处理。
 */
public class ErrorToaster {

    /**
     * 默认的显示错误信息（在主线程中执行）
     *
     * @param defaultErrorMessage 默认错误信息。如果传入null，则执行默认策略。
     * @return 是否为VolleyError
     */
    public static boolean showErrorMessage(final Context context, Exception e, String defaultErrorMessage) {
        // Without a context nothing is shown, and the call returns false.
        if (context == null) {
            return false;
        }
        boolean showed = false;

        // For any VolleyError the caller's default is overwritten, so the passed text is used only
        // for null or non-Volley exceptions.
        if (e != null && e instanceof VolleyError) {
            showed = true;
            // This server error type is checked first, so its own message is used in place of the
            // fixed mappings.
            if (e instanceof StarbabaServerError) {
                StarbabaServerError se = (StarbabaServerError) e;
                defaultErrorMessage = se.getMessage();
            } else if (e instanceof TimeoutError) {
                defaultErrorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof ServerError) {
                defaultErrorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof ParseError) {
                defaultErrorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof NetworkError) {
                defaultErrorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof AuthFailureError) {
                defaultErrorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                defaultErrorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // This catches both a missing default and an empty or whitespace-only message. For
        // example, an IOException with default "  " trims to empty and gets the fallback text.
        if (defaultErrorMessage == null || TextUtils.isEmpty(defaultErrorMessage.trim())) {
            defaultErrorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final String finalMessage = defaultErrorMessage;
        // On the main thread the Toast is shown at once; from any other thread it is posted to the
        // main thread through MainThreadRunner.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeToast(context, finalMessage, Toast.LENGTH_SHORT).show();
        } else {
            MainThreadRunner.postOnMain(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils2.makeToast(context, finalMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // The return value only reports whether e was a VolleyError. A TimeoutError returns true,
        // and an IOException returns false even though a Toast still appears.
        return showed;
    }

    /**
     * 显示错误信息，result为Exception时按其类型提示。
     *
     * @param context the context
     * @param result  返回的数据
     */
    public static boolean showObjectError(final Context context, Object result) {
        // A result that is not an Exception, including null, becomes null, so the generic fallback
        // message is shown and false is returned.
        Exception e = (result != null && result instanceof Exception) ? (Exception) result : null;
        return showErrorMessage(context, e, null);
    }

    /**
     * 按异常类型显示错误信息。
     *
     * @param e the e
     */
    public static boolean showError(final Context context, Exception e) {
        // With a null default, any exception that is not a VolleyError shows the generic fallback
        // text.
        return showErrorMessage(context, e, null);
    }
}
