/*
 * Plain serializable holder with bean getters and setters. Each getter returns its field as it was
 * set, so the list is null until its setter runs.
 */
package com.talratra.guang.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the risk check: the ad platforms whose ads are held back, and for which positions.
 */
public class AbnormalParamResp implements Serializable {
    private List<AbnormalParam> riskPlatforms;
    public List<AbnormalParam> getRiskPlatforms() { return riskPlatforms; }
    public void setRiskPlatforms(List<AbnormalParam> riskPlatforms) { this.riskPlatforms = riskPlatforms; }

    /**
     * One entry per platform; nothing here checks or copies the lists it is given.
     */
    public static class AbnormalParam implements Serializable {
        private String platform;
        public String getPlatform() { return platform; }
        public void setPlatform(String platform) { this.platform = platform; }
        private List<String> adIds;
        public List<String> getAdIds() { return adIds; }
        public void setAdIds(List<String> adIds) { this.adIds = adIds; }
        private List<Integer> adPosTypes;
        public List<Integer> getAdPosTypes() { return adPosTypes; }
        public void setAdPosTypes(List<Integer> adPosTypes) { this.adPosTypes = adPosTypes; }
        /**
         * A primitive double, so an absent value reads as 0.0 rather than null.
         */
        private double ecpm;
        public double getEcpm() { return ecpm; }
        public void setEcpm(double ecpm) { this.ecpm = ecpm; }
        private boolean includeBid;
        public boolean isIncludeBid() { return includeBid; }
        public void setIncludeBid(boolean includeBid) { this.includeBid = includeBid; }
    }
}
