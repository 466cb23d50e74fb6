/*
 * Serializable holder of four lists. The high-eCPM items extend PositionConfigBean with four int
 * counters, and the bottom lists reuse BottomAdPoolConfig's item types.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * Config of the high-eCPM ad pools: the pools to keep filled, the ones whose config failed,
 * and the bottom pools (see {@link BottomAdPoolConfig}).
 */
public class HighEcpmPositionConfigBean implements Serializable {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** One high-eCPM pool: how many ads it keeps and how it retries. */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public int minCacheCount;
        public int stepCount;
        public int maxDuration;
        public int minDuration;
    }

    /**
     * Adds nothing; AdLoader.isHighEcpm checks instanceof HighEcpmPositionConfigItem, so success
     * items and error items both count.
     */
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
        public String errorMsg;
    }
}
