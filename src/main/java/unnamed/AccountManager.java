/*
 * Keeps one process-wide account state: a session fetched from the server and the user's info,
 * each cached in a field and saved as JSON in MMKV under keys built from the device id. getSession
 * runs requestSession through MainThreadRunner. That returns the cached session, or queues the
 * callback and lets only the first caller start submitDeviceInfo. The request's success or failure
 * is posted to the UI thread, stored, and passed to every queued callback before the queue is
 * cleared. fetchUserInfo queries the account separately for a single callback, the getters reload
 * from MMKV while their field is null, and the rest wraps third-party login and login analytics.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 账号信息管理
 */
public class AccountManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to an
     * instance that is only partly built.
     */
    private static volatile AccountManager instance;
    private final IPushService pushService;
    private UserInfo2 userInfo;
    private SessionInfo sessionInfo;
    private List<AccountCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * True while a session request is in flight. Each completion path (notifyFailure,
     * notifyEmptyFailure, handleSessionResponse) resets it.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    private AccountManager() {
        pushService = ComponentManager.Companion.getInstance().getPushService();
    }

    /**
     * Only drops the reference: the next getInstance builds a fresh instance with empty caches and
     * an empty queue, while a request still in flight keeps updating the old instance.
     */
    public static synchronized void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public void onTokenReceived(String token) {
    }

    /**
     * The key is a decoded prefix plus the device id's hashCode. getUserInfo rebuilds the same
     * key, so the two must change together.
     */
    private void saveUserInfo(UserInfo2 info) {
        this.userInfo = info;
        MMKV kv = MmkvHolder.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = JSON.toJSON(this.userInfo).toString();
        String keyHashCode = DeviceInfo.getDeviceId(DebugConfig.getContext());
        kv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyHashCode.hashCode(), json);
    }

    private void initPush() {
        SensorsAnalytics.warmUp();
        ComponentManager.Companion.getInstance()
                .getInitializer()
                .initialize();
    }

    /**
     * Unlike saveUserInfo, the key suffix here is the MD5 of the device id. getSessionInfo tries
     * this form first and the hashCode form second. The token parameter is not read in this
     * method.
     */
    private void saveSession(String token, SessionInfo info) {
        this.sessionInfo = info;
        SensorsAnalytics.bindAccount(sessionInfo.accountId);
        MMKV kv = MmkvHolder.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = JSON.toJSON(sessionInfo).toString();
        // Kept under the device id, where getSessionInfo looks for it after a restart
        String keyHashCode = DeviceInfo.getDeviceId(DebugConfig.getContext());
        kv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5(keyHashCode), json);
    }

    /**
     * Clears loading before notifying, so the next requestSession can start a new request. The
     * queue is emptied after the loop, so each queued callback hears exactly one outcome.
     */
    private void notifyFailure(VolleyError error) {
        loading.set(false);
        for (AccountCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onFailure(error.getMessage());
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * Reached when submitDeviceInfo throws synchronously. It does the same cleanup as
     * notifyFailure, but with a fixed decoded message because there is no VolleyError.
     */
    private void notifyEmptyFailure() {
        loading.set(false);
        for (AccountCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * Moves failure handling onto the UI thread, the same thread that postResponse uses, so the
     * queue and flag are handled there on both paths.
     */
    private void postFailure(VolleyError error) {
        MainThreadRunner.runInUiThread(() -> {
            notifyFailure(error);
        });
    }

    /**
     * Saves first, then clears the flag, then notifies, so a callback that calls getSessionInfo
     * already sees the new session. The token falls back to an empty string when its field is
     * absent.
     */
    private void handleSessionResponse(JSONObject object) {
        SessionInfo sessionInfo = JSON.parseObject(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), SessionInfo.class);
        String token = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        saveSession(token, sessionInfo);
        loading.set(false);
        for (AccountCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onSuccess(sessionInfo);
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * The local named sessionInfo holds a UserInfo2. If parsing gives null, the callback gets
     * onError and nothing is stored; otherwise the info is saved before onSuccess is posted to the
     * UI thread.
     */
    private void handleUserInfoResponse(UserInfoCallback callback, JSONObject object) {
        UserInfo2 sessionInfo = JSON.parseObject(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo2.class);
        if (sessionInfo == null) {
            if (callback != null) {
                MainThreadRunner.runInUiThread(() -> callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        saveUserInfo(sessionInfo);
        if (callback != null) {
            MainThreadRunner.runInUiThread(() -> callback.onSuccess(sessionInfo));
        }
    }

    /**
     * A cached session is returned immediately without touching the queue or the flag. A null
     * callback is not queued but can still start a request.
     */
    private void requestSession(AccountCallback callback) {
        SessionInfo sessionInfo = this.sessionInfo;
        if (sessionInfo != null) {
            if (callback != null) {
                callback.onSuccess(sessionInfo);
            }
            return;
        }
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        // Only one request at a time; later callers wait in pendingCallbacks
        if (loading.compareAndSet(false, true)) {
            try {
                // Both outcomes are posted to the UI thread, so the queue is drained there
                // whichever thread the network library calls back on.
                NetworkRequester.getInstance().submitDeviceInfo(object -> {
                    postResponse(object);
                }, e -> {
                    postFailure(e);
                });
            } catch (Exception e) {
                MainThreadRunner.runInUiThread(this::notifyEmptyFailure);
            }
        }
    }


    private void postResponse(JSONObject object) {
        MainThreadRunner.runInUiThread(() -> {
            handleSessionResponse(object);
        });
    }

    /**
     * Nothing is cached or shared between calls, so each call sends its own query. A synchronous
     * exception calls onError directly on the caller's thread, while network results are posted to
     * the UI thread.
     */
    public void fetchUserInfo(UserInfoCallback callback) {
        try {
            NetworkRequester.getInstance().queryAccount(object -> {
                handleUserInfoResponse(callback, object);
            }, e -> {
                if (callback != null) {
                    MainThreadRunner.runInUiThread(() -> {
                        callback.onError(e.getMessage());
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A null uid returns at once. An empty uid skips tracking but is still stored. A non-empty uid
     * equal to the account component's current user id is also not tracked.
     */
    public void trackLogin(String uid) {
        if (uid == null) {
            return;
        }
        String oldUid = ComponentManager.Companion.getInstance().getAccountComponent().getUserId();
        if (!TextUtils.isEmpty(uid) && !uid.equals(oldUid)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PreferenceStore preferenceStore = PreferenceStore.openCacheStore(AppHelper.getApplication());
        preferenceStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        preferenceStore.commit();
    }

    /**
     * Forwards each outcome unchanged with no null check, so listener must not be null.
     */
    public void thirdPartyLogin(Context context, final LoginListener listener) {
        LoginManager2.getInstance().performLogin(context, new LoginListener() {
            @Override
            public void onSuccess(AuthUser authUser) {
                listener.onSuccess(authUser);

            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    public void alipayAuth(Context context, final AlipayAuthCallback callback) {
        LoginManager2.getInstance().authorizeWeixin(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authUser) {
                callback.onSuccess(authUser);

            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * requestSession is not called directly here but run through MainThreadRunner.execute, so any
     * cached session reaches the callback from that scheduled run.
     */
    public void getSession(AccountCallback callback) {
        MainThreadRunner.execute(() -> {
            requestSession(callback);
        }, false);
    }

    /**
     * Loads lazily from MMKV. Whatever parseObject returns is kept, and the lookup runs again on
     * later calls for as long as the field stays null.
     */
    public UserInfo2 getUserInfo() {
        if (userInfo == null) {
            String deviceId = DeviceInfo.getDeviceId(DebugConfig.getContext());

            MMKV kv = MmkvHolder.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String json = kv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId.hashCode(), null);
            userInfo = JSON.parseObject(json, UserInfo2.class);
        }
        return userInfo;
    }

    /**
     * Tries the MD5-suffixed key that saveSession writes, and uses the hashCode-suffixed key only
     * if that gives null.
     */
    public SessionInfo getSessionInfo() {
        if (sessionInfo == null) {
            String deviceId = DeviceInfo.getDeviceId(DebugConfig.getContext());

            MMKV sessionKV = MmkvHolder.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sessionInfo = JSON.parseObject(sessionKV.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5(deviceId), null), SessionInfo.class);
            // Falls back to the key stored under the device id's hashCode
            if (sessionInfo == null) {
                sessionInfo = JSON.parseObject(sessionKV.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId.hashCode(), null), SessionInfo.class);
            }
        }

        return sessionInfo;
    }

    /**
     * If the stored id is empty, reads the store once more after 2000 ms and passes whatever it
     * finds, possibly null, to onTokenReceived. The try only covers the first read, not the
     * delayed one.
     */
    public void loadSession() {
        try {
            PreferenceStore store = PreferenceStore.openSessionStore(AppHelper.getApplication());
            String sessionId = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (TextUtils.isEmpty(sessionId)) {
                MainThreadRunner.runInUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PreferenceStore store = PreferenceStore.openSessionStore(AppHelper.getApplication());
                        String sessionId = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        onTokenReceived(sessionId);
                    }
                }, 2000);
                return;
            }
            onTokenReceived(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
