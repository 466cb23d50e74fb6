/*
 * Covers in-app purchase at three levels: MemberGoods choosing a pay type, DramaInnerBuyPresenter
 * sending a member purchase under TestDramaApplication, and InnerBuyService reached through
 * ModuleRegistry2. No payment completes in these runs, so each purchase test waits on the main
 * looper and checks that only failures reach the caller. The last test fills ModuleRegistry2's
 * static maps itself and clears them in a finally block, so other tests in the class loader start
 * with an empty registry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.drama.innerbuy.DramaInnerBuyPresenter;
import com.syvetor.main.TestDramaApplication;
import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.tencent.mmkv.MMKV;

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
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** In-app purchase (job 12): the member goods, the drama's purchase page and the payment service, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InnerBuyTest {

    @Test
    public void memberGoodsPayTypeFallsBackToTheFirstSupportedOne() {
        UserInfo3.MemberInfo.MemberGoods goods = new UserInfo3.MemberInfo.MemberGoods();
        // With no pay types set, resolvePayType returns 0.
        assertEquals(0, goods.resolvePayType());

        goods.payTypes = Arrays.asList(2, 4);
        goods.defaultPayType = 4;
        // A default that is among the supported types is kept: 4 out of {2, 4}.
        assertEquals(4, goods.resolvePayType());

        goods.defaultPayType = 1;
        // A default that is not among them, 1, falls back to the first supported type, 2.
        assertEquals(2, goods.resolvePayType());
    }

    /** A member purchase goes to the payment service, which answers unpaid; the page hears only failures. */
    @Test
    @Config(application = TestDramaApplication.class)
    public void memberPurchaseAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> orders = new ArrayList<>();
        // Only the order callback matters here; it records each order's success flag.
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(new CommodityCallback() {
            @Override public void goodsListCallback(List goodsList) { }
            @Override public void orderWithCommodityCallback(boolean success, String value) { orders.add(success); }
            @Override public void carouselDramasCallback(List list, int index) { }
        });

        presenter.startPay(activity, "vip-month", ISyhInnerBuyService.PAY_MODE_ALIPAY);
        // Runs main-looper work scheduled up to three seconds ahead, so the service's answer
        // reaches the callback before the asserts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // At least one order answer arrived and none of them was a success.
        assertFalse(orders.isEmpty());
        assertFalse(orders.contains(true));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAlipayPurchaseWithoutAServerAnswersUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV has to be initialized with the application before it is used.
        MMKV.initialize(app);
        // instanceMap and classMap are ModuleRegistry2's private static maps; the test reaches
        // them reflectively to add the config and to empty both afterwards.
        Field instances = ModuleRegistry2.class.getDeclaredField("instanceMap");
        instances.setAccessible(true);
        Map<String, Object> registry = (Map<String, Object>) instances.get(null);
        Field classes = ModuleRegistry2.class.getDeclaredField("classMap");
        classes.setAccessible(true);
        // as ClassMappingRegistry2 registers them, and a plain SdkConfig2 that gives the application
        ModuleRegistry2.register(AdLoader2.class.getCanonicalName(), AlipayBridge.class);
        ModuleRegistry2.register(InnerBuyService.class.getCanonicalName(), InnerBuyAdapter.class);
        ModuleRegistry2.initAll(app);
        // A dynamic proxy acts as SdkConfig2: methods whose names start with getApplication return
        // the app, boolean methods false, int methods 0, and all others null.
        registry.put(SdkConfig2.class.getCanonicalName(), Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkConfig2.class}, (proxy, method, args) -> method.getName().startsWith("getApplication") ? app
                        : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FunctionInnerBuy.illIIl goods = new FunctionInnerBuy.illIIl();
            goods.goodsId = "vip_month";
            goods.price = 1800;
            List<Object> paid = new ArrayList<>();
            List<ApiError> failed = new ArrayList<>();

            // The success and failure callbacks are list adders, so the test counts each outcome.
            ModuleRegistry2.get(InnerBuyService.class).iiIIiI1iii(activity, 2, goods, paid::add, failed::add);
            // Polls up to 200 times at 25 ms, about five seconds, idling the main looper each
            // time, and stops at the first failure.
            for (int i = 0; i < 200 && failed.isEmpty(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }

            // Exactly one failure and no payment.
            assertEquals(1, failed.size());
            assertTrue(paid.isEmpty());
        } finally {
            // Emptying both maps keeps these registrations and the config from reaching later
            // tests.
            registry.clear();
            ((Map<?, ?>) classes.get(null)).clear();
        }
    }
}
