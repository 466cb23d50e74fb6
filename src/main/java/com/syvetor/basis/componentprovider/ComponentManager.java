/*
 * Keeps one eagerly built instance whose many accessor names map onto a few shared objects.
 * Threads handles main-thread, background and ready-gated work; AppServices handles start-up and
 * app-wide queries; Account and Device hold user and device data; ContentServices and AdServices
 * cover content and ads. Each group is a single object, so state such as the ready flag and the
 * queued tasks is shared by every accessor that returns it. Account, Device and several
 * AppServices methods read the account, SDK and ad managers on each call instead of caching.
 * AppServices.start holds the SDK start-up sequence, and Threads.setReady is the one place that
 * releases work held back until the host's main page is shown.
 */
package com.syvetor.basis.componentprovider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AccountCallback;
import unnamed.AccountManager;
import unnamed.AdConstants4;
import unnamed.AdDisplayManager;
import unnamed.AdErrorCodes;
import unnamed.AdStatsCache;
import unnamed.AuthUser;
import unnamed.BooleanCallback;
import unnamed.ChannelConfig;
import unnamed.LoginListener;
import unnamed.NetworkRequester;
import unnamed.PatchRegistry;
import unnamed.ResponseCallbacks;
import unnamed.SensorsAnalytics;
import unnamed.SessionInfo;
import unnamed.UserInfoCallback;

/**
 * The app's service directory: each accessor gives the provider or service that its callers use.
 * Kotlin callers use {@code ComponentManager.getInstance()} or {@code ComponentManager.instance},
 * Java callers {@code ComponentManager.Companion.getInstance()}.
 */
public final class ComponentManager {

    /**
     * Built when the class initialises. Its constructor initialises the instance fields below, so
     * this one step also creates the main-looper Handler and the cached thread pool inside
     * Threads.
     */
    public static final ComponentManager instance = new ComponentManager();
    public static final Companion Companion = new Companion();

    public static ComponentManager getInstance() {
        return instance;
    }

    public static final class Companion {
        /**
         * Private, so the static Companion field holds the only Companion object.
         */
        private Companion() {
        }

        /**
         * Returns the same static instance as the outer getInstance, so both call forms reach one
         * object.
         */
        public ComponentManager getInstance() {
            return instance;
        }
    }

    /**
     * One Threads object serves every scheduling and readiness accessor. A task queued through one
     * name is therefore released by setReady reached through any other.
     */
    private final Threads threads = new Threads();
    private final AppServices appServices = new AppServices();
    private final Lifecycle lifecycle = new Lifecycle();
    private final Device device = new Device();
    private final ContentServices contentServices = new ContentServices();
    private final Account account = new Account();
    private final AdServices adServices = new AdServices();
    /**
     * Overrides nothing, so every call on it falls to IPushService's own default methods.
     */
    private final IPushService pushService = new IPushService() {
    };
    /** The payment channels are outside services that cannot be had here: every payment answers unpaid. */
    private final ISyhInnerBuyService innerBuyService = (activity, request, payMode, payCallback, queryCallback) -> {
        // Both callbacks get null, payment first and then query, synchronously on the caller's
        // thread before this lambda returns.
        payCallback.onResult(null);
        queryCallback.onResult(null);
    };

    /**
     * Private, so the static instance is the only ComponentManager.
     */
    private ComponentManager() {
    }

    // ---- threads and readiness ----

    public Threads getMainService() {
        // Like every accessor in this group, returns the shared Threads object; the names differ
        // only for the callers' sake.
        return threads;
    }

    public Threads getThreadComponent() {
        return threads;
    }

    public Threads mainScheduler() {
        return threads;
    }

    public Threads getTaskProvider() {
        return threads;
    }

    public Threads getScheduler() {
        return threads;
    }

    public Threads getAppProvider() {
        return threads;
    }

    public Threads getReadyStateProvider() {
        return threads;
    }

    // ---- start-up ----

    public AppServices getSdkService() {
        // Every AppServices accessor returns this same object. AppServices has no fields, so
        // sharing it shares no state.
        return appServices;
    }

    public AppServices getConfigService() {
        return appServices;
    }

    public AppServices getStatService() {
        return appServices;
    }

    public AppServices getTaskService() {
        return appServices;
    }

    public AppServices getStartupService() {
        return appServices;
    }

