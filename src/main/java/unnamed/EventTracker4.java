/*
 * Collects app events and sends them through JsonApiClient2 with a snapshot of device details and
 * locally stored config attached. The public record and upload methods pass through sendEvent into
 * dispatch. Dispatch either queues the event in pendingEvents or sends it at once, depending on
 * what PrivacyPolicyManager's isAgreed returns. flushPending refreshes the install ID and device
 * snapshot, then replays the queue in insertion order. A ConfigLoader holds a JSON object that
 * callers can merge into, read, prune or clear, and each access synchronizes on that loader so
 * read-modify-write steps don't interleave.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method measures its own elapsed time and prints it only above a fixed threshold; return
 * values and control flow never depend on that check.
 */
public class EventTracker4 {
    /**
     * Log tag passed to LogHelper2 when reading the app's package info fails in buildDeviceInfo.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Android ID from DeviceInfo3, null until the constructor or flushPending sets it;
     * buildDeviceInfo adds it only when non-empty, so it has to be set before the snapshot is
     * built.
     */
    private String installId = null;
    /**
     * Created lazily by isSameDay with the default locale and reused for later comparisons.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Unmodifiable device snapshot from buildDeviceInfo, replaced whole by the constructor and
     * flushPending rather than edited.
     */
    private Map<String, Object> deviceInfo;
    /**
     * Events queued by dispatch; addPending creates the list on first use, and the list object
     * itself is the lock that addPending and flushPending take.
     */
    private List<PendingEvent> pendingEvents;
    /**
     * Holds the stored JSON config; each method here that touches it synchronizes on this object.
     */
    private final ConfigLoader store;
    /**
     * Supplies the stored date string that isSameDay compares against.
     */
    private final DataStore dateStore;

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which the JVM does
     * once and thread-safely on the first call to get.
     */
    public static class SingletonHolder {
        private static final EventTracker4 INSTANCE = new EventTracker4();

        private SingletonHolder() {
        }

