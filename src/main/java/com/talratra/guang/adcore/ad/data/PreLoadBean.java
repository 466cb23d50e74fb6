/*
 * Public fields with no accessors or defaults: the queue size reads 0 and the list null until they
 * are set.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * Preload config: how many positions load at once, and the positions to preload.
 */
public class PreLoadBean implements Serializable {
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    public static class AdConfigBean implements Serializable {
        public String adPosId;
        public String vAdPosId;
    }
}