    public AppServices getDeviceService() {
        return appServices;
    }

    public AppServices getAdService() {
        return appServices;
    }

    public AppServices getUserService() {
        return appServices;
    }

    /**
     * The one start-up name that returns Threads rather than AppServices, so its callers reach the
     * shared ready state.
     */
    public Threads getStateService() {
        return threads;
    }

    public AppServices getAppConfig() {
        return appServices;
    }

    public AppServices getBasisProvider() {
        return appServices;
    }

    public AppServices getComponentProvider() {
        return appServices;
    }

    public AppServices configProvider() {
        return appServices;
    }

    public AppServices contentProvider() {
        return appServices;
    }

    public AppServices getSettingProvider() {
        return appServices;
    }

    public AppServices getStatProvider() {
        return appServices;
    }

    public AppServices getErrorCodes() {
        return appServices;
    }

    public AppServices getActiveService() {
        return appServices;
    }

    public AppServices getRewardService() {
        return appServices;
    }

    public AppServices getInitializer() {
        return appServices;
    }

    public AppServices getAccountComponent() {
        return appServices;
    }

    public AppServices getAppInfoService() {
        return appServices;
    }

    public AppServices getCacheProvider() {
        return appServices;
    }

    public AppServices getSyhService() {
        return appServices;
    }

    public AppServices getDataProvider() {
        return appServices;
    }

    public AppServices getAdPolicy() {
        return appServices;
    }

    /** The ad core as the pages ask for it: each position's ad delegate. */
    public AdServices getAdProvider() {
        // One shared object as well. AdServices has no fields of its own, and each ad it makes is
        // a new delegate.
        return adServices;
    }

    /** The news channels (content patches) that the news tabs load: PatchRegistry. */
    public PatchRegistry getNewsProvider() {
        // Not held here: returns PatchRegistry's own instance on every call.
        return PatchRegistry.getInstance();
    }

    public AppServices getWidgetService() {
        return appServices;
    }

    public AppServices getAppService() {
        return appServices;
    }

    public AppServices getConfigInterface() {
        return appServices;
    }

    // ---- the user's account ----

    public Account getApiProvider() {
        // All six account names return one Account. Account has no fields and asks AccountManager
        // again on each call.
        return account;
    }

    public Account getAccountService() {
        return account;
    }

    public Account getAccountProvider() {
        return account;
    }

    public Account getUserProvider() {
        return account;
    }

    public Account getUserComponent() {
        return account;
    }

    public Account getUserInfoProvider() {
        return account;
    }

    public Device getDeviceIdService() {
        // All three device names return the one Device object, which also has no fields.
        return device;
    }

    public Device getDeviceInfoProvider() {
        return device;
    }

    public Device getProvider() {
        return device;
    }

    // ---- the content SDKs (dramas, draw feed, news, Kuaishou tubes) ----

    public ContentServices getDramaService() {
        // All six content names return the one ContentServices object built with the manager.
        return contentServices;
    }

    public ContentServices getDramaProvider() {
        return contentServices;
    }

    public ContentServices getDramaComponent() {
        return contentServices;
    }

    public ContentServices getComponents() {
        return contentServices;
    }

    public ContentServices getDramaKSService() {
        return contentServices;
    }

    public ContentServices getKsDramaService() {
        return contentServices;
    }

    public ISyhInnerBuyService getInnerBuyService() {
        return innerBuyService;
    }

    public IPushService getPushService() {
        return pushService;
    }

    /** The page on top, or the application when no page is shown. */
    public Context currentContext() {
        // getTopActivity gives null when no activity is open, and then the Application is
        // returned. Callers that need a window to show something must cope with getting the
        // Application.
        Activity top = ActivityUtils.getTopActivity();
        return top != null ? top : Utils.getApp();
    }

    /** Opens a scene of the content SDK (an outside service: nothing to open here). */
    public void openScene(Context context, int sceneId) {
    }

    public Lifecycle getLifecycleProvider() {
        return lifecycle;
    }

    public Lifecycle getPageProvider() {
        return lifecycle;
    }

    /** The main business that the launcher hosts (the drama app's), found by its route (its class extends a base, so ARouter does not list it by type). */
    public IMainBusinessService getMainComponent() {
        // Looked up through ARouter on every call and not cached. The cast assumes whatever is
        // registered at this path implements IMainBusinessService.
        return (IMainBusinessService) ARouter.getInstance().build("/main_business/service/main").navigation();
    }

