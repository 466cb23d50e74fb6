/*
 * Holds two lists of bottom-pool items: one for pools that were configured and one for pools that
 * failed, each with an error message. The items add only a count or a message to
 * PositionConfigBean.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * Config of the bottom ad pools: the pools that back an ad position when its own sources fail.
 */
public class BottomAdPoolConfig implements Serializable {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig() {
    }

    /**
     * Keeps the given lists themselves, not copies.
     */
    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /**
     * AdLoader.isBottom tests its position config against this type, so both subclasses count as
     * bottom pools.
     */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        public String errorMsg;
    }
}
