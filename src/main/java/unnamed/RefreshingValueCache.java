/*
 * Keeps a long in memory, backed by SharedPrefs, and reads the stored value again once the
 * in-memory one is more than 30 seconds behind the current clock. setCachedValue writes to storage
 * and memory together, so readers see the new value at once.
 */
package unnamed;

public class RefreshingValueCache {
    private final SharedPrefs prefStore;
    private long cachedValue;
    private static final int REFRESH_INTERVAL_MS = 30_000;

    public RefreshingValueCache() {
        prefStore = new SharedPrefs(SdkCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Zero is always more than 30 s behind the current time, so the first getCachedValue call
        // always reads from storage.
        cachedValue = 0;
    }

    public long getCachedValue() {
        long start = System.currentTimeMillis();
        // The cached value is compared against the clock as if it were a timestamp. For example,
        // if T was stored, a read at T+20000 ms returns the memory copy and a read at T+31000 ms
        // reads storage again. A stored value far in the past, such as 0, makes every call read
        // storage.
        if (System.currentTimeMillis() - cachedValue > REFRESH_INTERVAL_MS) {
            cachedValue = prefStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long value = cachedValue;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public long getRefreshInterval() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The int constant 30000 is widened to long, and callers get the same limit that
        // getCachedValue uses.
        return REFRESH_INTERVAL_MS;
    }

    public void setCachedValue(long val) {
        long start = System.currentTimeMillis();
        // Storage is written before memory is updated, so the next refresh returns this same
        // value.
        prefStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        cachedValue = val;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196529L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