    /** Runs work on the main thread, in the background, or once the app is ready (its main page shown). */
    public static final class Threads {
        /**
         * Bound to the main looper, so posts always run on the main thread whichever thread calls.
         */
        private final Handler main = new Handler(Looper.getMainLooper());
        /**
         * A cached pool makes threads as needed and reuses idle ones, with no upper bound on how
         * many run at once.
         */
        private final ExecutorService background = Executors.newCachedThreadPool();
        /**
         * Holds tasks queued before setReady. This list is also the lock that guards
         * stateListeners and ready.
         */
        private final List<Runnable> waiting = new ArrayList<>();
        private final List<BooleanCallback<Boolean>> stateListeners = new ArrayList<>();
        /**
         * Starts false, and only setReady turns it true; nothing resets it.
         */
        private boolean ready;

        public void post(Runnable task) {
            // Always queued, even from the main thread, so the task runs after the current message
            // finishes.
            main.post(task);
        }

        public void postRunnable(Runnable task) {
            main.post(task);
        }

        public void runOnMainThread(Runnable task) {
            // Inline when already on the main thread, so the task has finished when this returns;
            // from any other thread it is posted and runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) task.run();
            else main.post(task);
        }

        public void execute(Runnable task) {
            background.execute(task);
        }

        /**
         * Runs on the background pool at once, exactly like execute, with no delay or timing.
         */
        public void schedule(Runnable task) {
            background.execute(task);
        }

        public void runWhenReady(Runnable task) {
            // The check and the add happen under one lock, so a task cannot slip in between
            // setReady's copy and clear and be lost.
            synchronized (waiting) {
                if (!ready) {
                    waiting.add(task);
                    return;
                }
            }
            // Once ready, the task runs on the main thread: inline if called from there, posted
            // otherwise.
            runOnMainThread(task);
        }

        public void runOnReady(Runnable task) {
            // runOnReady, runInMainThreadWhenReady and runNewUserFlow all pass through
            // runWhenReady unchanged.
            runWhenReady(task);
        }

        public void runInMainThreadWhenReady(Runnable task) {
            runWhenReady(task);
        }

        public void runNewUserFlow(Runnable task) {
            runWhenReady(task);
        }

        /** True until the host's main page is shown. */
        public boolean isPending() {
            // Read under the same lock that setReady writes under, so the value is current from
            // any thread.
            synchronized (waiting) {
                return !ready;
            }
        }

        /** Told {@code false} once the start is no longer pending. */
        public void addStateListener(BooleanCallback<Boolean> listener) {
            synchronized (waiting) {
                // A listener added after setReady is never called, because setReady acts only
                // once.
                stateListeners.add(listener);
            }
        }

        public void removeStateListener(BooleanCallback<Boolean> listener) {
            synchronized (waiting) {
                stateListeners.remove(listener);
            }
        }

        /** Called by the host once its main page is shown: runs what waited for it. */
        public void setReady() {
            List<Runnable> tasks;
            List<BooleanCallback<Boolean>> listeners;
            synchronized (waiting) {
                // Second and later calls return here, so the queued tasks and the listeners are
                // each run only once.
                if (ready) return;
                ready = true;
                // Copies are taken under the lock and run outside it. A task that calls
                // runWhenReady or adds a listener therefore neither waits on the lock nor changes
                // a list being iterated. Example: with tasks A and B queued, setReady on a
                // background thread posts A then B to the main thread and calls each listener with
                // false on the calling thread, usually before A runs.
                tasks = new ArrayList<>(waiting);
                waiting.clear();
                // The listener list is copied but not cleared, so listeners stay registered after
                // they are told.
                listeners = new ArrayList<>(stateListeners);
            }
            for (Runnable task : tasks) runOnMainThread(task);
            for (BooleanCallback<Boolean> listener : listeners) listener.onResult(false);
        }
    }

    /** The app-level services that the start-up calls. */
    public static final class AppServices {
        public void init(Application application, boolean beforeLaunch) {
        }

        public void init(Application application) {
        }

        public void applyStoredValue(String value) {
        }

        /** The ad SDK's version code (its build constants). */
        public int getSDKVersionCode() {
            return AdConstants4.SDK_VERSION_CODE;
        }

        public String getSDKVersionName() {
            return "1.0.0";
        }

