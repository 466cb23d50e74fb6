package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.hh.pangle.provider.ThirdGGSdkService;
import com.syvetor.drama.model.DramaNetModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.AccountManager;
import unnamed.DramaGroup;
import unnamed.DramaInfo;
import unnamed.DramaItem;
import unnamed.NumberFormatter;
import unnamed.ResponseCallbacks;
import unnamed.ScriptInfo;
import unnamed.SessionInfo;
import unnamed.StringDecoder;
import unnamed.UserInfo3;

/**
 * Drama data (job 22): the index config as it is parsed, the state that it fills (onFetchSuccess) as DataCenter reads
 * it, the heat-type groups, and the episode and award reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DataCenterTest.AnsweringServer.class, DataCenterTest.ContentSdk.class},
        instrumentedPackages = {"com.syvetor.drama.model.DramaNetModel", "com.hh.pangle.provider.ThirdGGSdkService"})
public class DataCenterTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final DataCenter center = DataCenter.Companion.getInstance();

    @After
    public void tearDown() throws Exception {
        field("cachedUserMode").set(center, null);
        field("fastAdConfig").set(center, null);
        field("lastVersion").set(center, null);
        field("levelWithdrawVersion").set(center, 0);
        session().set(AccountManager.getInstance(), null);
        AnsweringServer.answer = null;
        AnsweringServer.configListener = null;
        center.setViewDramas(null);
        ContentSdk.dramas.clear();
    }

    // the session that the index request waits for comes from its own server, out of reach here: it is set as that answer sets it
    private static Field session() throws Exception {
        Field f = AccountManager.class.getDeclaredField("sessionInfo");
        f.setAccessible(true);
        return f;
    }

    // the index config (onFetchSuccess) comes from the server, out of reach here: its field is set as it does
    private static Field field(String name) throws Exception {
        Field f = DataCenter.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** With a user mode from the config, the balance is shown at the withdraw ratio of the user's config. */
    @Test
    public void discountTextUsesTheConfigsUserMode() throws Exception {
        field("cachedUserMode").set(center, "mode");
        UserInfo3.BalanceInfo balance = new UserInfo3.BalanceInfo();
        balance.userWithdrawInfo = new UserInfo3.BalanceInfo.UserWithdrawInfo();
        balance.userWithdrawInfo.configId = 7;
        UserInfo3.BalanceInfo.WithdrawRatioConfig ratio = new UserInfo3.BalanceInfo.WithdrawRatioConfig();
        ratio.configId = 7;
        ratio.withdrawRatio = 50;
        List<UserInfo3.BalanceInfo.WithdrawRatioConfig> ratios = new ArrayList<>();
        ratios.add(ratio);
        balance.withdrawBalanceRatioConfigs = ratios;

        assertEquals(NumberFormatter.formatNumber("50"), center.buildDiscountText(balance, "100"));
    }

    /** The fast ad config that the index config brought is given at once. */
    @Test
    public void fastAdConfigIsTheConfigs() throws Exception {
        UserInfo3.FastAdConfig config = new UserInfo3.FastAdConfig();
        field("fastAdConfig").set(center, config);
        Object[] given = new Object[1];

        center.fastAdConfig(c -> {
            given[0] = c;
            return kotlin.Unit.INSTANCE;
        });

        assertSame(config, given[0]);
    }

    /** The operate mode that saveOperateMode stores is the one isModeTwo asks about. */
    @Test
    public void isModeTwoAsksTheSavedOperateMode() {
        center.saveOperateMode(2);

        assertTrue(center.isModeTwo());
    }

    /** The version that isLotteryAndLevelWithdrawVersion gives is the config's lottery and level withdraw version. */
    @Test
    public void lotteryVersionIsTheConfigs() throws Exception {
        field("cachedUserMode").set(center, "mode");
        field("levelWithdrawVersion").set(center, 3);
        int[] version = new int[1];

        center.isLotteryAndLevelWithdrawVersion((enabled, v) -> {
            version[0] = v;
            return kotlin.Unit.INSTANCE;
        });

        assertEquals(3, version[0]);
    }

    /** The server is out of reach here (its requests are built from hidden names): this stand-in answers an episode report and the index request at once. */
    @Implements(DramaNetModel.class)
    public static class AnsweringServer {
        static JSONObject answer;
        static ResponseCallbacks.ResponseListener<JSONObject> configListener;

        @Implementation
        protected void reportEvent(long time, int type, int subType, String source, String appType, int appStatus,
                                   ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
            listener.onResponse(answer);
        }

        // the config request is held until the test answers it
        @Implementation
        protected void fetchAll(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
            configListener = listener;
        }

        @Implementation
        protected void submitWithFlag(boolean value, ResponseCallbacks.ResponseListener<JSONObject> listener,
                                      ResponseCallbacks.ErrorListener errorListener) {
            listener.onResponse(answer);
        }
    }

    /** The content SDK's stand-in has no dramas: this one gives the test's. */
    @Implements(ThirdGGSdkService.class)
    public static class ContentSdk {
        static final List<ScriptInfo> dramas = new ArrayList<>();

        @Implementation
        protected void loadDramaChannels(Context context, Function1<List<ScriptInfo>, Unit> callback) {
            callback.invoke(dramas);
        }
    }

    /** A play-start report (report type 1) on the second episode hands the answer's count on: the report type picks the branch, not the episode. */
    @Test
    public void episodeReportBranchesOnItsReportType() throws Exception {
        AnsweringServer.answer = new JSONObject().put(HIDDEN, new JSONObject());
        int[] count = {-1};

        center.updateEpisodeStatus(drama(1, "A"), 1L, 2, 1, "", "", 1,
                c -> { count[0] = c; return Unit.INSTANCE; }, message -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, count[0]);
    }

    /** An award's answer hands the user's exp and level to updateTicketState; the exp-and-level callback gives both back. */
    @Test
    public void ticketStateKeepsTheExpBesideTheLevel() {
        center.updateTicketState(42L, 3);
        long[] got = {-1, -1};

        new UserExpLevelCallback((exp, level) -> { got[0] = exp; got[1] = level; return Unit.INSTANCE; }, center).invoke(false);

        assertEquals(42L, got[0]);
        assertEquals(3L, got[1]);
    }

    /** A heat-type tab keeps its own type's dramas, less the excluded ones, with a special drama at its place (from 1). */
    @Test
    public void heatTypeGroupKeepsItsTypesDramasAndPlacesSpecialOnes() {
        UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig special = new UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig();
        special.id = "5";
        special.idx = 1;

        List<DramaItem> group = center.collectItemsFor(0L, Arrays.asList("3"), 7061, "A",
                Arrays.asList(special), Arrays.asList(drama(1, "A"), drama(2, "B"), drama(3, "A"), drama(4, "A"), drama(5, "A")));

        assertEquals("[5, 1, 4]", ids(group));
    }

    /** The home feed's heat-type tabs: with two drama types in the index config, the content SDK's dramas come back in one group per type, in the config's order. */
    @Test
    public void dramasComeGroupedByTheIndexConfigsTypes() throws Exception {
        session().set(AccountManager.getInstance(), new SessionInfo());
        AnsweringServer.answer = new JSONObject().put(HIDDEN, new JSONObject(
                "{\"configInfo\":{\"dramaTypeConfigs\":[{\"type\":1,\"typeName\":\"A\"},{\"type\":2,\"typeName\":\"B\"}]}}"));
        for (int id = 1; id <= 4; id++) {
            ContentSdk.dramas.add(drama(id, id == 2 ? "B" : "A").dramaInfo);
        }
        List<DramaGroup> groups = new ArrayList<>();
        CountDownLatch answered = new CountDownLatch(1);

        center.requestAllDramaListByHeatType(DataCenter.DEFAULT_TIMEOUT_MS, list -> {
            groups.addAll(list);
            answered.countDown();
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 500 && answered.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            answered.await(10, TimeUnit.MILLISECONDS);
        }

        assertEquals(2, groups.size());
        assertEquals("A", groups.get(0).name);
        assertEquals("[1, 3, 4]", ids(groups.get(0).dramas));
        assertEquals("B", groups.get(1).name);
        assertEquals("[2]", ids(groups.get(1).dramas));
    }

    /** A second-source drama's detail is handed back once the config answer is in, with the viewing progress of the user's record of that drama. */
    @Test
    public void secondSourceDetailComesBackWithTheViewingProgress() {
        UserInfo3.ViewDrama viewed = new UserInfo3.ViewDrama();
        viewed.id = "9";
        viewed.lastViewNo = 3;
        center.setViewDramas(Arrays.asList(viewed));
        DramaInfo info = new DramaInfo();
        info.tube = new DramaInfo.Tube();
        info.tube.tubeId = 9;
        info.tube.totalEpisodeCount = 4;
        List<Integer> given = new ArrayList<>();

        center.requestDramaDetailKS(info, item -> {
            given.add(item.lastViewNo);
            given.add(item.episodes == null ? 0 : item.episodes.size());
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        AnsweringServer.configListener.onResponse(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(3, 4), given);
    }

    /** A no-ad divisor that does not divide the amount evenly gives the share rounded to four decimals. */
    @Test
    public void addBalanceSharesAnAmountByADivisorOfThree() {
        UserInfo3.BalanceInfo balance = new UserInfo3.BalanceInfo();
        balance.balance = 5;
        balance.balanceStairConfig = new UserInfo3.BalanceInfo.BalanceStairConfig();
        balance.balanceStairConfig.noAdDivide = "3";
        UserInfo3.BalanceInfo.BalanceStairConfig.StairConfigItem stair = new UserInfo3.BalanceInfo.BalanceStairConfig.StairConfigItem();
        stair.currBalanceMin = "0";
        stair.currBalanceMax = "10";
        stair.addBalanceMin = "1";
        stair.addBalanceMax = "1";
        balance.balanceStairConfig.stairConfigs = Arrays.asList(stair);
        String[] given = new String[2];

        new AddBalanceCallback((add, half) -> { given[0] = add; given[1] = half; return Unit.INSTANCE; }, center).invoke(balance);

        assertEquals("1", given[0]);
        assertEquals("0.3333", given[1]);
    }

    private static String ids(List<DramaItem> dramas) {
        List<Long> ids = new ArrayList<>();
        for (DramaItem d : dramas) ids.add(d.dramaInfo.id);
        return ids.toString();
    }

    @Test
    public void indexResponseParsesIntoUserInfo3() {
        String json = "{\"balanceInfo\":{\"showBalance\":\"1.5\",\"userWithdrawInfo\":{\"configId\":7}},"
                + "\"memberInfo\":{\"userMemberInfo\":{\"memberType\":20,\"expireTime\":99}},"
                + "\"configInfo\":{\"recommendDramaConfigs\":[{\"id\":\"42\",\"desc\":\"d\"}]},"
                + "\"userStatisticalData\":{\"todayViewEpisode\":3}}";

        UserInfo3 info = JSON.parseObject(json, UserInfo3.class);

        assertEquals("1.5", info.balanceInfo.showBalance);
        assertEquals(7, info.balanceInfo.userWithdrawInfo.configId);
        assertEquals(20, info.memberInfo.userMemberInfo.memberType);
        assertEquals("d", info.configInfo.recommendDramaConfigs.get(0).desc);
        assertEquals(3, info.userStatisticalData.todayViewEpisode);
    }

    /** A drama of the given type, as the index config lists it. */
    public static DramaItem drama(long id, String type) {
        DramaItem item = new DramaItem();
        item.dramaInfo = new ScriptInfo();
        item.dramaInfo.id = id;
        item.dramaInfo.title = "drama " + id;
        item.dramaInfo.type = type;
        return item;
    }
}
