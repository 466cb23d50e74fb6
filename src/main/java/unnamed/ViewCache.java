/*
 * Keeps views under string tags through weak references, so an entry never keeps its view from
 * being garbage-collected. putView stores or replaces an entry, findView reads it back, and a
 * collected view simply reads as null. clear empties a non-empty cache and then nulls the map,
 * after which findView always returns null and putView does nothing.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewCache {
    /**
     * Set to null by clear; findView and putView both test for that before touching the map.
     */
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    // Releases all references; the cache is unusable afterwards.
    public void clear() {
        long buildTime = System.currentTimeMillis();
        // An empty cache returns early without nulling the map, so it stays usable after this
        // call.
        if (views == null || views.isEmpty()) {
            long estimatedTime = System.currentTimeMillis() - buildTime;
            if (estimatedTime>1712487196162L){
                System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (Map.Entry<String, WeakReference<? extends View>> entry : views.entrySet()) {
            WeakReference<? extends View> wr = entry.getValue();
            if (wr != null) {
                wr.clear();
            }
        }
        views.clear();
        // From here on views is null, and the null checks in findView and putView turn that into a
        // lasting no-op state.
        views = null;
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196162L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View findView(String tag) {
        long buildTime = System.currentTimeMillis();
        if (views == null) {
            long estimatedTime = System.currentTimeMillis() - buildTime;
            if (estimatedTime>1712487196162L){
                System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        WeakReference<? extends View> wr = views.get(tag);
        // Returns null both for an unknown tag and for a tag whose view has already been
        // collected.
        View item = wr != null ? wr.get() : null;
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196162L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    public <T extends View> void putView(String tag, T item) {
        long buildTime = System.currentTimeMillis();
        if (views == null) {
            long estimatedTime = System.currentTimeMillis() - buildTime;
            if (estimatedTime>1712487196162L){
                System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        WeakReference<? extends View> wr = views.get(tag);
        // If the tag already holds this very instance, nothing changes; a different view or a
        // collected referent is replaced below.
        if (wr != null && wr.get() != null) {
            View obj = wr.get();
            if (obj == item) {
                long estimatedTime = System.currentTimeMillis() - buildTime;
                if (estimatedTime>1712487196162L){
                    System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // A null item is stored as a reference to null, which findView then reports as absent.
        wr = new WeakReference<>(item);
        views.put(tag, wr);
        long estimatedTime = System.currentTimeMillis() - buildTime;
        if (estimatedTime>1712487196162L){
            System.out.println(estimatedTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