        public void sync() {
        }

        public void onAppOpen(Application application) {
        }

        public void start() {
        }

        /**
         * Starts the SDK with the configuration made for the launch, then its image loader (FileDownloader's, which
         * nothing else starts) and the device's ids: the OAID (OaidManager keeps it in the SDK's store), the query id
         * of the SDK's configuration (SdkManager) and the risk SDK's black box that the device report carries.
         */
        public void start(Application application, unnamed.ActivityLaunchConfig config) {
            // The configuration is made first because SdkCore.init and SdkManager.init both take
            // this same appConfig object.
            unnamed.AppConfig2 appConfig = unnamed.SdkConfigManager.getInstance().getConfig(config);
            unnamed.SdkCore.init(application, appConfig);
            unnamed.FileDownloader.downloadFiles(application);
            unnamed.OaidManager.getInstance(application).getOaid(application, null);
            unnamed.SdkManager.getInstance().init(application, appConfig);
            unnamed.BlackBoxManager.init(application);
        }

        public void onLaunch(Application application, unnamed.ActivityLaunchConfig config) {
            // Another name for start with the same arguments.
            start(application, config);
        }

        public void initialize(Application application) {
        }

        public void reportDevice() {
        }

        public void openApp() {
        }

        public void enablePersonalization() {
        }

        public String getShowingAdPosition() {
            return "";
        }

        /** The signed-in user's account id (AccountManager's session), "" before there is one. */
        public String getUserId() {
            SessionInfo session = AccountManager.getInstance().getSessionInfo();
            // A null session and a session whose accountId is null both give the empty string, so
            // callers never receive null.
            return session != null && session.accountId != null ? session.accountId : "";
        }

        public String getChannel() {
            // Read from ChannelConfig's static field on each call, so later changes to that field
            // are seen.
            return ChannelConfig.channel;
        }

        public String getChannelId() {
            return ChannelConfig.channelId;
        }

        public AppServices getAppInfo() {
            // Returns itself, so a chained call such as getAppInfo().getChannel() stays on this
            // object.
            return this;
        }

        public AppServices getEvntComponentProvider() {
            return this;
        }

        public void refresh() {
        }

        public boolean isShowCaseNumber() {
            return false;
        }

        public String getUrlParams() {
            return "";
        }

        public boolean isEnabled() {
            return false;
        }

        public boolean isEnabled(String key) {
            return false;
        }

        public int getMode() {
            return 0;
        }

        /** How many times the ad position {@code key} was shown today (the ad core's show counter). */
        public int getCount(String key) {
            return AdStatsCache.getInstance().getTotalCount(key);
        }

        public boolean isSdkInitAllowed() {
            return true;
        }

        public void runWhenAllowed(Context context, Runnable action) {
            // isSdkInitAllowed always returns true, so the action always runs, synchronously on
            // the caller's thread.
            if (isSdkInitAllowed()) action.run();
        }

        public Boolean getFeatureSwitch() {
            // Null, not false: a caller assigning it to a primitive boolean must check for null
            // first.
            return null;
        }

        /** Tracks an event of the SDK with the app's analytics. */
        public void trackEvent(String eventName, JSONObject properties) {
            SensorsAnalytics.trackEvent(eventName, properties);
        }

        /** The ad error code that means "show later": its pending show runs then. */
        public int getDeferredCode() {
            return AdErrorCodes.ERROR_CODE_TIMEOUT;
        }

        public void refreshActiveState() {
        }

        public void onRewardResult(boolean success, boolean reward) {
        }

        public void onRewardTimeout() {
        }

        public void initialize() {
        }

        /** The app's device id, as its info provider (AppInfoProvider) gives it. */
        public String getDeviceId() {
            return unnamed.SdkCore.getDeviceId(unnamed.SdkCore.getContext());
        }

        /** The loaded ads that wait in the cache of {@code positionId}, best price first. */
        public List<ValidCache> getValidCaches(String positionId, int type) {
            // Always Collections.emptyList, which is immutable, so callers must not add to the
            // result.
            return Collections.emptyList();
        }

        public void clearAppData(Context context, Runnable done) {
            // done runs at once on the caller's thread, before this method returns.
            done.run();
        }

        /** Whether ads are blocked from showing (the app-status manager's state; it holds no per-position state). */
        public boolean isBlocked(String positionId) {
            return AdDisplayManager.getInstance().isBlocked();
        }

