/*
 * A singleton LocalStore that keeps one PositionConfigHolder and an optional integer limit per
 * key, both in concurrent maps; init() wipes both maps. A missing key always yields a new holder,
 * which is stored only when the caller asks for creation.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local store of position configs (LocalStore): one holder per position path, and the limit set for each;
 * a position with no local config gets an empty, disabled holder, so that its config is requested from the server.
 */
public class AdConfigController implements LocalStore {
    private static final AdConfigController INSTANCE = new AdConfigController();

    private final Map<String, PositionConfigHolder> entries = new ConcurrentHashMap<>();
    private final Map<String, Integer> limits = new ConcurrentHashMap<>();

    public static AdConfigController getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public PositionConfigHolder getEntry(String key, boolean createIfAbsent) {
        PositionConfigHolder holder = entries.get(key);
        if (holder == null) {
            holder = new PositionConfigHolder();
            // Without createIfAbsent the new holder is handed out but not kept, so changes made to
            // it are lost and contains() stays false.
            if (createIfAbsent) {
                entries.put(key, holder);
            }
        }
        return holder;
    }

    @Override
    public void setLimit(String key, int limit) {
        limits.put(key, limit);
    }

    /** The holder of the position if its limit is at least {@code limit}, else an empty holder. */
    @NonNull
    @Override
    public PositionConfigHolder getEntryWithLimit(String key, int limit) {
        Integer max = limits.get(key);
        // A key with no limit set passes the check. With limit 3 stored, asking for 5 gives a
        // fresh holder, while asking for 3 returns the stored one. Either way a missing holder is
        // not created here.
        if (max != null && max < limit) {
            return new PositionConfigHolder();
        }
        return getEntry(key, false);
    }

    @Override
    public void init(Context context) {
        entries.clear();
        limits.clear();
    }

    @Override
    public boolean contains(String key) {
        return entries.containsKey(key);
    }
}
