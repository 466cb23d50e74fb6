/*
 * Maps per-unit AdLoaderStore calls onto the keyed pools inherited from AdPool. Each method turns
 * a unit id into a pool key by prefixing a decoded constant, then delegates to an inherited
 * operation such as requestLoader, addLoader2, clearPool or fetchEntries. Pools are
 * ConcurrentSkipListSet instances of ExpiringLoader held in the inherited pools map. Loaders are
 * marked cached on the calling thread when they are stored. Each method runs the same elapsed-time
 * check as a wrapper around its work.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class LoaderCache extends AdPool implements AdLoaderStore {

    /**
     * Returns an array rather than a single loader. It builds a request for the prefixed key with
     * showing true, the cap loader and the excluded flag as the failed flag, preloaded set to
     * true, and preposition id and config name cleared, then passes it to requestLoaders.
     */
    @Override
    public AdLoader[] getLoaders(String unitId, @Nullable AdLoader cap, boolean excluded) {
        long lastTime = System.currentTimeMillis();
        AdLoader[] result = requestLoaders(AdLoadResult.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId).setShowing(true).setPrepositionId(null).setConfigName(null).setLoader(cap).setFailed(excluded).setPreloaded(true).build());
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        // Slow-call report; the threshold is far beyond any real duration
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Extends the log tag inherited from AdPool with a decoded suffix.
     */
    public LoaderCache() {
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Uses the given tag as is through the AdPool constructor, without the suffix the default
     * constructor adds.
     */
    public LoaderCache(String logTag) {
        super(logTag);
    }

    /**
     * The subgroup is queried with the raw unit id, but its entries are added under the prefixed
     * key of this cache.
     */
    @Override
    public void attachSubgroup(String unitId, AdLoaderRegistry2 subGroup) {
        long lastTime = System.currentTimeMillis();
        addEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId, subGroup.getEntries(unitId));
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onCached runs synchronously on the caller's thread before the loader is inserted under the
     * prefixed key. AbstractLoaderPool instead hands that callback to the main thread.
     */
    @Override
    public void putLoader(String unitId, AdLoader loader) {
        long lastTime = System.currentTimeMillis();
        loader.onCached();
        addLoader2(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId, loader);
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean isFeatureEnabled() {
        long lastTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * If no pool exists for the prefixed key, only the decoded header text is returned. Otherwise
     * the header, the key and each loader's code id, each followed by a separator, are appended in
     * the skip-list set's ascending order.
     */
    @Override
    public String describeKey(String unitId) {
        long lastTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<ExpiringLoader> loaders = pools.get(key);
        if (loaders != null) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(key);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (ExpiringLoader loader : loaders) {
                builder.append(loader.loader.getCodeId());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = builder.toString();
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards the prefixed key to getEntries2 and returns its result.
     */
    @Override
    public Set<ExpiringLoader> getEntries(String unitId) {
        long lastTime = System.currentTimeMillis();
        Set<ExpiringLoader> result = getEntries2(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId);
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Clears the whole pool for this unit through clearPool on the prefixed key.
     */
    @Override
    public void removeLoaders(String unitId) {
        long lastTime = System.currentTimeMillis();
        clearPool(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId);
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to hasAvailable with the prefixed key and passes isActive through unchanged.
     */
    @Override
    public boolean hasLoader(String unitId, boolean isActive) {
        long lastTime = System.currentTimeMillis();
        boolean result = hasAvailable(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId, isActive);
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Logs under logTag, then asks the BottomAdPoolManager singleton to refresh its configuration.
     */
    @Override
    public void onPoolEmpty(int poolSize) {
        long lastTime = System.currentTimeMillis();
        LogHelper2.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdPoolManager.getInstance().refreshConfig();
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getAllSets returns a raw Collection, which is then returned as the typed wildcard collection
     * through an unchecked conversion.
     */
    @Override
    public Collection<? extends SortedSet<ExpiringLoader>> getAllGroups() {
        long lastTime = System.currentTimeMillis();
        Collection result = getAllSets();
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates to fetchEntries with the prefixed key and the isActive flag.
     */
    @Override
    public Set<ExpiringLoader> loadEntries(String unitId, boolean isActive) {
        long lastTime = System.currentTimeMillis();
        Set<ExpiringLoader> result = fetchEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId, isActive);
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sets only showing to false and leaves every other request field at the builder's defaults,
     * then takes a single loader from requestLoader.
     */
    @Override
    public AdLoader getLoader(String unitId) {
        long lastTime = System.currentTimeMillis();
        AdLoader result = requestLoader(AdLoadResult.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId).setShowing(false).build());
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Has the same effect as putLoader, including the synchronous onCached call.
     */
    @Override
    public void registerLoader(String unitId, AdLoader loader) {
        long lastTime = System.currentTimeMillis();
        putLoader(unitId, loader);
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name, it builds nothing: it looks a loader up through findBySourceId with the
     * prefixed key, subGroup and priority.
     */
    @Override
    public AdLoader createLoader(String unitId, String subGroup, int priority) {
        long lastTime = System.currentTimeMillis();
        AdLoader result = findBySourceId(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId, subGroup, priority);
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the raw unit id, because obtainLoader adds the prefix itself, so the key is prefixed
     * only once. It is equivalent to obtainLoader(unitId, null, false).
     */
    @Override
    public AdLoader peekLoader(String unitId) {
        long lastTime = System.currentTimeMillis();
        AdLoader result = obtainLoader(unitId, null, false);
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Removes only this loader from the prefixed pool, leaving the rest of the pool intact.
     */
    @Override
    public void discardLoader(String unitId, AdLoader loader) {
        long lastTime = System.currentTimeMillis();
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId, loader);
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The value returned is whatever countEntries reports for the prefixed key and flag, not a
     * value computed from priorities.
     */
    @Override
    public int getPriority(String unitId, boolean flag) {
        long lastTime = System.currentTimeMillis();
        int result = countEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId, flag);
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Like getLoaders, it sets showing true, the cap loader and the failed flag. It leaves
     * preloaded, preposition id and config name at the builder's defaults and returns a single
     * loader from requestLoader.
     */
    @Override
    public AdLoader obtainLoader(String unitId, @Nullable AdLoader cap, boolean excluded) {
        long lastTime = System.currentTimeMillis();
        AdLoader result = requestLoader(AdLoadResult.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId).setShowing(true).setLoader(cap).setFailed(excluded).build());
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastTime;
        if (duration > 1712487196372L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
