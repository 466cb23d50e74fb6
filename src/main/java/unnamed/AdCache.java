/*
 * Picks at most one cached ad loader per position id from two pools and hands the picks either to
 * a per-call callback or to a listener. Both loadAd and refresh run the same query through a
 * composite source, which asks the cache store first and the loader pool second; each of these
 * walks its sorted groups and keeps the first loader the filter chain accepts. The composite then
 * merges the two maps, keeping the higher ecpm per position and breaking ties by creation time or
 * by the occupied flag. The filter chain is built once in the constructor and shared by every
 * query: unavailable check, then bid-floor check, then expiry check.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * 广告缓存类：调用loadAd时从缓存的数据里获取广告的数据传递给外部。
 */
public class AdCache {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fallback cache lifetime in minutes, used by ExpiryFilter only when no request-frequency
     * config is available.
     */
    public static final int DEFAULT_TIMEOUT_MINUTES = 10;
    /**
     * 60000 ms; ExpiryFilter multiplies the configured minutes by this after widening to long.
     */
    public static final int MILLIS_PER_MINUTE = 1 * 1000 * 60;
    /**
     * Used only to turn millisecond ages into whole seconds for logging, by integer division, so
     * 1999 ms logs as 1.
     */
    public static final int MILLIS_PER_SECOND = 1 * 1000;

    /**
     * Receives refresh results; may be null, in which case refresh computes the map but delivers
     * it nowhere.
     */
    private final DataCallback2 listener;
    /**
     * Head of a decorator chain; calling accept on it runs the innermost ExpiryFilter test first,
     * then BidFloorFilter, then UnavailableFilter.
     */
    private final AdFilter filter;
    /**
     * Composite of both pools; the order given here decides which pool's entry is seen first when
     * ecpm and creation time tie.
     */
    private final AdSource source;

    public AdCache(DataCallback2 listener) {
        this.listener = listener;
        // Each filter asks its next filter before applying its own test, and skips its own test
        // once next has rejected, so an ad passes only if it is unavailable-free, above its
        // position's floor and old enough per ExpiryFilter.
        this.filter = new UnavailableFilter(new BidFloorFilter(new ExpiryFilter(null)));
        // SecondaryAdSource is listed before PrimaryAdSource, so on equal ecpm without mustNew the
        // primary entry replaces the secondary one only if it was created later.
        this.source = new CompositeAdSource(new SecondaryAdSource(), new PrimaryAdSource());
    }

