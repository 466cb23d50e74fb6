/*
 * Connects the app to the Alipay SDK for two flows: authorization login and payment. Login through
 * loadInterstitial either answers at once with the stored aliUserId or does three things in order.
 * It fetches auth parameters through FunDataRequest, runs AuthTask.authV2 on a background task,
 * then posts the result to the backend and stores the returned value as the account token. Payment
 * through showBanner runs PayTask.payV2 on a background task and maps its result map to
 * LoadCallback calls, syncing non-success results to the backend. Both flows share requestManager,
 * which setApplication must create first, and they report progress codes and outcomes through
 * SdkCore.trackEvent.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login and payment are exposed through the AdLoader2 methods loadInterstitial and showBanner, and
 * the application reference comes from BaseApplicationHolder.
 */
public class AlipayBridge extends BaseApplicationHolder implements AdLoader2 {

    /**
     * Tag for the log line written when a repeated login request is dropped.
     */
    private static final String logTag = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * Wall-clock time of the last login request that got past the debounce; 0 means none has been
     * made yet, which lets the first call through.
     */
    private long lastRequestTime;

    /**
     * Null until setApplication runs; fetching auth parameters, posting the auth result and
     * syncing payment results all go through this one instance.
     */
    private FunDataRequest requestManager;

    /**
     * 已登录时直接返回aliUserId，否则进行支付宝的授权登录相关动作
     */
    @Override
    public void loadInterstitial(Activity activity, final boolean disableGms, final AuthCallback callback) {
        long startTime = System.currentTimeMillis();
     
        AccountApi accountApi = ModuleRegistry2.get(AccountApi.class);
        
        // When isPrivacyAccepted returns true, the flow ends here. It tracks a successful login
        // carrying the stored aliUserId and hands that same id to the callback, with no network
        // call and no Alipay screen.
        if (accountApi.isPrivacyAccepted()) {
            reportLoginStatus(true, StringCipher.decode(new byte[]{}, new byte[]{}), accountApi.getUserInfo().getAliUserId(), null);
            VersionTag versionTag = new VersionTag();
            versionTag.setVersion(accountApi.getUserInfo().getAliUserId());
            callback.onSuccess(versionTag);

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196604L) {
                System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Otherwise the full authorization path starts, and its outcome reaches the callback
        // asynchronously, after this method has returned.
        loginIfNeeded(activity, disableGms, callback);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求授权参数后调用支付宝的登录授权，1秒内的重复请求会被忽略
     */
    private void loginIfNeeded(final Activity activity, final boolean disableGms, final AuthCallback callback) {
        long startTime = System.currentTimeMillis();

        // Drops calls that arrive less than 1000 ms after the last accepted one, and does not call
        // the callback for them. Example: a call accepted at t=5000 followed by one at t=5600
        // gives 600 < 1000, so the second is dropped, while one at t=6100 gives 1100 and proceeds.
        if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 1000) {
            LogHelper2.info(logTag, StringCipher.decode(new byte[]{}, new byte[]{}));

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1712487196604L) {
                System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Stamped before the request is sent, so the one-second window also covers requests that
        // later fail.
        lastRequestTime = System.currentTimeMillis();


        // Fetches the auth parameters. A response goes to handleAuthInfo, and a Volley error goes
        // to handleRequestError.
        requestManager.fetchFunData(
                response -> handleAuthInfo(disableGms, activity, callback, response),
                error -> handleRequestError(callback, error)
        );

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns the fetched response into the order info string for AuthTask and hands it to
     * runAuthAsync. It reads one field and decodes it with TextCodec. Unless the decoded text
     * already contains a certain marker, it appends one of two suffixes chosen by disableGms.
     */
    private void handleAuthInfo(boolean disableGms, Activity activity, AuthCallback callback, JSONObject response) {
        long startTime = System.currentTimeMillis();

        try {
            // A null response, or one without the expected field, fails the login instead of
            // starting Alipay with no parameters.
            if (response != null && response.has(StringCipher.decode(new byte[]{}, new byte[]{}))) {
                String encodedInfo = response.getString(StringCipher.decode(new byte[]{}, new byte[]{}));
                String decodedInfo = TextCodec.decodeString(encodedInfo);
                // The suffix is added only when the marker is absent, so a string that already
                // carries it passes through unchanged rather than getting a second copy.
                if (!decodedInfo.contains(StringCipher.decode(new byte[]{}, new byte[]{}))) {
                    // 拼接上其它参数
                    if (disableGms) {
                        decodedInfo = decodedInfo + StringCipher.decode(new byte[]{}, new byte[]{});
                    } else {
                        decodedInfo = decodedInfo + StringCipher.decode(new byte[]{}, new byte[]{});
                    }
                }


                runAuthAsync(activity, decodedInfo, callback);
            } else {
                notifyFailure(StringCipher.decode(new byte[]{}, new byte[]{}), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // 解析失败，直接返回登录失败
            notifyFailure(StringCipher.decode(new byte[]{}, new byte[]{}), callback);
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any Volley error ends the login with the same fixed message; the error details are not
     * passed on.
     */
    private void handleRequestError(final AuthCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();

        notifyFailure(StringCipher.decode(new byte[]{}, new byte[]{}), callback);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure exit for the fetch stage: the caller's callback is told first, then status code 3 is
     * tracked with the same message.
     */
    private void notifyFailure(String message, AuthCallback callback) {
        long startTime = System.currentTimeMillis();

        callback.onFailure(message);
        reportStatus(3, message, null, null);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();

        super.setApplication(application);
        // Built from this.application after the superclass has handled the application. Every
        // later network call in this class depends on this instance.
        requestManager = new FunDataRequest(this.application);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEvent(Context ctx, String event) {
        long startTime = System.currentTimeMillis();

        // Treats event as a URI and starts an activity for it with a fixed intent action.
        Uri uri = Uri.parse(event);
        Intent it = new Intent(StringCipher.decode(new byte[]{}, new byte[]{}), uri);
        // Android requires NEW_TASK when startActivity is called from a context that is not an
        // Activity, such as the application context.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(it);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 显示支付宝的支付界面，开始支付宝的支付动作
     */
    @Override
    public void showBanner(final Activity activity, final String orderStr, final String signStr, final LoadCallback loadCallback) {
        long startTime = System.currentTimeMillis();

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on TaskExecutor instead of
        // the caller's thread, and this method returns before payment finishes.
        TaskExecutor.runAsync(() -> payWithAlipay(activity, orderStr, loadCallback, signStr));

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the worker thread. It checks that a required class can be loaded, runs the blocking
     * payment, then passes result handling to a Runnable through ThreadUtils2.postToMainThread.
     */
    private void payWithAlipay(final Activity activity, final String orderStr, final LoadCallback loadCallback, final String signStr) {
        long startTime = System.currentTimeMillis();

        try {
            // If the class lookup fails, the payment never starts and the caller gets error 501.
            // That callback is made directly on the worker thread rather than posted.
            Class.forName(StringCipher.decode(new byte[]{}, new byte[]{}));

            final PayTask payTask = new PayTask(activity);
            // The second argument asks the SDK to show its loading indicator during payment;
            // signStr is not given to the SDK and is used only for the backend sync below.
            final Map<String, String> map = payTask.payV2(orderStr, true);

            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long innerStartTime = System.currentTimeMillis();


                    // A null result map gives error 502.
                    if (map != null) {
                        String resultStatus = map.get(StringCipher.decode(new byte[]{}, new byte[]{}));
                        String resultMessage = map.get(StringCipher.decode(new byte[]{}, new byte[]{}));
                        // 用于判断Alipay支付结果是否成功的字符串常量
                        String successStr = StringCipher.decode(new byte[]{}, new byte[]{});

                        // Calling equals on the constant means a missing status counts as failure
                        // instead of throwing.
                        if (successStr.equals(resultStatus)) {
                            loadCallback.onComplete();
                        } else {
                            // 其他状态值则为支付失败
                            try {
                                // A numeric status is passed through as the error code: "1234"
                                // gives onError(1234, resultMessage). A null or non-numeric status
                                // makes parseInt throw, and the caller gets 500 with a fixed
                                // message instead.
                                int statusCode = Integer.parseInt(resultStatus);
                                loadCallback.onError(statusCode, resultMessage);
                            } catch (Exception e) {
                                loadCallback.onError(500, StringCipher.decode(new byte[]{}, new byte[]{}));
                            }

                            // 把支付结果同步到后台
                            try {
                                // Runs after the caller has already been told of the failure, so a
                                // sync problem cannot change the outcome the caller saw. The
                                // success branch above does not sync at all.
                                processAuthResponse(map.get(StringCipher.decode(new byte[]{}, new byte[]{})), signStr);
                            } catch (Exception e) {
                                // 忽略异常
                            }
                        }
                    } else {
                        loadCallback.onError(502, StringCipher.decode(new byte[]{}, new byte[]{}));
                    }

                    long innerEndTime = System.currentTimeMillis();
                    long innerExecutionTime = innerEndTime - innerStartTime;
                    if (innerExecutionTime > 1712487196603L) {
                        System.out.println(innerExecutionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            loadCallback.onError(501, StringCipher.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses pResult as JSON and reads one nested object and its code field. It posts the raw
     * result together with signStr through postFunData only when that code differs from a fixed
     * value. Null or empty input is skipped.
     */
    private void processAuthResponse(String pResult, String signStr) {
        long startTime = System.currentTimeMillis();

        if (!TextUtils.isEmpty(pResult)) {
            // 把支付结果同步到后台
            JSONObject data;
            try {
                // A missing nested object or code field throws JSONException, which is printed,
                // and nothing is posted.
                data = new JSONObject(pResult).getJSONObject(StringCipher.decode(new byte[]{}, new byte[]{}));
                String resultCode = data.getString(StringCipher.decode(new byte[]{}, new byte[]{}));
                if (!StringCipher.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {
                    requestManager.postFunData(pResult, signStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 支付宝授权登录，授权成功后提交到后台，并把结果保存到AccountApi中
     */
    private void authWithAlipay(final Activity activity, final String aliOrderInfo, final AuthCallback callback) {
        long startTime = System.currentTimeMillis();

        try {
            // If this lookup fails, the SDK is never touched, and the catch below posts a failure
            // with status code 3.
            Class.forName(StringCipher.decode(new byte[]{}, new byte[]{}));

            AuthTask authTask;
            // Both branches build the same AuthTask. They differ only in the message tracked with
            // status code 1, which records whether canResolveUri held for the app context.
            if (AppUtils2.canResolveUri(activity.getApplicationContext())) {
                reportStatus(1, StringCipher.decode(new byte[]{}, new byte[]{}), null, null);
                authTask = new AuthTask(activity);
            } else {
                reportStatus(1, StringCipher.decode(new byte[]{}, new byte[]{}), null, null);
                authTask = new AuthTask(activity);
            }

            // authV2 blocks until the user finishes or leaves the Alipay auth screen, which is why
            // runAuthAsync calls this method from a background task.
            final Map<String, String> authResult = authTask.authV2(aliOrderInfo, true);


            ThreadUtils2.postToMainThread(new Runnable() {

                // The backend rejected the auth result: the callback gets a fixed prefix plus the
                // Volley error text, and a failed login is tracked with the sign string and
                // session id.
                private void handleFailure(AuthCallback authCallback, String signStr, String sessionId, VolleyError error) {
                    long methodStartTime = System.currentTimeMillis();

                    String errorMsg = StringCipher.decode(new byte[]{}, new byte[]{}) + error.toString();
                    LogHelper2.info(StringCipher.decode(new byte[]{}, new byte[]{}), errorMsg);

                    authCallback.onFailure(errorMsg);
                    reportAuthResult(AlipayBridge.this, false, errorMsg, signStr, sessionId);

                    long methodEndTime = System.currentTimeMillis();
                    long methodExecutionTime = methodEndTime - methodStartTime;
                    if (methodExecutionTime > 1712487196604L) {
                        System.out.println(methodExecutionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The backend accepted the auth result: signStr is stored as the AccountApi token
                // and also given to the callback. So a fresh login answers with this value,
                // whereas the early path in loadInterstitial answers with aliUserId.
                private void handleSuccess(String signStr, AuthCallback authCallback, String sessionId,
                                           JSONObject response) {
                    long methodStartTime = System.currentTimeMillis();

                    ModuleRegistry2.get(AccountApi.class).setToken(signStr);
                    VersionTag versionTag = new VersionTag();
                    versionTag.setVersion(signStr);
                    authCallback.onSuccess(versionTag);

                    String successMsg = StringCipher.decode(new byte[]{}, new byte[]{});
                    LogHelper2.info(StringCipher.decode(new byte[]{}, new byte[]{}), successMsg);

                    reportAuthResult(AlipayBridge.this, true, successMsg, signStr, sessionId);

                    long methodEndTime = System.currentTimeMillis();
                    long methodExecutionTime = methodEndTime - methodStartTime;
                    if (methodExecutionTime > 1712487196604L) {
                        System.out.println(methodExecutionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void run() {
                    long innerStartTime = System.currentTimeMillis();

                    // ParsedParams wraps the SDK's result map. Its token is read as the result
                    // code, and for a successful code its session id and url become the values
                    // sent to the backend.
                    ParsedParams resultWrapper = new ParsedParams(authResult, true);

                    String resultCode = resultWrapper.getToken();
                    LogHelper2.info(StringCipher.decode(new byte[]{}, new byte[]{}),
                            StringCipher.decode(new byte[]{}, new byte[]{}) + resultCode);

                    // 通过resultCode判断是否成功
                    if (StringCipher.decode(new byte[]{}, new byte[]{}).equals(resultCode)) {

                        String sessionId = resultWrapper.getSessionId();
                        String signStrFromWrapper = resultWrapper.getUrl();
                        // Status 2 marks that the SDK step succeeded and the backend call is
                        // starting; the final outcome comes later from handleSuccess or
                        // handleFailure.
                        reportStatusFor(AlipayBridge.this, 2, StringCipher.decode(new byte[]{}, new byte[]{}), signStrFromWrapper, sessionId);

                        // Reaches requestManager through the static accessor because this code
                        // sits inside an anonymous Runnable.
                        getRequestManager(AlipayBridge.this).postFunDataWithCallbacks(sessionId, signStrFromWrapper,
                                response -> handleSuccess(signStrFromWrapper, callback, sessionId, response),
                                error -> handleFailure(callback, signStrFromWrapper, sessionId, error)
                        );
                    } else {
                        // 授权失败，获取返回的错误信息并记录
                        String failureMessage = String.format(StringCipher.decode(new byte[]{}, new byte[]{}), resultCode, resultWrapper.getOrigin());

                        // The caller sees only a fixed prefix and the result code, while the
                        // tracked message is formatted with both the code and the wrapper's origin
                        // text.
                        callback.onFailure(StringCipher.decode(new byte[]{}, new byte[]{}) + resultCode);
                        reportStatusFor(AlipayBridge.this, 3, failureMessage, null, null);
                    }

                    long innerEndTime = System.currentTimeMillis();
                    long innerExecutionTime = innerEndTime - innerStartTime;
                    if (innerExecutionTime > 1712487196604L) {
                        System.out.println(innerExecutionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            // Posted like the other auth outcomes, so this callback goes through the same thread
            // hand-off as a normal result.
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long innerStartTime = System.currentTimeMillis();

                    String failureMessage = StringCipher.decode(new byte[]{}, new byte[]{});
                    callback.onFailure(failureMessage);
                    reportStatusFor(AlipayBridge.this, 3, failureMessage, null, null);

                    long innerEndTime = System.currentTimeMillis();
                    long innerExecutionTime = innerEndTime - innerStartTime;
                    if (innerExecutionTime > 1712487196604L) {
                        System.out.println(innerExecutionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves the blocking authWithAlipay onto TaskExecutor. The login result reaches the callback
     * later, from the Runnable that authWithAlipay posts.
     */
    private void runAuthAsync(final Activity activity, final String aliOrderInfo, final AuthCallback callback) {
        long startTime = System.currentTimeMillis();

        TaskExecutor.runAsync(() -> authWithAlipay(activity, aliOrderInfo, callback));

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds one tracking event from the int status code, the message and a fixed field. In this
     * class the codes are 1 when auth starts, 2 when SDK auth succeeds and 3 on failure. signStr
     * and className are added only when non-empty, and a JSONException is printed while the event
     * is still sent with the fields put so far.
     */
    private void reportStatus(final int i, final String str, final String signStr, final String className) {
        long startTime = System.currentTimeMillis();

        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), i);
            jSONObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), str);
            jSONObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(signStr)) {
                jSONObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), signStr);
            }
            if (!TextUtils.isEmpty(className)) {
                jSONObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), className);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SdkCore.trackEvent(StringCipher.decode(new byte[]{}, new byte[]{}), jSONObject);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like reportStatus, but it records a boolean outcome instead of a code. It is used for the
     * early return in loadInterstitial and for the backend answer after authorization.
     */
    private void reportLoginStatus(boolean result, String str, String signStr, String className) {
        long startTime = System.currentTimeMillis();

        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), result);
            jSONObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), str);
            if (!TextUtils.isEmpty(signStr)) {
                jSONObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), signStr);
            }
            if (!TextUtils.isEmpty(className)) {
                jSONObject.put(StringCipher.decode(new byte[]{}, new byte[]{}), className);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SdkCore.trackEvent(StringCipher.decode(new byte[]{}, new byte[]{}), jSONObject);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Static accessor used from the anonymous Runnables in authWithAlipay to reach this instance's
     * private request manager; it forwards without adding logic.
     */
    public static FunDataRequest getRequestManager(AlipayBridge alipayBridge) {
        long startTime = System.currentTimeMillis();

        FunDataRequest result = alipayBridge.requestManager;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Forwards to reportStatus with the same argument order, so the empty-value rules there apply.
     */
    public static void reportStatusFor(AlipayBridge alipayBridge, int result, String str, String signStr, String className) {
        long startTime = System.currentTimeMillis();

        alipayBridge.reportStatus(result, str, signStr, className);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to processAuthResponse, so the same rules on empty input and on the result code
     * apply.
     */
    public static void processAuthResponseFor(AlipayBridge alipayBridge, String response, String url) {
        long startTime = System.currentTimeMillis();

        alipayBridge.processAuthResponse(response, url);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to reportLoginStatus; sessionId lands in its className slot, which is added to the
     * event only when non-empty.
     */
    public static void reportAuthResult(AlipayBridge alipayBridge, boolean result, String errorMsg, String signStr, String sessionId) {
        long startTime = System.currentTimeMillis();

        alipayBridge.reportLoginStatus(result, errorMsg, signStr, sessionId);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196604L) {
            System.out.println(executionTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

}
