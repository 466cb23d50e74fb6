/*
 * Checks through Robolectric that asking ComponentManager for the main component starts the
 * content SDK only when the app's stored flag marks it active. A hook that runs both before and
 * after each test wipes the process-wide state that would otherwise carry a start from one test
 * into the next: ARouter's cached provider, SdkInitializer's static start and instance, and the
 * Pangle helper's flags. Each test then reads SdkInitializer.getInstance() to see whether an
 * AdLauncher took its place.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hh.pangle.center.PangleContentADHelper;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.router.DramaMainBusinessService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The content SDK starts with the main business service: when the launcher first asks for the service
 * (ComponentManager.getMainComponent), ARouter starts it (IProvider.init) and the service has the content SDK
 * service (ThirdGGSdkService) start the content modules (SdkInitializer) and Pangle's drama SDK, for an app
 * that is active (AppSettings.isActiveAndAllowed), and for no other.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentSdkStartTest {

    @Before
    @After
    public void freshProcess() throws Exception {
        // ARouter keeps the providers that it started, SdkInitializer its start, for the process
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        // Warehouse.providers is a static map, so removing the service's entry makes ARouter build
        // and init the service again on the next request.
        Field providers = warehouse.getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(null)).remove(DramaMainBusinessService.class);
        // With both statics cleared, getInstance() in a test sees no start left over from another
        // test.
        setStatic(SdkInitializer.class, "initialized", false);
        setStatic(SdkInitializer.class, "instance", null);
        // Pangle's drama SDK helper: a start whose answer the test's end dropped would keep it starting for good
        Object pangle = PangleContentADHelper.Companion.getInstance();
        // Both flags go back to false so the next start is not skipped as already running or
        // already done.
        for (String name : new String[]{"starting", "initialized"}) {
            Field field = PangleContentADHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(pangle, false);
        }
    }

    @Test
    public void theMainBusinessServiceStartsTheContentSdk() {
        // an active app: its flag is stored and off; the keys are hidden (""), so it stands under "" (the launcher's
        // session start stores another flag under the same "", so the service is asked for as the launcher does)
        RuntimeEnvironment.getApplication().getSharedPreferences("app_cache_store", Context.MODE_PRIVATE)
                .edit().putBoolean("", false).commit();
        // Before the request the content modules are not started, so the later assertion proves
        // that the request started them.
        assertFalse(SdkInitializer.getInstance() instanceof AdLauncher);
        ComponentManager.getInstance().getMainComponent();
        assertTrue(SdkInitializer.getInstance() instanceof AdLauncher);
    }

    @Test
    public void anAppThatIsNotActiveLeavesTheContentSdkAlone() {
        ComponentManager.getInstance().getMainComponent();
        // Without the stored flag the app is not active, so the same request leaves SdkInitializer
        // without an AdLauncher.
        assertFalse(SdkInitializer.getInstance() instanceof AdLauncher);
    }

    /**
     * Writes a static field through reflection, private ones included; a null value clears a
     * reference field.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
