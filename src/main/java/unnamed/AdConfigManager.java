/*
 * A singleton that reads AdCacheManager on every call. getSourceIds parses the saved source list
 * into a map keyed by the upper-cased platform, and getRiskShowConfig takes one field of the saved
 * global config. Nothing is cached here, so each call reflects the latest save.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The global ad config's view for the ad sources: the ids of each ad source (from the source list that the config
 * brought, kept by AdCacheManager), keyed by the source's name in upper case, and the risk-show price config.
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** The ids of each ad source, by the source's name in upper case; empty while no source list was saved. */
    public Map<String, AdSourceIDConfig> getSourceIds() {
        Map<String, AdSourceIDConfig> ids = new HashMap<>();
        String list = AdCacheManager.loadEncodedAdSourceList();
        if (TextUtils.isEmpty(list)) {
            return ids;
        }
        try {
            List<AdSourceIDConfig> configs = JSON.parseArray(list, AdSourceIDConfig.class);
            if (configs != null) {
                for (AdSourceIDConfig config : configs) {
                    // Entries without a platform are skipped. If two entries differ only in letter
                    // case, the later one wins; for example, "ab" followed by "AB" keeps the
                    // second.
                    if (config != null && !TextUtils.isEmpty(config.platform)) {
                        ids.put(config.platform.toUpperCase(), config);
                    }
                }
            }
        } catch (RuntimeException e) {
            LogHelper2.logException(AdConfigManager.class.getSimpleName(), e);
        }
        return ids;
    }

    public AdConfig5.RiskShowConfig getRiskShowConfig() {
        AdConfig5 config = AdCacheManager.loadAdSourceStats();
        return config != null ? config.riskShowEcpm : null;
    }
}