        public String getWidgetInfo() {
            return "";
        }
    }

    /** The user's session, info and login: handed on to AccountManager and its requests. */
    public static final class Account {

        /** The session (index) config that the feed needs: AccountManager's session. */
        public void requestIndexNeedConfig(AccountCallback callback) {
            // The callback is passed on as given; it runs on whatever thread AccountManager
            // answers on.
            AccountManager.getInstance().getSession(callback);
        }

        /** Asks the server for the user's info; the callers read their own cache before. */
        public void getUserInfo(UserInfoCallback callback, boolean useCache) {
            AccountManager.getInstance().fetchUserInfo(callback);
        }

        public void requestUserInfo(UserInfoCallback callback, boolean useCache) {
            // Same as getUserInfo(callback, useCache).
            getUserInfo(callback, useCache);
        }

        public SessionInfo getUserInfo() {
            return AccountManager.getInstance().getSessionInfo();
        }

        public boolean isLogin() {
            SessionInfo session = getUserInfo();
            // Logged in means a session with a non-empty account id. No session, or a null or
            // empty id, counts as logged out.
            return session != null && session.accountId != null && !session.accountId.isEmpty();
        }

        public String getToken() {
            SessionInfo session = getUserInfo();
            // Null when there is no session; otherwise whatever token the session holds, which may
            // itself be null.
            return session != null ? session.token : null;
        }

        /** The third-party (WeChat) authorisation. */
        public void authorize(Context context, LoginListener listener) {
            AccountManager.getInstance().thirdPartyLogin(context, listener);
        }

        public void login(Context context, LoginListener listener) {
            // Login here starts the third-party authorisation, the same as authorize. The AuthUser
            // overload below is the one that sends the user to the server.
            authorize(context, listener);
        }

        /** Hands the authorised user to the server (logs in / binds the account). */
        public void login(AuthUser user, ResponseCallbacks.ResponseListener<JSONObject> listener,
                          ResponseCallbacks.ErrorListener errorListener) throws Exception {
            // Exceptions from submitUserInfo are not caught here; they reach the caller through
            // the throws clause.
            NetworkRequester.getInstance().submitUserInfo(user, listener, errorListener);
        }

        public void bindAccount(AuthUser user, ResponseCallbacks.ResponseListener<JSONObject> listener,
                                ResponseCallbacks.ErrorListener errorListener) throws Exception {
            // Binding sends the same request as the AuthUser login.
            login(user, listener, errorListener);
        }
    }

    /** The device's ids. */
    public static final class Device {

        public Device getDeviceInfo() {
            return this;
        }

        @SuppressLint("HardwareIds")
        public String getAndroidId() {
            // Read from the system settings through the application's resolver on every call. The
            // SuppressLint annotation only silences lint's warning about hardware ids.
            return Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        /** The ids of the MSA SDK: the OAID that OaidManager keeps in the SDK's store ("" while there is none). */
        public MdidInfoBean getMdidInfo() {
            // The second value of MdidInfoBean is null here, so only the OAID is ever filled.
            return new MdidInfoBean(unnamed.SdkCore.getKeyValueStore().getOaid(), null);
        }

        public String getOaid() {
            // Goes through getMdidInfo, so each call reads the store again.
            return getMdidInfo().getOaid();
        }

        public String encryptId(String id) {
            // Returns its argument exactly as given.
            return id;
        }

        /** The OAID, as DeviceInfo.getComponentInfo hands it to the device info. */
        public String getComponentInfo() {
            return getOaid();
        }

        public void setOnReadyCallback(Runnable callback) {
            // Holds the callback on the shared Threads object until the host's main page is shown.
            // If that has already happened, the callback runs on the main thread straight away or
            // on its next turn.
            ComponentManager.getInstance().getReadyStateProvider().runWhenReady(callback);
        }
    }

    /** App foreground/background hooks and the page that the lifecycle tracking skips. */
    public static final class Lifecycle {
        public void onAppForeground() {
        }

        public void onAppBackground() {
        }

        public void onBackgroundSync() {
        }

        public void onForegroundRefresh() {
        }

        public boolean isNavigationBlocked() {
            // Always false, so this check never blocks navigation.
            return false;
        }

        public String getIgnoredPageName() {
            return "";
        }
    }
}
