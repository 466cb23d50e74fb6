/*
 * A singleton that sends server requests through ServerRequest and keeps their successful outcomes
 * in an MMKV store. On success, requestWithCallback goes through handleSuccess, which passes a
 * string to InnerBuyService, saves it under tokenKey and reports success. On success, requestTimed
 * saves the current SystemClock.elapsedRealtime() under timeKey, and getRemainingSeconds later
 * measures a 60-second window from that saved value. Both request paths send failures to
 * dispatchError, which reports false and stores nothing. getRemainingSeconds returns 0 until
 * requestTimed has succeeded once, and getStoredToken returns an empty string until handleSuccess
 * has run.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

/**
 * 请求结果处理：
 * <p>
 * - 说明：
 * 1) requestWithCallback 成功返回：保存 token；requestTimed 成功返回：记录 SystemClock.elapsedRealtime()，
 * 用于计算剩余有效秒数（默认 60 秒）。
 * 2) 失败返回：回调错误码与错误信息，不保存。
 */
public class RequestThrottle {

    /**
     * MMKV key that handleSuccess writes and getStoredToken reads.
     */
    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * MMKV key that the requestTimed success path writes and computeRemainingSeconds reads,
     * holding an elapsedRealtime value in milliseconds.
     */
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * ==========  单例（线程安全，IoDH 懒加载） ==========
     */
    private RequestThrottle() {
    }

    /**
     * Holder idiom: the JVM initializes this class, and so INSTANCE, only on the first call to
     * getInstance, and class initialization runs once even under concurrent callers.
     */
    private static final class SingletonHolder {
        private static final RequestThrottle INSTANCE = new RequestThrottle();

        private SingletonHolder() {
        }
    }

