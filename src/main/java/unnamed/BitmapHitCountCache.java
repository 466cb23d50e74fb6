/*
 * Keeps a memory cache of bitmaps that evicts the least-requested bitmap first. BaseMemoryCache
 * does the storage and size accounting. This class keeps a hit counter per bitmap in a
 * synchronized map: a successful put sets it to zero, each get hit raises it, and remove, clear
 * and eviction drop it. Entries are held through weak references and sized as row bytes times
 * height.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BitmapHitCountCache extends BaseMemoryCache {

    private final Map<Bitmap, Integer> hitCounts =
            Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    public BitmapHitCountCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void clear() {
        hitCounts.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String key) {
        Bitmap bitmap = super.get(key);
        if (bitmap != null) {
            Integer count = hitCounts.get(bitmap);
            // Only bitmaps added through this class's put have a counter; any other bitmap is
            // returned without being counted.
            if (count != null) {
                hitCounts.put(bitmap, count + 1);
            }
        }
        return bitmap;
    }

    @Override
    public Bitmap evictLeastUsed() {
        Set<Map.Entry<Bitmap, Integer>> countEntries = hitCounts.entrySet();
        Bitmap minBitmap = null;
        Integer minCount = null;
        // Iterating a synchronized map's entry set needs a lock on the map itself; on a tie the
        // first minimum seen is kept.
        synchronized (hitCounts) {
            for (Map.Entry<Bitmap, Integer> entry : countEntries) {
                if (minBitmap == null) {
                    minBitmap = entry.getKey();
                    minCount = entry.getValue();
                } else {
                    Integer cnt = entry.getValue();
                    if (cnt < minCount) {
                        minBitmap = entry.getKey();
                        minCount = cnt;
                    }
                }
            }
        }
        // With no counters, minBitmap stays null, so null is removed and returned.
        hitCounts.remove(minBitmap);
        return minBitmap;
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap bitmap) {
        return new WeakReference<Bitmap>(bitmap);
    }

    @Override
    public int sizeOf(Bitmap bitmap) {
        // For example, a bitmap 100 rows tall with 400 row bytes counts as 40000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (super.put(key, value)) {
            hitCounts.put(value, 0);
            return true;
        }
        return false;
    }

    @Override
    public Bitmap remove(String key) {
        // Looked up before the base removal so the counter can still be found by its bitmap.
        Bitmap bitmap = super.get(key);
        if (bitmap != null) {
            hitCounts.remove(bitmap);
        }
        return super.remove(key);
    }
}
