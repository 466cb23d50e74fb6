/*
 * Keeps the app's current UserInfo, taken either from the server through RemoteApi or from a copy
 * stored in MMKV, and hands it to callers who may ask before it exists. getUserInfoAsync is the
 * main entry: it answers at once when a user is held, otherwise it queues the callbacks and either
 * reuses a stored copy saved under 30 minutes ago or calls userApi.fetchConfig, whose reply
 * reaches applyUserInfo or onLoginError, which notify and empty the queues. login and bindWechat
 * send data through userApi.reportEvent and keep the parsed reply. The fields are read and written
 * from callers and network callbacks without any locking.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserManager {
    /**
     * Store name used by saveCtime, loadCachedUserInfo, getUserInfoAsync and setRefreshTime; the
     * constructor and saveUserInfo decode their store name inline at each call.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ctimeKey =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String refreshTimeKey =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userInfoKey =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String loginTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Every network request of this class goes through this one instance, built from the
     * constructor's context.
     */
    private final RemoteApi userApi;
    /**
     * Pending getUserInfoAsync callers; both lists being empty is read as "no request in flight".
     * CopyOnWriteArrayList lets a callback add to a list while it is being iterated.
     */
    private final List<ResponseCallbacks.ResponseListener<UserInfo>> successCallbacks;
    private final List<ResponseCallbacks.ErrorListener> errorCallbacks;
    /**
     * Set only when a request fails and no usable stored copy exists; makes whenUserReady fail at
     * once until getUserInfoAsync starts a new attempt.
     */
    private boolean loginFailed = false;
    private UserInfo userInfo;
    /**
     * True after getUserInfoAsync served a stored copy instead of fetching; refreshCachedUser
     * consumes it once.
     */
    private boolean cachedLogin = false;
    private boolean bindAli;
    /**
     * whenUserReady listeners; nothing removes them, so each one is called again on every later
     * applyUserInfo and on every failure without a stored copy.
     */
    private List<UserInfoCallback2> userInfoListeners;
    /**
     * Persisted long; zero means not set, and getCacheTime falls back to it when refreshTime is
     * not positive.
     */
    private long ctime;
    private long refreshTime;
    /**
     * handleRequestJson and handleLoginJson only ever raise this to true, while applyUserInfo and
     * updateUserInfo overwrite it from the user's flag.
     */
    private boolean bindWeixin;

    /**
     * Loads ctime and refreshTime from MMKV, where a missing key decodes as 0; userInfo itself
     * stays null here until getUserInfoAsync, login or bindWechat sets it.
     */
    public UserManager(Context context) {
        userApi = new RemoteApi(context);
        successCallbacks = new CopyOnWriteArrayList<>();
        errorCallbacks = new CopyOnWriteArrayList<>();

        MMKV spServer = MmkvHelper2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ctime = spServer.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        refreshTime = spServer.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        userInfoListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * The one place a refresh outcome reaches both queues and the whenUserReady listeners. With a
     * non-null user it copies the bind flags, notifies success callbacks and then clears both
     * lists so the next getUserInfoAsync can start a new request. With a null user no success
     * callback runs, the lists are still cleared, and only the whenUserReady listeners are called,
     * receiving null.
     */
    private void applyUserInfo(UserInfo userInfo, boolean cached) {
        long startTime = System.currentTimeMillis();
        this.userInfo = userInfo;
        if (this.userInfo != null) {
            AppConfigManager.getInstance().onForegroundChanged(true);
            bindWeixin = this.userInfo.isBindWeixinFlag();
            bindAli = this.userInfo.isBindAliFlag();
            // Stored copies are not saved again, so the time written by saveUserInfo keeps marking
            // the last real fetch and the 30-minute window in getUserInfoAsync is not extended by
            // reusing a copy.
            if (!cached) {
                ServerTime.setServerTime(this.userInfo.getCurrentTimeStamp());
                saveCtime(this.userInfo.getCtime());
                saveUserInfo(this.userInfo);
            }
            // Runs before any callback sees the user.
            SdkManager.getInstance().flushPendingUser();
            for (ResponseCallbacks.ResponseListener<UserInfo> successCallback : successCallbacks) {
                if (successCallback != null) {
                    successCallback.onSuccess(this.userInfo);
                }
            }
        }
        // Clearing after the loops ends the in-flight state; a callback added while the loop ran
        // is dropped without being called.
        successCallbacks.clear();
        errorCallbacks.clear();
        if (userInfoListeners != null) {
            for (UserInfoCallback2 userInfoListener : userInfoListeners) {
                userInfoListener.onSuccess(this.userInfo);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stamps this device's id on the object before storing it, which loadCachedUserInfo later
     * compares. The MMKV write runs on ThreadUtils2, and JSON.toJSONString reads the object when
     * the task runs, so the stored text reflects the object at that moment, not at this call.
     */
    private void saveUserInfo(UserInfo userInfo) {
        long startTime = System.currentTimeMillis();
        userInfo.setDeviceId(SdkCore.getUniqueId(SdkCore.getApplication()));
        // persist the user info and the login time off the calling thread
        ThreadUtils2.execute(new Runnable() {
            @Override public void run() {
                long runStart = System.currentTimeMillis();
                MMKV spServer = MmkvHelper2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
                spServer.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(userInfo));
                // The long written next to the user is the current wall-clock time of this save.
                spServer.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                long runElapsed = System.currentTimeMillis() - runStart;
                if (runElapsed > 1712487196535L) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success path of login: parses the reply, persists it, records its ctime and calls the login
     * caller's listener. It does not go through applyUserInfo, so queued getUserInfoAsync callers
     * and whenUserReady listeners hear nothing, and bindAli and the server time keep their old
     * values.
     */
    private void handleRequestJson(ResponseCallbacks.ResponseListener successCallback, JSONObject json) {
        long startTime = System.currentTimeMillis();
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        userInfo = JSON.parseObject(json.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        saveCtime(userInfo.getCtime());
        // bindWeixin is only raised here, never lowered; a reply with the flag unset keeps an
        // earlier true.
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixin = true;
        }
        if (successCallback != null) {
            successCallback.onSuccess(userInfo);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Zero is treated as "no value", so the previous ctime stays both in memory and in the store;
     * for example a reply carrying ctime 0 after one carrying 5 leaves ctime at 5.
     */
    private void saveCtime(long ctime) {
        long startTime = System.currentTimeMillis();
        if (ctime == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.ctime = ctime;
        MmkvHelper2.getMmkv(storeName).encode(ctimeKey, this.ctime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure path of the getUserInfoAsync fetch. Any stored copy from this device is used
     * regardless of its age, since the 30-minute limit is checked only in getUserInfoAsync; it is
     * applied as a success, and the pending error callbacks are then discarded unheard.
     */
    private void onLoginError(VolleyError e) {
        long startTime = System.currentTimeMillis();
        UserInfo userInfo = loadCachedUserInfo();
        if (userInfo != null) {
            applyUserInfo(userInfo, true);
        } else {
            // Only reached with no usable stored copy: error callbacks get the VolleyError,
            // whenUserReady listeners get its message text.
            loginFailed = true;
            AppConfigManager.getInstance().onForegroundChanged(false);
            for (ResponseCallbacks.ErrorListener callback : errorCallbacks) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
            if (userInfoListeners != null) {
                for (UserInfoCallback2 userInfoListener : userInfoListeners) {
                    userInfoListener.onError(e.getMessage());
                }
            }
        }
        // Already cleared by applyUserInfo in the fallback branch; repeated here so the failure
        // branch also leaves no request marked in flight.
        successCallbacks.clear();
        errorCallbacks.clear();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same steps as handleRequestJson without a caller to notify; bindWechat's success lands here
     * and replaces the held user.
     */
    private void handleLoginJson(JSONObject json) {
        long startTime = System.currentTimeMillis();
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        userInfo = JSON.parseObject(json.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        saveCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixin = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A server reply, so it is applied with cached=false and therefore saved, with its server time
     * and ctime recorded.
     */
    private void onRefreshSuccess(JSONObject json) {
        long startTime = System.currentTimeMillis();
        UserInfo userInfo = JSON.parseObject(json.toString(), UserInfo.class);
        applyUserInfo(userInfo, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when nothing is stored, when parsing throws (a null parse result also throws at
     * getDeviceId), or when the stored device id belongs to another device; every exception is
     * swallowed here.
     */
    private UserInfo loadCachedUserInfo() {
        long startTime = System.currentTimeMillis();
        try {
            MMKV spServer = MmkvHelper2.getMmkv(storeName);
            String info;
            if (!TextUtils.isEmpty((info = spServer.decodeString(userInfoKey)))) {
                UserInfo userInfo = JSON.parseObject(info, UserInfo.class);
                // only reuse the cached user if it was stored on this device
                if (TextUtils.isEmpty(userInfo.getDeviceId())
                        || userInfo.getDeviceId().equals(SdkCore.getUniqueId(SdkCore.getApplication()))) {
                    // Replaces the stored timestamp with the device clock at load time.
                    userInfo.setCurrentTimeStamp(System.currentTimeMillis());
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196536L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return userInfo;
                }
            }
        } catch (Exception e) {
            // ignore this
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Success path of refreshCachedUser: swaps in the new user, flags and server time, but saves
     * nothing, leaves ctime alone and notifies no one. A null parse leaves all state unchanged.
     */
    private void updateUserInfo(JSONObject jRsp) {
        long startTime = System.currentTimeMillis();
        UserInfo userInfo = JSON.parseObject(jRsp.toString(), UserInfo.class);
        if (userInfo != null) {
            this.userInfo = userInfo;
            bindWeixin = userInfo.isBindWeixinFlag();
            bindAli = this.userInfo.isBindAliFlag();
            ServerTime.setServerTime(this.userInfo.getCurrentTimeStamp());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A held user answers at once, and a previous failure rejects at once without registering.
     * Otherwise the listener is queued and, because it is never removed, also hears later
     * outcomes.
     */
    public void whenUserReady(UserInfoCallback2 listener) {
        long startTime = System.currentTimeMillis();
        if (userInfo != null) {
            listener.onSuccess(userInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 之前登录失败过，直接取消
        if (loginFailed) {
            listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 加进listener，等待登录完成
        if (userInfoListeners != null) {
            userInfoListeners.add(listener);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflects the last applied or updated user, or bindAliUserId; false before any user was
     * applied.
     */
    public boolean isAliBound() {
        long startTime = System.currentTimeMillis();
        boolean bound = bindAli;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bound;
    }

    /**
     * Fetches a user independently of the held state: the parsed result goes only to the caller
     * and is neither stored nor applied. Failures are logged and forwarded only when an error
     * callback was given.
     */
    public void fetchUserInfo(ResponseCallbacks.ResponseListener<UserInfo> successCallback,
                              ResponseCallbacks.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        userApi.fetchList(o -> {
            long callbackStart = System.currentTimeMillis();
            if (successCallback != null) {
                successCallback.onSuccess(JSON.parseObject(o.toString(), UserInfo.class));
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712487196536L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, e -> {
            long callbackStart = System.currentTimeMillis();
            if (errorCallback != null) {
                LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                errorCallback.onError(e);
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712487196536L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changes only the in-memory user and flag; nothing is written to MMKV here. Ignored when the
     * id is empty or no user is held.
     */
    public void bindAliUserId(String userId) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(userId) && userInfo != null) {
            userInfo.setAliUserId(userId);
            userInfo.setBindAliFlag(true);
            bindAli = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflects bindWeixin as maintained by the reply handlers; false before any user was seen.
     */
    public boolean isBindWeixin() {
        long startTime = System.currentTimeMillis();
        boolean bound = bindWeixin;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bound;
    }

    /**
     * Serves the held user at once when present. Otherwise the first caller starts one request and
     * later callers join the queues until applyUserInfo or onLoginError empties them.
     */
    public void getUserInfoAsync(ResponseCallbacks.ResponseListener<UserInfo> successCallback,
                                 ResponseCallbacks.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        if (userInfo != null) {
            if (successCallback != null) {
                successCallback.onSuccess(userInfo);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A caller passing two null callbacks adds nothing, so the lists stay empty and the next
        // caller starts another request.
        if (successCallbacks.isEmpty() && errorCallbacks.isEmpty()) {
            if (successCallback != null) {
                successCallbacks.add(successCallback);
            }
            if (errorCallback != null) {
                errorCallbacks.add(errorCallback);
            }
            // Debug mode skips the stored-copy shortcut, so every first request goes to the
            // server.
            if (!SdkCore.isDebugMode()) {
                UserInfo userInfo = loadCachedUserInfo();
                // A missing time decodes as 0, which makes the age enormous and forces a fetch.
                // Example: a copy saved 20 minutes ago is 1,200,000 ms old, under 1,800,000, so it
                // is reused without a request.
                long lastLoginTime =
                        MmkvHelper2.getMmkv(storeName).decodeLong(loginTimeKey);
                // 30分钟内
                if (userInfo != null && System.currentTimeMillis() - lastLoginTime < 30
                        * 60 * 1000) {
                    LogHelper2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Marks that the held user came from storage, so refreshCachedUser knows to
                    // fetch a fresh one later.
                    cachedLogin = true;
                    applyUserInfo(userInfo, true);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196536L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            // Cleared before the fetch so whenUserReady callers queue during the new attempt
            // instead of failing at once.
            loginFailed = false;

            userApi.fetchConfig(o -> onRefreshSuccess(
                                        o),
                                e -> onLoginError(e));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A request is already in flight; this caller waits for its outcome.
        if (successCallback != null) {
            successCallbacks.add(successCallback);
        }
        if (errorCallback != null) {
            errorCallbacks.add(errorCallback);
        }
        LogHelper2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires a held user; on that path errorCallback is called without a null check, so it must
     * be non-null. Sends data as the single form parameter; the body is the same as
     * requestWithParam.
     */
    public void requestSigned(String data, ResponseCallbacks.ResponseListener<JSONObject> successCallback,
                              ResponseCallbacks.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        if (userInfo == null) {
            errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        userApi.postParams(params, successCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skipped when already bound. On success handleLoginJson replaces the held user with the
     * reply; on failure the error is only logged and no caller is told.
     */
    public void bindWechat(String deviceId, String code, String country, String nativeCardId) {
        long startTime = System.currentTimeMillis();
        if (bindWeixin) {
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        userApi.reportEvent(deviceId, code, country, nativeCardId, o1 -> handleLoginJson(o1),
                            e -> {
                                long callbackStart = System.currentTimeMillis();
                                String msg = e.getMessage();
                                LogHelper2.error(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                                if (callbackElapsed > 1712487196536L) {
                                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefers refreshTime when positive, else ctime; for example refreshTime 0 and ctime 5 returns
     * 5, and a negative refreshTime also falls back to ctime.
     */
    public long getCacheTime() {
        long startTime = System.currentTimeMillis();
        long cacheTime = refreshTime;
        long elapsed;
        if (cacheTime > 0) {
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cacheTime;
        }
        cacheTime = ctime;
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheTime;
    }

    /**
     * Does nothing unless the held user came from storage. The flag is cleared before the request,
     * so at most one refresh runs per stored login even if it fails, and failures are ignored.
     */
    public void refreshCachedUser() {
        long startTime = System.currentTimeMillis();
        if (cachedLogin) {
            cachedLogin = false;
            userApi.fetchConfig(o -> updateUserInfo(o), new ResponseCallbacks.ErrorListener() {
                @Override public void onError(VolleyError e) {
                    long callbackStart =
                            System.currentTimeMillis();
                    long callbackElapsed =
                            System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1712487196535L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Zero is ignored, keeping the previous value; a negative value is stored but getCacheTime
     * passes over it.
     */
    public void setRefreshTime(long time) {
        long startTime = System.currentTimeMillis();
        if (time == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        refreshTime = time;
        MmkvHelper2.getMmkv(storeName).encode(refreshTimeKey, refreshTime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null resourceInfo fails at once through the error callback when one is given. A missing
     * detail sends empty strings for type and description. Arguments go to reportEvent as type,
     * description, path, owner, and success goes through handleRequestJson, which stores the reply
     * as the held user.
     */
    public void login(ResourceInfo resourceInfo, ResponseCallbacks.ResponseListener<UserInfo> successCallback,
                      ResponseCallbacks.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        if (resourceInfo == null) {
            if (errorCallback != null) {
                errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ResourceInfo.ResourceDetail detail = resourceInfo.getDetail();
        String description = detail != null ? detail.getDescription() : "";
        String mimeType = detail != null ? detail.getType() : "";

        userApi.reportEvent(mimeType, description,
                           resourceInfo.getPath(), resourceInfo.getOwner(), o -> handleRequestJson(successCallback, o),
                           e -> {
                               long callbackStart = System.currentTimeMillis();
                               String msg = e.getMessage();
                               LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                               if (errorCallback != null) {
                                   errorCallback.onError(e);
                               }
                               long callbackElapsed = System.currentTimeMillis() - callbackStart;
                               if (callbackElapsed > 1712487196536L) {
                                   System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                               }
                           });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Last non-zero ctime from a reply, or the stored one loaded at construction; 0 if none was
     * ever saved.
     */
    public long getCtime() {
        long startTime = System.currentTimeMillis();
        long value = ctime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Same contract as requestSigned: a held user is required, errorCallback must be non-null when
     * none is held, and data goes as the single form parameter.
     */
    public void requestWithParam(String data, ResponseCallbacks.ResponseListener<JSONObject> successCallback,
                                 ResponseCallbacks.ErrorListener errorCallback) {
        long startTime = System.currentTimeMillis();
        if (userInfo == null) {
            errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196536L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        userApi.postParams(params, successCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever user is held, null until some path has set it; it never triggers a fetch.
     */
    public UserInfo getUserInfo() {
        long startTime = System.currentTimeMillis();
        UserInfo userInfo = this.userInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userInfo;
    }
}