    /**
     * Every call returns the same instance; the try/finally only times the call.
     */
    public static RequestThrottle getInstance() {
        final long methodStart = System.currentTimeMillis();
        try {
            return SingletonHolder.INSTANCE;
        } finally {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196531L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * ==========  Token 存取 ==========
     */
    private void handleSuccess(String token, AdRequestTask.ResultCallback callback, JSONObject response) {
        // Runs on the success callback of requestWithCallback: it starts the InnerBuyService
        // submission, saves the token to MMKV, then reports success, all without waiting for the
        // submission to finish.
        final long methodStart = System.currentTimeMillis();
        try {
            // Both submission listeners only time themselves, so neither the success nor the
            // failure of this call affects the save or the callback below.
            ModuleRegistry2.get(InnerBuyService.class).II1liiI(token, new SuccessCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    final long m1Start = System.currentTimeMillis();
                    long m1Elapsed = System.currentTimeMillis() - m1Start;
                    if (m1Elapsed > 1712487196531L) {
                        System.out.println(m1Elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new ResultListener3() {
                @Override
                public void onResult(ApiError apiError) {
                    final long m2Start = System.currentTimeMillis();
                    // 提交失败时不做处理，不影响后续回调
                    long m2Elapsed = System.currentTimeMillis() - m2Start;
                    if (m2Elapsed > 1712487196531L) {
                        System.out.println(m2Elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // 保存到持久化存取（MMKV）
            MmkvHelper2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(tokenKey, token);

            // 调用原回调
            if (callback != null) {
                // Success carries the server's response object unchanged, along with two fixed
                // code and message strings.
                callback.onResult(
                        true,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        response);
            }
        } finally {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196532L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * ==========  时间计算核心（过期判定） ==========
     * 以 SystemClock.elapsedRealtime() 为基准，计算距离过期还剩多少秒（向上取整）
     * - validSeconds: 有效期（秒），不大于 0 时按 60 秒计算
     */
    private long computeRemainingSeconds(long validSeconds) {
        // Returns a value in the range 0 to validSeconds, rounded up, measured from the last
        // successful requestTimed.
        final long methodStart = System.currentTimeMillis();
        long remaining = 0L;
        // Non-positive input falls back to a 60-second window, so a zero argument cannot make
        // every state look expired.
        if (validSeconds <= 0L) {
            validSeconds = 60L;
        }

        // 上次请求成功时记录的时间
        long lastElapsedMs = MmkvHelper2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .decodeLong(timeKey, 0L);
        // decodeLong returns its default of 0 when nothing was ever saved, which is treated as
        // expired.
        if (lastElapsedMs == 0L) {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196531L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0L; // 未曾保存过，视为已过期
        }

        // 计算从上次请求到现在经过的毫秒数（单调时间）
        long nowElapsedMs = SystemClock.elapsedRealtime();
        // elapsedRealtime counts from boot, so a value saved before a reboot can be larger than
        // the current one.
        long elapsedMs = nowElapsedMs - lastElapsedMs;
        // A difference of zero or less (same millisecond, or after a reboot) returns 0 instead of
        // a full window.
        if (elapsedMs <= 0L) {
            // 时间异常（如设备重启后基线重置），视为已过期
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196532L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0L;
        }

        // 剩余时间（向上取整）
        double remainingMs = validSeconds * 1000.0 - elapsedMs;
        // Example: validSeconds 60 and elapsedMs 12,300 give 47,700 ms, which is 47.7 s, and the
        // ceiling gives 48.
        double remainingSeconds = remainingMs / 1000.0;
        // Past the window: elapsedMs 60,500 gives -0.5, whose ceiling casts to 0; elapsedMs 61,000
        // gives -1, which the check below turns into 0.
        long remainingCeil = (long) Math.ceil(remainingSeconds);
        // A negative result leaves remaining at 0, so expiry never shows as negative.
        if (remainingCeil >= 0L) {
            remaining = remainingCeil;
        }
        final long methodElapsed = System.currentTimeMillis() - methodStart;
        if (methodElapsed > 1712487196532L) {
            System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remaining;
    }

    /**
     * ==========  发起请求 ==========
     */
    public void requestWithCallback(String url, String method, final AdRequestTask.ResultCallback callback) {
        // A new ServerRequest is made per call, and the method returns at once; the outcome
        // arrives only through the two lambdas.
        final long methodStart = System.currentTimeMillis();
        try {
            ServerRequest tempServerRequest = new ServerRequest(SdkCore.getApplication());
            tempServerRequest.sendRequest(url, method,
                    response -> {
                        handleSuccess(url, callback, response);
                    },
                    error -> {
                        // Failures go to dispatchError, so nothing is saved under tokenKey.
                        onVolleyError(callback, error);
                    }
            );
        } finally {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196531L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void onVolleyError(AdRequestTask.ResultCallback callback, VolleyError error) {
        final long methodStart = System.currentTimeMillis();
        try {
            dispatchError(error, callback);
        } finally {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196532L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Used by requestTimed and behaves the same as onVolleyError, so a failed timed request leaves
     * the saved time unchanged.
     */
    private void onVolleyFailure(AdRequestTask.ResultCallback callback, VolleyError error) {
        final long methodStart = System.currentTimeMillis();
        try {
            dispatchError(error, callback);
        } finally {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196532L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * ==========  错误回调分发 ==========
     */
    private void dispatchError(VolleyError error, AdRequestTask.ResultCallback callback) {
        final long methodStart = System.currentTimeMillis();
        try {
            // These defaults are reported for any VolleyError that is not a YGServerError.
            String errorCode = StringDecoder.decode(new byte[]{}, new byte[]{});
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Only a YGServerError supplies a server-side code, which is converted to its decimal
            // string, and its own message.
            if (error instanceof YGServerError) {
                YGServerError serverError = (YGServerError) error;
                errorCode = String.valueOf(serverError.getErrorCode());
                errorMessage = serverError.getMessage();
            }
            // 回调
            if (callback != null) {
                // Failure passes a fresh empty JSONObject rather than null, so callers can read
                // the response object without a null check.
                callback.onResult(
                        false,
                        errorCode,
                        errorMessage,
                        new JSONObject()
                );
            }
        } finally {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196531L) {
                System.out.println(methodElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * ==========  发起请求并记录请求时间 ==========
     */
    public void requestTimed(String url, final AdRequestTask.ResultCallback callback) {
        final long methodStart = System.currentTimeMillis();
        try {
            // Like requestWithCallback, this returns before the response arrives.
            ServerRequest tempServerRequest = new ServerRequest(SdkCore.getApplication());
            tempServerRequest.sendSimpleRequest(
                    url,
                    response -> {
                        final long m3Start = System.currentTimeMillis();
                        // The time is saved before the callback runs, so a getRemainingSeconds
                        // call from inside the callback already sees a full window.
                        MmkvHelper2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .encode(timeKey, SystemClock.elapsedRealtime());

                        if (callback != null) {
                            callback.onResult(
                                    true,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    response
                            );
                        }
                        final long m3Elapsed = System.currentTimeMillis() - m3Start;
                        if (m3Elapsed > 1712487196532L) {
                            System.out.println(m3Elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    },
                    error -> {
                        // A failure does not touch timeKey, so the previous window keeps counting
                        // down.
                        onVolleyFailure(callback, error);
                    }
            );
        } finally {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196531L) {
                System.out.println(methodElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * ==========  读取状态：剩余有效秒数 ==========
     */
    public long getRemainingSeconds() {
        final long methodStart = System.currentTimeMillis();
        try {
            // The window is fixed at 60 seconds, the same length as the fallback in
            // computeRemainingSeconds.
            return computeRemainingSeconds(60L);
        } finally {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196531L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getStoredToken() {
        final long methodStart = System.currentTimeMillis();
        try {
            // Returns an empty string, not null, when no token was saved.
            return MmkvHelper2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .decodeString(tokenKey, "");
        } finally {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196531L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean hasStoredToken() {
        final long methodStart = System.currentTimeMillis();
        try {
            // True only after handleSuccess has saved a non-empty string; TextUtils.isEmpty also
            // treats null as empty.
            return !TextUtils.isEmpty(getStoredToken());
        } finally {
            final long methodElapsed = System.currentTimeMillis() - methodStart;
            if (methodElapsed > 1712487196531L) {
                System.out.println(methodElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
