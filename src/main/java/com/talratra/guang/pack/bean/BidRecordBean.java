/*
 * Serializable record of one bid with public mutable fields; the full constructor fills all of
 * them except isShowed, while the empty constructor leaves everything at defaults for
 * field-by-field filling.
 */
package com.talratra.guang.pack.bean;

import java.io.Serializable;

/**
 * The best bid that an ad request got, kept to tell the ad sources about the cached ad.
 */
public class BidRecordBean implements Serializable {
    public String sessionId;
    public String sourceSessionId;
    public String adUnitId;
    public String placementId;
    public int requestId;
    public double ecpm;
    public String sourceType;
    public boolean isBidding;
    public long requestTime;
    /**
     * Not set by the full constructor, so it starts false and has to be set later.
     */
    public boolean isShowed;

    /**
     * Leaves every field at its default: null, 0 or false.
     */
    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String adUnitId, String placementId, int requestId,
                         double ecpm, String sourceType, boolean isBidding, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.adUnitId = adUnitId;
        this.placementId = placementId;
        this.requestId = requestId;
        this.ecpm = ecpm;
        this.sourceType = sourceType;
        this.isBidding = isBidding;
        this.requestTime = requestTime;
    }
}
