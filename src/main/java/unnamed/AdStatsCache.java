/*
 * Keeps ad display counters in memory on one shared instance, and uses AdCacheManager to load and
 * save them. Three stats objects load lazily on first use. Whenever a stored creation time falls
 * on a different rounded day than now, that object's daily maps are replaced with empty ones
 * before any read or write. The record methods, increment and recordLoad, bump counters and then
 * persist the stats object they touched, and the getters return zero for any key not yet counted.
 * Most methods time themselves and print the elapsed milliseconds only when these exceed a fixed
 * threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdCacheManager.DailyStats;
import unnamed.AdCacheManager.SessionStats;
import unnamed.AdCacheManager.TotalStats;

public class AdStatsCache {

    /**
     * Per-source-type counts: today's, today's without one named source, and a running total.
     * Stays null until getDailyStats first loads it.
     */
    private DailyStats dailyStats;
    /**
     * Today's counts keyed by SDK name plus one aggregate key. Stays null until getSessionStats
     * first loads it.
     */
    private SessionStats sessionStats;
    /**
     * Per-position counts written by increment. Despite the name, getTotalCounts clears them at
     * each day change.
     */
    private TotalStats totalCounts = null;

    /**
     * 内部类来持有单例实例，保证延迟加载。
     */
    public static class SingletonHolder {
        /**
         * The JVM builds this when SingletonHolder is first initialized, which is on the first get
         * call. Class initialization runs once even under concurrent first calls.
         */
        private static final AdStatsCache INSTANCE = new AdStatsCache();

        private SingletonHolder() {
        }

        /**
         * Returns the holder's instance. The timing check around the read prints only when the
         * elapsed time passes the threshold.
         */
        public static AdStatsCache get() {
            long startTime = System.currentTimeMillis();
            AdStatsCache instance = INSTANCE;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712487196351L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * 私有化构造函数，确保外部不能创建该类的实例。
     */
    private AdStatsCache() {
    }

    /**
     * 公共方法返回获取单例实例。
     *
     * @return AdStatsCache的单例实例。
     */
    public static AdStatsCache getInstance() {
        // Delegates to SingletonHolder.get, so this call triggers creation of the instance if it
        // doesn't exist yet.
        long startTime = System.currentTimeMillis();
        AdStatsCache instance = SingletonHolder.get();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Loads the session stats on first use and resets them on a day change. getCount and
     * recordLoad both go through here. A null result from the loader would make the creationTime
     * read below throw NullPointerException.
     */
    private SessionStats getSessionStats() {
        long startTime = System.currentTimeMillis();

        if (sessionStats == null) {
            sessionStats = AdCacheManager.loadSourceShowCounts();
        }

        long creationTime = sessionStats.creationTime;


        // For example, if the creation time was yesterday, the creation time becomes now and the
        // map is emptied, so the next recordLoad restarts each SDK at 1. The reset happens only in
        // memory and reaches storage when recordLoad next saves the session stats.
        if (!TimeUtil.isSameRoundedDay(System.currentTimeMillis(), creationTime)) {
            sessionStats.creationTime = System.currentTimeMillis();
            sessionStats.todaySourcesShowCounts = new ConcurrentHashMap<String, Integer>();
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        SessionStats result = sessionStats;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same lazy-load and day-reset pattern as getSessionStats. Only the two today maps are
     * replaced here, so totalTypeShowCounts keeps accumulating across days.
     */
    private DailyStats getDailyStats() {
        long startTime = System.currentTimeMillis();

        if (dailyStats == null) {
            dailyStats = AdCacheManager.loadTypeShowCounts();
        }

        long creationTime = dailyStats.creationTime;
        if (!TimeUtil.isSameRoundedDay(System.currentTimeMillis(), creationTime)) {
            dailyStats.creationTime = System.currentTimeMillis();
            dailyStats.todayTypeShowCounts = new ConcurrentHashMap<Integer, Integer>();
            dailyStats.todayTypeShowCountsExcluded = new ConcurrentHashMap<Integer, Integer>();
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        DailyStats result = dailyStats;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @NonNull
    private ConcurrentHashMap<String, Integer> getTotalCounts() {
        long startTime = System.currentTimeMillis();

        if (totalCounts == null) {
            totalCounts = AdCacheManager.loadPositionShowCounts();
        }
        long creationTime = totalCounts.creationTime;

        if (!TimeUtil.isSameRoundedDay(System.currentTimeMillis(), creationTime)) {
            totalCounts.creationTime = System.currentTimeMillis();
            totalCounts.adPositionShowCounts = new ConcurrentHashMap<String, Integer>();
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        TotalStats stats = totalCounts;
        // Covers a loaded object whose map is null within the same day, so the @NonNull return
        // holds. The other two getters have no such guard.
        if (stats.adPositionShowCounts == null) {
            stats.adPositionShowCounts = new ConcurrentHashMap<>();
        }

        ConcurrentHashMap<String, Integer> result = totalCounts.adPositionShowCounts;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Reads today's session map, so it returns the count that recordLoad stored under this SDK
     * name, or 0 if there is none. ConcurrentHashMap rejects null keys, so a null id throws once
     * the map is non-empty.
     */
    public int getCount(String adPositionId) {
        int result;
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> counts = getSessionStats().todaySourcesShowCounts;
        // The containsKey-then-get pair can still see null if another thread removed the key in
        // between. In that case control falls through to return 0.
        if (!counts.isEmpty() && counts.containsKey(adPositionId)) {
            Integer count = counts.get(adPositionId);
            if (count != null) {
                result = count;
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1712487196351L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Reads totalTypeShowCounts, which getDailyStats never clears. The result is therefore
     * cumulative across days, unlike getLoadCount.
     */
    public int getShowCount(int sourceType) {
        int result = 0;
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> counts = getDailyStats().totalTypeShowCounts;
        if (!counts.isEmpty() && counts.containsKey(sourceType)) {
            Integer count = counts.get(sourceType);
            if (count != null) {
                result = count;
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1712487196351L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A null id returns at once without loading or saving anything.
     */
    public void increment(String adPositionId) {
        long startTime = System.currentTimeMillis();

        if (adPositionId == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712487196351L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // For example, an absent id is stored as 1, and an id stored at 3 becomes 4.
        ConcurrentHashMap<String, Integer> counts = getTotalCounts();
        int newCount = 1;
        if (!counts.isEmpty() && counts.containsKey(adPositionId)) {
            Integer count = counts.get(adPositionId);
            if (count != null) {
                newCount = count + 1;
            }
        }

        counts.put(adPositionId, newCount);
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                adPositionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + newCount);

        // Saves the whole TotalStats object, including any creation time that getTotalCounts just
        // reset.
        AdCacheManager.savePositionShowCounts(totalCounts);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns today's count for a position as recorded by increment. It goes back to 0 after a day
     * change.
     */
    public int getTotalCount(String adPositionId) {
        int result;
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> counts = getTotalCounts();
        if (!counts.isEmpty() && counts.containsKey(adPositionId)) {
            Integer count = counts.get(adPositionId);
            if (count != null) {
                result = count;
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1712487196351L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Counts one load of adLoader's ad type in three type maps and saves the daily stats. If the
     * loader has an ad request, it then counts the request's SDK name and an aggregate key in the
     * session stats and saves those.
     */
    public void recordLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        int sourceType = adLoader.getAdType();

        DailyStats dailyStats = getDailyStats();

        ConcurrentHashMap<Integer, Integer> todayTypeShowCounts = dailyStats.todayTypeShowCounts;
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcluded = dailyStats.todayTypeShowCountsExcluded;
        // For example, a type with 5 loads today is stored as 6, and a type not seen today is
        // stored as 1.
        int newTypeCount = 1;
        if (!todayTypeShowCounts.isEmpty() && todayTypeShowCounts.containsKey(sourceType)) {
            Integer currentCount = todayTypeShowCounts.get(sourceType);
            if (currentCount != null) {
                newTypeCount = currentCount + 1;
            }
        }
        todayTypeShowCounts.put(sourceType, newTypeCount);

        // Only loads whose source name differs from a decoded constant reach the excluded map that
        // getRequestCount reads. Because equals is called on the constant, a null source name
        // counts as different and is counted.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adLoader.getSourceName())) {
            int newTypeExcludedCount = 1;
            if (!todayTypeShowCountsExcluded.isEmpty() && todayTypeShowCountsExcluded.containsKey(sourceType)) {
                Integer currentCount = todayTypeShowCountsExcluded.get(sourceType);
                if (currentCount != null) {
                    newTypeExcludedCount = currentCount + 1;
                }
            }
            todayTypeShowCountsExcluded.put(sourceType, newTypeExcludedCount);
        }

        // This map is never cleared by the day reset, so this counter keeps growing across days.
        ConcurrentHashMap<Integer, Integer> totalTypeShowCounts = dailyStats.totalTypeShowCounts;
        int totalTypeCount = 1;
        if (!totalTypeShowCounts.isEmpty() && totalTypeShowCounts.containsKey(sourceType)) {
            Integer currentCount = totalTypeShowCounts.get(sourceType);
            if (currentCount != null) {
                totalTypeCount = currentCount + 1;
            }
        }
        totalTypeShowCounts.put(sourceType, totalTypeCount);

        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + newTypeCount);
        LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalTypeCount);

        // The daily stats are saved before the request check, so they persist even when
        // getAdRequest returns null.
        AdCacheManager.saveTypeShowCounts(dailyStats);
        AdLoaderBase adRequest = adLoader.getAdRequest();
        if (adRequest != null) {
            String sdkName = adRequest.getSdkName();
            SessionStats sessionStats = getSessionStats();
            ConcurrentHashMap<String, Integer> todaySourceShowCounts = sessionStats.todaySourcesShowCounts;

            // Both counters start at 1, which is also their value when today's map is empty. For
            // example, stored values sdk=2 and aggregate=7 become 3 and 8.
            int totalSourceCount = 1;
            int sdkSourceCount = 1;
            if (!todaySourceShowCounts.isEmpty()) {
                if (todaySourceShowCounts.containsKey(sdkName)) {
                    Integer currentCount = todaySourceShowCounts.get(sdkName);
                    if (currentCount != null) {
                        sdkSourceCount = currentCount + 1;
                    }
                }

                // The aggregate key counts every load that has an ad request, whatever its SDK.
                if (todaySourceShowCounts.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Integer digitalCountCurrent = todaySourceShowCounts.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (digitalCountCurrent != null) {
                        totalSourceCount = digitalCountCurrent + 1;
                    }
                }

            }
            todaySourceShowCounts.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalSourceCount);
            todaySourceShowCounts.put(sdkName, sdkSourceCount);
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + totalSourceCount);
            LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkName + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkSourceCount);
            AdCacheManager.saveSourceShowCounts(sessionStats);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds one entry per position, made of the id, a decoded separator and the count, each
     * followed by two newlines. The order follows ConcurrentHashMap iteration and is not sorted.
     */
    public String dump() {
        long startTime = System.currentTimeMillis();
        StringBuilder dumpBuilder = new StringBuilder();
        String result;
        ConcurrentHashMap<String, Integer> totalCounts = getTotalCounts();
        for (String adPositionId : totalCounts.keySet()) {
            Integer count = totalCounts.get(adPositionId);
            // Null appears here only if a key was removed between iteration and get. Such entries
            // are skipped.
            if (count != null) {
                dumpBuilder.append(adPositionId);
                dumpBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                dumpBuilder.append(count);
                dumpBuilder.append("\n");
                dumpBuilder.append("\n");
            }
        }
        result = dumpBuilder.toString();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Calls getCount with a fixed decoded key, so the same day-reset and zero-default rules apply.
     */
    public int getDefaultCount() {
        long startTime = System.currentTimeMillis();
        int result = getCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns today's load count for the type, leaving out loads from the source that recordLoad
     * excludes. It is 0 after a day change.
     */
    public int getRequestCount(int sourceType) {
        int result;
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcluded = getDailyStats().todayTypeShowCountsExcluded;
        if (!todayTypeShowCountsExcluded.isEmpty() && todayTypeShowCountsExcluded.containsKey(sourceType)) {
            Integer counts = todayTypeShowCountsExcluded.get(sourceType);
            if (counts != null) {
                result = counts;
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1712487196351L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Returns today's load count for the type from all sources. getDailyStats clears it at each
     * day change.
     */
    public int getLoadCount(int sourceType) {
        int result;
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> todayTypeShowCounts = getDailyStats().todayTypeShowCounts;
        if (!todayTypeShowCounts.isEmpty() && todayTypeShowCounts.containsKey(sourceType)) {
            Integer counts = todayTypeShowCounts.get(sourceType);
            if (counts != null) {
                result = counts;
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1712487196351L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712487196351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
}
