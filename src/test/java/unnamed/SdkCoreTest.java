package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.android.volley.VolleyError;
import com.syvetor.main.DramaApplication;
import com.syvetor.main.TestDramaApplication;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The SDK core as the app starts it (job 26, 31, 34, 35): its configuration, the providers that its registry hands
 * out and what they answer (account session, user info, daily flag, stats upload switch, splash timeout).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SdkCoreTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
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
    @Config(application = TestDramaApplication.class)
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

    @Test
    public void theSdkStartsWithTheHostsConfigurationAndHandsItsValuesOn() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppConfig2 config = AppConfig2.createHelper()
                .setLevel(0)
                .setAccountId2("key-1")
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
    public void withoutAStoredTokenTheTimedBridgeIsNotLoadedAndHasNoTimeLeft() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        TimedSdkBridge bridge = new TimedSdkBridge();

        assertFalse(bridge.isLoaded());
        assertEquals("", bridge.getAdId());
        assertEquals(0L, bridge.getExpireTime());
    }

    @Test
    public void splashTimeoutIsTheOneSetForTheUsersGroup() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SdkCore.putValue("8f3a00c5");
        SplashTimeoutConfig config = SplashTimeoutConfig.InstanceHolder.getInstance();

        config.setPrimaryConfig("[{\"userGroup\":3,\"timeout\":8},{\"userGroup\":5,\"timeout\":2}]");

        assertEquals(2, config.getTimeout());
    }

    @Test
    public void aSessionRequestWithoutAnswerFailsForEveryCallerThatWaitedOnIt() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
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
}
