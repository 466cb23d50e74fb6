/*
 * Holds the ad SDK's global state and forwards most questions either to the AppConfig2 stored by
 * init or to blankj utilities. init stores the config, refreshes the storage directories,
 * registers the cache controller on the EventBus once, loads every ad source config and starts
 * ConfigManager2; initializing is raised for the whole run and initialized at its end. The config
 * getters dereference the stored config, so calling them before init throws a
 * NullPointerException; only getUserToken checks for null. Device ids are kept in the sdk_core
 * preferences through a lazily made KeyValueStore.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The ad SDK's global state: the application it runs in and the facts about it that its classes read.
 */
public final class SdkCore {

    /** Gives the mode in which the host runs the SDK; the configuration holds it. */
    public interface SdkCallback extends AdSdkManager.AdSourceSetting {
    }

    /** The device ids that the SDK keeps between runs. */
    public static final class KeyValueStore {
        private static final String KEY_OAID = "oaid";
        private static final String KEY_QUERY_ID = "query_id";

        /**
         * Every store opens the same sdk_core preferences file, so an id written through one store
         * can be read through any other.
         */
        private final SPUtils prefs = SPUtils.getInstance("sdk_core");

        public String getOaid() {
            // An id that was never stored reads as an empty string, not null.
            return prefs.getString(KEY_OAID, "");
        }

        public String getQueryId() {
            return prefs.getString(KEY_QUERY_ID, "");
        }
    }

    private static final AdCacheController CACHE_CONTROLLER = new AdCacheController();
    private static KeyValueStore keyValueStore;
    private static AppConfig2 config;
    /**
     * Set at the start of init and cleared at its end; if init throws, it stays true and
     * initialized stays false.
     */
    private static boolean initializing;
    private static boolean initialized;

    private SdkCore() {
    }

    /**
     * Synchronized so that two threads asking at the same time don't each make a store.
     */
    public static synchronized KeyValueStore getKeyValueStore() {
        if (keyValueStore == null) {
            keyValueStore = new KeyValueStore();
        }
        return keyValueStore;
    }

    /** Keeps the device's OAID. */
    public static void putOaid(String oaid) {
        // Goes through getKeyValueStore, so the store is created here if no read came first.
        getKeyValueStore().prefs.put(KeyValueStore.KEY_OAID, oaid);
    }

    /** Keeps the query id of the current account. */
    public static void putQueryId(String queryId) {
        getKeyValueStore().prefs.put(KeyValueStore.KEY_QUERY_ID, queryId);
    }

    /** Sends an event of the SDK to the app's analytics. */
    public static void trackEvent(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /**
     * Starts the SDK with the host's configuration; its readers find it through getConfig(). The cache controller
     * hears the global config from then on; the source registry is made with the sources that the host's config
     * and the source list kept from the server's last answer name, and the core init starts them.
     */
    public static void init(Application application, AppConfig2 appConfig) {
        initializing = true;
        StorageConstants.StorageDirs.refresh(application);
        // The config is stored before the controller and managers start, so any of their code that
        // calls getConfig finds it.
        config = appConfig;
        // The check keeps a second init from registering the same controller again.
        if (!EventBus.getDefault().isRegistered(CACHE_CONTROLLER)) {
            CACHE_CONTROLLER.registerToBus();
        }
        AdSourceManager.getInstance(appConfig).loadAllConfigs();
        ConfigManager2.getInstance().init();
        // initialized is raised before initializing is cleared, so there is no gap at the end of
        // init where neither flag is set.
        initialized = true;
        initializing = false;
    }

    public static AppConfig2 getConfig() {
        return config;
    }

    /** The configuration under the names its other readers give it. */
    public static AppConfig2 getAppInfo() {
        return config;
    }

    public static AppConfig2 getInstance() {
        return config;
    }

    public static boolean isInitializing() {
        return initializing;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The configuration that the SDK was started with; its summary goes to the init log. */
    public static AppConfig2 getInitInfo() {
        return config;
    }

    public static boolean isPrivacyAgreed() {
        // Privacy consent is taken from the SdkConfig2 module in ModuleRegistry2, not from the
        // stored config.
        return ModuleRegistry2.get(SdkConfig2.class).isPrivacyAgreed();
    }

    public static String getAppKey() {
        return config.getAppKey();
    }

    public static String getAppId() {
        return config.getAppId();
    }

    public static String getAccountId() {
        return config.getAccountId();
    }

    public static String getChannelId() {
        return config.getChannelId();
    }

    public static void setChannel(String channel) {
        config.setChannel(channel);
    }

    public static String getSessionId() {
        return config.getSessionId();
    }

    public static int getRunMode() {
        return config.getRunMode();
    }

    public static boolean isTestMode() {
        return config.isUseTestUrl();
    }

    /** Whether the SDK may download apps itself: the host's auto-update setting. */
    public static boolean isDownloadEnabled() {
        return config.isAutoUpdate();
    }

    /** The host's extra settings, given to the builder as JSON text (setExtraInfo); none when it gave none. */
    public static JSONObject getExtraConfig() {
        try {
            // Malformed text, or no text at all, lands in the catch, so callers get null rather
            // than an exception.
            return new JSONObject(config.getExtraInfo());
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isEnabled() {
        return config.isEnabled();
    }

    /** The signed-in user's token; none until the SDK's configuration gives one. */
    public static String getUserToken() {
        // The null check makes this the only config getter that can be called before init.
        return config == null ? null : config.getUserToken();
    }

    public static Application getApplication() {
        // The application comes from blankj Utils, not from the one passed to init.
        return Utils.getApp();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication().getApplicationContext();
    }

    public static boolean isDebugMode() {
        // Debug mode is DebugConfig's isDebug flag; isDebug below is another name for it.
        return DebugConfig.isDebug();
    }

    public static boolean isDebug() {
        return isDebugMode();
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static boolean isMainProcess(Application application) {
        return ProcessUtils.isMainProcess();
    }

    public static String getAppName() {
        return AppUtils.getAppName();
    }

    public static String getBuildNumber() {
        // Returns the version code as decimal text: a code of 120 gives "120".
        return String.valueOf(AppUtils.getAppVersionCode());
    }

    public static String getUniqueId(Context context) {
        // Both id methods return blankj's unique device id.
        return DeviceUtils.getUniqueDeviceId();
    }

    public static String getDeviceId(Context context) {
        return getUniqueId(context);
    }
}
