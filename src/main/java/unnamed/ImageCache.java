/*
 * Contract for a string-keyed store of Bitmaps with lookup, insertion, removal, key listing and
 * clearing.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

public interface ImageCache {
    Collection<String> keys();

    Bitmap get(String key);

    Bitmap remove(String key);

    boolean put(String key, Bitmap bitmap);

    void clear();
}
