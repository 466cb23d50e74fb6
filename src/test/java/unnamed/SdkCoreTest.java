package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;
import static unnamed.TestAdSource.config;
import static unnamed.TestAdSource.events;
import static unnamed.TestAdSource.item;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.startup.InitializationProvider;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.blankj.utilcode.util.Utils;
import com.syvetor.main.DramaApplication;
import com.syvetor.main.TestDramaApplication;
import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The SDK core as the app starts it (job 26, 31, 34, 35): its configuration, the providers that its registry hands
 * out and what they answer (account session, user info, daily flag, feature flag, stats upload switch, splash timeout); the ad
 * SDK's start, as the app's start (DramaApplication, AppInitializer, AppServices.start) reaches SdkCore.init: the
 * registered sources are started, the cache controller hears the global config, each platform is registered.
 * The shadow gives the class a sandbox (class loader) of its own, so the SDK's start in it is the process's first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SdkCoreTest.FirstRun.class, shadows = SdkCoreTest.RecordingRegistry.class)
public class SdkCoreTest {

    private static final List<MemberInfo> registered = new ArrayList<>();

    /**
     * DramaApplication as a device starts it: first the manifest's initializers (androidx.startup's provider, which
     * Robolectric does not start), with the test ad source registered beside them, and the server's source list
     * (naming that source) that an earlier run kept; then the Application's own start.
     */
    public static class FirstRun extends TestDramaApplication {
        @Override
        public void onCreate() {
            Utils.init(this);
            MMKV.initialize(this);
            Robolectric.setupContentProvider(InitializationProvider.class);
            TestAdSource.register();
            AdCacheManager.saveEncodedAdSourceList("[{\"platform\":\"KS\",\"appId\":\"ks-app\"}]");
            super.onCreate();
        }
    }

    /** Keeps what is registered with the source registry (the hidden names of the platforms are refused there). */
    @Implements(AdSourceManager.class)
    public static class RecordingRegistry {
        @Implementation
        protected static void registerConfig(MemberInfo cfg) {
            registered.add(cfg);
            reflector(Registry.class).registerConfig(cfg);
        }
    }

    @ForType(AdSourceManager.class)
    interface Registry {
        @Static
        @Direct
        void registerConfig(MemberInfo cfg);
    }

    @Before
    public void setUp() throws Exception {
        TestAdSource.reset();
        // the start keeps the OAID request's "reported" flag under the hidden settings name and key that the ad
        // display manager reads as its "shown" state (which blocks ads): the test goes on from none
        Utils.getApp().getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                .edit().clear().commit();
        Field instance = AdDisplayManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The registry's providers go with the test's application: none is left for the next test. */
    @After
    public void tearDown() throws Exception {
        Field instances = ModuleRegistry2.class.getDeclaredField("instanceMap");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
    }

    /** The SDK started with a plain configuration, and the registry filled as the app's start fills it. */
    private static void startSdk() {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.init(app, AppConfig2.createHelper().setBuildName("1").build());
        ClassMappingRegistry.registerAll();
        ClassMappingRegistry2.registerAll();
        ModuleRegistry2.initAll(app);
    }

    private static void waitFor(List<?> answers) throws InterruptedException {
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theStartHandsOutTheRegisteredProviders() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DramaApplication);

        assertTrue(ModuleRegistry2.get(SdkConfig2.class) instanceof AppInfoProvider);
        assertTrue(ModuleRegistry2.get(SdkConfig2.class).getApplication() instanceof DramaApplication);
        assertTrue(ModuleRegistry2.get(AccountApi.class) instanceof SdkFacade);
        assertTrue(ModuleRegistry2.get(AdRequestTask.class) instanceof TimedSdkBridge);
        assertTrue(ModuleRegistry2.get(WebCache.class) instanceof AppInitializer2);
        // the ad core's readers of the SDK's facts now find them: the run level of the start's configuration
        assertEquals(SdkCore.getRunMode(), ModuleRegistry2.get(SdkConfig2.class).getMode());
    }

    @Test
    public void statsUploadIsBlockedUntilTheAdConfigMarksItOn() {
        AppInfoProvider provider = new AppInfoProvider();
        assertTrue(provider.isUploadBlocked());

        AdConfig5 config = new AdConfig5();
        config.uploadMarkStatus = 1;
        AdCacheManager.saveAdSourceStats(config);
        assertFalse(provider.isUploadBlocked());

        config.uploadMarkStatus = 0;
        AdCacheManager.saveAdSourceStats(config);
        assertTrue(provider.isUploadBlocked());
    }

    @Test
    public void aFailedUserInfoRequestReachesTheErrorCallbackWithoutASuccessCallback() throws Exception {
        startSdk();
        List<VolleyError> errors = new ArrayList<>();

        new UserManager(RuntimeEnvironment.getApplication()).fetchUserInfo(null, errors::add);
        waitFor(errors);

        assertEquals(1, errors.size());
    }

