package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class Platform2S4Test {
    private Map<String, Object> registry;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // the app's SdkConfig2 (AppInfoProvider) waits in pending/: a plain one that gives the application
        Object config = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SdkConfig2.class},
                (proxy, method, args) -> method.getName().startsWith("getApplication") ? app
                        : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
        Field instances = ModuleRegistry2.class.getDeclaredField("instanceMap");
        instances.setAccessible(true);
        registry = (Map<String, Object>) instances.get(null);
        // as ClassMappingRegistry2 (pending) registers them
        ModuleRegistry2.register(AdLoader2.class.getCanonicalName(), AlipayBridge.class);
        ModuleRegistry2.register(InnerBuyService.class.getCanonicalName(), InnerBuyAdapter.class);
        ModuleRegistry2.initAll(app);
        registry.put(SdkConfig2.class.getCanonicalName(), config);
    }

    @After
    @SuppressWarnings("unchecked")
    public void tearDown() throws Exception {
        registry.clear();
        Field classes = ModuleRegistry2.class.getDeclaredField("classMap");
        classes.setAccessible(true);
        ((Map<String, Class<?>>) classes.get(null)).clear();
    }

    private static void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 200 && list.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void anAlipayPurchaseWithoutAServerAnswersUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InnerBuyService buy = ModuleRegistry2.get(InnerBuyService.class);
        FunctionInnerBuy.illIIl goods = new FunctionInnerBuy.illIIl();
        goods.goodsId = "vip_month";
        goods.price = 1800;
        List<Object> paid = new ArrayList<>();
        List<ApiError> failed = new ArrayList<>();

        buy.iiIIiI1iii(activity, 2, goods, paid::add, failed::add);
        waitFor(failed);

        assertEquals(1, failed.size());
        assertTrue(paid.isEmpty());
    }
}
