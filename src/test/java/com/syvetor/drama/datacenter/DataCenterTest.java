package com.syvetor.drama.datacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.NumberFormatter;
import unnamed.UserInfo3;

/** DataCenter reads the state that the index config fills (onFetchSuccess), not joined fields that nothing sets. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterTest {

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
}