    @Test
    public void theLoginListenerHandsTheUserInfoOnToItsDelegate() {
        List<UserInfo> received = new ArrayList<>();
        DelegatingLoginListener listener = new DelegatingLoginListener();
        listener.setDelegate(new AdInfoCallback() {
            @Override
            public void onUserInfoReady(UserInfo userInfo) {
                received.add(userInfo);
            }

            @Override
            public void onAdInfoReady(ResourceInfo resourceInfo) {
            }

            @Override
            public void onResp(BaseResp resp) {
            }
        });
        UserInfo user = new UserInfo();

        listener.onUserInfoReady(user);

        assertEquals(1, received.size());
        assertSame(user, received.get(0));
    }

    @Test
    public void theDailyFlagIsOffWhenItsRequestFails() throws Exception {
        startSdk();
        AppInitializer2 service = new AppInitializer2();
        service.setApplication(RuntimeEnvironment.getApplication());
        List<Boolean> answers = new ArrayList<>();

        service.fetchFlag(answers::add);
        waitFor(answers);

        assertEquals(List.of(false), answers);
    }

    @Test
    public void aKeptFlagLetsTheConfigThroughWhateverItsOwnSetting() {
        AdSettings settings = new AdSettings();
        settings.allowed = false;
        List<Boolean> results = new ArrayList<>();
        try {
            FlagFetcher.cachedResult = false;
            new FlagFetcher().dispatch(settings, results::add);
            FlagFetcher.cachedResult = true;
            new FlagFetcher().dispatch(settings, results::add);
        } finally {
            FlagFetcher.cachedResult = null;
        }

        assertEquals(List.of(false, true), results);
    }

    /**
     * The feature-flag dispatcher (FlagFetcher) that the start's configuration carries is asked when the app config
     * comes: a flag kept on the device lets the app on whatever the config answer says.
     */
    @Test
    public void theKeptFlagIsAskedWhenTheAppConfigComes() throws Exception {
        // the manager is a singleton that keeps the answers and states of the test that made it
        Field instance = AppConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field queueField = VolleyQueues2.class.getDeclaredField("imageQueue");
        queueField.setAccessible(true);
        Object appQueue = queueField.get(null);
        // the server's answer as the request parses it: its code (0) and, under the same hidden key, the config as
        // text, which does not let the app on
        String config = new JSONObject().put("", false).toString();
        byte[] answer = new JSONObject().put("", config).toString().getBytes(StandardCharsets.UTF_8);
        RequestQueue answering = new RequestQueue(new NoCache(), request -> new NetworkResponse(answer));
        answering.start();
        queueField.set(null, answering);
        try {
            // the flag that FlagFetcher keeps says on
            FlagFetcher.cachedResult = true;
            // the user is known and the device id is there: the app config is asked for, as UserManager and
            // OaidManager ask for it
            AppConfigManager manager = AppConfigManager.getInstance();
            manager.onForegroundChanged(true);
            manager.scheduleRequest(3);
            for (int i = 0; i < 200 && manager.enabledOverride == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }

            // the dispatcher's answer is kept as the override of the config's own
            assertFalse(manager.peekConfig().allowed);
            assertEquals(Boolean.TRUE, manager.enabledOverride);
            assertTrue(manager.isEnabled());
        } finally {
            queueField.set(null, appQueue);
            answering.stop();
            FlagFetcher.cachedResult = null;
            instance.set(null, null);
        }
    }

    @Test
    public void theSdkStartsWithTheHostsConfigurationAndHandsItsValuesOn() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig2 config = AppConfig2.createHelper()
                .setRunMode(0)
                .setAppKey("key-1")
                .setFilePath("app-1")
                .setSessionId("session-1")
                .setChannelId("channel-1")
                .setActivity(Activity.class)
                .build();

        SdkCore.init(app, config);

        assertSame(config, SdkCore.getConfig());
        assertTrue(SdkCore.isInitialized());
        assertEquals("key-1", SdkCore.getAppKey());
        assertEquals("app-1", SdkCore.getAppId());
        assertEquals("session-1", SdkCore.getSessionId());
        assertEquals("channel-1", SdkCore.getChannelId());
        assertTrue(SdkCore.isTestMode());
        assertEquals(Activity.class, SdkCore.getConfig().getLaunchActivity());

