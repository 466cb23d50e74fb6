/*
 * Keeps one process-wide MmkvHolder that opens MMKV stores lazily and caches them by id. getMmkv
 * initializes MMKV with the application context when first needed, then opens the store for the id
 * and caches it. clearAll empties the contents of every store cached so far.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public class MmkvHolder {
    private static final MmkvHolder instance = new MmkvHolder();
    private boolean initialized = false;
    private final HashMap<String, MMKV> mmkvCache = new HashMap<>();

    private MmkvHolder() {

    }

    public static MmkvHolder getInstance() {
        return instance;
    }

    public void clearAll() {
        for(String key : mmkvCache.keySet()) {
            if(mmkvCache.containsKey(key)) {
                MMKV mmkv = mmkvCache.get(key);
                if(mmkv != null) {
                    mmkv.clearAll();
                }
            }
        }
    }

    public MMKV getMmkv(String key) {
        MMKV mmkv;
        if(mmkvCache.containsKey(key)) {
            mmkv = mmkvCache.get(key);
            if(mmkv != null) {
                return mmkv;
            }
        }
        // MMKV must be initialized before mmkvWithID, so this runs on every cache miss. The flag
        // turns each call after the first into a no-op.
        initialize();
        mmkv = MMKV.mmkvWithID(key);
        if(mmkv != null) {
            mmkvCache.put(key, mmkv);
        }
        return mmkv;
    }

    public void initialize() {
        if(!initialized) {
            MMKV.initialize(Utils.getApp());
            initialized = true;
        }
    }
}
