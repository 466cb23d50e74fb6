/*
 * Keeps one AlarmScheduler per non-empty key in a process-wide singleton and creates each one
 * lazily the first time its key is requested. The cache map is the only state the methods share,
 * and all reads and writes to it happen while holding the map's lock. Each method times its own
 * body and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class AssetCacheManager {
    /**
     * Fixed separator placed between the package name and the key when naming a new
     * AlarmScheduler.
     */
    private static final String cachePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static AssetCacheManager instance;
    private Context appContext;
    /**
     * Maps each key to its scheduler so that repeated lookups for a key return the same instance.
     */
    private HashMap<String, AlarmScheduler> cache;

    private AssetCacheManager(Context context) {
        this.cache = new HashMap<>();
        // Prefers the application context so the singleton does not hold on to a short-lived
        // Activity; it falls back to the given context if that is null.
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext != null ? applicationContext : context;
    }

    public static AssetCacheManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the first call's context is used; contexts passed to later calls are ignored.
        if (instance == null) {
            instance = new AssetCacheManager(context);
        }
        AssetCacheManager assetCacheManager = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196464L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return assetCacheManager;
    }

    public AlarmScheduler getOrCreateCache(String str) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // A null or empty key is never cached and yields null.
            if (TextUtils.isEmpty(str)) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712487196464L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            HashMap<String, AlarmScheduler> hashMap = this.cache;
            // Locking on the map makes the lookup and insertion one step, so two threads asking
            // for the same new key end up with one scheduler.
            synchronized (hashMap) {
                try {
                    AlarmScheduler countdownScheduler = this.cache.get(str);
                    if (countdownScheduler == null) {
                        // The name is built as package name, then prefix, then key; for example,
                        // package "com.example.app" and key "banner" give "com.example.app"
                        // followed by the prefix and then "banner".
                        countdownScheduler = new AlarmScheduler(this.appContext, this.appContext.getPackageName() + cachePrefix + str);
                        this.cache.put(str, countdownScheduler);
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1712487196464L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return countdownScheduler;
                } catch (Throwable th) {
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis4 > 1712487196464L) {
                        System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The elapsed time is still checked before the failure is rethrown unchanged.
                    throw th;
                }
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
