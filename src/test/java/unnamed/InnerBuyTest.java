package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;

import org.junit.Test;

public class InnerBuyTest {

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

    @Test
    public void memberGoodsPayTypeFallsBackToTheFirstSupportedOne() {
        UserInfo3.MemberInfo.MemberGoods goods = new UserInfo3.MemberInfo.MemberGoods();
        assertEquals(0, goods.resolvePayType());

        goods.payTypes = Arrays.asList(2, 4);
        goods.defaultPayType = 4;
        assertEquals(4, goods.resolvePayType());

        goods.defaultPayType = 1;
        assertEquals(2, goods.resolvePayType());
    }
}
