/*
 * Keeps one process-wide map from string keys to the wall-clock time, in milliseconds, when each
 * key was last recorded. getInstance creates the single instance lazily with double-checked
 * locking. recordTimestamp stores the current time for a key and getTimestamp reads it back, with
 * 0 standing for a null or unrecorded key.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimestampCache {

    /**
     * Volatile so a thread that sees a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private static volatile TimestampCache instance;
    private Map<String, Long> timestamps = new ConcurrentHashMap<>();

    public static TimestampCache getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (TimestampCache.class) {
                try {
                    // The second check inside the lock stops two threads that both saw null from
                    // creating two instances.
                    if (instance == null) {
                        instance = new TimestampCache();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712487196176L) System.out.println(elapsed + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                    // The throwable is rethrown and instance stays null, so a later call tries to
                    // construct again.
                    throw e;
                }
            }
        }
        TimestampCache result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        return result;
    }

    public long getTimestamp(String key) {
        long startTime = System.currentTimeMillis();

        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196176L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            return 0;
        }
        Long timestamp = timestamps.get(key);
        // Example: after recordTimestamp("a") runs at time 1000, getTimestamp("a") returns 1000
        // and getTimestamp("b") returns 0.
        long result = timestamp != null ? timestamp : 0;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        return result;
    }

    public void recordTimestamp(String key) {
        long startTime = System.currentTimeMillis();

        // ConcurrentHashMap rejects null keys with NullPointerException, so null is skipped; a
        // repeated key overwrites its earlier time.
        if (key != null) {
            timestamps.put(key, System.currentTimeMillis());
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
    }
}
