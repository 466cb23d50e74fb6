package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.syvetor.main.DramaApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * The feature-flag dispatcher (FlagFetcher) that the start's configuration carries is asked when the app config
 * comes: a flag kept on the device lets the app on whatever the config answer says.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureFlagTest {

    private Field queueField;
    private Object appQueue;
    private RequestQueue answering;

    @Before
    public void setUp() throws Exception {
        forgetConfigManager();
        FlagFetcher.cachedResult = null;
        queueField = VolleyQueues2.class.getDeclaredField("imageQueue");
        queueField.setAccessible(true);
        appQueue = queueField.get(null);
    }

    @After
    public void tearDown() throws Exception {
        queueField.set(null, appQueue);
        if (answering != null) {
            answering.stop();
        }
        FlagFetcher.cachedResult = null;
        forgetConfigManager();
    }

    /** The manager is a singleton that keeps the answers and states of the test that made it. */
    private static void forgetConfigManager() throws Exception {
        Field instance = AppConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theKeptFlagIsAskedWhenTheAppConfigComes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DramaApplication);
        // the flag that FlagFetcher keeps says on
        FlagFetcher.cachedResult = true;
        // the server's answer as the request parses it: its code (0) and, under the same hidden key, the config as
        // text, which does not let the app on
        String config = new JSONObject().put("", false).toString();
        byte[] answer = new JSONObject().put("", config).toString().getBytes(StandardCharsets.UTF_8);
        answering = new RequestQueue(new NoCache(), request -> new NetworkResponse(answer));
        answering.start();
        queueField.set(null, answering);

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
    }
}
