/*
 * Bitmap memory cache that layers least-recently-used eviction over BaseMemoryCache. The base
 * class holds each bitmap through the weak reference built by createReference. This class keeps
 * its own strongly held copy in an access-ordered map. Every get, put and remove updates both
 * stores, so evictOldest can return the entry that was touched least recently.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapLruCache extends BaseMemoryCache {

    private static final float LOAD_FACTOR = 1.1f;
    private static final int INITIAL_CAPACITY = 10;

    /**
     * The third constructor argument, true, orders entries by access rather than insertion. The
     * synchronized wrapper guards single calls, and evictOldest locks it for the iteration.
     */
    private final Map<String, Bitmap> bitmaps = Collections
            .synchronizedMap(new LinkedHashMap<String, Bitmap>(INITIAL_CAPACITY, LOAD_FACTOR, true));

    public BitmapLruCache(int sizeLimit) {
        super(sizeLimit);
    }

    @Override
    public void clear() {
        bitmaps.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String key) {
        // The result is discarded on purpose. The lookup only moves the key to the
        // most-recently-used end before the base class answers.
        bitmaps.get(key);
        return super.get(key);
    }

    @Override
    public Bitmap evictOldest() {
        // In access order the first entry is the least recently used. An empty map yields null.
        synchronized (bitmaps) {
            Bitmap result = null;
            Iterator<Map.Entry<String, Bitmap>> iter = bitmaps.entrySet().iterator();
            if (iter.hasNext()) {
                result = iter.next().getValue();
                iter.remove();
            }
            return result;
        }
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<Bitmap>(value);
    }

    @Override
    public int sizeOf(Bitmap data) {
        // Byte count, e.g. 400 bytes per row by 300 rows gives 120000.
        return data.getRowBytes() * data.getHeight();
    }

    @Override
    public boolean put(String key, Bitmap value) {
        // The strong map only receives entries the base cache accepted, so the two stores stay in
        // step.
        if (super.put(key, value)) {
            bitmaps.put(key, value);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Bitmap remove(String key) {
        bitmaps.remove(key);
        return super.remove(key);
    }
}
