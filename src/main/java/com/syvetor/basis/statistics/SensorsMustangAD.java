/*
 * Sends three analytics events for an ad that an activity delegate has shown: the show, the
 * exposure and the page's ad unit. All three public calls go through one private track method.
 * That method reads the delegate's AdInfo2, builds a JSON property object and hands it to
 * SdkCore.trackEvent under the event's name. The class keeps no state besides its single eager
 * instance, which is reached through the Companion holder.
 */
package com.syvetor.basis.statistics;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbstractActivityDelegate;
import unnamed.AdInfo2;
import unnamed.SdkCore;

/**
 * Reports to the analytics that a position's ad was shown: the show, its exposure, and the ad unit
 * of the page that asked for it, each with the ad's source, position and price.
 * Java callers use {@code SensorsMustangAD.Companion.getInstance()}.
 */
public final class SensorsMustangAD {

    private static final String EVENT_AD_SHOW = "ad_show";
    private static final String EVENT_AD_EXPOSURE = "ad_exposure";
    private static final String EVENT_AD_UNIT_SHOW = "ad_unit_show";

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final SensorsMustangAD instance = new SensorsMustangAD();
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public SensorsMustangAD getInstance() {
            return instance;
        }
    }

    private SensorsMustangAD() {
    }

    public void trackAdShow(AbstractActivityDelegate delegate) {
        track(EVENT_AD_SHOW, delegate, null);
    }

    public void trackAdExposure(AbstractActivityDelegate delegate) {
        track(EVENT_AD_EXPOSURE, delegate, null);
    }

    public void trackAdUnitShow(AbstractActivityDelegate delegate, String unitId) {
        track(EVENT_AD_UNIT_SHOW, delegate, unitId);
    }

    private void track(String event, AbstractActivityDelegate delegate, String unitId) {
        // A missing delegate, or a delegate with no ad info, sends nothing at all rather than an
        // event without ad properties.
        AdInfo2 info = delegate == null ? null : delegate.getAdInfo();
        if (info == null) return;
        JSONObject properties = new JSONObject();
        try {
            properties.put("ad_source", info.getAdSourceName());
            properties.put("ad_source_id", info.getAdSourceId());
            properties.put("ad_position_id", info.getAdPositionId());
            properties.put("ecpm", info.getEcpm());
            // Only trackAdUnitShow passes a unit id, so only the ad_unit_show event carries
            // ad_unit_id.
            if (unitId != null) properties.put("ad_unit_id", unitId);
        } catch (JSONException e) {
            // If org.json refuses any property, the whole event is dropped instead of being sent
            // partly filled.
            return;
        }
        SdkCore.trackEvent(event, properties);
    }
}
