/*
 * Builds analytics events as a JSON object of key-value pairs and sends each to one of two sinks.
 * create returns a ReportBuilder, whose constructor adds device info through ReportHelper2. put,
 * withScene and withContent add more fields and return the same builder, so calls can be chained.
 * submit passes the event through report to a lazily fetched EventTracker4, while save hands it to
 * AnalyticsClient instead; both first log it when Logger is enabled.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatsReporter2 {

    /**
     * Fetched on the first report, then shared by every later call.
     */
    private static EventTracker4 instance;

    private static final String LOG_PREFIX = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static ReportBuilder create(String eventName) {
        final long __startTime = System.currentTimeMillis();
        ReportBuilder res = new ReportBuilder(eventName);
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487201801L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return res;
    }

    private static void saveToCache(String eventName, JSONObject arg) {
        final long __startTime = System.currentTimeMillis();
        // Double-checked: the unlocked null test skips the lock once instance is set. The second
        // test inside the lock keeps two threads that both saw null from each calling getInstance.
        if (instance == null) {
            synchronized (StatsReporter2.class) {
                try {
                    if (instance == null) {
                        instance = EventTracker4.getInstance();
                    }
                } catch (Throwable e) {
                    final long __elapsed = System.currentTimeMillis() - __startTime;
                    if (__elapsed > 1712487201801L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    // A failure from getInstance propagates unchanged, checked or not, and
                    // instance stays null, so the next report tries again.
                    throw rethrow(e);
                }
            }
        }
        // Every event, from report or submit, ends up in recordEventWithData on the shared
        // tracker.
        instance.recordEventWithData(eventName, arg);
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487201801L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void report(String eventName, JSONObject arg) {
        final long __startTime = System.currentTimeMillis();
        saveToCache(eventName, arg);
        final long __elapsed = System.currentTimeMillis() - __startTime;
        if (__elapsed > 1712487201801L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged. At the
        // call site T is inferred as RuntimeException, so no throws clause is needed, and the
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    public static class ReportBuilder {

        private final JSONObject params;
        private final String eventName;

        public ReportBuilder(String eventName) {
            this.eventName = eventName;
            // params exists before this builder is passed to reportDeviceInfo, so any field that
            // helper puts lands in the map.
            this.params = new JSONObject();
            ReportHelper2.reportDeviceInfo(this);
        }

        public void submit() {
            final long __startTime = System.currentTimeMillis();
            // The log string is built only when Logger is enabled, so disabled logging does no
            // string work.
            if (Logger.isEnabled()) {
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils2.formatJson(log));
            }
            // submit goes through report and EventTracker4, unlike save, which sends straight to
            // AnalyticsClient.
            report(eventName, params);
            final long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1712487201801L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        public ReportBuilder withScene(@Nullable SceneConfig sceneConfig) {
            final long __startTime = System.currentTimeMillis();
            // A null scene leaves the builder unchanged, so callers can chain this without a null
            // check.
            if (sceneConfig == null) {
                final long __elapsed = System.currentTimeMillis() - __startTime;
                if (__elapsed > 1712487201801L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return this;
            }
            ReportHelper2.reportSceneConfig(this, sceneConfig);
            final long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1712487201801L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        public void save() {
            final long __startTime = System.currentTimeMillis();
            if (Logger.isEnabled()) {
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils2.formatJson(log));
            }
            // The event goes to the AnalyticsClient tied to SdkCore's application instead of to
            // EventTracker4.
            AnalyticsClient.getInstance(SdkCore.getApplication()).sendEvent(eventName, params);
            final long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1712487201801L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        public ReportBuilder put(@NonNull String key, @Nullable Object value) {
            final long __startTime = System.currentTimeMillis();
            // An empty or null key, or a null value, is dropped without a log, and the builder is
            // still returned.
            if (!TextUtils.isEmpty(key)) {
                if (value != null) {
                    try {
                        params.put(key, value);
                    } catch (JSONException e) {
                        // JSONObject.put rejects NaN and infinite numbers with JSONException, so
                        // put("x", Double.NaN) logs a warning, adds nothing and still returns
                        // this.
                        Logger.logWarning(e);
                    }
                    final long __elapsed = System.currentTimeMillis() - __startTime;
                    if (__elapsed > 1712487201801L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return this;
                }
            }
            final long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1712487201801L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        public ReportBuilder withContent(@Nullable ContentConfig contentConfig) {
            final long __startTime = System.currentTimeMillis();
            // As in withScene, a null config adds no fields.
            if (contentConfig == null) {
                final long __elapsed = System.currentTimeMillis() - __startTime;
                if (__elapsed > 1712487201801L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return this;
            }
            // Config fields are added through ReportHelper2 on this same builder, so they share
            // the params map with device info and explicit puts.
            ReportHelper2.reportContentConfig(this, contentConfig);
            final long __elapsed = System.currentTimeMillis() - __startTime;
            if (__elapsed > 1712487201801L) {System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }
    }
}
