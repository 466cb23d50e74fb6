package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PlatformS4Test {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    /** The SDK started with a plain configuration, and the registry's SdkConfig2 (AppInfoProvider) made. */
    private static void startSdk() {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.init(app, AppConfig2.createHelper().setBuildName("1").build());
        ModuleRegistry2.register(SdkConfig2.class.getCanonicalName(), AppInfoProvider.class);
        ModuleRegistry2.initAll(app);
    }

    private static void waitFor(List<?> answers) throws InterruptedException {
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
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
}
