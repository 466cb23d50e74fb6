package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DeviceTest {

    @Test
    public void persistentIdIsMadeOnceAndKept() {
        String id = AppHelper.getPersistentId();

        assertTrue(id.matches("\\d{18,}"));
        assertEquals(id, AppHelper.getPersistentId());
    }

    @Test
    public void permissionCheckFollowsWhatTheSystemGranted() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(DebugConfig.isDebug());
        assertFalse(AppHelper.checkPermission(app, Manifest.permission.CAMERA));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        assertTrue(AppHelper.checkPermission(app, Manifest.permission.CAMERA));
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
