/*
 * Copies the global-config response's fields one by one into a new AdConfig5, with the missing
 * positions copied into a fresh ArrayList. A null response gives null, not an empty config.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;

/**
 * 把全局配置接口的 protobuf 应答转换为 AdConfig5。
 */
public final class ConfigConverter {

    private ConfigConverter() {
    }

    public static AdConfig5 convertResp(GlobalConfigBeanPb.Resp resp) {
        if (resp == null) {
            return null;
        }
        AdConfig5 config = new AdConfig5();
        config.uploadRate = resp.getUploadRate();
        config.uploadMarkStatus = resp.getUploadMarkStatus();
        config.wiPrice = resp.getWiPrice();
        config.faPrice = resp.getFaPrice();
        config.projectId = resp.getProjectId();
        config.appSourceConfig = resp.getAppSourceConfig();
        config.bidCacheLimit = resp.getBidCacheLimit();
        // A new ArrayList because the protobuf accessor's list is read-only; the copy can be
        // changed without touching resp.
        config.uploadMissPosition = new ArrayList<>(resp.getMissPositionsList());
        return config;
    }
}
