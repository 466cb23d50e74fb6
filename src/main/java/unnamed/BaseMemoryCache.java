/*
 * takeReusable goes through evictOldest to evictLeastUsed and then to BaseCache's head-of-list
 * choice. A subclass that overrides either hook therefore changes which bitmap put drops.
 * Overriding takeReusable itself bypasses both hooks.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * The bitmap memory cache with a size limit. Its subclasses choose the bitmap dropped when a put
 * goes over the limit: the least recently used one (evictOldest) or the least used one
 * (evictLeastUsed); by default the one put first.
 */
public abstract class BaseMemoryCache extends BaseCache<Bitmap> implements ImageCache {

    public BaseMemoryCache(int sizeLimit) {
        super(sizeLimit);
    }

    @Override
    public Bitmap takeReusable() {
        return evictOldest();
    }

    public Bitmap evictOldest() {
        return evictLeastUsed();
    }

    public Bitmap evictLeastUsed() {
        return super.takeReusable();
    }
}
