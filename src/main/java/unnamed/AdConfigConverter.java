/*
 * Copies the position-config protobuf reply onto PositionConfigBean field by field, then builds
 * the waterfall list from getAdConfigList and the bidding list from getBidConfigsList. Each item
 * is flattened: it takes the position-level fields from the response and adds its own platform,
 * id, type, style and prices, so an item can be used without its parent bean.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 把广告位配置接口的 protobuf 应答转换为 PositionConfigBean（瀑布流与竞价两组广告源）。
 */
public final class AdConfigConverter {

    private AdConfigConverter() {
    }

    public static PositionConfigBean convertPositionConfig(AdConfigProto.AdConfigResp resp) {
        if (resp == null) {
            // A null reply gives null rather than an empty bean, so callers must check for it.
            return null;
        }
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPositionType(resp.getAdPositionType());
        bean.setAdPositionTypeName(resp.getAdPositionTypeName());
        bean.setVAdPosId(resp.getVAdPosId());
        bean.setVadPosName(resp.getVadPosName());
        bean.setAdPosName(resp.getAdPosName());
        bean.setCpAdPosId(resp.getCpAdPosId());
        bean.setStgId(resp.getStgId());
        bean.setStgName(resp.getStgName());
        bean.setCrowdId(resp.getCrowdId());
        bean.setModuleId(resp.getModuleId());
        bean.setModuleName(resp.getModuleName());
        bean.setIp(resp.getIp());
        bean.setShowLimit(resp.getShowLimit());
        bean.setEcpmLimit(resp.getEcpmLimit());
        bean.setMuted(resp.getMuted());
        bean.setBidStrategyType(resp.getBidStrategyType());
        bean.setAutoStrategyType(resp.getAutoStrategyType());
        bean.setAutoStrategyId(resp.getAutoStrategyId());
        bean.setAutoStrategy(resp.getAutoStrategy());
        bean.setBidStrategy(resp.getBidStrategy());
        bean.setAlgStrategy(resp.getAlgStrategy());
        bean.setUsePreStg(resp.getUsePreStg());
        bean.setEnableCache(resp.getEnableCache());
        bean.setCacheEmptyAutoPush(resp.getCacheEmptyAutoPush());
        bean.setCacheNotEmptyAutoBidding(resp.getCacheNotEmptyAutoBidding());
        bean.setFillAdTargetNum(resp.getFillAdTargetNum());
        // Both lists are converted by the same routine, and an empty protobuf list gives an empty
        // ArrayList rather than null.
        bean.setAdConfig(convertItems(resp, resp.getAdConfigList()));
        bean.setBidConfigs(convertItems(resp, resp.getBidConfigsList()));
        return bean;
    }

    private static ArrayList<PositionConfigBean.PositionConfigItem> convertItems(AdConfigProto.AdConfigResp resp,
                                                                                 List<AdConfigProto.AdConfigItem> items) {
        ArrayList<PositionConfigBean.PositionConfigItem> result = new ArrayList<>();
        // Generated protobuf list getters return an empty list when the field is unset, and then
        // the loop does nothing.
        for (AdConfigProto.AdConfigItem item : items) {
            PositionConfigBean.PositionConfigItem bean = new PositionConfigBean.PositionConfigItem();
            // Position-level fields are copied into each item, so a reply with 3 ad configs yields
            // 3 items that all carry the same stgId and ecpmLimit.
            bean.setVAdPosId(resp.getVAdPosId());
            bean.setVadPosName(resp.getVadPosName());
            bean.setAdPosName(resp.getAdPosName());
            bean.setCpAdPosId(resp.getCpAdPosId());
            bean.setStgId(resp.getStgId());
            bean.setStgName(resp.getStgName());
            bean.setCrowdId(resp.getCrowdId());
            bean.setModuleId(resp.getModuleId());
            bean.setModuleName(resp.getModuleName());
            bean.setIp(resp.getIp());
            bean.setAdPositionType(resp.getAdPositionType());
            bean.setAdPositionTypeName(resp.getAdPositionTypeName());
            // The position's showLimit is stored on each item under the name maxShowCount.
            bean.setMaxShowCount(resp.getShowLimit());
            bean.setEcpmLimit(resp.getEcpmLimit());
            bean.setMuted(resp.getMuted());
            bean.setAutoStrategyId(resp.getAutoStrategyId());
            bean.setAutoStrategyType(resp.getAutoStrategyType());
            bean.setBidStrategyType(resp.getBidStrategyType());
            // From here on, the values come from the item itself.
            bean.setAdPlatform(item.getAdPlatform());
            bean.setAdId(item.getAdId());
            bean.setAdType(item.getAdType());
            bean.setAdStyle(item.getAdStyle());
            bean.setEcpmPrice(item.getEcpmPrice());
            bean.setThirdEcpm(item.getThirdEcpm());
            bean.setPriorityS(item.getPriorityS());
            bean.setRecordShowCountKey(item.getRecordShowCountKey());
            bean.setUseIcon(item.getUseIcon());
            result.add(bean);
        }
        return result;
    }
}
