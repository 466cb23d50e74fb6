/*
 * Drives app startup across analytics, crash reporting, ad SDK and the component services reached
 * through ComponentManager. onAppCreate does early setup: key-value storage, UMConfigure pre-init,
 * ad SDK registration with a debug-only logger, and lifecycle callbacks. setLaunchConfig then
 * stores the launch config, initialises the SDK service through launchMain, registers SDK version
 * super properties and starts background tasks. It starts the session immediately only when a
 * stored boolean setting is true; otherwise start() runs it later, guarded by the static
 * initialized flag. The session path writes launchConfig.activityClass, so setLaunchConfig must
 * run first.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInitializer {
    private final Application application;

    /**
     * Assigned from Holder, so loading this class also initialises Holder and runs the
     * constructor, which reads AppHelper.getApplication(); the application must be available
     * before this class is first referenced.
     */
    private static final AppInitializer instance = Holder.getInstance();
    private ActivityLaunchConfig launchConfig;
    /**
     * Set by start() and by the setting branch of setLaunchConfig; once true, later start() calls
     * return at once.
     */
    private static boolean initialized = false;

    private AppInitializer() {
        this.application = AppHelper.getApplication();
    }

    private void initUmengPreInit() {
        UMConfigure.setLogEnabled(DebugConfig.isDebug());

        // initUmengCrash reads the same meta-data key, so preInit and the later init use one app
        // key.
        String umengAppKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // String.valueOf turns a null brand into the text "null" rather than passing null on.
        String channel = String.valueOf(BrandResolver.resolve(application));
        UMConfigure.preInit(application, umengAppKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    /**
     * Runs launch tracking first, then crash reporting, then the user-dependent ad, device and
     * identity steps.
     */
    private void startSession() {
        trackLaunch();
        initUmengCrash();

        ComponentManager.Companion companion = ComponentManager.Companion;
        // Personalised ads are enabled only for a user with a non-empty id whose settings are not
        // expired; openApp below runs either way.
        if (!TextUtils.isEmpty(companion.getInstance().getUserService().getUserId())) {
            AppSettings settings = AppSettings.getInstance();
            if (!settings.isExpired()) {
                companion.getInstance().getAdService().enablePersonalization();
            }
        }

        companion.getInstance().getAdService().openApp();

        companion.getInstance().getDeviceService().reportDevice();

        String oaid = DeviceInfoHelper.getOaidOrFallback(AppHelper.getApplication());
        // The distinct id joins ChannelConfig.ID_PREFIX, a decoded segment and the oaid in that
        // order; start() sets the same id again after enabling collection.
        SensorsDataAPI.sharedInstance().identify(ChannelConfig.ID_PREFIX + StringDecoder.decode(new byte[] {}, new byte[] {}) + oaid);
        try {
            JSONObject superProp = new JSONObject();
            // The empty check also keeps charAt from failing on an empty oaid; an oaid ending in
            // 'F' stores 'f'.
            if (!TextUtils.isEmpty(oaid)) {
                char lastCharOfOaid = Character.toLowerCase(oaid.charAt(oaid.length() - 1));   //提取oaid最后一位字符
                int lastCharDigit = KeywordMatcher.getCharValue(lastCharOfOaid);
                int oddNumberCount = KeywordMatcher.countOddDigits(oaid);
                superProp.put(StringDecoder.decode(new byte[] {}, new byte[] {}), lastCharOfOaid);
                superProp.put(StringDecoder.decode(new byte[] {}, new byte[] {}), lastCharDigit);
                superProp.put(StringDecoder.decode(new byte[] {}, new byte[] {}), oddNumberCount);
            }
            superProp.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MANUFACTURER);//设备厂商
            SensorsAnalytics.setProfile(superProp, true);
        } catch (Exception e) {
        }
        ComponentManager.Companion.getInstance().getStartupService().initialize(application);

        new OverScroller(AppHelper.getApplication());
    }


    private void initAdSdk() {
        ClassMappingRegistry.registerAll();
        ClassMappingRegistry2.registerAll();
        ModuleRegistry2.initAll(application);
        // No thread info and no stack frames in each log line; the tag is decoded at build time.
        LoggerFactory fabaFactory = LoggerFactory.newBuilder().showThreadInfo(false)
                 .methodCount(0)
                 .methodOffset(7)
                 .tag(StringDecoder.decode(new byte[] {}, new byte[] {}))
                 .build();
        // 注册日志回调
        Logger6.addAdapter(new LoggerAdapter(fabaFactory) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                // Priority and tag are ignored: every message passes in debug builds and none
                // otherwise.
                return DebugConfig.isDebug();
            }
        });
    }

    private void launchMain() {

        // Only debug builds apply the stored value, and it must reach the SDK service before init
        // below.
        if (DebugConfig.isDebug()) {
            String lastLog = DeviceInfoHelper.getStoredString();
            if (!TextUtils.isEmpty(lastLog)) {
                ComponentManager.Companion.getInstance().getSdkService().applyStoredValue(lastLog);
            }
        }
        ComponentManager.Companion companion = ComponentManager.Companion;
        // Initialised with true here, while trackLaunch initialises with false before onLaunch.
        companion.getInstance().getSdkService().init(application, true);

        new StartupTask().run();

        // Requires launchConfig to be non-null; setLaunchConfig assigns it before calling this
        // method.
        launchConfig.activityClass = MainActivity.class;
        companion.getInstance().getSdkService().start(application, launchConfig);

        companion.getInstance().getConfigService().init(application);
    }

    private void trackLaunch() {
        String channelInfo = ComponentManager.Companion.getInstance().getUserService().getChannel();

        // Falls back to the brand resolved from the application when the user service has no
        // channel.
        String channel = TextUtils.isEmpty(channelInfo) ? BrandResolver.resolve(AppHelper.getApplication()) : channelInfo;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), channel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
        } catch (Exception e) {
            // A failed track event is only printed, so SDK launch and config sync still run.
            e.printStackTrace();
        }
        ComponentManager.Companion companion = ComponentManager.Companion;
        companion.getInstance().getSdkService().init(application, false);

        launchConfig.activityClass = MainActivity.class;
        companion.getInstance().getSdkService().onLaunch(application, launchConfig);

        companion.getInstance().getStatService().onAppOpen(AppHelper.getApplication());
        syncConfig();
    }


    private void startBackgroundWork() {
        ComponentManager.Companion.getInstance().getTaskService().start();
    }

    public static AppInitializer getInstance() {
       return instance;
    }

    private void initUmengCrash() {
        String channel = String.valueOf(BrandResolver.resolve(AppHelper.getApplication()));
        String versionCode = Integer.toString(AppSystemHelper.getVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName()));
        String versionName = AppSystemHelper.getVersionName(AppHelper.getApplication(),AppHelper.getApplication().getPackageName());
        // In debug builds the tag comes from a parsed setting, otherwise from
        // ChannelConfig.DEFAULT_TAG; the same tag feeds setAppVersion, the callback and
        // reportCrash.
        String tag = Integer.toString(DebugConfig.isDebug() ? AppSettings.getInstance().getParsedIntOrDefault() : ChannelConfig.DEFAULT_TAG);
        String umengAppKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Completes the preInit done in onAppCreate; crash settings below are applied only after
        // this.
        UMConfigure.init(AppHelper.getApplication(),umengAppKey,channel, UMConfigure.DEVICE_TYPE_PHONE,ChannelConfig.PUSH_SECRET);
        UMCrash.setAppVersion(versionName,tag,versionCode);

        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            //自定义接口返回
            @Override
            public String onCallback() {
                // The custom crash text is a decoded prefix followed by the tag captured above.
                return StringDecoder.decode(new byte[] {}, new byte[] {}) +tag;
            }});
        LogWriter.getInstance().reportCrash(channel,versionName,tag);
    }

    public void start() {
        if (initialized) return;
        initialized = true;
        // The flag is set before startSession so a re-entrant call returns early.
        AppSettings.getInstance().enableFlag();

        startSession();

        // Collection is enabled only after the session ran, then the distinct id is set again.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        String oaid = DeviceInfoHelper.getOaidOrFallback(AppHelper.getApplication());
        SensorsDataAPI.sharedInstance().identify(ChannelConfig.ID_PREFIX + StringDecoder.decode(new byte[] {}, new byte[] {}) + oaid);
    }

    public void setLaunchConfig(ActivityLaunchConfig config) {
        // Must be stored first because launchMain and trackLaunch both write activityClass on it.
        this.launchConfig = config;
        ComponentManager.Companion companion = ComponentManager.Companion;
        companion.getInstance().getAdService().openApp();

        DensityUtils.init(application);

        SensorsAnalytics.initSensors(application);
        // The user refresh is posted again through postToMain, while store clearing runs directly
        // inside the posted task.
        MainThreadRunner.post(()-> {
            MainThreadRunner.postToMain(()-> ComponentManager.Companion.getInstance().getUserService().refresh());
            PreferenceStore.clearAppStores();
        });
        launchMain();

        try {
            JSONObject sensorsProperties = new JSONObject();
            // Read after launchMain so the SDK service has been initialised; a JSON failure skips
            // registering these properties.
            sensorsProperties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), companion.getInstance().getSdkService().getSDKVersionCode());
            sensorsProperties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), companion.getInstance().getSdkService().getSDKVersionName());

            SensorsDataAPI.sharedInstance().registerSuperProperties(sensorsProperties);
        } catch (JSONException e) {
        }

        // When the stored setting is true the session starts here and the flag makes a later
        // start() return early.
        if (AppSettings.getInstance().getBoolSetting()) {
            initialized = true;
            startSession();
        }

        // Background tasks start last, after launch and any session work above.
        startBackgroundWork();
    }

    public void onAppCreate() {
        // Storage is initialised before the Umeng and ad SDK setup that follows.
        MmkvHolder.getInstance().initialize();
        initUmengPreInit();
        initAdSdk();
        ActivityLifecycleTracker.getInstance().registerLifecycleCallbacks(application);
    }

    public void syncConfig() {
        ComponentManager.Companion.getInstance().getConfigService().sync();
    }

    /**
     * Holds the single instance; the outer static field reads it, so both accessors return the
     * same object.
     */
    public static class Holder {
        private final static AppInitializer instance = new AppInitializer();

        private Holder() {}

        public static AppInitializer getInstance() { return instance; }
    }
}
