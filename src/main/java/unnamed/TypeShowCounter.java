/*
 * Counts how often each type string is shown, both for the current day and in total, through one
 * process-wide instance. The counts live in a cached record that is loaded lazily from key-value
 * storage as JSON. Every public method first goes through getOrResetData, which starts a fresh
 * daily map when the day changes. Writes are queued on a single background thread, so saves run in
 * submission order off the caller's thread.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TypeShowCounter {
    private static final String CACHE_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORAGE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until the first access. After that, the in-memory copy is the source of truth and
     * storage is not read again.
     */
    private CounterData cachedData;
    private final ExecutorService executor;

    /**
     * The JSONField names fix the stored JSON keys, so renaming the Java fields keeps existing
     * data readable.
     */
    public static class CounterData {
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> todayShowCounts;

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> totalShowCounts;

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * The instance is built when Holder is first initialized, which happens on the first
     * getInstance call.
     */
    public static class Holder {
        private static final TypeShowCounter instance = new TypeShowCounter();

        private Holder() {
        }

        public static TypeShowCounter get() {
            return instance;
        }
    }

    public static TypeShowCounter getInstance() {
        return Holder.get();
    }

    private TypeShowCounter() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * A read or parse failure, or no stored value, yields a fresh record stamped with the current
     * time. Maps missing from the stored JSON are filled in, so callers get non-null maps from
     * here.
     */
    private CounterData loadData() {
        CounterData data = null;
        try {
            String jsonString = MmkvHolder.getInstance().getMmkv(STORAGE_NAME).decodeString(STORAGE_KEY);
            data = JSON.parseObject(jsonString, CounterData.class);
        } catch (Exception e) {
            // ignore parse error
        }
        if (data == null) {
            data = new CounterData();
            data.creationTime = System.currentTimeMillis();
            data.todayShowCounts = new ConcurrentHashMap<>();
            data.totalShowCounts = new ConcurrentHashMap<>();
        }
        if (data.todayShowCounts == null) {
            data.todayShowCounts = new ConcurrentHashMap<>();
        }
        if (data.totalShowCounts == null) {
            data.totalShowCounts = new ConcurrentHashMap<>();
        }
        return data;
    }

    private void saveDataAsync(CounterData data) {
        // The lambda serializes the shared record when it runs, not when it is queued, so it
        // captures changes made after the call. Save errors are dropped.
        executor.execute(() -> {
            try {
                MmkvHolder.getInstance().getMmkv(STORAGE_NAME).encode(STORAGE_KEY, JSON.toJSONString(data));
            } catch (Exception e) {
                // ignore save error
            }
        });
    }

    private CounterData getOrResetData() {
        if (this.cachedData == null) {
            this.cachedData = loadData();
        }
        long lastCreationTime = this.cachedData.creationTime;
        // Only today's map is reset, and totals carry over. For example, a record created
        // yesterday gets a new timestamp and an empty daily map, but that reset is stored only
        // with the next recordShow.
        if (!ServerTime.isSameRoundedDay(System.currentTimeMillis(), lastCreationTime)) {
            this.cachedData.creationTime = System.currentTimeMillis();
            this.cachedData.todayShowCounts = new ConcurrentHashMap<>();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return this.cachedData;
    }

    public int getTodayShowCount(String type) {
        CounterData data = getOrResetData();
        ConcurrentHashMap<String, Integer> todayCounts = data.todayShowCounts;
        if (!todayCounts.isEmpty() && todayCounts.containsKey(type)) {
            Integer count = todayCounts.get(type);
            if (count != null) {
                return count;
            }
        }
        return 0;
    }

    /**
     * Each counter starts at 1 for a new type and otherwise becomes the existing count plus one,
     * so a type shown 4 times today becomes 5. Both maps are changed in place and then saved.
     */
    public void recordShow(String type) {
        CounterData data = getOrResetData();

        // Increment today's count
        ConcurrentHashMap<String, Integer> todayCounts = data.todayShowCounts;
        int todayCount = 1;
        if (!todayCounts.isEmpty() && todayCounts.containsKey(type)) {
            Integer existing = todayCounts.get(type);
            if (existing != null) {
                todayCount = existing + 1;
            }
        }
        todayCounts.put(type, todayCount);

        // Increment total count
        ConcurrentHashMap<String, Integer> totalCounts = data.totalShowCounts;
        int totalCount = 1;
        if (!totalCounts.isEmpty() && totalCounts.containsKey(type)) {
            Integer existing2 = totalCounts.get(type);
            if (existing2 != null) {
                totalCount = existing2 + 1;
            }
        }
        totalCounts.put(type, totalCount);

        String todayMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + todayCount;
        String totalMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount;

        // Save asynchronously
        saveDataAsync(data);
    }

    /**
     * getOrResetData leaves totals untouched, so this count spans days.
     */
    public int getTotalShowCount(String type) {
        CounterData data = getOrResetData();
        ConcurrentHashMap<String, Integer> totalCounts = data.totalShowCounts;
        if (!totalCounts.isEmpty() && totalCounts.containsKey(type)) {
            Integer count = totalCounts.get(type);
            if (count != null) {
                return count;
            }
        }
        return 0;
    }
}
