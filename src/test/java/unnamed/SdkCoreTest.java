package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
    public void theQueryIdFailsAtOnceWithoutTheOaidCertificate() {
        List<Boolean> results = new ArrayList<>();
        AppConfig2 config = AppConfig2.createHelper().setBuildName("1")
                .setInterceptor((success, queryId) -> results.add(success)).build();

        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), config);

        assertEquals(List.of(false), results);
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

    /** What the page gets back from a bridge call. */
    private static final class Answer implements wendu.dsbridge.CompletionHandler<String> {
        final List<String> values = new ArrayList<>();

        @Override
        public void complete(String value) {
            values.add(value);
        }

        @Override
        public void complete() {
            values.add(null);
        }

        @Override
        public void setProgressData(String value) {
        }
    }

    @Test
    public void theDramaHistoryAnswersThePageWithAtMostTheAskedCount() {
        Answer answer = new Answer();
        List<String> history = new ArrayList<>();
        history.add("a");
        history.add("b");
        history.add("c");

        new DramaHistoryCallback(2, answer).invoke(history);

        assertEquals(1, answer.values.size());
        assertEquals("[\"a\",\"b\"]", answer.values.get(0));
    }

    @Test
    public void theFirstHeatListCutsEachGroupToTheAskedCount() {
        Answer answer = new Answer();
        DramaGroup group = new DramaGroup();
        group.dramas = new ArrayList<>();
        group.dramas.add(new DramaItem());
        group.dramas.add(new DramaItem());
        group.dramas.add(new DramaItem());
        List<DramaGroup> groups = new ArrayList<>();
        groups.add(group);

        new FirstHeatDramaListCallback(1, answer).invoke(groups);

        assertEquals(1, group.dramas.size());
        assertEquals(1, answer.values.size());
    }

    @Test
    public void readTimeCountsTheSessionButNotAGapOverFiveMinutes() throws Exception {
        Field enabled = ReportSwitch.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(ReportSwitch.getInstance(), false);
        try {
            java.lang.reflect.Constructor<ReadDurationTimer> make = ReadDurationTimer.class.getDeclaredConstructor();
            make.setAccessible(true);
            ReadDurationTimer timer = make.newInstance();
            Field seconds = ReadDurationTimer.class.getDeclaredField("accumulatedSeconds");
            seconds.setAccessible(true);

            timer.start();
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(30));
            timer.stop();
            assertEquals(30L, seconds.get(timer));

            timer.start();
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(6));
            timer.stop();
            assertEquals(30L, seconds.get(timer));
        } finally {
            enabled.set(ReportSwitch.getInstance(), true);
        }
    }

    @Test
    public void theBridgeShowsThePagesToast() {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "saved");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }

        BridgeApi.showToast(params);
        ShadowLooper.idleMainLooper();

        assertEquals("saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHeapDumpCommandIsTakenAtMostOnceInFiveMinutes() throws Exception {
        HprofDumpTask task = new HprofDumpTask();
        CloudMessage command = new CloudMessage();
        command.params = "{}";
        command.commandId = "1";

        assertTrue(task.handle(command));
        assertFalse(task.handle(command));
    }
}
