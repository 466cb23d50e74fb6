/*
 * Tracks one load task of an ad position and sends each load step as an "ad_position_load"
 * analytics event. onLoadStart swaps in a fresh TaskRecord and clears the recorded step times, so
 * it must run before the step reports of a new load. Each report then stamps the step with the
 * current task's elapsed value, stores it for getValue, and sends it with the request id, label
 * and placement key set earlier by bindPosition, updateLabel and attachChain.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The load monitor of one ad position: it keeps the current load task, the time of each step of the load, and
 * reports each step (load start, preload hit, reuse, loaded, result, show, finish) as an analytics event.
 */
public class AdEventReporter {
    public static final String EVENT_NAME = "ad_position_load";
    public static final String KEY_LOAD_START = "load_start";
    public static final String KEY_PRELOAD_HIT = "preload_hit";
    public static final String KEY_REUSE_START = "reuse_start";
    public static final String KEY_LOADED = "loaded";
    public static final String KEY_RESULT = "result";
    public static final String KEY_SHOW = "show";
    public static final String KEY_FINISH = "finish";
    public static final String KEY_ELAPSED = "elapsed";

    private final String posId;
    /**
     * Maps a step name to its elapsed value; a step reported twice keeps only its latest time. It
     * is a concurrent map, so reads and writes need no lock.
     */
    private final Map<String, Long> values = new ConcurrentHashMap<>();
    /**
     * Volatile, so a report on another thread sees the record that onLoadStart installed.
     */
    private volatile TaskRecord record = new TaskRecord();
    private volatile String label;
    private volatile String requestId;
    private volatile String placementKey;

    public AdEventReporter(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    public TaskRecord getRecord() {
        return record;
    }

    /** The time (ms since the task started) at which the step {@code key} happened, or 0. */
    public long getValue(String key) {
        Long value = values.get(key);
        return value != null ? value : 0;
    }

    public void onLoadStart() {
        record = new TaskRecord();
        values.clear();
    }

    public void bindPosition(PositionConfigBean config, String requestId) {
        this.requestId = requestId;
    }

    public void attachChain(AdChainNode chain) {
        if (chain != null) {
            // A null chain leaves the previous placement key in place.
            placementKey = chain.getPlacementKey();
        }
    }

    public void updateLabel(String label) {
        this.label = label;
    }

    public void notifyLabelChanged(String label) {
        updateLabel(label);
    }

    public void reportLoadStart(PositionConfigBean config) {
        report(KEY_LOAD_START, null);
    }

    public void reportPreloadHit(PositionConfigBean config) {
        report(KEY_PRELOAD_HIT, null);
    }

    public void reportReuseStart(PositionConfigBean config) {
        report(KEY_REUSE_START, null);
    }

    /**
     * This value is stored but never sent as an event; getValue(KEY_ELAPSED) returns it.
     */
    public void reportElapsed(long elapsedMillis) {
        values.put(KEY_ELAPSED, elapsedMillis);
    }

    public void recordAdLoad(AdLoadManager2 manager, String adPosId, String positionId) {
        report(KEY_LOADED, positionId);
    }

    public void reportLoaded(AdLoadManager2 manager, AdLoader loader) {
        report(KEY_LOADED, loader != null ? loader.getSourceId() : null);
    }

    public void reportResult(AdLoadManager2 manager, AdLoader loader, AdInfo4 info) {
        report(KEY_RESULT, loader != null ? loader.getSourceId() : null);
    }

    public void recordShow(AdLoadManager2 manager, String adPosId, Object chainInfo) {
        report(KEY_SHOW, chainInfo != null ? chainInfo.toString() : null);
    }

    public void onFinish(AdLoadManager2 manager) {
        report(KEY_FINISH, null);
    }

    public void report(AdEvent.Data event) {
        report(KEY_RESULT, event != null ? event.toString() : null);
    }

    private void report(String step, String detail) {
        // Read once into a local, so the elapsed time and the task id come from the same record
        // even if onLoadStart replaces it in the meantime.
        TaskRecord task = record;
        long at = task.getElapsed();
        // Stored before the JSON is built, so getValue sees this step even when the event is
        // dropped below.
        values.put(step, at);
        JSONObject properties = new JSONObject();
        try {
            properties.put("pos_id", posId);
            properties.put("step", step);
            properties.put("task_id", task.getId());
            properties.put("elapsed", at);
            properties.put("uptime", SystemClock.uptimeMillis());
            // putOpt leaves out a key whose value is null, so fields that were never set don't
            // appear in the event.
            properties.putOpt("request_id", requestId);
            properties.putOpt("label", label);
            properties.putOpt("placement", placementKey);
            properties.putOpt("detail", detail);
        } catch (JSONException e) {
            // A JSON failure drops the event without notice, but the step time stays recorded.
            return;
        }
        SdkCore.trackEvent(EVENT_NAME, properties);
    }
}
