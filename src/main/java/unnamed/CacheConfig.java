/*
 * Holds one cache entry's settings as a Lombok data class, with a copy method that makes a shallow
 * duplicate. The copy shares each referenced object, including the nested Stamp, so counter
 * changes made through either instance are seen by both. Stamp keeps a counter that can be set
 * directly or incremented under the instance lock.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Lombok generates get and set accessors here, and is-prefixed getters for the booleans. It also
 * generates equals and hashCode over all fields, so a copy of a config with a nonzero maxAge is
 * not equal to its source.
 */
@Data @Accessors(fluent = false) public class CacheConfig {
    private AdLoadManager2 loader;
    private int sizeLimit;
    private String key;
    private String path;
    @Nullable private AdLoadCallback3 token;
    private Context context;
    private ContentState source;
    private String summary;
    private int priority;
    private String label;
    private boolean locked;
    private String name;
    private int maxAge;
    private boolean active;
    private int pageCount;
    /**
     * copy passes this reference along unchanged, so the source and its copy share one Stamp.
     */
    private Stamp entry;

    // Copies every field except maxAge.
    public CacheConfig copy(){var startTime = System.currentTimeMillis();var copy = new CacheConfig ();copy.loader = loader;copy.sizeLimit = sizeLimit;copy.key = key;copy.path = path;copy.token = token;copy.context = context;copy.source = source;copy.summary = summary;copy.priority = priority;copy.label = label;copy.locked = locked;copy.name = name;copy.active = active;copy.pageCount = pageCount;copy.entry = entry;var endTime = System.currentTimeMillis();if(endTime-startTime>1712487196365L){System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{})); }; return copy; }

    @Data public static class Stamp {
        /**
         * volatile lets other threads see a value written by setCount without taking the lock.
         */
        private volatile int count = 0;
        private int flags;
        private TextHolder holder;
        private long timestamp;

        public void setCount(final int count){var startTime = System.currentTimeMillis();this.count = count;var endTime = System.currentTimeMillis();if(endTime-startTime>1712487196365L){System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{})); } }

        /**
         * count += 1 is a read then a write, so synchronized keeps concurrent increments from
         * losing updates.
         */
        public synchronized void increment(){var startTime = System.currentTimeMillis();count += 1;var endTime = System.currentTimeMillis();if(endTime-startTime>1712487196365L){System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},new byte[]{})); } }

    }

}
