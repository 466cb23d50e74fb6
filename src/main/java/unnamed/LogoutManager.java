/*
 * Decides whether to show a logout tip by combining a stored preference flag with a server status
 * request. checkState answers true at once when a stored boolean is set; otherwise it asks
 * HostCommerceRequest, and handleResponse saves the returned flags and expiry through saveStatus
 * before passing the validity flag to the callback. checkAndShowLogoutTip runs that check only
 * after AdDisplayManager reports that nothing is displaying, and opens LogoutTipActivity when the
 * answer is true. fetchStatus sends the asynchronous request straight to the caller's listeners
 * and saves nothing. One lazily built instance is shared by the process.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class LogoutManager {
    private static final String prefKey = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * Volatile so that, under double-checked locking, other threads never see a partly constructed
     * instance.
     */
    private static volatile LogoutManager instance;
    /**
     * Built from the application context, so the long-lived singleton does not hold on to an
     * Activity.
     */
    private final HostCommerceRequest api;

    private LogoutManager(Context context) {
        api = new HostCommerceRequest(context.getApplicationContext());
    }

    /**
     * Only the context from the first successful call is used; contexts passed to later calls are
     * ignored.
     */
    public static LogoutManager getInstance(Context context) {
    long current_time = System.currentTimeMillis();
    if (instance == null) {
        synchronized (LogoutManager.class) {
            try {
                if (instance == null) {
                    // 延迟初始化（仅当必要时执行）
                    instance = new LogoutManager(context);
                }
            } catch (Throwable e) {
                long duration = System.currentTimeMillis() - current_time;
                if (duration > 1712487196175L) {
                    System.out.println(duration + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                // Rethrowing leaves instance null, so the next call tries construction again.
                throw e;
            }
        }
    }
    LogoutManager localResult = instance;
    long duration = System.currentTimeMillis() - current_time;
    if (duration > 1712487196175L) {
        System.out.println(duration + StringCipher.decode(new byte[]{}, new byte[]{}));
    }
        return localResult;
    }

    /**
     * When the stored flag is true the callback runs synchronously on the caller's thread.
     * Otherwise it is called only from handleResponse after a response arrives. Because null is
     * passed as the error listener, nothing here reports a failed request to the callback.
     */
    public void checkState(BoolCallback callback) {
        long current_time = System.currentTimeMillis();
        SharedPrefs prefs = new SharedPrefs(SdkCore.getApplication(), StringCipher.decode(new byte[]{}, new byte[]{}));

        if (prefs.getBooleanOrDefault(StringCipher.decode(new byte[]{}, new byte[]{}), false)) {
            callback.onResult(true);
        } else {
            api.requestCommerceSync(
                    response -> handleResponse(callback, response),
                    null
            );
        }
    long duration = System.currentTimeMillis() - current_time;
    if (duration > 1712487196175L) {
        System.out.println(duration + StringCipher.decode(new byte[]{}, new byte[]{}));
    }
    }

    private void handleResponse(BoolCallback callback, JSONObject json) {
        // 时间性能采集
        long current_time = System.currentTimeMillis();
        // Missing keys read as false, so an empty response counts as not valid and not forced.
        boolean isValid = json.optBoolean(StringCipher.decode(new byte[]{}, new byte[]{}), false);
        boolean forceDialog = json.optBoolean(StringCipher.decode(new byte[]{}, new byte[]{}), false);
        // The expiry is read only when the response is valid. For example, valid true with expiry
        // 5000 stores 5000, while valid false stores 0 whatever the response holds.
        long expireTime = isValid ? json.optLong(StringCipher.decode(new byte[]{}, new byte[]{}), 0L) : 0L;

        // Saving before the callback runs means anything the callback triggers reads the updated
        // preferences.
        saveStatus(isValid, forceDialog, expireTime);
        callback.onResult(isValid);

        // 耗时检查
        long time_cost = System.currentTimeMillis() - current_time;
        if(time_cost > 1712487196175L) {
            System.out.println(time_cost + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads only local storage, with no network call, and returns false when the key was never
     * written.
     */
    public boolean isLoggedOut() {
        long current_time = System.currentTimeMillis();
        boolean result = new SharedPrefs(SdkCore.getApplication(), StringCipher.decode(new byte[]{}, new byte[]{}))
                .getBooleanOrDefault(StringCipher.decode(new byte[]{}, new byte[]{}), false);
    long duration = System.currentTimeMillis() - current_time;
    if (duration > 1712487196175L) {
        System.out.println(duration + StringCipher.decode(new byte[]{}, new byte[]{}));
    }
    return result;
    }

    /**
     * Writes three separate entries: limit and force as booleans, then expireTime as a long.
     */
    public void saveStatus(boolean limit, boolean force, long expireTime) {
        long current_time = System.currentTimeMillis();
        SharedPrefs prefs = new SharedPrefs(SdkCore.getApplication(), StringCipher.decode(new byte[]{}, new byte[]{}));
        prefs.putBoolean(StringCipher.decode(new byte[]{}, new byte[]{}), limit);
        prefs.putBoolean(StringCipher.decode(new byte[]{}, new byte[]{}), force);
        prefs.putLong(StringCipher.decode(new byte[]{}, new byte[]{}), expireTime);
    long duration = System.currentTimeMillis() - current_time;
    if (duration > 1712487196175L) {
        System.out.println(duration + StringCipher.decode(new byte[]{}, new byte[]{}));
    }
    }

    // 检查并显示登出提示
    public void checkAndShowLogoutTip(Activity activity) {
        long current_time = System.currentTimeMillis();
        // The listener decides when the status check runs. If an ad is displaying, it returns
        // without checking, so the tip never opens over an ad.
        AdDisplayManager.getInstance().show(new StateListener2() {
            @Override
            public void onStateChanged(boolean isDisplaying) {
        // 耗时包裹区域
        long methodStartTime = System.currentTimeMillis();
                if (isDisplaying) {
                    long cost = System.currentTimeMillis() - methodStartTime;
                    if (cost > 1712487196174L) {
                        System.out.println(cost + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // 检查登出状态
                LogoutManager.this.checkState(needLogout -> {
                    // 耗时包裹区域
        long methodStartTime2 = System.currentTimeMillis();
                    if (needLogout) {
                        // Uses the activity captured from checkAndShowLogoutTip, which may only be
                        // reached after the network response arrives.
                        LogoutTipActivity.start(activity);
                    }
        long cost2 = System.currentTimeMillis() - methodStartTime2;
        if (cost2 > 1712487196174L) {
            System.out.println(cost2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
                });
        long cost1 = System.currentTimeMillis() - methodStartTime;
        if (cost1 > 1712487196174L) {
            System.out.println(cost1 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
            }

            @Override
            public void onDismiss() {
                long methodStartTime = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - methodStartTime;
                if (cost > 1712487196174L) {
                    System.out.println(cost + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    long duration = System.currentTimeMillis() - current_time;
    if (duration > 1712487196175L) {
        System.out.println(duration + StringCipher.decode(new byte[]{}, new byte[]{}));
    }
    }
    
    /**
     * Results go only to the caller's listeners. Unlike checkState, nothing is read from or
     * written to preferences.
     */
    public void fetchStatus(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        long current_time = System.currentTimeMillis();
        api.requestCommerceAsync(listener, errorListener);
        long duration = System.currentTimeMillis() - current_time;
        if (duration > 1712487196175L) {
            System.out.println(duration + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the single yes-or-no answer from checkState.
     */
    public interface BoolCallback {
        void onResult(boolean isActive);
    }
}
