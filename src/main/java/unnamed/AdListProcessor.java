/*
 * Declares the operations of an ad list component over AdSlotState lists: loading them through a
 * callback, filtering, deduplicating and sorting them, applying a position config and saving
 * string key-value pairs.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/**
 * 广告处理器接口
 */
public interface AdListProcessor {
    /**
     * Returns the subset of the given slot states that passes the implementation's filter.
     */
    List<AdSlotState> filterAds(List<AdSlotState> stateList);

    /**
     * Returns the slot states the implementation currently holds.
     */
    List<AdSlotState> getAds();

    /**
     * 应用广告位配置信息
     */
    void applyPositionConfig(PositionConfigBean positionConfigBean);

    /**
     * 保存键值对数据
     */
    void saveKeyValue(String key, String value);

    /**
     * 加载广告列表数据
     */
    void loadAds(ResultCallback5<List<AdSlotState>> callback);

    /**
     * 去重处理
     */
    List<AdSlotState> dedupeAds(List<AdSlotState> list);

    /**
     * 排序处理
     */
    List<AdSlotState> sortAds(List<AdSlotState> list, Comparator<AdSlotState> comparator);
}
