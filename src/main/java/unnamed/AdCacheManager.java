/*
 * A static cache of ad-core state backed by one MMKV store, with each value kept as fastjson text
 * under a fixed key; position configs also live in an in-memory map that is checked first. load()
 * returns null for a missing, empty or unparsable value, and save() removes the key when given
 * null, so readers treat absent and broken values alike. The two shelf updates read, modify and
 * write the single catalog record under the class lock. The show-counter loaders return a fresh
 * empty object when nothing is saved.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad core's saved state: position configs (in memory, and saved per position), the global ad config and when
 * it came, the high-ecpm pool config, the map of ad sources, the auto-strategy catalog, and the show counters.
 */
public class AdCacheManager {
    private static final String TAG = "AdCacheManager";
    private static final String STORE_ID = "ad_cache";
    /**
     * This prefix is joined with the position id, so position "p1" is stored under
     * position_config_p1.
     */
    private static final String KEY_POSITION = "position_config_";
    private static final String KEY_AD_SOURCE_STATS = "ad_source_stats";
    private static final String KEY_AD_SOURCE_STATS_TIME = "ad_source_stats_time";
    private static final String KEY_HIGH_ECPM = "high_ecpm_config";
    private static final String KEY_AD_SOURCE_MAP = "ad_source_map";
    private static final String KEY_AD_SOURCE_LIST = "ad_source_list";
    private static final String KEY_AD_RECORD = "ad_record";
    private static final String KEY_POSITION_SHOW_COUNTS = "position_show_counts";
    private static final String KEY_SOURCE_SHOW_COUNTS = "source_show_counts";
    private static final String KEY_TYPE_SHOW_COUNTS = "type_show_counts";

    /**
     * The memory copy outranks the saved copy. Reads never fill it from storage, so on each miss
     * the saved config is parsed again.
     */
    private static final Map<String, PositionConfigBean> positionConfigs = new ConcurrentHashMap<>();
    /**
     * Positions marked as shown in this process. The set is never saved, so it starts empty after
     * each restart.
     */
    private static final Set<String> shownPositions = ConcurrentHashMap.newKeySet();

    private static MMKV store() {
        return MMKV.mmkvWithID(STORE_ID);
    }

