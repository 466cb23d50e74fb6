/*
 * Every value is kept in the key map through the reference that createReference makes. It is also
 * kept in a strong list, in insertion order, whose sizeOf total stays at or under sizeLimit. put
 * drops the values that takeReusable picks until the new value fits, then appends the new value.
 * get reads only the reference, so a value dropped from the list can still be returned while its
 * reference holds it.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A memory cache with a size limit: values are held strongly while their sizes (sizeOf) add up to
 * no more than the limit, and through createReference's reference beyond it. When a put goes over
 * the limit, takeReusable() names the value to drop next (by default the one put first).
 */
public abstract class BaseCache<T> {

    private final Map<String, Reference<T>> references = Collections.synchronizedMap(new HashMap<String, Reference<T>>());
    private final List<T> hardCache = Collections.synchronizedList(new LinkedList<T>());
    private final int sizeLimit;
    /**
     * The sum of sizeOf over hardCache; it changes only while the hardCache lock is held.
     */
    private int cacheSize;

    public BaseCache(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public T get(String key) {
        Reference<T> reference = references.get(key);
        return reference == null ? null : reference.get();
    }

    public boolean put(String key, T value) {
        boolean kept = false;
        int valueSize = sizeOf(value);
        synchronized (hardCache) {
            // A value whose size equals or exceeds the limit is never held strongly, and put
            // returns false for it, but it still gets a reference below. Example: with a limit of
            // 100, held sizes 40 and 50, and a put of size 30, 90 + 30 > 100, so the 40 is dropped
            // and 50 + 30 = 80 fits.
            if (valueSize < sizeLimit) {
                while (cacheSize + valueSize > sizeLimit) {
                    T removed = takeReusable();
                    // The loop stops as soon as takeReusable offers nothing more.
                    if (removed == null) {
                        break;
                    }
                    // sizeOf is asked again for the dropped value, so it must give the same size
                    // it gave at put time, or cacheSize drifts.
                    if (hardCache.remove(removed)) {
                        cacheSize -= sizeOf(removed);
                    }
                }
                hardCache.add(value);
                cacheSize += valueSize;
                kept = true;
            }
        }
        references.put(key, createReference(value));
        return kept;
    }

    public T remove(String key) {
        T value = get(key);
        synchronized (hardCache) {
            if (value != null && hardCache.remove(value)) {
                cacheSize -= sizeOf(value);
            }
        }
        Reference<T> reference = references.remove(key);
        return reference == null ? null : reference.get();
    }

    public Collection<String> keys() {
        synchronized (references) {
            // Iterating a synchronizedMap's key set needs the map's lock, so the copy is made
            // under it, and callers get a snapshot.
            return new HashSet<String>(references.keySet());
        }
    }

    public void clear() {
        synchronized (hardCache) {
            hardCache.clear();
            cacheSize = 0;
        }
        references.clear();
    }

    public T takeReusable() {
        synchronized (hardCache) {
            // The head of the list is the oldest put still held, because put appends at the tail.
            return hardCache.isEmpty() ? null : hardCache.get(0);
        }
    }

    public abstract Reference<T> createReference(T value);

    public abstract int sizeOf(T value);
}