        AppConfig2 copy = config.newBuilder().build();
        assertEquals("key-1", copy.getAppKey());
        assertEquals("channel-1", copy.getChannelId());
        assertEquals(Activity.class, copy.getLaunchActivity());
    }

    @Test
    public void aRebuiltConfigKeepsItsAppLanguageApartFromItsChannel() {
        AppConfig2 config = AppConfig2.createHelper().setChannel("lang-key").setChannel2("channel-a").build();

        AppConfig2 copy = config.newBuilder().build();

        assertEquals("lang-key", copy.getPrefix());
        assertEquals("channel-a", copy.getChannel());
    }

    @Test
    public void withoutAStoredTokenTheTimedBridgeIsNotLoadedAndHasNoTimeLeft() {
        TimedSdkBridge bridge = new TimedSdkBridge();

        assertFalse(bridge.isLoaded());
        assertEquals("", bridge.getAdId());
        assertEquals(0L, bridge.getExpireTime());
    }

    @Test
    public void splashTimeoutIsTheOneSetForTheUsersGroup() {
        SdkCore.putOaid("8f3a00c5");
        SplashTimeoutConfig config = SplashTimeoutConfig.InstanceHolder.getInstance();

        config.setPrimaryConfig("[{\"userGroup\":3,\"timeout\":8},{\"userGroup\":5,\"timeout\":2}]");

        assertEquals(2, config.getTimeout());
    }

    @Test
    public void aSessionRequestWithoutAnswerFailsForEveryCallerThatWaitedOnIt() throws Exception {
        List<String> failures = new ArrayList<>();
        AccountCallback callback = new AccountCallback() {
            @Override
            public void onSuccess(SessionInfo sessionInfo) {
                throw new AssertionError("no server answers here");
            }

            @Override
            public void onFailure(String message) {
                failures.add(message);
            }
        };

        // the singleton outlives the tests of this JVM: a request that an earlier test's app start sent lost its
        // answer when Robolectric reset the main looper, so the manager would still wait on it
        Field loading = AccountManager.class.getDeclaredField("loading");
        loading.setAccessible(true);
        ((AtomicBoolean) loading.get(AccountManager.getInstance())).set(false);
        AccountManager.getInstance().getSession(callback);
        AccountManager.getInstance().getSession(callback);
        for (int i = 0; i < 800 && failures.size() < 2; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, failures.size());
        assertEquals(null, AccountManager.getInstance().getSessionInfo());
    }

    @Test
    public void aSessionAnsweredWithATokenIsFoundAgainAfterARestart() throws Exception {
        // the server's answer as the request hands it on: the session as text and a token, under hidden keys
        JSONObject answer = new JSONObject().put("", "{\"accountId\":\"account-1\"}");
        Method handle = AccountManager.class.getDeclaredMethod("handleSessionResponse", JSONObject.class);
        handle.setAccessible(true);
        try {
            handle.invoke(AccountManager.getInstance(), answer);
            AccountManager.clearInstance();

            SessionInfo session = AccountManager.getInstance().getSessionInfo();
            assertEquals("account-1", session == null ? null : session.accountId);
        } finally {
            // the store outlives the test: the next ones start without a session
            MmkvHolder.getInstance().getMmkv("").removeValueForKey("");
            AccountManager.clearInstance();
        }
    }

    @Test
    public void theSdksStartStartsTheRegisteredSourceAndItsPositionLoads() throws InterruptedException {
        // the registry was made, and the source started (its doLoadAd), by the SDK's start in the Application's start
        assertTrue(AdSourceManager.requireInstance().getSource("KS").isReady());

        AdCacheManager.savePositionConfigAndLog("pos-start", config(item("KS", "fill-1")));
        // the page hears the loaded ad as onLoaded: AdViewController hands the position's onAdLoaded on so, and
        // AdLoader3 ends its load's timeout on it
        new AdLoader3(RuntimeEnvironment.getApplication(), "pos-start", new AdCallbackAdapter() {
            @Override
            public void onLoaded() {
                events.add("loaded");
            }
        }).load();
        // the position's config is asked of the server first (which cannot be reached), then taken from the store
        for (int i = 0; i < 200 && !events.contains("loaded"); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(List.of("load fill-1", "loaded"), events);
    }

    @Test
    public void theGlobalConfigsRecycleFlagStartsAndStopsTheCacheMonitor() throws InterruptedException {
        Set<Thread> before = monitors();
        EventBus.getDefault().post(new SessionHolder(recycle(1)));
        Set<Thread> started = monitors();
        started.removeAll(before);
        assertEquals(1, started.size());

        EventBus.getDefault().post(new SessionHolder(recycle(0)));
        Thread monitor = started.iterator().next();
        monitor.join(5000);
        assertFalse(monitor.isAlive());
    }

    @Test
    public void theManifestsInitializersRegisterEachPlatformsLoaderFactoryWithItsSource() {
        Map<Class<?>, Class<?>> sourceOfFactory = new HashMap<>();
        for (MemberInfo info : registered) {
            sourceOfFactory.put(info.type, info.owner);
        }
        assertEquals(TtAdAdapter.class, sourceOfFactory.get(AdLoaderFactory5.class));
        assertEquals(DefaultAdLoader.class, sourceOfFactory.get(LoaderFactoryWithLog.class));
        assertEquals(AdSdkBootstrap.class, sourceOfFactory.get(ConfiguredAdLoaderFactory.class));
        assertEquals(KuaishouLoaderFactory.class, sourceOfFactory.get(LoaderFactoryWithLogB.class));
    }

    private static AdConfig5 recycle(int status) {
        AdConfig5 config = new AdConfig5();
        config.adReqFreqConfig = new AdConfig5.AdReqFreqConfig();
        config.adReqFreqConfig.highPriceUnshowRecycleStatus = status;
        return config;
    }

    private static Set<Thread> monitors() {
        Set<Thread> monitors = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("AdCacheMonitor") && thread.isAlive()) {
                monitors.add(thread);
            }
        }
        return monitors;
    }
}
