/*
 * Caches ad loaders by forwarding nearly every AdLoaderStore2 call to the AdPool superclass and
 * timing each call with System.currentTimeMillis, printing the elapsed milliseconds only when they
 * exceed a fixed threshold. attachSubgroup is the one method with its own logic. It takes a
 * group's entries from another registry, drops invalid loaders, moves loaders priced at or above
 * the configured bid floor into the shared pool from AdPool.getLoaderPool(), and hands the rest to
 * mergeEntries. Some entry points chain through public methods of this class (registerLoader to
 * addLoader, peekLoader to pollLoader), so those calls are timed at each layer.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器缓存池：对外接口方法委派到基类 {@link AdPool} 的实现，并统计每次调用的耗时。
 */
public final class AdLoaderCache extends AdPool implements AdLoaderStore2 {
    public AdLoaderCache(String tag) {
        super(tag);
    }

    /**
     * released is assigned after super(tag) returns, so it replaces whatever value the AdPool
     * constructor left.
     */
    public AdLoaderCache(String tag, boolean released) {
        super(tag);
        this.released = released;
    }

    /**
     * Implicitly runs AdPool's no-arg constructor first; if that leaves logTag null, string
     * concatenation produces the text "null" followed by the suffix.
     */
    public AdLoaderCache() {
        // 在 logTag 后追加后缀
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 从 subgroups 取出分组条目并按底价筛选：达到底价的加载器注册到全局池并从条目中移除，
     * 其余条目与移除集合一起交给 {@link AdPool#mergeEntries} 处理。
     */
    @Override
    public void attachSubgroup(String extraTag, AdLoaderRegistry2 subgroups) {
        // Start of the timing pattern repeated in every method: the elapsed milliseconds are
        // compared against one fixed threshold and written to standard output only above it.
        long startTime = System.currentTimeMillis();
        Set<ExpiringLoader> entries = subgroups.getEntries(extraTag);
        // A null or empty group skips filtering and merging entirely; only an info line naming
        // extraTag is logged.
        if (entries != null && !entries.isEmpty()) {
            // Collects both invalid and promoted entries. It stays empty when config is disabled
            // or no floor is set, and mergeEntries then receives the untouched entries with an
            // empty removal set.
            Set<ExpiringLoader> removeSet = new HashSet<>();
            if (ConfigManager2.isConfigEnabled()) {
                Double bidFloorPrice = ConfigManager2.getBidFloor();
                if (bidFloorPrice != null) {
                    double bidFloor0 = bidFloorPrice;
                    LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidFloor0);
                    for (ExpiringLoader loaderToTTL : entries) {
                        AdLoader adLoader = loaderToTTL.loader;
                        // Invalid loaders are queued for removal before any price check, so they
                        // are never promoted to the shared pool.
                        if (adLoader.isInvalid()) {
                            removeSet.add(loaderToTTL);
                            continue;
                        }
                        int adPosId = adLoader.getAdPosId();
                        // Example with a floor of 1.5: a price of 1.5 is promoted because the test
                        // is >=, while 1.2 stays in entries. A loader without a price is only
                        // logged and also stays.
                        if (adLoader.hasPrice() && adLoader.getPrice() >= bidFloor0) {
                            LogHelper2.debugChunked(this.logTag, adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidFloor0);
                            // The promoted loader is keyed in the shared pool by its own ad
                            // position id converted to a string, not by extraTag.
                            AdPool.getLoaderPool().registerLoader(String.valueOf(adPosId), loaderToTTL.loader);
                            removeSet.add(loaderToTTL);
                        } else if (!adLoader.hasPrice()) {
                            LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // If bulk removal reports that the set did not change, each queued entry is
                    // removed individually as a second attempt.
                    if (!removeSet.isEmpty() && !entries.removeAll(removeSet)) {
                        for (ExpiringLoader loader : removeSet) {
                            entries.remove(loader);
                        }
                    }
                    // Logs how many entries remain after promoted and invalid ones were taken out.
                    LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + entries.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The same entries set, now without the removed items, is merged together with the set
            // of what was removed.
            this.mergeEntries(extraTag, entries, removeSet);
        } else {
            LogHelper2.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 清理入口：委派到 {@link AdPool#clearPool(String)}。
     */
    @Override
    public void removeLoaders(String adPosId) {
        long startTime = System.currentTimeMillis();
        // Calls AdPool's clearPool directly, so an override of clearPool in this class would not
        // be used here.
        super.clearPool(adPosId);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询是否存在可用加载器：委派到 {@link AdPool#hasAvailableFor(String)}。
     */
    @Override
    public boolean hasLoaders(String adPosId) {
        long startTime = System.currentTimeMillis();
        // Returns exactly what hasAvailableFor reports; the timing does not affect the result.
        boolean available = super.hasAvailableFor(adPosId);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * 获取分组条目：委派到 {@link AdPool#getEntries2(String)}。
     */
    @Override
    public Set<ExpiringLoader> getEntries(String adPosId) {
        long startTime = System.currentTimeMillis();
        // Returns the superclass's set as it comes, so any change a caller makes to it has the
        // same effect as a change made through getEntries2.
        Set<ExpiringLoader> entries2 = super.getEntries2(adPosId);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries2;
    }

    /**
     * 委派到 {@link AdPool#removeLoader(String, AdLoader)}。
     */
    @Override
    public void discardLoader(String adPosId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.removeLoader(adPosId, loader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取所有分组：委派到 {@link AdPool#getAllSets()}。
     */
    @Override
    public Collection<? extends SortedSet<ExpiringLoader>> getAllGroups() {
        long startTime = System.currentTimeMillis();
        // Returns the superclass's collection of sorted sets as it comes, with no copy made here.
        Collection<? extends SortedSet<ExpiringLoader>> allSets = super.getAllSets();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allSets;
    }

    /**
     * 拉取分组条目：委派到 {@link AdPool#fetchEntries(String, boolean)}。
     */
    @Override
    public Set<ExpiringLoader> loadEntries(String adPosId, boolean addBehavior) {
        long startTime = System.currentTimeMillis();
        Set<ExpiringLoader> entries = super.fetchEntries(adPosId, addBehavior);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entries;
    }

    /**
     * Builds a request with showing true, no loader and failed false, passing only preloaded
     * through from the caller.
     */
    @Override
    public AdLoader getLoader(String placement, boolean preloaded) {
        long startTime = System.currentTimeMillis();
        // Calls requestLoader without the super prefix; this class does not override it, so
        // AdPool's version runs.
        AdLoader loader = requestLoader(AdLoadResult.Builder.create(placement).setShowing(true).setLoader(null).setFailed(false).setPreloaded(preloaded).build());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * 委派到 {@link AdPool#pruneSet(ConcurrentSkipListSet)}。
     */
    @Override
    public void pruneSet(ConcurrentSkipListSet<ExpiringLoader> entries) {
        long startTime = System.currentTimeMillis();
        // The explicit super prefix is required, because a bare pruneSet call here would recurse
        // into this same method.
        super.pruneSet(entries);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 注册加载器对外暴露入口：委派到 {@link #addLoader(String, AdLoader)}。
     */
    @Override
    public void registerLoader(String adPosId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Goes through this class's addLoader rather than addLoader2, so the work is timed twice,
        // once in the inner method and once here.
        addLoader(adPosId, loader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 委派到 {@link AdPool#findBySourceId(String, String, int)}。
     */
    @Override
    public AdLoader createLoader(String adPosId, String sourceId, int index) {
        long startTime = System.currentTimeMillis();
        // Despite the method name, this only looks up an existing loader by source id and index
        // through findBySourceId.
        AdLoader findLoader = super.findBySourceId(adPosId, sourceId, index);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findLoader;
    }

    /**
     * 选择加载器入口：委派到 {@link AdPool#requestLoaders(AdLoadResult)}。
     */
    @Override
    public AdLoader[] selectLoaders(String adPosId, @Nullable AdLoader loader, boolean shouldExecuteDynamicPriority) {
        long startTime = System.currentTimeMillis();
        // shouldExecuteDynamicPriority is passed as the failed flag. preloaded is always true, and
        // prepositionId and configName are set to null explicitly.
        AdLoader[] loaders = super.requestLoaders(AdLoadResult.Builder.create(adPosId).setShowing(true).setPrepositionId(null).setConfigName(null).setLoader(loader).setFailed(shouldExecuteDynamicPriority).setPreloaded(true).build());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * 委派到 {@link AdPool#addLoader2(String, AdLoader)}。
     */
    @Override
    public void addLoader(String adPosId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.addLoader2(adPosId, loader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 调用 {@link #pollLoader(String, AdLoader, boolean, boolean)}，不传加载器，两个标志均为 false。
     */
    @Override
    public AdLoader peekLoader(String adPosId) {
        long startTime = System.currentTimeMillis();
        // Passing a null loader with both flags false gives the default request that pollLoader
        // builds.
        AdLoader pollLoader = pollLoader(adPosId, null, false, false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pollLoader;
    }

    /**
     * 获取分组加载器：委派到 {@link AdPool#requestLoader(AdLoadResult)}。
     */
    @Override
    public AdLoader pollLoader(String adPosId, @Nullable AdLoader loader, boolean prev, boolean checkStatus) {
        long startTime = System.currentTimeMillis();
        // prev is passed as the failed flag and checkStatus as the preloaded flag, while showing
        // is always true.
        AdLoader parseAd = super.requestLoader(AdLoadResult.Builder.create(adPosId).setShowing(true).setLoader(loader).setFailed(prev).setPreloaded(checkStatus).build());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712487196367L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parseAd;
    }
}