    private static <T> T load(String key, Class<T> type) {
        String json = store().decodeString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            LogHelper.logErrorWithThrowable(TAG, key, e);
            return null;
        }
    }

    private static void save(String key, Object value) {
        if (value == null) {
            store().removeValueForKey(key);
        } else {
            store().encode(key, JSON.toJSONString(value));
        }
    }

    /** The position's config: the one in memory, else the saved one. */
    public static PositionConfigBean getPositionConfig(String positionId) {
        if (positionId == null) {
            return null;
        }
        PositionConfigBean config = positionConfigs.get(positionId);
        return config != null ? config : loadPositionConfig(positionId);
    }

    public static PositionConfigBean loadPositionConfig(String positionId) {
        return positionId == null ? null : load(KEY_POSITION + positionId, PositionConfigBean.class);
    }

    public static void cachePositionConfig(String positionId, PositionConfigBean config) {
        // A null id or config is ignored, so the map never holds null keys or values, which
        // ConcurrentHashMap would reject.
        if (positionId != null && config != null) {
            positionConfigs.put(positionId, config);
        }
    }

    public static void savePositionConfigAndLog(String positionId, PositionConfigBean config) {
        if (positionId == null || config == null) {
            return;
        }
        // Memory is updated first, then storage, so getPositionConfig returns the new config at
        // once and loadPositionConfig returns it after a restart.
        cachePositionConfig(positionId, config);
        save(KEY_POSITION + positionId, config);
        LogHelper.debugChunked(TAG, positionId + " " + config.getStgId());
    }

    public static String getStgId(String positionId) {
        PositionConfigBean config = getPositionConfig(positionId);
        return config != null ? config.getStgId() : null;
    }

    public static void markPositionShown(String positionId) {
        if (positionId != null) {
            shownPositions.add(positionId);
        }
    }

    public static boolean isPositionShown(String positionId) {
        return positionId != null && shownPositions.contains(positionId);
    }

    public static AdConfig5 loadAdSourceStats() {
        return load(KEY_AD_SOURCE_STATS, AdConfig5.class);
    }

    public static void saveAdSourceStats(AdConfig5 config) {
        save(KEY_AD_SOURCE_STATS, config);
        // The save time is stamped even when config is null and the key was removed; isCacheValid
        // still fails then, because it also needs the config to load.
        store().encode(KEY_AD_SOURCE_STATS_TIME, System.currentTimeMillis());
    }

    /** When the global ad config was saved (0 if never). */
    public static long lastUpdateTime() {
        return store().decodeLong(KEY_AD_SOURCE_STATS_TIME, 0);
    }

    /** Whether a global ad config is saved, and was saved today. */
    public static boolean isCacheValid() {
        long time = lastUpdateTime();
        // All three conditions must hold: a stamp exists, the stamp is on the same rounded day as
        // now as judged by TimeUtil, and the config parses. A config saved on an earlier day reads
        // as stale even though it is still stored.
        return time > 0 && TimeUtil.isSameRoundedDay(time, System.currentTimeMillis()) && loadAdSourceStats() != null;
    }

    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        return load(KEY_HIGH_ECPM, HighEcpmPositionConfigBean.class);
    }

    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        save(KEY_HIGH_ECPM, config);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> loadAdSourceMap() {
        // fastjson parses this into a raw Map, so the values have whatever types the JSON held;
        // nothing here checks that they are Strings.
        return load(KEY_AD_SOURCE_MAP, Map.class);
    }

    public static void saveAdSourceMap(Map<String, String> map) {
        save(KEY_AD_SOURCE_MAP, map);
    }

    public static void saveEncodedAdSourceList(String encodedList) {
        // The list is stored as the raw string rather than through save(), so it is not
        // JSON-encoded a second time; AdConfigManager parses it.
        store().encode(KEY_AD_SOURCE_LIST, encodedList);
    }

    public static String loadEncodedAdSourceList() {
        return store().decodeString(KEY_AD_SOURCE_LIST, null);
    }

    /** The auto-strategy catalog: its shelves, and the shelves put aside. */
    public static Catalog loadAdRecord() {
        return load(KEY_AD_RECORD, Catalog.class);
    }

    /** Puts the shelf in the catalog in place of the shelf of the same label. */
    public static synchronized void updateShelf(Catalog.Shelf shelf) {
        if (shelf == null) {
            return;
        }
        Catalog catalog = loadAdRecord();
        if (catalog == null) {
            catalog = new Catalog();
        }
        // Integer.MAX_VALUE puts no cap on the live shelves, so replace() only drops the entry
        // with the same label.
        catalog.setShelves(replace(catalog.getShelves(), shelf, Integer.MAX_VALUE));
        save(KEY_AD_RECORD, catalog);
    }

    /** Puts the shelf aside (the latest {@link Catalog#MAX_ARCHIVE_DEPTH} stay). */
    public static synchronized void recordPositionEvent(Catalog.Shelf shelf) {
        if (shelf == null) {
            return;
        }
        Catalog catalog = loadAdRecord();
        if (catalog == null) {
            catalog = new Catalog();
        }
        // The archive is capped at MAX_ARCHIVE_DEPTH, so once it is full the oldest archived shelf
        // is dropped.
        catalog.setArchivedShelves(replace(catalog.getArchivedShelves(), shelf, Catalog.MAX_ARCHIVE_DEPTH));
        save(KEY_AD_RECORD, catalog);
    }

    /**
     * Returns a copy with every shelf of the same label removed and the new shelf appended last,
     * then trims from the front until the size is at most limit. For example, labels [a, b, c]
     * with a new b and limit 2 become [a, c, b] and then [c, b]. The input list is not modified.
     */
    private static ArrayList<Catalog.Shelf> replace(ArrayList<Catalog.Shelf> shelves, Catalog.Shelf shelf, int limit) {
        ArrayList<Catalog.Shelf> result = shelves != null ? new ArrayList<>(shelves) : new ArrayList<>();
        for (Iterator<Catalog.Shelf> it = result.iterator(); it.hasNext(); ) {
            // TextUtils.equals treats two null labels as equal, so a shelf without a label
            // replaces any other unlabeled shelf.
            if (TextUtils.equals(it.next().getLabel(), shelf.getLabel())) {
                it.remove();
            }
        }
        result.add(shelf);
        while (result.size() > limit) {
            result.remove(0);
        }
        return result;
    }

    public static TotalStats loadPositionShowCounts() {
        TotalStats stats = load(KEY_POSITION_SHOW_COUNTS, TotalStats.class);
        // A fresh TotalStats has creationTime 0 and an empty map; it is not stored until the
        // caller saves it.
        return stats != null ? stats : new TotalStats();
    }

    public static void savePositionShowCounts(TotalStats stats) {
        save(KEY_POSITION_SHOW_COUNTS, stats);
    }

    public static SessionStats loadSourceShowCounts() {
        SessionStats stats = load(KEY_SOURCE_SHOW_COUNTS, SessionStats.class);
        return stats != null ? stats : new SessionStats();
    }

    public static void saveSourceShowCounts(SessionStats stats) {
        save(KEY_SOURCE_SHOW_COUNTS, stats);
    }

    public static DailyStats loadTypeShowCounts() {
        DailyStats stats = load(KEY_TYPE_SHOW_COUNTS, DailyStats.class);
        return stats != null ? stats : new DailyStats();
    }

    public static void saveTypeShowCounts(DailyStats stats) {
        save(KEY_TYPE_SHOW_COUNTS, stats);
    }

    /** Show counts of each ad position since the counter began (the loaders above start a new count when none is saved). */
    public static class TotalStats {
        public long creationTime;
        public ConcurrentHashMap<String, Integer> adPositionShowCounts = new ConcurrentHashMap<>();
    }

    /** Show counts of each ad source today. */
    public static class SessionStats {
        public long creationTime;
        public ConcurrentHashMap<String, Integer> todaySourcesShowCounts = new ConcurrentHashMap<>();
    }

    /** Show counts of each position type today (with and without the excluded shows) and in all. */
    public static class DailyStats {
        /**
         * The keys of these maps are position types as integers, and the values are counts.
         */
        public long creationTime;
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts = new ConcurrentHashMap<>();
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcluded = new ConcurrentHashMap<>();
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts = new ConcurrentHashMap<>();
    }
}
