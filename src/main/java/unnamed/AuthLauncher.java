/*
 * Fetches authorization info through NetworkRequester, hands it to the Alipay SDK and reports the
 * outcome through an AlipayAuthCallback. In the request's success lambda, a string field of a
 * nested JSON object is Base64-decoded, decrypted with CipherHelper and read as UTF-8 text. That
 * text becomes the argument to AuthTask.authV2. The SDK's result map is wrapped in AuthResult,
 * whose status and result code choose among dispatchers for success, cancel and error. Request
 * failures and exceptions raised while issuing the request also end in the error dispatcher.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AuthLauncher {

    private static final String RESPONSE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Matched against getResultStatus(); a success outcome also needs getResultCode() to equal
     * OK_STATUS.
     */
    private static final String SUCCESS_CODE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String CANCEL_CODE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String FAILURE_CODE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String STATUS_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String OK_STATUS = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Compared with getResultCode(), not with the result status, in the fourth branch of the
     * outcome check.
     */
    private static final String RESULT_STATUS_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String ERROR_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Dispatch auth success callback
     */
    private static void notifySuccess(AlipayAuthCallback observer, AlipayAuthBean bean) {
        // A null callback is accepted and the event is then dropped; the error and cancel
        // dispatchers do the same.
        if (observer != null) {
            observer.onSuccess(bean);
        }
    }

    /**
     * Dispatch auth error callback
     */
    private static void notifyError(AlipayAuthCallback observer, String message) {
        if (observer != null) {
            observer.onError(message);
        }
    }

    /**
     * Dispatch auth cancel callback
     */
    private static void notifyCancel(AlipayAuthCallback observer) {
        if (observer != null) {
            observer.onCancel();
        }
    }


    /**
     * Launch Alipay authentication
     */
    public static void authenticate(Activity activity, AlipayAuthCallback callback) {
        // The catch only sees exceptions thrown while queryInfo runs; it covers the lambda only if
        // queryInfo invokes it before returning.
        try {
            NetworkRequester.getInstance().queryInfo(response -> {
                // Parse response
                JSONObject dataObj = response.optJSONObject(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // optJSONObject returns null both when the key is missing and when its value is
                // not a JSON object, so either case ends as an error.
                if (dataObj == null) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }
                String encodedInfo;
                encodedInfo = dataObj.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                dataObj.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                // optString yields an empty string for a missing key, so this check covers both an
                // absent and a blank field.
                if (TextUtils.isEmpty(encodedInfo)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }
                // Base64.decode throws IllegalArgumentException on malformed input; the decrypted
                // bytes are then read as UTF-8.
                byte[] decodedBytes = CipherHelper.decrypt(Base64.decode(encodedInfo, Base64.DEFAULT));
                encodedInfo = new String(decodedBytes, StandardCharsets.UTF_8);
                // Call Alipay SDK
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> result = authTask.authV2(encodedInfo, true);
                AuthResult authResult = new AuthResult(result, true);
                String resultCode = authResult.getResultStatus();

                // Both checks must pass; a success status with any other result code skips this
                // branch and falls through to the later checks.
                if (TextUtils.equals(resultCode, SUCCESS_CODE)
                        && TextUtils.equals(authResult.getResultCode(), OK_STATUS)) {
                    // Success
                    if (!TextUtils.isEmpty(authResult.getAuthCode()) && !TextUtils.isEmpty(authResult.getUserId())) {
                        // Callback success
                        notifySuccess(callback, new AlipayAuthBean(authResult.getAuthCode(), authResult.getUserId()));
                    } else {
                        // Callback error
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // Reached when the SDK reports success but the auth code or user id is
                        // empty, so no half-filled AlipayAuthBean is delivered.
                        notifyError(callback, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                } else if (TextUtils.equals(resultCode, CANCEL_CODE)) {
                    // Callback cancel
                    notifyCancel(callback);
                } else if (TextUtils.equals(resultCode, FAILURE_CODE)) {
                    // Callback failure
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else if (TextUtils.equals(authResult.getResultCode(), RESULT_STATUS_KEY)) {
                    // Callback failure
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    // Unknown result
                    notifyError(callback, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }, error -> notifyError(callback, error.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed and the callback still gets an error, so the caller hears
            // back even when the request could not be issued.
            notifyError(callback, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
