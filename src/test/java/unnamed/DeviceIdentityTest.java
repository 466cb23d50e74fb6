package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.syvetor.main.DramaApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Device identity and risk from the app's start (Robolectric makes DramaApplication): the SDK's start asks for the
 * OAID (the MSA stand-in answers as a device without the service) and for the risk SDK's black box; the OAID that an
 * answer keeps in the SDK's store is the one that DeviceInfoHelper and the user group read.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    /** Lets go of the OAID and the session flag that the tests set, and stops the start's ANR watchdog. */
    @After
    public void forgetTheOaid() {
        SdkCore.putValue("");
        RuntimeEnvironment.getApplication().getSharedPreferences("app_cache_store", Context.MODE_PRIVATE).edit()
                .remove(StringDecoder.decode(new byte[]{}, new byte[]{})).commit();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AnrWatchdog) thread.interrupt();
        }
    }

    private static Field oaidManager() throws Exception {
        Field instance = OaidManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        return instance;
    }

    @Test
    public void theStartAsksForTheOaidAndTheBlackBox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DramaApplication);
        // the start asked for the OAID and its answer was handled (reported), not left pending
        Object manager = oaidManager().get(null);
        assertNotNull(manager);
        Field reported = OaidManager.class.getDeclaredField("reported");
        reported.setAccessible(true);
        assertTrue(reported.getBoolean(manager));
        assertEquals(-1, OaidManager.requestStartTime);
        // a device without the service has no OAID: the device info reads an empty one from the SDK's store
        AppSettings.getInstance().enableFlag();
        assertEquals("", DeviceInfoHelper.getOaidValue(app));
        assertEquals("", DeviceInfoHelper.getOaidOrFallback(app));
        assertEquals(-1, KeywordMatcher.getUserGroup());
        // the black box is asked for on a background thread; the risk stand-in answers with none
        for (int i = 0; i < 100 && BlackBoxManager.directResult == null; i++) Thread.sleep(50);
        assertNotNull(BlackBoxManager.directResult);
        assertEquals("", BlackBoxManager.directResult.first);
        assertEquals(Integer.valueOf(BlackBoxManager.SOURCE_NETWORK), BlackBoxManager.directResult.second);
    }

    @Test
    public void theOaidThatAnAnswerKeepsIsTheOneThatTheDeviceInfoAndTheUserGroupRead() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.getInstance().enableFlag();
        SdkCore.putValue("a1b2c3d4e5f6789f");
        assertEquals("a1b2c3d4e5f6789f", DeviceInfoHelper.getOaidOrFallback(app));
        assertEquals("a1b2c3d4e5f6789f", DeviceInfoHelper.getOaidValue(app));
        assertEquals(15, KeywordMatcher.getUserGroup());
    }
}
