/*
 * Serializes ad-core records into JSON and hands them to SdkCore.trackEvent under one of the five
 * event names declared below. Every report takes the same path: toJson copies the record's
 * instance fields, put adds the call's own keys on top, and the object is sent. The added keys go
 * in after the fields, so a key such as "code" or "stage" replaces a field of that name.
 * reportDetailed, reportInfo, reportBundle and sendExtendedReport all end as a session event with
 * stage 0.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.UUID;

/**
 * Reports the ad core's request records (SessionState) and results as analytics events: a session with its
 * stage, the details of a record, errors and codes of a loader, bid results, the shown chain.
 */
public class EventReporter6 {
    public static final String logTag = "EventReporter6";
    public static final String EVENT_SESSION = "ad_session";
    public static final String EVENT_RESULT = "ad_result";
    public static final String EVENT_ERROR = "ad_error";
    public static final String EVENT_BID = "ad_bid_result";
    public static final String EVENT_SHOW = "ad_show";

    /** A new id for a request of position config. */
    public static String getIdentifier() {
        // A fresh random UUID in its 36-character hyphenated form on every call, so ids from
        // separate calls do not repeat in practice.
        return UUID.randomUUID().toString();
    }

    /** Copies the position's ecpm limit into the record. */
    public static void applyLimitConfig(SessionState state, PositionConfigBean config) {
        // If either argument is null, the record is left untouched.
        if (state != null && config != null) {
            state.setEcpmLimit(config.getEcpmLimit());
        }
    }

    public static void reportSession(SessionState state, int stage) {
        track(EVENT_SESSION, state, "stage", stage);
    }

    public static void reportDetailed(SessionState state) {
        // This is the same event as reportSession with the stage fixed at 0. The three wrappers
        // below produce exactly this event too.
        track(EVENT_SESSION, state, "stage", 0);
    }

    public static void reportInfo(SessionState state) {
        reportDetailed(state);
    }

    public static void reportBundle(SessionState state) {
        reportDetailed(state);
    }

    public static void sendExtendedReport(SessionState state) {
        reportDetailed(state);
    }

    public static void reportEventTiming(SessionState state, long startTime, long endTime, long remaining) {
        // The timing is written into the record before it is serialized, so the sent fields
        // include it. For example, start 1000 and end 1250 store timestamp 1000 and modified 250.
        // With a null state the event still goes out, holding only "remaining".
        if (state != null) {
            state.setTimestamp(startTime);
            state.setModified(endTime - startTime);
        }
        track(EVENT_SESSION, state, "remaining", remaining);
    }

    public static void reportWithCode(Object stats, int code) {
        track(EVENT_RESULT, stats, "code", code);
    }

    public static void reportError(Object stats, int code, String message) {
        // stats may be any object or null; null gives an event that holds only the added keys. A
        // null message is left out rather than sent as null, because putOpt skips null values.
        JSONObject properties = toJson(stats);
        put(properties, "code", code);
        put(properties, "message", message);
        SdkCore.trackEvent(EVENT_ERROR, properties);
    }

    public static void reportResult(Object stats, String key, int code, String adUnitId) {
        JSONObject properties = toJson(stats);
        put(properties, "key", key);
        put(properties, "code", code);
        put(properties, "ad_unit_id", adUnitId);
        SdkCore.trackEvent(EVENT_RESULT, properties);
    }

    public static void reportStatus(Object stats, boolean won, double price) {
        JSONObject properties = toJson(stats);
        put(properties, "won", won);
        // A NaN or infinite price is rejected by org.json. put logs the JSONException, and the bid
        // event is sent without "price".
        put(properties, "price", price);
        SdkCore.trackEvent(EVENT_BID, properties);
    }

    public static void reportShow(String adPosId, Object chainInfo) {
        JSONObject properties = new JSONObject();
        put(properties, "ad_pos_id", adPosId);
        // A null chainInfo leaves "chain" out; otherwise its toString text is sent. Unlike the
        // other reports, no record fields are included.
        put(properties, "chain", chainInfo != null ? chainInfo.toString() : null);
        SdkCore.trackEvent(EVENT_SHOW, properties);
    }

    public static void reportObject(Object record) {
        // Sent as a result event carrying only the record's own fields.
        SdkCore.trackEvent(EVENT_RESULT, toJson(record));
    }

    /**
     * Shared by the session and code reports: the record's fields plus one extra key.
     */
    private static void track(String event, Object record, String key, Object value) {
        JSONObject properties = toJson(record);
        put(properties, key, value);
        SdkCore.trackEvent(event, properties);
    }

    /** The record's fields (its own and its superclasses'), by name. */
    private static JSONObject toJson(Object record) {
        JSONObject properties = new JSONObject();
        // Walks from the runtime class up through its superclasses and stops before Object. A null
        // record skips the loop and yields an empty object.
        for (Class<?> cls = record != null ? record.getClass() : null; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                // Subclass fields are visited first, so a superclass field with the same name is
                // skipped and the subclass value wins. Static and synthetic fields never become
                // properties.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || properties.has(field.getName())) {
                    continue;
                }
                try {
                    // Private fields need setAccessible before get. A field that still can't be
                    // read is logged and left out, and the rest carry on.
                    field.setAccessible(true);
                    // JSONObject.wrap turns the raw value into a form JSONObject accepts, for
                    // example a JSONArray for a collection.
                    put(properties, field.getName(), JSONObject.wrap(field.get(record)));
                } catch (IllegalAccessException e) {
                    LogHelper.logErrorWithThrowable(logTag, field.getName(), e);
                }
            }
        }
        return properties;
    }

    private static void put(JSONObject properties, String key, Object value) {
        // putOpt ignores a null key or value. A JSONException is logged under the key, and the
        // object keeps its other entries.
        try {
            properties.putOpt(key, value);
        } catch (JSONException e) {
            LogHelper.logErrorWithThrowable(logTag, key, e);
        }
    }
}
