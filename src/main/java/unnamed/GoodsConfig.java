/*
 * Fastjson fills each field from the JSON key named in its annotation. The boxed fields (tabType,
 * userFlag, total) stay null when their key is absent, while the primitive ones default to 0 or
 * false, so only the boxed ones can tell a missing value from a zero. The nested types extend
 * UserInfo3's, so they carry those fields as well.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** The goods config response (DataCenter.handleConfigResponse): the home tab and scene, the user's flags and limits, and the parts it shares with the index config. */
public class GoodsConfig {
    @JSONField(name = "fastAdConfig")
    public FastAdConfig fastAdConfig;
    /**
     * Boxed: null means the response had no tabType, unlike tabIndex below, which reads 0 either
     * way.
     */
    @JSONField(name = "tabType")
    public Integer tabType;
    @JSONField(name = "tabIndex")
    public int tabIndex;
    @JSONField(name = "cityCode")
    public String cityCode;
    @JSONField(name = "sceneCode")
    public String sceneCode;
    @JSONField(name = "sceneList")
    public List<Scene> sceneList;
    @JSONField(name = "guideStatus")
    public int guideStatus;
    /**
     * Boxed Boolean: three states, absent (null), true or false.
     */
    @JSONField(name = "userFlag")
    public Boolean userFlag;
    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;
    @JSONField(name = "baseEpisodeLimit")
    public int baseEpisodeLimit;
    @JSONField(name = "lastViewCode")
    public int lastViewCode;
    @JSONField(name = "dramaDetail")
    public DramaDetail dramaDetail;
    @JSONField(name = "withdrawList")
    public List<WithdrawItem> withdrawList;
    @JSONField(name = "cachedCode")
    public int cachedCode;
    @JSONField(name = "goodsData")
    public GoodsData goodsData;
    @JSONField(name = "maxCount")
    public int maxCount;
    @JSONField(name = "lastSyncTime")
    public long lastSyncTime;
    @JSONField(name = "total")
    public Integer total;
    @JSONField(name = "movieTicket")
    public MovieTicket movieTicket;
    @JSONField(name = "currTime")
    public long currTime;

    /**
     * Everything of UserInfo3.FastAdConfig, plus an item that carries one text value.
     */
    public static class FastAdConfig extends UserInfo3.FastAdConfig {
        @JSONField(name = "item")
        public Item item;

        public static class Item {
            @JSONField(name = "value")
            public String value;
        }
    }

    public static class BalanceInfo extends UserInfo3.BalanceInfo {
    }

    public static class DramaDetail extends UserInfo3.ConfigInfo {
    }

    public static class WithdrawItem extends UserInfo3.WithdrawInfo {
    }

    /** Parts that DataCenter keeps but reads no member of. */
    public static class GoodsData {
    }

    /**
     * No fields, so parsing can only record whether the key held an object (a non-null instance)
     * or was absent or null.
     */
    public static class MovieTicket {
    }

    public static class Scene {
    }
}
