/*
 * Holds one process-wide copy of an account's settings (token, vip flag, login type, cache flag,
 * optional enabled override), restores it from SharedPrefs on construction and writes it back
 * after network answers. refresh() uploads device info, at most once per formatted sync period and
 * only after hasAccount, permissionGranted and resumed are all set, then resolves the single
 * pendingCallback and caches the AdInfo5 as JSON. requestUserInfo() instead queues ResultCallback4
 * listeners that notifyCallbacks() delivers and clears, fed by loadLocalConfig() when privacy is
 * agreed or by requestRemoteConfig() otherwise. onStatusChanged() and onForegroundChanged() set
 * those gating flags and flush requests deferred through pendingReady. Results carry retryCount
 * 200 for success, 500 after a failed retry, -1 without network and -2 when offline.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigManager {
    /**
     * Single slot for requestConfig's caller; a later requestConfig overwrites an unresolved one,
     * and it is nulled once applyConfig, the refresh error path or going to background answers it.
     */
    private ResultCallback2 pendingCallback;
    private String accountToken;
    public boolean fromCache;
    public int loginType;
    private boolean isVip;
    /**
     * Null means no override, so isEnabled() falls back to isVip.
     */
    public Boolean enabledOverride;
    private boolean useCustom;
    private boolean offline;
    /**
     * Makes loadState read prefs only once per process; later calls only re-push the token.
     */
    private boolean configLoaded;
    /**
     * In-flight guard for refresh(); cleared in applyConfig() or on a network error.
     */
    private boolean updating;
    /**
     * In-flight guard for requestRemoteConfig(); cleared in applyUserConfig() or on error.
     */
    private boolean requesting;
    /**
     * These three counters are never reset here, so each request path gets exactly one automatic
     * retry per process lifetime.
     */
    private int retryCount;
    private int failCount;
    /**
     * Set when requestUserInfo cannot run yet; onStatusChanged and onForegroundChanged later start
     * the deferred request, and notifyCallbacks clears it.
     */
    private boolean pendingReady;
    private int requestCount;
    private SharedPrefs store;
    /**
     * Set by markLoaded after a successful refresh; refresh, scheduleDailyCheck and requestConfig
     * consult it together with lastSyncTime.
     */
    private boolean synced;
    private long lastSyncTime;
    private boolean scheduled;
    /**
     * Per-device offset in minutes, 0 to 9, used by scheduleDailyCheck; 0 doubles as "not yet
     * computed".
     */
    private int delayMinute;
    private boolean loadingLocal;
    private ApiRequest3 loader;
    /**
     * Last AdInfo5 parsed by refresh(); null until its first response arrives.
     */
    private AdInfo5 config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write so notifyCallbacks iterates a snapshot; listeners added during delivery are
     * not called but are removed by the clear that follows.
     */
    private List<ResultCallback4> callbacks;
    /**
     * Only onForegroundChanged(true) sets this; nothing shown clears it.
     */
    private boolean hasAccount;
    private boolean permissionGranted;
    private boolean resumed;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance.
     */
    private static volatile AppConfigManager instance;

    private AppConfigManager() {
        this.retryCount = 0;
        this.failCount = 0;
        this.requestCount = 0;
        this.configLoaded = false;
        this.useCustom = false;
        this.hasAccount = false;
        this.permissionGranted = false;
        this.resumed = false;

        // From API 29 the permission is treated as granted without a runtime check; below that it
        // is granted only if the runtime check passes.
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(
                SdkCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            this.permissionGranted = true;
        }

        this.store = new SharedPrefs(SdkCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.callbacks = new CopyOnWriteArrayList<>();
        // Restores saved state during construction, so the first getInstance() already has the
        // token and has pushed it into SdkCore's config.
        loadState();
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Marks refresh() as done for the current period; refresh and requestConfig skip work while
     * this holds.
     */
    public void markLoaded() {
        this.synced = true;
        this.lastSyncTime = System.currentTimeMillis();
    }

    /**
     * isVip defaults to true when its key is missing, and enabledOverride stays null unless its
     * key is present. The token push at the end runs on every call, not only the first.
     */
    public void loadState() {
        if (!configLoaded) {
            String savedToken = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean vip = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            this.accountToken = savedToken;
            this.isVip = vip;
            this.loginType = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.fromCache = store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (store.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.enabledOverride = store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            this.configLoaded = true;
        }
        if (!TextUtils.isEmpty(accountToken) && SdkCore.getConfig() != null) {
            SdkCore.getConfig().updateAccountToken(accountToken);
        }
    }

    /**
     * Entry point for the device-info sync; retried by its own error handler and re-triggered by
     * lifecycle signals and scheduleDailyCheck.
     */
    public void refresh() {
        LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A request is already running; its completion or error will clear the flag.
        if (updating) return;
        // Once synced, calls are ignored until now and lastSyncTime format differently under
        // isSameDay's pattern; then synced is dropped and a new sync may start.
        if (synced) {
            long now = System.currentTimeMillis();
            if (isSameDay(now, lastSyncTime)) return;
            synced = false;
        }
        // All three gates must hold; the calls in onStatusChanged and onForegroundChanged retry
        // once each gate opens.
        if (!hasAccount || !permissionGranted || !resumed) return;
        // Set before the request so repeated calls while it is in flight return at the guard
        // above.
        updating = true;
        new ReportClient(SdkCore.getApplication().getApplicationContext()).uploadDeviceInfo(new ResponseCallbacks.ResponseListener() {
            // A non-empty uid from the offline page forces allowed to true. With a dispatcher, its
            // verdict is applied on the main thread; without one the config is applied at once
            // with a null override. The event log runs right after dispatch starts, not after the
            // config is applied.
            private void finishWithUid(String uid) {
                if (!TextUtils.isEmpty(uid)) {
                    config.allowed = true;
                }
                if (SdkCore.getConfig().getDispatcher() != null) {
                    SdkCore.getConfig().getDispatcher().dispatch(config, new Dispatcher.Callback2() {
                        @Override
                        public void onResult(boolean valid) {
                            config.allowedOverride = valid;
                            ThreadUtils2.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyConfig(config, valid);
                                }
                            });
                        }
                    });
                } else {
                    applyConfig(config, null);
                }
                AdLogger.logEventDetails(config, uid);
            }

            public void handleResponse(JSONObject response) {
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                config = JsonParser.parseExtended(response);
                // 200 marks a successful server answer; failures use 500 and offline cases
                // negative values.
                config.retryCount = 200;
                logRequest(StringDecoder.decode(new byte[]{}, new byte[]{}), config.adId,
                        config.allowed, config.maxCount, config.skippable);
                // The config is only applied after the offline page reports its uid, so the
                // allowed flag can still change.
                OfflinePageManager.getInstance().loadPage(SdkCore.getApplication().getApplicationContext(),
                        uid -> finishWithUid(uid));
            }

            @Override
            public void handleResponse(Object obj) {
                // The listener passes Object; it is cast to the typed overload, so a
                // non-JSONObject response would throw ClassCastException.
                handleResponse((JSONObject) obj);
            }
        }, new ResponseCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError volleyError) {
                LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
                logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), volleyError.getMessage());
                // Cleared before the retry so the updating guard in refresh() does not block it.
                updating = false;
                // First error: requestCount goes 0→1 and refresh() runs again. Second error: the
                // waiting requestConfig caller gets an AdInfo5 with retryCount 500 and the slot is
                // emptied.
                if (getRequestCount() == 0) {
                    nextRequestCount();
                    LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    refresh();
                } else {
                    if (getPendingCallback() != null) {
                        AdInfo5 fallback = new AdInfo5();
                        fallback.retryCount = 500;
                        getPendingCallback().onResult(fallback);
                        setPendingCallback(null);
                    }
                }
            }
        });
    }

    /**
     * Order matters: markLoaded first so concurrent refresh calls see the period as done, then
     * state is persisted (onlyLoad true), the pending caller answered, the guard cleared, sources
     * re-initialised and the config cached in the background.
     */
    private void applyConfig(AdInfo5 config, Boolean override) {
        getInstance().markLoaded();
        AdDisplayManager.getInstance().onAdResponse(config);
        saveState(config.adId, config.allowed, config.maxCount, config.skippable, true, override);
        saveLastRequestTime();
        AccountApi api = ModuleRegistry2.get(AccountApi.class);
        if (api != null) {
            RequestOptions2 opts = config.adConfig;
            if (opts != null) {
                api.setLastSyncTime(opts.durationMillis);
            }
        }
        ResultCallback2 callback = this.pendingCallback;
        if (callback != null) {
            callback.onResult(config);
            this.pendingCallback = null;
        }
        updating = false;
        refreshDownloads();
        saveConfig(config);
    }

    /**
     * Counterpart of applyConfig for requestRemoteConfig: it does not mark the period synced,
     * answers the queued listeners instead of pendingCallback, and persists only when allowed is
     * false.
     */
    private void applyUserConfig(AdInfo5 config, Boolean override) {
        AdDisplayManager.getInstance().onAdResponse(config);
        saveLastRequestTime();
        String token = config.adId;
        boolean vip = config.allowed;
        // onlyLoad is !vip: with allowed true the values change in memory only and the stored
        // prefs keep their previous contents.
        saveState(token, vip, config.maxCount, config.skippable, !vip, override);
        AccountApi api = ModuleRegistry2.get(AccountApi.class);
        if (api != null) {
            RequestOptions2 opts = config.adConfig;
            if (opts != null) {
                api.setLastSyncTime(opts.durationMillis);
            }
        }
        notifyCallbacks(config);
        requesting = false;
    }

    /**
     * A JSONException is only printed; the analytics event is still sent with whatever keys were
     * added before it.
     */
    private void logRequest(String typeEvent, String token, boolean vip, int loginType, boolean fromCache) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeEvent);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vip);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginType);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fromCache);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
        AnalyticsClient.getInstance(SdkCore.getApplication()).sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * A null error message is replaced by a fixed default so the field is always present.
     */
    private void logEvent(String typeEvent, String errorMessage) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeEvent);
            String message = errorMessage == null
                    ? StringDecoder.decode(new byte[]{}, new byte[]{}) : errorMessage;
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
        AnalyticsClient.getInstance(SdkCore.getApplication()).sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    private ResultCallback2 getPendingCallback() {
        return pendingCallback;
    }

    private void setPendingCallback(ResultCallback2 cb) {
        this.pendingCallback = cb;
    }

    /**
     * Re-initialises every ad source only when isEnabled() is false.
     */
    private void refreshDownloads() {
        if (isEnabled()) return;
        if (SdkCore.getConfig() != null) {
            AdSourceManager.getInstance(SdkCore.getConfig()).initAll();
        }
    }

    /**
     * When onlyLoad is false the values change only in memory and are lost on restart, except the
     * token pushed to SdkCore.
     */
    private void saveState(String accountToken, boolean isVip, int loginType,
                            boolean fromCache, boolean onlyLoad, Boolean enableOverride) {
        this.accountToken = accountToken;
        this.isVip = isVip;
        this.loginType = loginType;
        // Entered when the new fromCache is true and either it was false before or useCustom is
        // already set. Example: old false, new true, privacy agreed → useCustom becomes true;
        // without agreement fetchConfig runs and useCustom stays false.
        if (fromCache && (!this.fromCache || useCustom)) {
            if (!SdkCore.isPrivacyAgreed()) {
                ConfigManager2.getInstance().fetchConfig();
                useCustom = false;
            } else {
                useCustom = true;
            }
        }
        this.fromCache = fromCache;
        // Overwritten even with null, clearing any in-memory override, while the stored value
        // below is kept because null is never written.
        this.enabledOverride = enableOverride;

        if (!TextUtils.isEmpty(accountToken) && SdkCore.getConfig() != null) {
            SdkCore.getConfig().updateAccountToken(accountToken);
        }

        if (onlyLoad) {
            // An empty token is not written, so the previously stored token survives.
            if (!TextUtils.isEmpty(accountToken)) {
                store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), accountToken);
            }
            store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isVip);
            store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), loginType);
            store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), fromCache);
            if (enableOverride != null) {
                store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enableOverride);
            }
        }
    }

    /**
     * Runs the fastjson serialisation and write on a worker thread; loadCachedConfig reads the
     * same key when there is no network.
     */
    private void saveConfig(final AdInfo5 config) {
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(config));
            }
        });
    }

    public String getAccountToken() {
        return accountToken;
    }

    /**
     * Example: enabledOverride = false and isVip = true gives false; with enabledOverride null the
     * result is isVip.
     */
    public boolean isEnabled() {
        if (enabledOverride != null) return enabledOverride;
        return isVip;
    }

    /**
     * Success handler for requestRemoteConfig: parses, marks 200 and applies through the optional
     * dispatcher, without the offline-page uid step refresh() uses.
     */
    private class ConfigResponseHandler implements ResponseCallbacks.ResponseListener {
        @Override
        public void handleResponse(Object obj) {
            final AdInfo5 result = JsonParser.parseExtended((JSONObject) obj);
            result.retryCount = 200;
            if (SdkCore.getConfig().getDispatcher() != null) {
                SdkCore.getConfig().getDispatcher().dispatch(result, new Dispatcher.Callback2() {
                    @Override
                    public void onResult(boolean valid) {
                        ThreadUtils2.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                applyUserConfig(result, valid);
                            }
                        });
                    }
                });
            } else {
                applyUserConfig(result, null);
            }
        }
    }

    /**
     * Returns without calling back when no Application is available. One ApiRequest3 is created
     * lazily and reused; every outcome is logged and reported as (true, "") or (false, message).
     */
    public void fetchWithCallback(final String key, final ResultCallback3 callback) {
        Application app = SdkCore.getApplication();
        if (app == null) return;
        if (loader == null) {
            loader = new ApiRequest3(app);
        }
        loader.requestAd(key, new ResponseCallbacks.ResponseListener() {
            public void handleResponse(JSONObject response) {
                AdLogger.logStatusWithFlag(key, true);
                if (callback != null) {
                    callback.onResult(true, "");
                }
            }

            @Override
            public void handleResponse(Object obj) {
                handleResponse((JSONObject) obj);
            }
        }, new ResponseCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError volleyError) {
                AdLogger.logStatusWithFlag(key, false);
                if (callback != null) {
                    callback.onResult(false, volleyError.getMessage());
                }
            }
        });
    }

    /**
     * Posts to the main thread so onStatusChanged updates the gating flags on one thread.
     */
    public void scheduleRequest(int status) {
        ThreadUtils2.postToMainThread(() -> onStatusChanged(status));
    }

    /**
     * Each flag only moves from false to true, so repeated signals of the same kind are ignored;
     * statuses other than 1 to 4 do nothing.
     */
    private void onStatusChanged(int status) {
        switch (status) {
            case 1:
            case 2:
                if (!permissionGranted) {
                    permissionGranted = true;
                    refresh();
                }
                break;
            case 3:
            case 4:
                if (!resumed) {
                    resumed = true;
                    // Starts the request deferred by requestUserInfo: local config when privacy is
                    // agreed, otherwise the remote one, and only if an account exists.
                    if (pendingReady) {
                        if (PrivacyPolicyManager.getInstance().isAgreed()) {
                            loadLocalConfig();
                        } else if (hasAccount) {
                            requestRemoteConfig();
                        }
                    }
                    refresh();
                }
                break;
        }
    }

    /**
     * Going to foreground opens the account gate and restarts deferred work. Going to background
     * marks offline and answers both kinds of waiting callers with retryCount -2; hasAccount stays
     * true.
     */
    public void onForegroundChanged(boolean foreground) {
        if (foreground) {
            hasAccount = true;
            offline = false;
            if (pendingReady && resumed) {
                requestRemoteConfig();
            }
            refresh();
        } else {
            offline = true;
            AdSettings offlineCfg = new AdSettings();
            offlineCfg.retryCount = -2;
            notifyCallbacks(offlineCfg);
            AdInfo5 cfg = new AdInfo5();
            cfg.retryCount = -2;
            ResultCallback2 callback = this.pendingCallback;
            if (callback != null) {
                callback.onResult(cfg);
                this.pendingCallback = null;
            }
        }
    }

    /**
     * Error handling allows one retry through failCount; after that queued listeners get an
     * AdSettings with retryCount 500.
     */
    private void requestRemoteConfig() {
        if (requesting) return;
        requesting = true;
        new ReportClient(SdkCore.getApplication().getApplicationContext()).uploadDeviceInfo(new ConfigResponseHandler(), new ResponseCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                if (getFailCount() == 0) {
                    incrementFailCount();
                    LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Cleared before the recursive call, otherwise the requesting guard would make
                    // the retry return immediately.
                    requesting = false;
                    requestRemoteConfig();
                } else {
                    AdSettings failCfg = new AdSettings();
                    failCfg.retryCount = 500;
                    notifyCallbacks(failCfg);
                    requesting = false;
                }
            }
        });
    }

    /**
     * Outside 00:00–00:10 refresh() runs at once. Inside that window the refresh is delayed to a
     * per-device minute so devices do not all sync at midnight.
     */
    public void scheduleDailyCheck() {
        long now = System.currentTimeMillis();
        if (synced && isSameDay(now, lastSyncTime)) return;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour != 0) {
            refresh();
            return;
        }
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        if (minute > 10) {
            refresh();
            return;
        }
        if (scheduled) {
            LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Spread requests made right after midnight over the first minutes of the day per device
        if (delayMinute == 0) {
            // The device-id hash modulo 10 gives -9..9, and abs maps it to 0..9; a device that
            // lands on 0 recomputes each call and gets 0 again.
            delayMinute = Math.abs(DeviceInfo3.getDeviceUniqueId(SdkCore.getApplication()).hashCode() % 10);
        }
        int second = Calendar.getInstance().get(Calendar.SECOND);
        // Example: delayMinute 7 at 00:03 gives (7 − 3) × 60 × 1000 = 240000 ms; at 00:08 the
        // target has passed and the delay is 0.
        long delay = delayMinute < minute ? 0 : (long) ((delayMinute - minute) * 60 * 1000);
        if (delay < 0) delay = 0;
        LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + minute + StringDecoder.decode(new byte[]{}, new byte[]{}) + second);
        LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
        // scheduled blocks further posts until resetScheduled runs, so only one delayed refresh is
        // pending.
        handler.postDelayed(() -> resetScheduled(), delay);
        scheduled = true;
    }

    private void resetScheduled() {
        scheduled = false;
        refresh();
    }

    /**
     * When the config carries a non-empty imageUrls list, only codes whose decimal string is
     * listed are sent to the server. Example: list ["1","3"] with code 2 is logged locally and
     * dropped.
     */
    public void checkAndReport(int code, String desc) {
        Application app = SdkCore.getApplication();
        if (app == null) return;
        if (config != null && config.imageUrls != null
                && !config.imageUrls.isEmpty()
                && !config.imageUrls.contains(String.valueOf(code))) {
            LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.logErrorWithType(code, desc, true, false);
            return;
        }
        new ReportRequest(app).sendReport(code, desc);
    }

    public void reportStatus(int status) {
        Application app = SdkCore.getApplication();
        if (app == null) return;
        new ReportRequest(app).sendStatus(status);
    }

    /**
     * Post-increment returns the old value; the callers ignore it and only need the counter to
     * leave 0.
     */
    private int nextRequestCount() {
        return requestCount++;
    }

    private int incrementRetryCount() {
        return retryCount++;
    }

    private int incrementFailCount() {
        return failCount++;
    }

    private int getRetryCount() {
        return retryCount;
    }

    private int getFailCount() {
        return failCount;
    }

    private int getRequestCount() {
        return requestCount;
    }

    /**
     * Null until refresh() has parsed a response.
     */
    public AdInfo5 peekConfig() {
        return config;
    }

    /**
     * The callback must be non-null; it is called synchronously in the first three cases. Order:
     * synced returns the current config, no network returns the cache or -1, offline returns -2,
     * else the caller waits in pendingCallback while the status is processed.
     */
    public void requestConfig(int status, ResultCallback2 callback) {
        if (synced) {
            callback.onResult(config);
            return;
        }
        if (!DeviceInfo3.isNetworkConnected(SdkCore.getApplication().getApplicationContext())) {
            AdInfo5 cached = loadCachedConfig();
            if (cached == null) {
                cached = new AdInfo5();
                cached.retryCount = -1;
            }
            callback.onResult(cached);
            return;
        }
        if (offline) {
            AdInfo5 offlineResult = new AdInfo5();
            offlineResult.retryCount = -2;
            callback.onResult(offlineResult);
            return;
        }
        pendingCallback = callback;
        scheduleRequest(status);
    }

    /**
     * Any read or parse failure returns null, which requestConfig turns into a retryCount -1
     * result.
     */
    private AdInfo5 loadCachedConfig() {
        try {
            String json = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(json)) return null;
            return JSON.parseObject(json, AdInfo5.class);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds a new formatter each call and compares the two times as formatted strings in the
     * default time zone.
     */
    private boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String day1 = sdf.format(time1);
        String day2 = sdf.format(time2);
        return day1.equals(day2);
    }

    /**
     * Used when privacy is agreed. On success the settings go straight to dispatchResult if the
     * state check passes, otherwise after the offline page supplies a uid.
     */
    private void loadLocalConfig() {
        if (loadingLocal) return;
        loadingLocal = true;
        new ReportRequest(SdkCore.getApplication().getApplicationContext()).postRequest(new ResponseCallbacks.ResponseListener() {
            public void handleResponse(JSONObject response) {
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                AdSettings settings = JsonParser.parseBasic(response);
                settings.retryCount = 200;
                String accountId = settings.adId;
                boolean isVip = settings.allowed;
                logRequest(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId, isVip, settings.maxCount, settings.skippable);
                if (AdStateChecks.StateValidator.isStateAllowed()) {
                    dispatchResult(settings);
                } else {
                    OfflinePageManager.getInstance().loadPage(SdkCore.getApplication().getApplicationContext(),
                            uid -> finishWithAd(settings, uid));
                }
            }

            private void finishWithAd(AdSettings settings, String uid) {
                if (!TextUtils.isEmpty(uid)) {
                    settings.allowed = true;
                }
                dispatchResult(settings);
            }

            @Override
            public void handleResponse(Object obj) {
                handleResponse((JSONObject) obj);
            }
        }, new ResponseCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                // One retry per process: the first error reruns the request, the next one answers
                // queued listeners with 500. loadingLocal is cleared in both cases.
                int retry = getRetryCount();
                if (retry == 0) {
                    incrementRetryCount();
                    LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadingLocal = false;
                    loadLocalConfig();
                } else {
                    AdSettings fallback = new AdSettings();
                    fallback.retryCount = 500;
                    notifyCallbacks(fallback);
                    loadingLocal = false;
                }
            }
        });
    }

    /**
     * Also drops pendingReady, so a deferred request is not started again once listeners have an
     * answer.
     */
    private void notifyCallbacks(AdSettings result) {
        pendingReady = false;
        // A successful answer that is not allowed, for a restricted user, withdraws the privacy
        // agreement.
        if (PrivacyPolicyManager.getInstance().isUserRestricted()
                && result.retryCount == 200 && !result.isAllowed()) {
            PrivacyPolicyManager.getInstance().setAgreed(false, true);
        }
        List<ResultCallback4> list = callbacks;
        if (list != null) {
            for (ResultCallback4 cb : list) {
                cb.onResult(result);
            }
            callbacks.clear();
        }
    }

    /**
     * Without a dispatcher the result is handled synchronously with a null override; with one,
     * ToggleCallback carries it back to the main thread.
     */
    private void dispatchResult(final AdSettings correlatingResult) {
        if (SdkCore.getConfig().getDispatcher() != null) {
            SdkCore.getConfig().getDispatcher().dispatch(correlatingResult, new ToggleCallback(correlatingResult));
            return;
        }
        handleResult(correlatingResult, null);
    }

    /**
     * Stores a boolean true flag, not a timestamp; readSavedFlag returns it, defaulting to false.
     */
    private void saveLastRequestTime() {
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean readSavedFlag() {
        return store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * With refresh false and a token in memory, the caller is answered at once with the stored
     * values and retryCount 200. Otherwise the callback is queued and a load starts now or is
     * deferred through pendingReady, unless there is no network (-1) or the app is offline (-2).
     */
    public void requestUserInfo(final ResultCallback4 callback, boolean refresh) {
        if (refresh || TextUtils.isEmpty(accountToken)) {
            if (!DeviceInfo3.isNetworkConnected(SdkCore.getApplication().getApplicationContext())) {
                AdSettings settings = new AdSettings();
                settings.retryCount = -1;
                callback.onResult(settings);
                return;
            }
            if (PrivacyPolicyManager.getInstance().isAgreed()) {
                addCallback(callback);
                // In dry-run mode the listener is queued but no request starts here.
                if (!SdkCore.getConfig().isDryRun()) {
                    if (!resumed && !AdStateChecks.isPrimaryState()) {
                        pendingReady = true;
                    } else {
                        loadLocalConfig();
                    }
                }
                return;
            }
            if (offline) {
                AdSettings offlineResult = new AdSettings();
                offlineResult.retryCount = -2;
                callback.onResult(offlineResult);
                return;
            }
            addCallback(callback);
            boolean accountReady = hasAccount;
            if (accountReady && resumed) {
                requestRemoteConfig();
            } else {
                pendingReady = true;
                if (!accountReady) {
                    // Fetches user info only to bring the account online; both listeners ignore
                    // the result and the deferred request waits for onForegroundChanged.
                    ModuleRegistry2.get(AccountApi.class).fetchUserInfo(new ResponseCallbacks.ResponseListener() {
                        public void handleResponse(UserInfo userInfo) {
                        }

                        @Override
                        public void handleResponse(Object obj) {
                            handleResponse((UserInfo) obj);
                        }
                    }, new ResponseCallbacks.ErrorListener() {
                        @Override
                        public void onError(VolleyError volleyError) {
                        }
                    });
                }
            }
        } else {
            AdSettings settings = new AdSettings();
            settings.retryCount = 200;
            settings.adId = accountToken;
            settings.allowed = isVip;
            settings.maxCount = loginType;
            settings.skippable = fromCache;
            callback.onResult(settings);
        }
    }

    /**
     * Null is ignored; duplicates are kept and each copy is called once by notifyCallbacks.
     */
    private void addCallback(ResultCallback4 cb) {
        if (cb == null) return;
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(cb);
    }

    /**
     * Keeps the parsed settings so the dispatcher's boolean verdict can be applied with them on
     * the main thread.
     */
    private class ToggleCallback implements Dispatcher.Callback2 {
        private final AdSettings correlatingResult;

        ToggleCallback(AdSettings result) {
            this.correlatingResult = result;
        }

        @Override
        public void onResult(boolean result_Boolean) {
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    handleResult(correlatingResult, result_Boolean);
                }
            });
        }
    }

    /**
     * Persists only when allowed is false, updates the cache expiry, answers queued listeners and
     * clears loadingLocal so a later loadLocalConfig can run.
     */
    private void handleResult(AdSettings result, Boolean rawResult) {
        String token = result.adId;
        boolean vip = result.allowed;
        saveState(token, vip, result.maxCount,
                result.skippable, !vip, rawResult);
        BlackBoxManager.updateCacheTime(result.expireTime);
        notifyCallbacks(result);
        loadingLocal = false;
    }
}