        public static EventTracker4 get() {
            long startTime = System.currentTimeMillis();
            EventTracker4 result = INSTANCE;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196528L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public interface Keys {
        String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * One deferred dispatch call, kept so flushPending can replay it through sendEvent with the
     * same type, name and payload; the payload is held by reference, not copied.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject payload;
        public String eventType;

        /**
         * Argument order is type, name, payload, which differs from the field order; addPending
         * passes them in this order.
         */
        public PendingEvent(String eventType2, String eventName2, JSONObject payload2) {
            this.eventType = eventType2;
            this.eventName = eventName2;
            this.payload = payload2;
        }
    }

    /**
     * Sends a named event with an empty JSON body under a fixed decoded type; like the other entry
     * points it may be queued instead of sent, see dispatch.
     */
    public void recordEvent(String eventName) {
        long startTime = System.currentTimeMillis();
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName, new JSONObject());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same path as recordEvent, but the caller's object becomes the body and is kept by reference
     * if the event is queued.
     */
    public void recordEventWithData(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName, data);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends data with no event name; the null name reaches requestByUrl only when the type matches
     * the full send branch in dispatch.
     */
    public void uploadData(JSONObject data) {
        long startTime = System.currentTimeMillis();
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, data);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The only public entry that passes listeners through; if dispatch queues the call, the
     * listeners are dropped, because PendingEvent keeps none and replay goes through sendEvent
     * with nulls.
     */
    public void sendWithCallback(JSONObject data, ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        dispatch(StringDecoder.decode(new byte[]{}, new byte[]{}), null, data, listener, errorListener);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing true does nothing apart from timing. Otherwise the install ID is read before
     * buildDeviceInfo so the new snapshot includes it, then each queued event is replayed in
     * insertion order while holding the list's lock.
     */
    public void flushPending(boolean skipChecks) {
        long startTime = System.currentTimeMillis();
        if (!skipChecks) {
            this.installId = DeviceInfo3.getAndroidId(SdkCore.getApplication());
            this.deviceInfo = buildDeviceInfo();
            List<PendingEvent> list = this.pendingEvents;
            if (list != null) {
                synchronized (list) {
                    try {
                        for (PendingEvent item : this.pendingEvents) {
                            sendEvent(item.eventType, item.eventName, item.payload);
                        }
                        // Cleared only after all replays return; if one throws, the exception
                        // propagates and every event, including those already passed on, stays in
                        // the list.
                        this.pendingEvents.clear();
                    } catch (Throwable th) {
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1712487196528L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw th;
                    }
                }
            }
        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1712487196528L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null argument is a no-op. Otherwise the stored config is read, data is merged into it by
     * ReportHelper.mergeJsonIgnoreCase and the result saved, all under the store lock so
     * removeStored or clearStore can't run between the read and the save.
     */
    public void mergeStored(JSONObject data) {
        long startTime = System.currentTimeMillis();
        if (data == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196528L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        synchronized (this.store) {
            try {
                JSONObject stored = this.store.getConfig();
                ReportHelper.mergeJsonIgnoreCase(data, stored);
                this.store.saveConfig(stored);
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1712487196528L) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable th) {
                long duration3 = System.currentTimeMillis() - startTime;
                if (duration3 > 1712487196528L) {
                    System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
    }

    /**
     * Overwrites the stored config with a new empty JSON object under the store lock.
     */
    public void clearStore() {
        long startTime = System.currentTimeMillis();
        synchronized (this.store) {
            try {
                this.store.saveConfig(new JSONObject());
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712487196528L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable th) {
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1712487196528L) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
    }

    /**
     * Reads under the same lock the writers use, so the read doesn't run while mergeStored,
     * removeStored or clearStore is between its steps.
     */
    public JSONObject getStoredData() {
        long startTime = System.currentTimeMillis();
        synchronized (this.store) {
            try {
                JSONObject config = this.store.getConfig();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712487196528L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            } catch (Throwable th) {
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1712487196528L) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
    }

    /**
     * Read, remove, save under the store lock; removing an absent key leaves the object unchanged,
     * but it is still saved.
     */
    public void removeStored(String key) {
        long startTime = System.currentTimeMillis();
        synchronized (this.store) {
            try {
                JSONObject data = this.store.getConfig();
                data.remove(key);
                this.store.saveConfig(data);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712487196528L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable th) {
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1712487196528L) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
    }

    /**
     * When isAgreed returns true the call is only queued, without its listeners, and nothing is
     * sent. Otherwise the type picks one of three paths: a full event with device and network
     * fields sent by requestByUrl, a plain post, or a plain fetch; a type matching none of them
     * does nothing.
     */
    private void dispatch(String type, String eventName, JSONObject data, ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (PrivacyPolicyManager.getInstance().isAgreed()) {
            // Held back until flushPending sends the queued events
            addPending(type, eventName, data);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196528L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        try {
            // Fields go in as device snapshot, then stored config, then caller data, then the
            // computed network and date fields; since JSONObject.put replaces existing keys, the
            // computed keys hold this method's values.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                JSONObject payload = new JSONObject(this.deviceInfo);
                // The stored config is read under the store lock so a concurrent merge or removal
                // isn't seen half-done.
                synchronized (this.store) {
                    try {
                        JSONObject config = this.store.getConfig();
                        ReportHelper.copyJson(config, payload);
                    } catch (Throwable th2) {
                        long duration3 = System.currentTimeMillis() - startTime;
                        if (duration3 > 1712487196528L) {
                            System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw th2;
                    }
                }
                ReportHelper.copyJson(data, payload);
                String networkType = NetworkDescriber.describeNetwork(SdkCore.getApplication());
                // Stores a boolean for whether the network description equals one decoded value,
                // and the description itself.
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
                // Result of isSameDay for the current time, which is also true when no date has
                // been stored yet.
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSameDay(System.currentTimeMillis()));
                // When the payload has a given key and the device snapshot also has one, the
                // snapshot's value is written over whatever the stored config or caller data put
                // there.
                if (payload.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && this.deviceInfo.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                JsonApiClient2.getInstance().requestByUrl(eventName, payload);
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1712487196528L) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Post and fetch paths get only a copy of the caller data, with no device fields,
            // stored config or network info.
            JSONObject payload2 = new JSONObject();
            ReportHelper.copyJson(data, payload2);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                JsonApiClient2.getInstance().postJson(payload2, listener, errorListener);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                JsonApiClient2.getInstance().fetchJson(payload2, listener, errorListener);
            }
            long duration4 = System.currentTimeMillis() - startTime;
            if (duration4 > 1712487196528L) {
                System.out.println(duration4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            long duration5 = System.currentTimeMillis() - startTime;
            if (duration5 > 1712487196528L) {
                System.out.println(duration5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a fresh map on each call and returns it wrapped unmodifiable. Failures in optional
     * parts are contained: a failed SdkConfig2 lookup silently omits its fields, a failed package
     * lookup is logged and omits the version name, and a failed display query falls back to the
     * metrics size.
     */
    private Map<String, Object> buildDeviceInfo() {
        long startTime = System.currentTimeMillis();
        Map<String, Object> info = new HashMap<>();
        info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            SdkConfig2 config = ModuleRegistry2.get(SdkConfig2.class);
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getProxyHost());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSDKVersionCode());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSDKVersionCode());
        } catch (Exception e) {
        }
        // A constant replaces a null Build.VERSION.RELEASE.
        info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportHelper.getManufacturerTag());
        String deviceModel = Build.MODEL;
        // An empty or null model gets a constant; otherwise the trimmed model string is stored.
        if (TextUtils.isEmpty(deviceModel)) {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceModel.trim());
        }
        try {
            // Flag 0 asks only for basic PackageInfo; if versionName is null, HashMap stores the
            // null value as is.
            PackageInfo pInfo = SdkCore.getApplication().getPackageManager().getPackageInfo(SdkCore.getApplication().getPackageName(), 0);
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pInfo.versionName);
        } catch (Exception e2) {
            LogHelper2.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper2.logException(TAG, e2);
        }
        // The metrics size is both the starting value and the fallback; from API 17 on it is
        // replaced by getRealSize, which reports the full display including system decorations.
        DisplayMetrics metrics = SdkCore.getApplication().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        try {
            Display defaultDisplay = ((WindowManager) SdkCore.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point windowPoint = new Point();
                defaultDisplay.getRealSize(windowPoint);
                width = windowPoint.x;
                height = windowPoint.y;
            }
            // Both stored values are chosen by ReportHelper from the rotation together with width
            // and height.
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportHelper.pickValueIfNot(rotation, width, height));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportHelper.pickValue(rotation, width, height));
        } catch (Exception e3) {
            // Any exception in the display query stores the raw metrics width and height, with no
            // rotation applied.
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(width));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(height));
        }
        // Added only when set, so a snapshot built before installId is assigned lacks this entry.
        if (!TextUtils.isEmpty(this.installId)) {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.installId);
        }
        // Wrapped so the shared snapshot can't be altered through this reference; dispatch only
        // copies it into a new JSONObject.
        Map<String, Object> result = Collections.unmodifiableMap(info);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * An empty or missing stored date counts as the same day. Otherwise the timestamp is formatted
     * with the decoded pattern and the default locale and compared as a string, so the stored
     * value matches only if it was written in that same format.
     */
    private boolean isSameDay(long timestamp) {
        long startTime = System.currentTimeMillis();
        String storedDate = this.dateStore.load();
        if (TextUtils.isEmpty(storedDate)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712487196528L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (this.dateFormat == null) {
            this.dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        }
        // DateFormat.format(Object) accepts a Number, so the boxed Long is taken as epoch
        // milliseconds.
        boolean result = storedDate.equals(this.dateFormat.format(Long.valueOf(timestamp)));
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1712487196528L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Callback-free path into dispatch, used by the record methods and by flushPending replay.
     */
    private void sendEvent(String type, String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        dispatch(type, eventName, data, null, null);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the holder's single instance; the first call runs the constructor, which may read
     * device details right away.
     */
    public static EventTracker4 getInstance() {
        long startTime = System.currentTimeMillis();
        EventTracker4 result = SingletonHolder.get();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Creates the list on first use, then appends under the list's own lock; entries keep call
     * order, which flushPending replays in.
     */
    private void addPending(String type, String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        if (this.pendingEvents == null) {
            this.pendingEvents = new ArrayList<>();
        }
        synchronized (this.pendingEvents) {
            try {
                this.pendingEvents.add(new PendingEvent(type, eventName, data));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712487196528L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable th) {
                long duration2 = System.currentTimeMillis() - startTime;
                if (duration2 > 1712487196528L) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw th;
            }
        }
    }

    /**
     * When isAgreed returns false, the install ID and device snapshot are built here, install ID
     * first since the snapshot includes it; when it returns true, both stay null until
     * flushPending runs. The store and date store are created last, which works because
     * buildDeviceInfo uses neither.
     */
    private EventTracker4() {
        if (!PrivacyPolicyManager.getInstance().isAgreed()) {
            this.installId = DeviceInfo3.getAndroidId(SdkCore.getApplication());
            this.deviceInfo = buildDeviceInfo();
        }
        this.store = new ConfigLoader();
        this.dateStore = new DataStore();
    }
}
