package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

// 广告加载器缓存池
public final class AdLoaderCache2 extends AdPool implements AdLoaderRegistry {


    /**
     * Appends a decoded suffix to the inherited logTag, so every later LogHelper2 call from this
     * instance logs under the extended tag.
     */
    public AdLoaderCache2() {
        logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void attachSubgroup(String origin, AdLoaderRegistry2 registry) {
        // Each public method here follows the same pattern: take a wall-clock start time, delegate
        // to an inherited AdPool method, then compare the elapsed milliseconds with a fixed long
        // constant and print the elapsed time to standard output only when it is larger.
        long startTime = System.currentTimeMillis();
        Set<ExpiringLoader> entries = registry.getEntries(origin);
        // The subgroup's entries are read from the other registry under the raw origin but stored
        // here under a decoded prefix plus origin. Keys in this pool therefore differ from the
        // caller's origin string, and every lookup below must add the same prefix.
        addEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + origin, entries);
        long totalTime = System.currentTimeMillis() - startTime;
        // Elapsed time is compared against a constant rather than configured; the print happens
        // only when this comparison is true.
        if (totalTime > 1712487196369L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasLoader(String loadId, @Nullable String adUnitId, @Nullable String param) {
        long startTime = System.currentTimeMillis();
        // The prefix is added only to loadId; adUnitId and param are passed through unchanged and
        // may be null, so any null handling is up to hasMatchingLoader.
        boolean b = hasMatchingLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadId, adUnitId, param);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196368L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public String describeKey(String loadId) {
        long startTime = System.currentTimeMillis();
        // The builder starts with a decoded header, so the result is never empty even when no pool
        // exists for the key.
        StringBuilder entriesBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String realId = StringDecoder.decode(new byte[]{}, new byte[]{}) + loadId;
        // pools maps prefixed keys to concurrent sorted sets. A missing key yields null, and the
        // method then returns only the header.
        ConcurrentSkipListSet<ExpiringLoader> stringAdLoaderAtomicPair = pools.get(realId);
        if (null != stringAdLoaderAtomicPair) {
            entriesBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            entriesBuilder.append(realId);
            entriesBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Iterates in the set's sort order, appending isLoaded() and a separator for each
            // entry. For example, two entries where only the first is loaded give the header, the
            // key block, then "true", separator, "false", separator.
            for (ExpiringLoader pair : stringAdLoaderAtomicPair) {
                entriesBuilder.append(pair.loader.isLoaded());
                entriesBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        String entries = entriesBuilder.toString();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196369L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    @Override
    public AdLoader getLoader(String origin, @Nullable String extra, @Nullable String configId, boolean showing) {
        long startTime = System.currentTimeMillis();

        // showing is always forced to true here, while the caller's showing flag is passed to
        // setPreloaded. extra and configId may be null and are stored as given.
        AdLoadResult.Builder builder = AdLoadResult.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + origin)
                .setShowing(true)
                .setPrepositionId(extra)
                .setConfigName(configId)
                .setPreloaded(showing);

        // Which loader comes back, and whether it can be null, is decided by requestLoader from
        // the built request.
        AdLoader adLoader = requestLoader(builder.build());
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196368L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    @Override
    public Set<ExpiringLoader> getEntries(String origin) {
        long startTime = System.currentTimeMillis();
        // Same prefixing as attachSubgroup, so entries attached there can be read back here with
        // the same origin.
        Set<ExpiringLoader> entries = getEntries2(StringDecoder.decode(new byte[]{}, new byte[]{}) + origin);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196369L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    @Override
    public void discardLoader(String origin, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The loader is removed from the set under the prefixed key; the raw origin would address
        // a different key.
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + origin, loader);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196368L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<ExpiringLoader>> getAllGroups() {
        long startTime = System.currentTimeMillis();
        // Returns whatever getAllSets yields; no prefix applies because no key is involved.
        Collection<? extends SortedSet<ExpiringLoader>> a = getAllSets();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196369L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a;
    }

    @Override
    public Set<ExpiringLoader> loadEntries(String origin, boolean prune) {
        long startTime = System.currentTimeMillis();
        // prune is passed through to fetchEntries, which decides whether expired entries are
        // dropped before the set is returned.
        Set<ExpiringLoader> entries = fetchEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + origin, prune);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196369L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    @Override
    public AdLoader getOrCreateLoader(String origin, @Nullable String extra, @Nullable String configId, @Nullable AdLoader oldLoader, boolean failed, boolean showing) {
        long startTime = System.currentTimeMillis();
        // Unlike getLoader, this request also carries the previous loader and the failed flag, so
        // requestLoader can take the earlier attempt into account.
        AdLoader adLoader = requestLoader(AdLoadResult.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + origin)
                .setShowing(true)
                .setPrepositionId(extra)
                .setConfigName(configId)
                .setLoader(oldLoader)
                .setFailed(failed)
                .setPreloaded(showing)
                .build());
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196368L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    @Override
    public AdLoader createHiddenLoader(String origin, @Nullable String extra, @Nullable String configId) {
        long startTime = System.currentTimeMillis();
        // This is the only request built with showing set to false. It sets no previous loader,
        // failed flag or preloaded flag.
        AdLoader adLoader = requestLoader(AdLoadResult.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + origin)
                .setShowing(false)
                .setPrepositionId(extra)
                .setConfigName(configId)
                .build());
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196368L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    @Override
    public void registerLoader(String origin, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Passes the raw origin, because cacheLoader adds the prefix itself; prefixing here as
        // well would store the loader under a doubly prefixed key.
        cacheLoader(origin, loader);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196369L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader createLoader(String origin, String adUnitId, int index) {
        long startTime = System.currentTimeMillis();
        // adUnitId and index go to findBySourceId unchanged; only origin gets the prefix.
        AdLoader loader = findBySourceId(StringDecoder.decode(new byte[]{}, new byte[]{}) + origin, adUnitId, index);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196369L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public boolean isLoaderCached(String loadId, String unitId) {
        long startTime = System.currentTimeMillis();
        // A null unitId cannot form a pool key, so the method reports "not cached" after the same
        // timing check.
        if (unitId == null) {
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1712487196368L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The pool key is built from unitId, not loadId. loadId is used only to match a loader's
        // load manager further down.
        String realLoadKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId;
        if (pools.containsKey(realLoadKey)) {
            ConcurrentSkipListSet<ExpiringLoader> amIid = pools.get(realLoadKey);
            // candidates starts as an alias of the live concurrent set. If filtering is off, the
            // loop below iterates that set directly, with its weakly consistent iterator.
            AbstractSet<ExpiringLoader> candidates = amIid;
            // Pruning runs only on a present, non-empty set, so expired entries are removed before
            // they can be matched.
            if (candidates != null && !amIid.isEmpty()) {
                pruneSet(amIid);
            }

            // In debug mode, logs the key and the set's current contents after pruning.
            if (SdkCore.isDebugMode()) {
                LogHelper2.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + realLoadKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + amIid.toString());
            }

            // When caching is enabled, a HashSet snapshot that excludes every loader flagged by
            // isInactiveLoader replaces the live set. Inactive loaders therefore never count as
            // cached.
            if (ConfigManager2.getInstance().isCacheEnabled()) {
                // 跳过被排除的加载器
                HashSet<ExpiringLoader> filtered = new HashSet<>();
                for (ExpiringLoader entry : amIid) {
                    if (isInactiveLoader(entry.loader)) {
                        continue;
                    }
                    filtered.add(entry);
                }
                candidates = filtered;
            }

            // Returns true on the first candidate whose load manager's log key equals loadId.
            // Order does not matter, because any single match decides the result.
            Iterator<ExpiringLoader> iterator = candidates.iterator();
            while (iterator.hasNext()) {
                AdLoadManager2 loadManager = iterator.next().loader.getLoadManager();
                // Loaders without a load manager are skipped rather than treated as matches.
                if (loadManager != null) {
                    // getLogKey() is dereferenced directly. A null loadId simply fails equals and
                    // keeps the search going.
                    if (loadManager.getLogKey().equals(loadId)) {
                        long totalTime = System.currentTimeMillis() - startTime;
                        if (totalTime > 1712487196368L) {
                            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            }
        }

        // Reached when the key is absent or no candidate matches. This is a separate exit from the
        // null-unitId return, with the same timing check.
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196369L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    // 重置加载器后缓存之
    @Override
    public void cacheLoader(String origin, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The loader is reset before it enters the pool, so cached entries do not carry state from
        // their previous use.
        loader.reset();
        // Stores the loader under the prefixed origin, matching the keys that getEntries,
        // discardLoader and the request methods look up.
        addLoader2(StringDecoder.decode(new byte[]{}, new byte[]{}) + origin, loader);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196368L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader[] getLoaders(String origin, @Nullable String extra, @Nullable String configId, @Nullable AdLoader oldLoader, boolean failed) {
        long startTime = System.currentTimeMillis();
        // Builds the same kind of request as getOrCreateLoader but always with preloaded set to
        // true, and asks requestLoaders for an array instead of a single loader.
        AdLoader[] adLoaders = requestLoaders(AdLoadResult.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + origin)
                .setShowing(true)
                .setPrepositionId(extra)
                .setConfigName(configId)
                .setLoader(oldLoader)
                .setFailed(failed)
                .setPreloaded(true)
                .build());
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196368L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaders;
    }

    @Override
    public void removeLoaders(String loadId) {
        long startTime = System.currentTimeMillis();
        // Clears the whole pool under the prefixed loadId rather than removing single loaders.
        clearPool(StringDecoder.decode(new byte[]{}, new byte[]{}) + loadId);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1712487196369L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
