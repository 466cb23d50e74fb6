/*
 * Keeps bitmaps in a cache from BaseCache, created with a maximum size, and also queues each
 * bitmap that put stores, oldest first, for reuse. put and remove keep the queue in step with the
 * cache, and takeReusable removes and returns the oldest queued bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BitmapPool extends BaseCache<Bitmap> {

  /**
   * Cached bitmaps in the order they were added.
   */
  private final List<Bitmap> reusableBitmaps;

  public BitmapPool(int maxSize) {
    super(maxSize);

    reusableBitmaps = Collections.synchronizedList(new LinkedList<Bitmap>());
  }

  @Override
  public void clear() {
    reusableBitmaps.clear();

    super.clear();
  }

  @Override
  public Bitmap takeReusable() {
    synchronized (reusableBitmaps) {
      // Holding the list's lock makes the empty check and the removal one step, so two threads
      // cannot both take the last bitmap.
      return reusableBitmaps.isEmpty() ? null : reusableBitmaps.remove(0);
    }
  }

  @Override
  public Reference<Bitmap> createReference(Bitmap object) {
    return new WeakReference<Bitmap>(object);
  }

  @Override
  public int sizeOf(Bitmap object) {
    // For example, 400 row bytes over 50 rows counts as 20000 bytes.
    return object.getRowBytes() * object.getHeight();
  }

  @Override
  public boolean put(String key, Bitmap bitmap) {
    if (super.put(key, bitmap)) {
      reusableBitmaps.add(bitmap);
      return true;
    }

    return false;
  }

  @Override
  public Bitmap remove(String key) {
    Bitmap bitmap = super.get(key);
    if (bitmap != null) {
      reusableBitmaps.remove(bitmap);
    }

    return super.remove(key);
  }
}
