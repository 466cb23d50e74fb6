/*
 * Maps exceptions and Volley errors onto the error objects and messages the SDK reports.
 * toVolleyError wraps a raw exception in a YGServerError whose negative code depends on the
 * exception type. normalizeVolleyError replaces null and Volley network errors with messages from
 * string resources. The two message getters pick text by the configured platform id. All members
 * are static and the class cannot be constructed.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.content.base.R;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

public final class ErrorUtils {

    /**
     * Throws instead of returning, so the class is never instantiated, not even through
     * reflection.
     */
    private ErrorUtils() {
        // 防止被实例化
        throw new RuntimeException(ErrorUtils.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a YGServerError unchanged and wraps any other input in a new one. Only a
     * CancellationException yields null. A null argument matches no instanceof test and ends in
     * the -11110001 branch.
     */
    @Nullable
    public static VolleyError toVolleyError(Exception e) {
        long currentTimeMillis = System.currentTimeMillis();
        VolleyError volleyError = null;
        if (e instanceof YGServerError) {
            volleyError = (VolleyError) e;
        } else {
            if (e instanceof JSONException) {
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                volleyError = new YGServerError();
                ((YGServerError) volleyError).setErrorCode(-11110002);
                ((YGServerError) volleyError).setMessage(errorMessage);
            } else {
                // ConnectException extends SocketException, so this test must stay ahead of the
                // SocketException branch below. Moved after it, a refused connection would get
                // -11110005 instead of -11110003.
                if (e instanceof ConnectException) {
                    String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    volleyError = new YGServerError();
                    ((YGServerError) volleyError).setErrorCode(-11110003);
                    ((YGServerError) volleyError).setMessage(errorMessage);
                } else {
                    // SocketTimeoutException derives from InterruptedIOException, not
                    // SocketException, so it is matched only here.
                    if (e instanceof SocketTimeoutException) {
                        String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                        volleyError = new YGServerError();
                        ((YGServerError) volleyError).setErrorCode(-11110004);
                        ((YGServerError) volleyError).setMessage(errorMessage);
                    } else {
                        // A cancelled task is not reported: volleyError stays null and the method
                        // returns null.
                        if (e instanceof CancellationException) {
                            //任务被取消
                        } else if (e instanceof UnknownHostException || e instanceof UnknownServiceException || e instanceof SocketException) {
                            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                            volleyError = new YGServerError();
                            ((YGServerError) volleyError).setErrorCode(-11110005);
                            ((YGServerError) volleyError).setMessage(errorMessage);
                        } else {
                            // Fallback for every other exception, including null input; an
                            // IllegalStateException, for example, gets code -11110001.
                            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                            volleyError = new YGServerError();
                            ((YGServerError) volleyError).setErrorCode(-11110001);
                            ((YGServerError) volleyError).setMessage(errorMessage);
                        }
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487201800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return volleyError;
    }

    /**
     * Chooses between two fixed messages by whether the registered SdkConfig2 reports platform id
     * 0. The config is read on each call, not cached, so a later change of platform id is seen.
     */
    public static String getSdkErrorMessage() {
        long currentTimeMillis = System.currentTimeMillis();
        if (ModuleRegistry2.get(SdkConfig2.class).getPlatformId() == 0) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487201800L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487201800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    /**
     * Same platform-id switch as getSdkErrorMessage, with its own pair of messages.
     */
    public static String getSdkFallbackMessage() {
        long currentTimeMillis = System.currentTimeMillis();
        if (ModuleRegistry2.get(SdkConfig2.class).getPlatformId() == 0) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487201800L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487201800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    /**
     * Never returns null. Any VolleyError other than the three replaced cases, a YGServerError
     * included, is returned as the same object.
     */
    @NonNull
    public static VolleyError normalizeVolleyError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = ModuleRegistry.getModule(ContentItem2.class).getApplicationContent();
        if (error == null) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            // The replacement keeps only the message text; the original error's cause and network
            // response are dropped.
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487201800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return error;
    }
}
