package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.syvetor.drama.model.DramaNetModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import unnamed.DramaItem;
import unnamed.NumberFormatter;
import unnamed.ResponseCallbacks;
import unnamed.ScriptInfo;
import unnamed.StringDecoder;
import unnamed.UserInfo3;

/**
 * Drama data (job 22): the index config as it is parsed, the state that it fills (onFetchSuccess) as DataCenter reads
 * it, the heat-type groups, and the episode and award reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DataCenterTest.AnsweringServer.class, instrumentedPackages = "com.syvetor.drama.model.DramaNetModel")
public class DataCenterTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final DataCenter center = DataCenter.Companion.getInstance();

    @After
    public void tearDown() throws Exception {
        field("cachedUserMode").set(center, null);
        field("fastAdConfig").set(center, null);
        field("lastVersion").set(center, null);
        field("levelWithdrawVersion").set(center, 0);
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

    /** The server is out of reach here (its request is built from hidden names): this stand-in answers an episode report at once. */
    @Implements(DramaNetModel.class)
    public static class AnsweringServer {
        static JSONObject answer;

        @Implementation
        protected void reportEvent(long time, int type, int subType, String source, String appType, int appStatus,
                                   ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
            listener.onResponse(answer);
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

        List<Long> ids = new ArrayList<>();
        for (DramaItem item : group) ids.add(item.dramaInfo.id);
        assertEquals(Arrays.asList(5L, 1L, 4L), ids);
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
