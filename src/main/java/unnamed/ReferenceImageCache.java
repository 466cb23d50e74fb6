/*
 * Bitmap cache keyed by string. It stores each bitmap wrapped in whatever Reference the subclass's
 * createReference returns, so how long entries survive depends on that reference type. Because the
 * backing map is synchronized, single operations can run across threads.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class ReferenceImageCache implements ImageCache {
   private final Map<String, Reference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<>());

   public abstract Reference<Bitmap> createReference(Bitmap bitmap);

   @Override
   public void clear() {
      this.cache.clear();
   }

   @Override
   public Bitmap get(String key) {
      Reference<Bitmap> reference = this.cache.get(key);
      // Returns null both for a missing key and for an entry whose reference has already been
      // cleared.
      return reference != null ? reference.get() : null;
   }

   @Override
   public Collection<String> keys() {
      // Copying a synchronized map's key view must hold the map's lock, or a concurrent change can
      // break the iteration.
      synchronized (this.cache) {
         return new HashSet<>(this.cache.keySet());
      }
   }

   @Override
   public boolean put(String key, Bitmap bitmap) {
      // Replaces any earlier entry for the key and always reports success.
      this.cache.put(key, this.createReference(bitmap));
      return true;
   }

   @Override
   public Bitmap remove(String key) {
      Reference<Bitmap> reference = this.cache.remove(key);
      return reference == null ? null : reference.get();
   }
}
