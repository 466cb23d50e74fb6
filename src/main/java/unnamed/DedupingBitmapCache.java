/*
 * Wraps another ImageCache and forwards every call to it, except that put first removes an
 * existing entry whose key the supplied comparator ranks equal to the new key, so such keys do not
 * pile up as separate entries.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

public class DedupingBitmapCache implements ImageCache {

    private final Comparator<String> comparator;
    private final ImageCache delegate;

    public DedupingBitmapCache(ImageCache delegate, Comparator<String> comparator) {
        this.delegate = delegate;
        this.comparator = comparator;
    }



    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public boolean put(String key, Bitmap data) {
        // Scanning and removal hold the delegate's monitor, so two puts through this wrapper do
        // not scan and remove at once; the loop stops at the first key that compares as 0.
        synchronized (delegate) {
            String foundKey = null;
            for(String k: delegate.keys()) {
                int result = comparator.compare(key, k);
                if (result == 0) {
                    foundKey = k;
                    break;
                }
            }
            if (foundKey != null) {
                // Drop the entry whose key the comparator treats as equal,
                // so the new bitmap replaces it.
                delegate.remove(foundKey);
            }
        }
        return delegate.put(key, data);
    }

    @Override
    public Bitmap remove(String key) {
        return delegate.remove(key);
    }
}
