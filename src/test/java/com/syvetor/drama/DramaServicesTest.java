package com.syvetor.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.drama.a.style.CPOnSPage;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.innerbuy.DramaInnerBuyPresenter;
import com.syvetor.drama.play.UnlockDramaDialog;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.drama.search.DramaSearchPresenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.syvetor.drama.web.DramaOverallWebView;
import com.syvetor.web.view.QuanWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import unnamed.AdCallbackAdapter;
import unnamed.AdError2;
import unnamed.CommodityCallback;
import unnamed.DramaItem;
import unnamed.DramaSearchCallback;
import unnamed.ScriptInfo;
import unnamed.UserInfo3;
import unnamed.StringDecoder;

/** The drama app's jobs, each through its own presenter, page or service as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class DramaServicesTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Job 12: a member purchase goes to the payment service, which answers unpaid; the page hears only failures. */
    @Test
    public void memberPurchaseAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> orders = new ArrayList<>();
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(new CommodityCallback() {
            @Override public void goodsListCallback(List goodsList) { }
            @Override public void orderWithCommodityCallback(boolean success, String value) { orders.add(success); }
            @Override public void carouselDramasCallback(List list, int index) { }
        });

        presenter.startPay(activity, "vip-month", ISyhInnerBuyService.PAY_MODE_ALIPAY);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertFalse(orders.isEmpty());
        assertFalse(orders.contains(true));
    }

    /** Job 18: the page's videoDisableTouchArea call reaches the overall web view through its bridge; only touches inside pass. */
    @Test
    public void webPageSetsTheTouchAreasOfTheOverallWebView() throws Exception {
        DramaOverallWebView overall = new DramaOverallWebView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Field quan = DramaOverallWebView.class.getDeclaredField("webView");
        quan.setAccessible(true);
        WebView web = ((QuanWebView) quan.get(overall)).getWebView();
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);

        // the area's key is one of the app's hidden strings
        call.invoke(bridge, "videoDisableTouchArea", "{\"data\":{\"\":\"[{\\\"x\\\":0,\\\"y\\\":0,\\\"w\\\":50,\\\"h\\\":50}]\"}}");
        ShadowLooper.idleMainLooper();

        long now = SystemClock.uptimeMillis();
        assertFalse(overall.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5000f, 5000f, 0)));
        overall.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        Field enabled = DramaOverallWebView.class.getDeclaredField("touchEnabled");
        enabled.setAccessible(true);
        assertTrue((Boolean) enabled.get(overall));
    }

    /** Job 5: the unlock dialog names the drama and episode, and its open button hands over to the unlock once. */
    @Test
    public void unlockDialogShowsTheEpisodeAndItsOpenButtonStartsTheUnlock() {
        UnlockDramaDialog dialog = new UnlockDramaDialog(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        int[] opened = {0};
        dialog.setOpenRunnable(() -> opened[0]++);
        DramaItem.Episode episode = DramaItem.Episode.create(3, true);

        dialog.show(drama(5, "A"), episode, 2);
        ShadowLooper.idleMainLooper();
        assertEquals("drama 5 " + episode.episodeName,
                ((TextView) dialog.findViewById(R.id.tv_title_content)).getText().toString());
        dialog.findViewById(R.id.iv_open).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1, opened[0]);
        assertFalse(dialog.isShowing());
    }

    /** Job 11: saved search records come back to the search page; a blank search finds nothing. */
    @Test
    public void searchRecordsComeBackAndABlankSearchFindsNothing() throws Exception {
        List<String> heard = new ArrayList<>();
        DramaSearchCallback view = (DramaSearchCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DramaSearchCallback.class}, (proxy, method, args) -> {
                    heard.add(method.getName() + "=" + args[0]);
                    return null;
                });
        DramaSearchPresenter presenter = new DramaSearchPresenter(view);

        presenter.saveSearchRecordList(Arrays.asList("sea", "sky"));
        ShadowLooper.idleMainLooper();
        presenter.loadSearchRecords();
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        presenter.searchDramaResult(" ", "input");

        assertEquals(Arrays.asList("searchRecordListCallback=[sea, sky]", "searchDramaResultCallback=[]"), heard);
    }

    /** Job 20: an ad place of the blocked list loads at once, without the ad page, and its failure reaches the caller. */
    @Test
    public void blockedAdPlaceLoadsDirectlyAndReportsItsFailure() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> heard = new ArrayList<>();

        CPOnSPage.Companion.launchCancelable(activity, HIDDEN, new AdCallbackAdapter() {
            @Override public void onError(String error) { heard.add("error"); }
            @Override public void onClose() { heard.add("close"); }
            @Override public void onEvent(AdError2 error) { heard.add("event"); }
        });
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList("error"), heard);
    }

    /** Job 23: the content SDK service, found by its route, asks Pangle for a drama page and answers once (no content here). */
    @Test
    public void contentSdkServiceAnswersTheDramaListThroughItsRoute() {
        Object service = ARouter.getInstance().build("/thridAd/provider/thridAdSdk").navigation();
        assertTrue(String.valueOf(service), service instanceof IThirdGGSdkService);
        List<Object> lists = new ArrayList<>();

        ((IThirdGGSdkService.DramaService) service).loadDramaList(RuntimeEnvironment.getApplication(), 1, 10,
                list -> { lists.add(list); return Unit.INSTANCE; });
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(Arrays.asList(new ArrayList<>()), lists);
    }

    /** Job 21: the A/B config that the start hands the main business service switches the user-group test off. */
    @Test
    public void abTestConfigSwitchesTheUserGroupTestOff() throws Exception {
        UserGroupTestManager group = UserGroupTestManager.Companion.getInstance();
        // the config's keys are hidden strings
        org.json.JSONObject config = new org.json.JSONObject().put(HIDDEN, new org.json.JSONObject().put(HIDDEN, false));
        try {
            new DramaMainBusinessService().applyAbTestConfig(config);
            assertFalse(group.isEnabled());
        } finally {
            group.setEnabled(true);
        }
    }

    /** Job 22: a heat-type tab keeps its own type's dramas, less the excluded ones, with a special drama at its place (from 1). */
    @Test
    public void heatTypeGroupKeepsItsTypesDramasAndPlacesSpecialOnes() {
        UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig special = new UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig();
        special.id = "5";
        special.idx = 1;

        List<DramaItem> group = DataCenter.Companion.getInstance().collectItemsFor(0L, Arrays.asList("3"), 7061, "A",
                Arrays.asList(special), Arrays.asList(drama(1, "A"), drama(2, "B"), drama(3, "A"), drama(4, "A"), drama(5, "A")));

        List<Long> ids = new ArrayList<>();
        for (DramaItem item : group) ids.add(item.dramaInfo.id);
        assertEquals(Arrays.asList(5L, 1L, 4L), ids);
    }

    private static DramaItem drama(long id, String type) {
        DramaItem item = new DramaItem();
        item.dramaInfo = new ScriptInfo();
        item.dramaInfo.id = id;
        item.dramaInfo.title = "drama " + id;
        item.dramaInfo.type = type;
        return item;
    }
}
