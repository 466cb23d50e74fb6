/*
 * Keeps SessionState objects keyed by storage name in one shared map, reached through a lazily
 * created singleton. getEntry and putEntry read and write that map directly. Gson's LinkedTreeMap
 * keeps keys in insertion order for iteration. The constructor is public, so any extra instance
 * gets its own separate map.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

/**
 * 按键缓存会话状态
 */
public class EntryCache {
    /**
     * The field is volatile so that the double-checked locking in getInstance never hands out a
     * half-built object to another thread.
     */
    private static volatile EntryCache instance;
    private LinkedTreeMap<String, SessionState> entries;
    
    public EntryCache() {
        entries = new LinkedTreeMap<>();
    }
    
    /**
     * Only the first creation takes the class lock; later calls return the existing instance
     * without locking.
     */
    public static EntryCache getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (EntryCache.class) {
                if (instance == null) {
                    instance = new EntryCache();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196376L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
    
    /**
     * A null or empty name returns null without touching the map; an unknown name also returns
     * null.
     */
    public SessionState getEntry(String storageName) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(storageName)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196376L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        SessionState entry = entries.get(storageName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196376L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }
    
    /**
     * The key is not checked here, unlike in getEntry, and an existing entry under the same name
     * is replaced.
     */
    public void putEntry(String storageName, SessionState model) {
        long startTime = System.currentTimeMillis();
        entries.put(storageName, model);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196376L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
