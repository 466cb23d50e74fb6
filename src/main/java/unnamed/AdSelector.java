/*
 * Picks which ad loader to show for a position from up to four candidate stores: a high-ecpm cache
 * store, a loader pool, a default store and a bottom pool. Each store is consulted only when its
 * own config check passes. chooseAd returns a single winner, chooseAds also returns a runner-up
 * taken from a sorted set, and buildLoaderList gathers every stored entry into one price-sorted
 * list. A winner is refused in favour of current when it pays less, or when it pays the same but
 * ranks no higher in priorityRank. An accepted winner has markUsed called on it unless skipLoad is
 * set.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds no fields; every method is static and works only on the pools and managers it calls.
 */
public class AdSelector {
    /**
     * Returns the loader that should replace current, or null to keep current. Each enabled store
     * offers at most one loader, the highest ecpm wins, and the winner is then checked against
     * current's ecpm.
     */
    public static AdLoader chooseAd(String positionId, AdLoadManager2 source, AdLoader current, boolean isReplace, boolean skipLoad) {
        long start = System.currentTimeMillis();
        AdLoader defaultLoader = null;
        // With no current loader the floor is -1, so the ecpm < price rejection below only fires
        // for an ecpm under -1.
        double price = -1.0D;
        if (current != null) {
            price = current.getEcpm();
        }
        PositionConfigBean config = AdCacheManager.getPositionConfig(positionId);
        String defaultKey = source.getSlotId();
        String storeKey = source.getHighEcpmPoolKey();
        String poolKey = source.getPriorityString();
        String bottomKey = source.getBottomPoolKey();
        String tag = source.getLogKey();
        AdLoader storeLoader = null;
        if (HighEcpmAdManager.getInstance().checkPositionLimit(positionId, config)) {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            storeLoader = AdPool.obtainCacheStore().getNextLoader(storeKey, current, isReplace, true);
            if (storeLoader != null) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + storeLoader.getSourceName());
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + storeLoader.getEcpm());
            } else {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            }
        } else {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
        }
        AdLoader poolLoader = null;
        if (ConfigManager2.isConfigEnabled()) {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            poolLoader = AdPool.getLoaderPool().getOrCreateLoader(poolKey, positionId, source.getPageId(), current, isReplace, true);
            if (poolLoader != null) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + poolLoader.getSourceName());
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + poolLoader.getEcpm());
            } else {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            }
        } else {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
        }
        if (config != null && config.isEnableCache()) {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            defaultLoader = AdPool.getDefaultStore().pollLoader(defaultKey, current, isReplace, true);
            if (defaultLoader != null) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + defaultLoader.getSourceName());
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + defaultLoader.getEcpm());
            } else {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            }
        } else {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
        }
        AdLoader bottomLoader = null;
        if (BottomAdPoolManager.getInstance().isPositionAllowed(positionId, config)) {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            bottomLoader = AdPool.getPoolStore().obtainLoader(bottomKey, current, isReplace);
            if (bottomLoader != null) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + bottomLoader.getSourceName());
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + bottomLoader.getEcpm());
            } else {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            }
        } else {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
        }
        // The merge is evaluated inside out: bottom against pool, then store, then default.
        // pickHigherPriority keeps its first argument on a tie, so for equal ecpm the order of
        // preference is default, store, bottom, pool. Example: default 2.0, store 2.0, bottom 3.0,
        // pool 3.0. Bottom beats pool on the tie, then beats store and default on price, so bottom
        // wins.
        AdLoader best = pickHigherPriority(defaultLoader, pickHigherPriority(storeLoader, pickHigherPriority(bottomLoader, poolLoader)));
        // No store produced a candidate, so there is nothing to switch to.
        if (best == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196362L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                return null;
            }
            return null;
        } else if (best == current) {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196362L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                return null;
            }
            return null;
        } else {
            double ecpm = best.getEcpm();
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + best.getPositionId() + StringDecoder.decode(new byte[0], new byte[]{}) + best.getSourceName() + StringDecoder.decode(new byte[0], new byte[]{}) + ecpm);
            // When replacing a current loader that AdLoadCache still reports as valid, this branch
            // only logs. The price checks are skipped and control falls through to accept best
            // whatever its ecpm.
            if (isReplace && current != null && AdLoadCache.isLoadValid(current)) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + ecpm);
            } else if (ecpm < price) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + ecpm + StringDecoder.decode(new byte[0], new byte[]{}) + price + StringDecoder.decode(new byte[0], new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196362L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                    return null;
                }
                return null;
            } else if (ecpm == price && priorityRank(best) <= priorityRank(current)) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + ecpm + StringDecoder.decode(new byte[0], new byte[]{}) + best.getSourceName() + StringDecoder.decode(new byte[0], new byte[]{}) + current.getSourceName() + StringDecoder.decode(new byte[0], new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196362L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                    return null;
                }
                return null;
            }
            // With skipLoad true the winner is returned without being marked used.
            if (!skipLoad) {
                best.markUsed();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196362L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                return best;
            }
            return best;
        }
    }

    /**
     * Returns the loader with the higher ecpm, keeping first on equal ecpm. If either argument is
     * null the other is returned, and two nulls give null.
     */
    private static AdLoader pickHigherPriority(AdLoader first, AdLoader second) {
        long start = System.currentTimeMillis();
        if (second == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196362L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                return first;
            }
            return first;
        } else if (first != null) {
            if (first.getEcpm() >= second.getEcpm()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196362L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                    return first;
                }
                return first;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196362L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                return second;
            }
            return second;
        } else {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196362L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                return second;
            }
            return second;
        }
    }

    /**
     * Array form of chooseAd. Slot 0 holds the accepted replacement or null, and slot 1 holds a
     * second candidate. Stores return arrays here, only element 0 is logged, and every non-null
     * element of every array competes.
     */
    public static AdLoader[] chooseAds(String positionId, AdLoadManager2 source, AdLoader current, boolean isReplace, boolean skipLoad) {
        long start = System.currentTimeMillis();
        // Same floor rule as chooseAd: -1 when there is no current loader.
        double price = -1.0D;
        if (current != null) {
            price = current.getEcpm();
        }
        PositionConfigBean config = AdCacheManager.getPositionConfig(positionId);
        String defaultKey = source.getSlotId();
        String storeKey = source.getHighEcpmPoolKey();
        String poolKey = source.getPriorityString();
        String bottomKey = source.getBottomPoolKey();
        String tag = source.getLogKey();
        // [0]: the chosen loader, [1]: the next candidate
        AdLoader[] result = new AdLoader[2];
        AdLoader[] defaultLoaders = null;
        AdLoader[] bottomLoaders = null;
        AdLoader[] storeLoaders = null;
        AdLoader[] poolLoaders = null;
        if (HighEcpmAdManager.getInstance().checkPositionLimit(positionId, config)) {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            storeLoaders = AdPool.obtainCacheStore().getLoaders(storeKey, current, isReplace);
            if (storeLoaders == null || storeLoaders[0] == null) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            } else {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + storeLoaders[0].getSourceName());
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + storeLoaders[0].getEcpm());
            }
        } else {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
        }
        if (ConfigManager2.isConfigEnabled()) {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            poolLoaders = AdPool.getLoaderPool().getLoaders(poolKey, positionId, source.getPageId(), current, isReplace);
            if (poolLoaders == null || poolLoaders[0] == null) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            } else {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + poolLoaders[0].getSourceName());
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + poolLoaders[0].getEcpm());
            }
        } else {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
        }
        if (config != null && config.isEnableCache()) {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            defaultLoaders = AdPool.getDefaultStore().selectLoaders(defaultKey, current, isReplace);
            if (defaultLoaders == null || defaultLoaders[0] == null) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            } else {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + defaultLoaders[0].getSourceName());
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + defaultLoaders[0].getEcpm());
            }
        } else {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
        }
        if (BottomAdPoolManager.getInstance().isPositionAllowed(positionId, config)) {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            bottomLoaders = AdPool.getPoolStore().getLoaders(bottomKey, current, isReplace);
            if (bottomLoaders == null || bottomLoaders[0] == null) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            } else {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + bottomLoaders[0].getSourceName());
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + bottomLoaders[0].getEcpm());
            }
        } else {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
        }
        // The TreeSet orders the wrappers by LoaderPriceComparator's natural order, and first() is
        // taken as best. A wrapper that compares equal to one already in the set is not added.
        // Insertion order therefore decides which survives: default, then store, then bottom, then
        // pool.
        NavigableSet<LoaderPriceComparator> sorted = new TreeSet<>();
        addLoaders(sorted, defaultLoaders);
        addLoaders(sorted, storeLoaders);
        addLoaders(sorted, bottomLoaders);
        addLoaders(sorted, poolLoaders);
        LoaderPriceComparator first = null;
        if (!sorted.isEmpty()) {
            first = sorted.first();
        }
        AdLoader best = null;
        if (first != null) {
            best = first.loader;
        }
        // current joins only after best has been read from the set, so it can never be slot 0 but
        // can become the runner-up returned by higher(first).
        addLoaders(sorted, current);
        LoaderPriceComparator next = null;
        // higher returns the next element strictly after first in the set's order, or null when
        // first is the last element.
        if (first != null && !sorted.isEmpty()) {
            next = sorted.higher(first);
        }
        AdLoader runnerUp = null;
        if (next != null) {
            runnerUp = next.loader;
        }
        result[0] = null;
        result[1] = runnerUp;
        // With no candidate, first is null, next stays null, and both slots are returned null.
        if (best == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196363L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                return result;
            }
            return result;
        } else if (best == current) {
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196363L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                return result;
            }
            return result;
        } else {
            double ecpm = best.getEcpm();
            LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + best.getPositionId() + StringDecoder.decode(new byte[0], new byte[]{}) + best.getSourceName() + StringDecoder.decode(new byte[0], new byte[]{}) + ecpm);
            // As in chooseAd, a still-valid current being replaced bypasses the price checks and
            // best is accepted.
            if (isReplace && current != null && AdLoadCache.isLoadValid(current)) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + ecpm);
            } else if (ecpm < price) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + ecpm + StringDecoder.decode(new byte[0], new byte[]{}) + price + StringDecoder.decode(new byte[0], new byte[]{}));
                // A candidate priced below current is not dropped. It replaces the runner-up in
                // slot 1 while slot 0 stays null.
                result[1] = best;
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196363L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                    return result;
                }
                return result;
            } else if (ecpm == price && priorityRank(best) <= priorityRank(current)) {
                LogUtils.debugChunked(tag, StringDecoder.decode(new byte[0], new byte[]{}) + ecpm + StringDecoder.decode(new byte[0], new byte[]{}) + best.getSourceName() + StringDecoder.decode(new byte[0], new byte[]{}) + current.getSourceName() + StringDecoder.decode(new byte[0], new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712487196363L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                    return result;
                }
                return result;
            }
            // Marking happens before the slot is filled, and only when skipLoad is false.
            if (!skipLoad) {
                best.markUsed();
            }
            result[0] = best;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196363L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                return result;
            }
            return result;
        }
    }

    /**
     * Convenience wrapper around chooseAd with skipLoad false, so any loader it returns has been
     * marked used.
     */
    public static AdLoader chooseSingleAd(String positionId, AdLoadManager2 source, AdLoader current, boolean isReplace) {
        long start = System.currentTimeMillis();
        AdLoader chooseAd = chooseAd(positionId, source, current, isReplace, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
            return chooseAd;
        }
        return chooseAd;
    }

    // Tie-break rank for loaders with equal ecpm; a higher rank is preferred.
    private static int priorityRank(@Nullable AdLoader loader) {
        // Null gives -1, below every real loader. A non-null loader always gets a rank from 6 to
        // 10, because a cached loader that is not plainCached must have one of the three flags
        // set.
        long start = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196362L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                return -1;
            }
            return -1;
        }
        boolean highEcpm = loader.isHighEcpm();
        boolean bottom = loader.isBottom();
        boolean preloaded = loader.isPreloaded();
        boolean cached = loader.isCached();
        // plainCached means cached with none of the high-ecpm, bottom or preloaded flags.
        boolean plainCached = cached && !highEcpm && !bottom && !preloaded;
        int rank = 0;
        // Flags are checked in a fixed order, so the first match decides. Example: a cached loader
        // flagged both high-ecpm and bottom gets 8, not 7.
        if (!loader.isCached()) {
            rank = 10;
        } else if (plainCached) {
            rank = 9;
        } else if (highEcpm) {
            rank = 8;
        } else if (bottom) {
            rank = 7;
        } else if (preloaded) {
            rank = 6;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
            return rank;
        }
        return rank;
    }

    /**
     * Lists every stored loader from each enabled store, wrapped as AdEvent and sorted by
     * AdPriceComparator. Nothing is chosen or marked used, and a loader held by two stores appears
     * twice because a list keeps duplicates.
     */
    public static List<AdEvent> buildLoaderList(@NonNull String positionId, int key) {
        long start = System.currentTimeMillis();
        PositionConfigBean config = AdCacheManager.getPositionConfig(positionId);
        String vAdPosId = null;
        if (config != null) {
            vAdPosId = config.getVAdPosId();
        }
        // TextUtils.isEmpty covers both a null config and an empty value, so the default store
        // falls back to positionId.
        if (TextUtils.isEmpty(vAdPosId)) {
            vAdPosId = positionId;
        }
        // The store, bottom and pool lookups all use the same stringified key, while the default
        // store uses vAdPosId.
        String poolKey = String.valueOf(key);
        String storeKey = String.valueOf(key);
        String bottomKey = String.valueOf(key);
        ArrayList events = new ArrayList();
        // All four gates are read before any store is touched, with the same config object used
        // for each decision.
        boolean checkPositionLimit = HighEcpmAdManager.getInstance().checkPositionLimit(positionId, config);
        boolean loaderPoolEnabled = ConfigManager2.isConfigEnabled();
        boolean cacheEnabled = config != null && config.isEnableCache();
        boolean bottomPoolEnabled = BottomAdPoolManager.getInstance().isPositionAllowed(positionId, config);
        if (cacheEnabled) {
            addCachedLoaders(events, AdPool.getDefaultStore().loadEntries(vAdPosId, true));
        }
        if (checkPositionLimit) {
            addCachedLoaders(events, AdPool.obtainCacheStore().loadEntries(storeKey, true));
        }
        if (bottomPoolEnabled) {
            addCachedLoaders(events, AdPool.getPoolStore().loadEntries(bottomKey, true));
        }
        if (loaderPoolEnabled) {
            addCachedLoaders(events, AdPool.getLoaderPool().loadEntries(poolKey, true));
        }
        // Sorting after all four stores are added means the order in which stores were visited
        // does not affect the result.
        Collections.sort(events, new AdPriceComparator());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196363L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
            return events;
        }
        return events;
    }

    private static void addLoaders(Collection<LoaderPriceComparator> collection, AdLoader... loaders) {
        long start = System.currentTimeMillis();
        if (loaders == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196363L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                return;
            }
            return;
        }
        for (AdLoader loader : loaders) {
            if (loader != null) {
                collection.add(new LoaderPriceComparator(loader));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196363L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
        }
    }

    /**
     * Copies each entry's loader into the list as an AdEvent in the set's iteration order. A null
     * or empty set adds nothing, and the final order comes from the caller's sort.
     */
    private static void addCachedLoaders(List<AdEvent> list, Set<ExpiringLoader> set) {
        long start = System.currentTimeMillis();
        if (set == null || set.size() == 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712487196363L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
                return;
            }
            return;
        }
        Iterator<ExpiringLoader> it = set.iterator();
        while (it.hasNext()) {
            list.add(new AdEvent(it.next().loader));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196363L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[]{}));
        }
    }
}