    /**
     * Writes one debug line per position with a non-null loader, tagged by kind: bidding is
     * checked before standby, so a loader reporting both is logged as bidding.
     */
    private static void logCacheEntries(HashMap<Integer, ExpiringLoader> results) {
        long start = System.currentTimeMillis();
        if (results.size() > 0) {
            for (Integer positionId : results.keySet()) {
                ExpiringLoader cachedAd = results.get(positionId);
                // Guards against a null map value; such a position is silently skipped rather than
                // logged.
                AdLoader loader = cachedAd != null ? cachedAd.loader : null;
                if (loader != null) {
                    String type;
                    if (loader.isBidding()) {
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (loader.isStandby()) {
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    LogHelper2.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                }
            }
        } else {
            LogHelper2.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1712487196171L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a raw map so callers with any HashMap type can reach it; the entries are still read as
     * Integer to ExpiringLoader in logCacheEntries, so other value types would fail with a
     * ClassCastException there.
     */
    public static void logCache(HashMap results) {
        long start = System.currentTimeMillis();
        logCacheEntries(results);
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1712487196171L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must run off the main thread because it walks both pools and runs the filter chain
     * synchronously; only the callback is moved to the main thread.
     */
    @WorkerThread
    public void loadAd(int positionId, DataCallback callback) {
        long start = System.currentTimeMillis();
        // mustNew is false here, so occupied entries are neither preferred by the sources nor
        // removed by the composite, and ties keep the newer entry.
        final HashMap<Integer, ExpiringLoader> results = source.query(filter, false);
        // The whole map is built even though only one position is read; a position that no group
        // supplied, or whose candidates were all filtered out, yields null.
        final ExpiringLoader cachedAd = results.get(positionId);
        // A miss is reported as onData(null) rather than skipping the callback, so callers always
        // get exactly one call per loadAd.
        if (cachedAd == null) {
            LogHelper2.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Posted rather than called directly so the callback always runs on the main thread,
            // after this method has returned.
            ThreadUtils2.postToMainThread(() -> {
                long start1 = System.currentTimeMillis();
                callback.onData(null);
                long useTime1 = System.currentTimeMillis() - start1;
                if (useTime1 > 1712487196171L) {
                    System.out.println(useTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            ThreadUtils2.postToMainThread(() -> {
                long start1 = System.currentTimeMillis();
                // The ad's data is read inside the posted lambda, so getEcpm and getRemainingTime
                // reflect the moment the main thread runs it, not the moment of the query.
                callback.onData(new AdBidInfo(cachedAd.loader.getPositionType(), cachedAd.loader.getEcpm(), cachedAd.getRemainingTime()));
                long useTime1 = System.currentTimeMillis() - start1;
                if (useTime1 > 1712487196171L) {
                    System.out.println(useTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1712487196171L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 更新广告缓存数据
     */
    @WorkerThread
    public void refresh() {
        // Queries with mustNew true, so occupied winners are dropped from the map before the
        // listener sees it.
        long start = System.currentTimeMillis();
        // A custom AdSource may return null; the check below turns that into an empty map so
        // onResult never receives null.
        HashMap<Integer, ExpiringLoader> result = source.query(filter, true);
        if (listener != null) {
            if (result == null) {
                result = new HashMap<>();
            }
            listener.onResult(result);
        }
        long useTime = System.currentTimeMillis() - start;
        if (useTime > 1712487196171L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A provider of one chosen ExpiringLoader per position id; mustNew asks for occupied entries
     * to be surfaced so the caller can discard them.
     */
    public interface AdSource {

        HashMap<Integer, ExpiringLoader> query(AdFilter filter, boolean mustNew);
    }

    // 获取缓存池中加载过的数据
    public static final class PrimaryAdSource implements AdSource {
        private PrimaryAdSource() {}

        /**
         * Reads groups from the loader pool; groups are visited in the collection's order and each
         * group contributes at most one entry, the first one in its sort order that the filter
         * accepts.
         */
        @Override
        public HashMap<Integer, ExpiringLoader> query(AdFilter filter, boolean mustNew) {
            long start = System.currentTimeMillis();
            // Each SortedSet is iterated in its own order, so the set's comparator decides which
            // loader in a group is tried first.
            Collection<? extends SortedSet<ExpiringLoader>> setGroups = AdPool.getLoaderPool().getAllGroups();
            // An empty pool only logs and falls through, returning an empty map.
            if (setGroups.size() == 0) {
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            HashMap<Integer, ExpiringLoader> results = new HashMap<>();
            for (SortedSet<ExpiringLoader> set : setGroups) {
                // 从某个集合中取第一个通过过滤的数据
                for (ExpiringLoader cachedAd : set) {
                    // Entries rejected by the filter are skipped and the next one in the same
                    // group is tried; a group with no accepted entry adds nothing.
                    if (filter.accept(cachedAd)) {
                        AdLoader loader = cachedAd.loader;
                        // 广告的位置id
                        int positionId = loader.getPositionType();
                        // 需要重新获取
                        if (mustNew && cachedAd.isOccupied()) {
                            // With mustNew, an accepted occupied entry overwrites whatever an
                            // earlier group stored for the same position, so the composite later
                            // sees it and can remove it. Example: group A stores a free ad for
                            // position 5, group B's first accepted ad for 5 is occupied, and the
                            // map ends with B's ad.
                            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            results.put(positionId, cachedAd);
                            break;
                        }
                        // Otherwise the first group to supply a position keeps it; later groups'
                        // accepted entries for that position are ignored.
                        ExpiringLoader preAd = results.get(positionId);
                        if (preAd == null) {
                            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                            // 添加数据
                            results.put(positionId, cachedAd);
                        }
                        // Stops at the first accepted entry whether or not it was stored, so
                        // lower-ranked loaders in the same group are never considered.
                        break;
                    }
                }
            }
            // Logging only; the map is returned unchanged.
            if (results.size() > 0) {
                for (Integer positionId : results.keySet()) {
                    ExpiringLoader cachedAd = results.get(positionId);
                    AdLoader loader = cachedAd != null ? cachedAd.loader : null;
                    if (loader != null) {
                        LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    }
                }
            } else {
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long useTime = System.currentTimeMillis() - start;
            if (useTime > 1712487196170L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return results;
        }
    }

    public static final class SecondaryAdSource implements AdSource {
        private SecondaryAdSource() {}

        @Override
        public HashMap<Integer, ExpiringLoader> query(AdFilter filter, boolean mustNew) {
            long start = System.currentTimeMillis();
            Collection<? extends SortedSet<ExpiringLoader>> setGroups = AdPool.obtainCacheStore().getAllGroups();
            if (setGroups.size() == 0) {
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            HashMap<Integer, ExpiringLoader> results = new HashMap<>();
            for (SortedSet<ExpiringLoader> set : setGroups) {
                // 从某个集合中取第一个通过过滤的数据
                for (ExpiringLoader cachedAd : set) {
                    if (filter.accept(cachedAd)) {
                        AdLoader loader = cachedAd.loader;
                        int positionId = loader.getPositionType();
                        // 需要重新获取
                        if (mustNew && cachedAd.isOccupied()) {
                            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            results.put(positionId, cachedAd);
                            break;
                        }
                        ExpiringLoader preAd = results.get(positionId);
                        if (preAd == null) {
                            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                            // 添加数据
                            results.put(positionId, cachedAd);
                        }
                        break;
                    }
                }
            }
            if (results.size() > 0) {
                for (Integer positionId : results.keySet()) {
                    ExpiringLoader cachedAd = results.get(positionId);
                    AdLoader loader = cachedAd != null ? cachedAd.loader : null;
                    if (loader != null) {
                        LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    }
                }
            } else {
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long useTime = System.currentTimeMillis() - start;
            if (useTime > 1712487196170L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return results;
        }
    }

    public static final class CompositeAdSource implements AdSource {
        /**
         * Fixed-size list over the constructor arguments, queried in order on every call.
         */
        private final List<AdSource> sources;

        private CompositeAdSource(AdSource... sources) {
            this.sources = Arrays.asList(sources);
        }

        /**
         * Decides which of two entries for one position survives. Higher ecpm always wins; a null
         * old loader counts as ecpm 0. Example: old 12.5, new 13.0 gives cmp 1 and the new entry
         * replaces it; new 12.0 keeps the old.
         */
        private void mergeEntry(HashMap<Integer, ExpiringLoader> results, Integer key,
                                ExpiringLoader cachedAd, boolean mustNew) {
            long start = System.currentTimeMillis();
            // containsKey, not a null check, so a key that maps to null is treated as present and
            // goes through the ecpm comparison.
            if (!results.containsKey(key)) {
                results.put(key, cachedAd);
            } else {
                ExpiringLoader old = results.get(key);
                double oldEcpm = old != null && old.loader != null ? old.loader.getEcpm() : 0;
                double newEcpm = cachedAd.loader.getEcpm();
                int cmp = Double.compare(newEcpm, oldEcpm);
                if (cmp > 0) {
                    results.put(key, cachedAd);
                } else if (cmp == 0) {
                    // On equal ecpm with mustNew, the old entry stays but is marked occupied if
                    // either copy is occupied, which makes removeExpired drop the position. Note
                    // this writes to the shared cached object, not a copy.
                    if (mustNew) {
                        // old is dereferenced without a null check here, unlike the ecpm read
                        // above, so this branch assumes the stored value is non-null.
                        if (old.isOccupied() || cachedAd.isOccupied()) {
                            old.setOccupied(true);
                        }
                    } else if (old.getCreatedAt() < cachedAd.getCreatedAt()) {
                        // Without mustNew, ties go to the entry created later; equal creation
                        // times keep the one already stored.
                        results.put(key, cachedAd);
                    }
                }
            }
            long useTime = System.currentTimeMillis() - start;
            if (useTime > 1712487196169L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Removes every position whose surviving entry is occupied, logging each one; keys are
         * collected first because removing while iterating entrySet would throw
         * ConcurrentModificationException.
         */
        private void removeExpired(HashMap<Integer, ExpiringLoader> results) {
            long start = System.currentTimeMillis();
            if (results != null) {
                if (results.size() > 0) {
                    List<Integer> list = new ArrayList<>();
                    for (Map.Entry<Integer, ExpiringLoader> entry : results.entrySet()) {
                        // The value is dereferenced directly, so a null entry value would throw
                        // here.
                        if (entry.getValue().isOccupied()) {
                            // 收集过期的数据
                            list.add(entry.getKey());
                        }
                    }
                    if (list.size() > 0) {
                        for (Integer positionId : list) {
                            ExpiringLoader cachedAd = results.remove(positionId);
                            if (cachedAd != null) {
                                AdLoader loader = cachedAd.loader;
                                String type;
                                // Same bidding-then-standby precedence as logCacheEntries for the
                                // log label.
                                if (loader.isBidding()) {
                                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (loader.isStandby()) {
                                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else {
                                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }
            }
            long useTime = System.currentTimeMillis() - start;
            if (useTime > 1712487196169L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public HashMap<Integer, ExpiringLoader> query(AdFilter filter, boolean mustNew) {
            long start = System.currentTimeMillis();
            HashMap<Integer, ExpiringLoader> results = new HashMap<>();
            for (AdSource source : sources) {
                HashMap<Integer, ExpiringLoader> list = source.query(filter, mustNew);
                // A null map from a source is skipped rather than treated as an error.
                if (list != null) {
                    for (Map.Entry<Integer, ExpiringLoader> entry : list.entrySet()) {
                        mergeEntry(results, entry.getKey(), entry.getValue(), mustNew);
                    }
                }
            }
            // 如果需要更新的话，把过期的数据都过滤掉
            if (mustNew) {
                // Runs after all merging, so an occupied flag set during a tie in mergeEntry also
                // removes that position.
                removeExpired(results);
            }
            // Logs the final map on every query, including an empty one.
            logCache(results);
            long useTime = System.currentTimeMillis() - start;
            if (useTime > 1712487196169L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return results;
        }
    }


    /**
     * A single yes/no test on one cached ad; implementations are chained through BaseFilter.next.
     */
    public interface AdFilter {
        boolean accept(ExpiringLoader cachedAd);
    }

    public abstract static class BaseFilter implements AdFilter {
        /**
         * Public and mutable, so the chain can be rewired after construction; null ends the chain.
         */
        public AdFilter next;

        public BaseFilter(AdFilter next) {
            this.next = next;
        }

        /**
         * Returns null when no source stats are loaded or they carry no request-frequency config;
         * each filter handles null in its own way.
         */
        public AdConfig5.AdReqFreqConfig getConfig() {
            long start = System.currentTimeMillis();
            // loadAdSourceStats is called twice, so a stats object that changes between the calls
            // can make the null check and the read see different objects.
            AdConfig5.AdReqFreqConfig config = AdCacheManager.loadAdSourceStats() != null ? AdCacheManager.loadAdSourceStats().adReqFreqConfig : null;
            long useTime = System.currentTimeMillis() - start;
            if (useTime > 1712487196168L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }
    }

    public static final class UnavailableFilter extends BaseFilter {

        public UnavailableFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(ExpiringLoader cachedAd) {
            // Rejects ads whose loader reports itself unavailable, after the rest of the chain has
            // accepted them.
            long start = System.currentTimeMillis();
            boolean result = true;
            // The downstream test runs first; on rejection this filter's own test and its log line
            // are skipped.
            if (next != null && !next.accept(cachedAd)) {
                result = false;
            }
            if (result) {
                result = !cachedAd.loader.isUnavailable();
                LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAd.loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAd.loader.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAd.loader.isUnavailable() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (result ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long useTime = System.currentTimeMillis() - start;
            if (useTime > 1712487196169L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 按广告位配置的高价阈值过滤，没有配置的广告位不通过
     */
    public static final class BidFloorFilter extends BaseFilter {

        /**
         * Passes an ad only if its position appears in highPriceUnShowRecycleFields and its ecpm
         * reaches that entry's floor; unlisted positions and a missing config both reject.
         */
        public BidFloorFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(ExpiringLoader cachedAd) {
            long start = System.currentTimeMillis();
            boolean result = true;
            if (next != null && !next.accept(cachedAd)) {
                result = false;
            }
            if (result) {
                AdLoader loader = cachedAd.loader;
                int positionId = loader.getPositionType();
                double primeEcpm = loader.getEcpm();
                boolean handled = false;
                // getConfig is evaluated twice on this line, each call reloading the stats.
                List<AdConfig5.HighPriceField> highPriceFields = getConfig() != null ? getConfig().highPriceUnShowRecycleFields : null;
                if (highPriceFields != null) {
                    for (AdConfig5.HighPriceField field : highPriceFields) {
                        // Only the first config entry matching the position is used; later
                        // duplicates for the same position are ignored.
                        if (positionId == field.positionType) {
                            // The floor is inclusive. Example: floor 20.0 with ecpm 20.0 passes,
                            // ecpm 19.99 fails.
                            if (primeEcpm >= field.ecpm) {
                                result = true;
                            } else {
                                result = false;
                            }
                            LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primeEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + field.ecpm + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (result ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
                            handled = true;
                            break;
                        }
                    }
                }
                // Reached when the config is null, the list is null or empty, or no entry matches
                // the position; all three reject the ad.
                if (!handled) {
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + primeEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result = false;
                }
            }
            long useTime = System.currentTimeMillis() - start;
            if (useTime > 1712487196168L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static final class ExpiryFilter extends BaseFilter {

        public ExpiryFilter(AdFilter next) {
            super(next);
        }

        @Override
        public boolean accept(ExpiringLoader cachedAd) {
            long start = System.currentTimeMillis();
            boolean result = true;
            if (next != null && !next.accept(cachedAd)) {
                result = false;
            }
            if (result) {
                // 广告有效缓存时间
                int highPriceCacheTime = getConfig() != null ? getConfig().highPriceCacheTime : DEFAULT_TIMEOUT_MINUTES;
                // The age is only meaningful if getCreatedAt is recorded on the elapsedRealtime
                // clock, which keeps counting through sleep and ignores wall-clock changes.
                long createAt = cachedAd.getCreatedAt();
                long nowAt = SystemClock.elapsedRealtime();
                long diffAt = nowAt - createAt;
                int positionId = cachedAd.loader.getPositionType();
                String positionName = cachedAd.loader.getPositionName();
                // An expired ad is rejected regardless of its age; the age is still computed so it
                // can be logged in seconds.
                if (cachedAd.isExpired()) {
                    result = false;
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionName + StringDecoder.decode(new byte[]{}, new byte[]{}) + diffAt / MILLIS_PER_SECOND + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Widening to long before multiplying keeps large minute values from
                    // overflowing int. Example: 10 minutes gives 600000 ms; an ad aged 650000 ms
                    // passes and one aged 300000 ms fails. A config value of 0 makes every
                    // non-expired ad pass.
                    result = diffAt >= (long) highPriceCacheTime * MILLIS_PER_MINUTE;
                    LogHelper2.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(positionId)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(positionName)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(diffAt / MILLIS_PER_SECOND)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(highPriceCacheTime)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(result ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .toString());
                }
            }
            long useTime = System.currentTimeMillis() - start;
            if (useTime > 1712487196170L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
