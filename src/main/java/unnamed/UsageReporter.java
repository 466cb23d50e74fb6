/*
 * Keeps a process-wide singleton that tracks a usage counter and a one-time reported flag, both
 * held in atomics and mirrored to an MMKV store so they survive restarts. The private constructor
 * loads both values from the store, defaulting to 0 and false. incrementCounter and setReported
 * write each change back to the store, while reportOnce sends a JSON event through EventTracker4
 * only while the flag is false. The flag is raised in memory before sending, persisted only by the
 * success callback, and lowered again by onRequestError, so a failed send can be retried later.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class UsageReporter {
    /**
     * Count of increments; it starts from the stored value, so it keeps growing across launches.
     */
    private final AtomicLong counter;
    /**
     * True once a report is in flight or confirmed; only a confirmed one is written to the store.
     */
    private final AtomicBoolean reported;
    private static final String reportedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});


        /**
         * Updates the flag in memory and under reportedKey; reportOnce's success callback calls it
         * with true, which is what keeps the report counted as done after a restart.
         */
        public void setReported(boolean reported) {
            long start = System.currentTimeMillis();
            this.reported.set(reported);
            MMKV kv = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            kv.encode(reportedKey, reported);
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void incrementCounter() {
            long start = System.currentTimeMillis();
            // incrementAndGet returns the new value, and that value is what gets stored: a counter
            // at 4 stores 5.
            long currentCount = this.counter.incrementAndGet();
            MMKV kv = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            kv.encode(counterKey, currentCount);
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCount);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Holder idiom: the JVM creates INSTANCE on first use of this class, once, without
         * explicit locking.
         */
        public static class InstanceHolder {
            private static final UsageReporter INSTANCE = new UsageReporter();

            private InstanceHolder() {
            }

            public static UsageReporter getInstance() {
                long start = System.currentTimeMillis();
                UsageReporter INSTANCE2 = INSTANCE;
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196389L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return INSTANCE2;
            }
        }

        public static UsageReporter getInstance() {
            long start = System.currentTimeMillis();
            UsageReporter instance = InstanceHolder.getInstance();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }

        public boolean isReported() {
            long start = System.currentTimeMillis();
            boolean z = this.reported.get();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }

        public long getCounter() {
            long start = System.currentTimeMillis();
            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.counter);
            long count = this.counter.get();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return count;
        }

        /**
         * Sends the report only when the singleton's flag is false; later calls return quietly
         * while it stays true.
         */
        public void reportOnce() {
            long start = System.currentTimeMillis();
            UsageReporter instance2 = getInstance();
            if (!instance2.isReported()) {
                // Raised before the request so repeat calls made while it is pending skip sending;
                // it is not yet persisted here.
                this.reported.set(true);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    // On success the flag is written to the store via setReported; on a
                    // VolleyError, onRequestError clears it in memory only.
                    EventTracker4.getInstance().sendWithCallback(jsonObject, response -> {
                        long callbackStart = System.currentTimeMillis();
                        UsageReporter instance = getInstance();
                        instance.setReported(true);
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712487196389L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }, error -> {
                        onRequestError(error);
                    });
                } catch (JSONException e2) {
                    // A failed put is rethrown unchecked, leaving the flag already set to true in
                    // memory.
                    RuntimeException throwable = new RuntimeException(e2);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712487196389L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw throwable;
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196389L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    private void onRequestError(VolleyError error) {
        long start = System.currentTimeMillis();
        // Lowering the flag lets the next reportOnce call send again; the stored value is left
        // untouched.
        this.reported.set(false);
        long currentTimeMillis = System.currentTimeMillis() - start;
        if (currentTimeMillis > 1712487196389L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads both values from the store, falling back to 0 and false when nothing is saved yet, so
     * the counter and flag resume where the last run left them.
     */
    private UsageReporter() {
        this.counter = new AtomicLong(0L);
        this.reported = new AtomicBoolean(false);
        MMKV kv = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.counter.set(kv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L));
        this.reported.set(kv.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }
}
