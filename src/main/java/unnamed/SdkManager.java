/*
 * Singleton that sets up the Main library, gets a query ID from it and links that ID to the user
 * account. init checks the configured key, restores a saved ID, configures Main and calls
 * requestQueryId. The result arrives in onQueryIdReceived, which validates it, retries once on
 * failure and, on success, hands it to switchUser. switchUser stores a new ID and then either
 * fetches the account JSON, whose success path saves the ID to preferences, or, when no user is
 * loaded yet, holds it in pendingUserId for flushPendingUser. The outcome is reported through the
 * configured query-ID listener.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.io.PrintStream;

public class SdkManager {

    /**
     * Application context set by init; requestQueryId, the toast and the preference calls all use
     * it, so they depend on init having passed its key check.
     */
    private Context context;
    /**
     * Counts failed query results: the first failure triggers one retry, and later failures go on
     * to reporting. It is never reset, so each instance retries only once in its lifetime.
     */
    private int initCount = 0;

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile SdkManager instance;

    /**
     * ID waiting for a user to exist; switchUser sets it, and flushPendingUser uses it and then
     * clears it.
     */
    private String pendingUserId;

    private void switchUser(String accountId) {
        long jStartMillis = System.currentTimeMillis();
        String current = SdkCore.getKeyValueStore().getQueryId();
        // If the new ID equals the stored one, nothing is stored or fetched; only a warning is
        // logged.
        if (!accountId.equals(current)) {
            SdkCore.putQueryId(accountId);

            AccountApi accountApi = ModuleRegistry2.get(AccountApi.class);
            if (accountApi.getUserInfo() == null) {
                // No user yet: keep the ID until flushPendingUser() is called
                this.pendingUserId = accountId;
                LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
                long threshold = 1712487196524L;
                if (jCurrentTimeMillis > threshold) {
                    PrintStream out = System.out;
                    out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            // When a user is present, the account JSON is requested right away.
            fetchUserInfo(accountId);
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jStartMillis;
            long threshold2 = 1712487196524L;
            if (jCurrentTimeMillis2 > threshold2) {
                PrintStream out2 = System.out;
                out2.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long jCurrentTimeMillis3 = System.currentTimeMillis() - jStartMillis;
        long threshold3 = 1712487196524L;
        if (jCurrentTimeMillis3 > threshold3) {
            PrintStream out3 = System.out;
            out3.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchUserInfo(String accountId) {
        long jStartMillis = System.currentTimeMillis();
        // Only the success listener saves the ID; errors are just logged with the network
        // response, so a failed fetch leaves the preferences unchanged.
        ModuleRegistry2.get(AccountApi.class).getJson(accountId,
                new ResponseCallbacks.ResponseListener<JSONObject>() {
                    public void handleResponse(JSONObject jSONObject) {
                        SdkManager.this.saveUserInfo(accountId, jSONObject);
                    }
                },
                new ResponseCallbacks.ErrorListener() {
                    public void onError(VolleyError volleyError) {
                        long jStartMillis = System.currentTimeMillis();
                        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.networkResponse);
                        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
                        long threshold = 1712487196524L;
                        if (jCurrentTimeMillis > threshold) {
                            PrintStream out = System.out;
                            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196524L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onQueryIdReceived(String accountId) {
        long jStartMillis = System.currentTimeMillis();
        // An empty ID or one made only of zeros counts as a failed query
        boolean success = (accountId == null || accountId.trim().isEmpty() || accountId.trim().matches("0+")) ? false : true;
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + accountId);

        // Example: " 000 " trims to "000", matches 0+ and counts as a failure, while "0a0" does
        // not match and goes on to switchUser.
        if (success) {
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            switchUser(accountId);
        } else {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            // The toast appears only in debug mode and only when the network is connected.
            if (SdkCore.isDebugMode() && DeviceInfo3.isNetworkConnected(this.context)) {
                ToastUtils3.showToastWithLength(this.context, str, true);
            }
            // Retry the query once before reporting the failure
            int i = this.initCount + 1;
            this.initCount = i;
            // initCount goes from 0 to 1 on the first failure, so i <= 1 triggers the retry; the
            // second failure raises it to 2 and skips to reporting.
            if (i <= 1) {
                requestQueryId();
                long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
                long threshold = 1712487196524L;
                if (jCurrentTimeMillis > threshold) {
                    PrintStream out = System.out;
                    out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
        }
        // Reached on success or once the retry is used up. The listener gets the stored query ID
        // rather than the raw result, so on failure it may receive an ID saved earlier.
        RequestInterceptor callback = SdkCore.getConfig().getQueryIdListener();
        if (callback != null) {
            callback.onResult(success, SdkCore.getKeyValueStore().getQueryId());
        }
        AdLogger.logVersion(success);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jStartMillis;
        long threshold2 = 1712487196524L;
        if (jCurrentTimeMillis2 > threshold2) {
            PrintStream out2 = System.out;
            out2.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking: the unlocked check avoids taking the lock once the instance exists,
     * and the second check inside the lock stops two threads from both creating one.
     */
    public static SdkManager getInstance() {
        long jStartMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        SdkManager sdkManager = instance;
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196524L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkManager;
    }

    private void requestQueryId() {
        long jStartMillis = System.currentTimeMillis();
        // The result is passed through the lambda to onQueryIdReceived, which may call back here
        // once to retry.
        Main.getQueryID(this.context, SdkCore.getAccountId(), null, 1, str -> onQueryIdReceived(str));
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196524L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveUserInfo(String accountId, JSONObject jSONObject) {
        long jStartMillis = System.currentTimeMillis();
        // Stores the account ID in shared preferences after a successful fetch; the JSON response
        // itself is not read.
        new SharedPrefs(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196524L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void init(Application application, AppConfig2 config) {
        long jStartMillis = System.currentTimeMillis();

        // config.getTitle() is the key passed to Main.init. When it is empty, the listener is told
        // of failure with a null ID and nothing else is set up, including the context.
        String indexOf = config.getTitle();
        boolean empty = TextUtils.isEmpty(indexOf);
        if (empty) {
            RequestInterceptor listener = config.getQueryIdListener();
            if (listener != null) {
                listener.onResult(false, null);
            }
            LogHelper2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
            long threshold = 1712487196524L;
            if (jCurrentTimeMillis > threshold) {
                PrintStream out = System.out;
                out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        this.context = application;

        SharedPrefs prefs = new SharedPrefs(application,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        String savedId = prefs.getString(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        // A saved ID is loaded into SdkCore before the new query, so a stored ID is available even
        // if that query later fails.
        if (!TextUtils.isEmpty(savedId)) {
            SdkCore.putQueryId(savedId);
        }

        Main.init(application, indexOf);
        Main.setConfig(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        Main.setConfig(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // Runs last, after the context is set and Main has been set up and configured.
        requestQueryId();
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196524L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void flushPendingUser() {
        long jStartMillis = System.currentTimeMillis();
        // Fetches account info for an ID held by switchUser, then clears it so that a second call
        // does nothing.
        if (!TextUtils.isEmpty(this.pendingUserId)) {
            fetchUserInfo(this.pendingUserId);
            this.pendingUserId = null;
        }
        long jCurrentTimeMillis = System.currentTimeMillis() - jStartMillis;
        long threshold = 1712487196524L;
        if (jCurrentTimeMillis > threshold) {
            PrintStream out = System.out;
            out.println(jCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
