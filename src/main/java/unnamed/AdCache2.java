/*
 * Exposes the inherited AdPool as a LoaderCache2, where most public methods prefix the caller's
 * key with a decoded string and pass the prefixed key to an inherited pool method. Methods that
 * pick a loader build an AdLoadResult through its Builder, setting the showing flag, any previous
 * loader, the failure flag and usually the preload flag, then hand it to requestLoader or
 * requestLoaders. Every method times itself with System.currentTimeMillis and prints the elapsed
 * milliseconds only when they exceed a fixed constant. The pools map inherited from AdPool is the
 * shared state, and only describeKey reads it directly.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdCache2 extends AdPool implements LoaderCache2 {

    /**
     * The no-argument constructor appends a decoded suffix to the inherited logTag, which
     * onPoolEmpty later uses for debug output; the constructor taking a name, at the end of the
     * class, leaves logTag as the parent sets it.
     */
    public AdCache2() {
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public void attachSubgroup(String key, AdLoaderRegistry2 registry) {
        // Start of the timing pattern repeated in every method: the elapsed time is printed with a
        // decoded suffix only when it is greater than the constant compared below.
        long startTime = System.currentTimeMillis();
        // The source registry is queried with the raw key, while only the destination pool name
        // gets the prefix.
        addEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, registry.getEntries(key));
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public String describeKey(String key) {
        long startTime = System.currentTimeMillis();
        String poolKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing pool leaves the builder holding only its initial decoded text, so an unknown
        // key still yields a string rather than null.
        ConcurrentSkipListSet<ExpiringLoader> entries = this.pools.get(poolKey);
        if (entries != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(poolKey);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // ConcurrentSkipListSet iterates in its sort order and is weakly consistent, so
            // entries added or removed by other threads during the loop may or may not appear, and
            // no ConcurrentModificationException is thrown.
            for (ExpiringLoader entry : entries) {
                sb.append(entry.loader.getSummary());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }

        String description = sb.toString();
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return description;
    }


    @Override
    public AdLoader getLoader(String key, boolean preloaded) {
        long startTime = System.currentTimeMillis();
        // The request asks for a loader to show, with no previous loader and no failure; only the
        // preload flag comes from the caller, which is what separates this from getNextLoader.
        AdLoadResult.Builder builder = AdLoadResult.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        builder.setShowing(true);
        builder.setLoader(null);
        builder.setFailed(false);
        builder.setPreloaded(preloaded);

        AdLoadResult request = builder.build();
        AdLoader loader = requestLoader(request);

        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader;
    }


    @Override
    public Set<ExpiringLoader> getEntries(String key) {
        long startTime = System.currentTimeMillis();
        Set<ExpiringLoader> entries = getEntries2(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return entries;
    }




    @Override
    public void onPoolEmpty(int count) {
        long startTime = System.currentTimeMillis();
        // Zero or negative counts only time the call; a positive count is logged in chunks and
        // passed as text with an empty second argument, so a count of 3 becomes loadAd("3", "").
        if (count > 0) {
            LogHelper2.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}));
            HighEcpmAdManager.getInstance().loadAd(String.valueOf(count), "");

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public Collection<? extends SortedSet<ExpiringLoader>> getAllGroups() {
        long startTime = System.currentTimeMillis();
        // No key and no prefix are involved here; the result is whatever collection of sets the
        // parent returns.
        Collection<? extends SortedSet<ExpiringLoader>> groups = getAllSets();
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return groups;
    }


    @Override
    public Set<ExpiringLoader> loadEntries(String key, boolean flag) {
        long startTime = System.currentTimeMillis();
        // The flag is forwarded unchanged; only the key is prefixed.
        Set<ExpiringLoader> entries = fetchEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, flag);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return entries;
    }




    @Override
    public AdLoader getNextLoader(String key, @Nullable AdLoader loader, boolean failed, boolean preloaded) {
        long startTime = System.currentTimeMillis();
        // Unlike getLoader, the previous loader, which may be null, and the caller's failed flag
        // go into the request alongside the prefixed key.
        AdLoadResult.Builder builder = AdLoadResult.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        builder.setShowing(true);
        builder.setLoader(loader);
        builder.setFailed(failed);
        builder.setPreloaded(preloaded);

        AdLoadResult request = builder.build();
        AdLoader lookup = requestLoader(request);

        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return lookup;
    }


    @Override
    public void clear(String key) {
        long startTime = System.currentTimeMillis();
        clearPool(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public void registerLoader(String loadKey, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The key is passed unprefixed because addLoader adds the prefix and calls markCached;
        // calling addLoader2 directly here would skip both.
        addLoader(loadKey, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public void removeLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The explicit super call reaches the AdPool version; a plain removeLoader call here would
        // resolve to this override and recurse without end.
        super.removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, loader);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public AdLoader createLoader(String key, String name, int index) {
        long startTime = System.currentTimeMillis();
        // Only the key is prefixed; name and index reach findBySourceId unchanged, and its result
        // is returned as is.
        AdLoader loader = findBySourceId(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, name, index);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader;
    }








    @Override
    public void addLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The loader is marked before it is added, so it already carries the mark when it enters
        // the pool; if markCached throws, addLoader2 is never reached.
        loader.markCached();
        addLoader2(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, loader);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public boolean hasLoader(String key) {
        long startTime = System.currentTimeMillis();
        // The answer comes entirely from the parent's check on the prefixed key.
        boolean available = hasAvailableFor(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return available;
    }




    @Override
    public AdLoader peekLoader(String key) {
        long startTime = System.currentTimeMillis();
        AdLoadResult.Builder builder = AdLoadResult.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        // This request is not for showing, and the preload flag is never set, so it keeps whatever
        // value the builder starts with.
        builder.setShowing(false);
        builder.setLoader(null);
        builder.setFailed(false);

        AdLoadResult request = builder.build();
        AdLoader loader = requestLoader(request);

        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader;
    }


    @Override
    public int getLoaderCount(String key, boolean flag) {
        long startTime = System.currentTimeMillis();
        // The flag is forwarded unchanged to the parent's count for the prefixed key.
        int count = countEntries(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, flag);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return count;
    }




    @Override
    public AdLoader[] getLoaders(String key, @Nullable AdLoader loader, boolean failed) {
        long startTime = System.currentTimeMillis();
        AdLoadResult.Builder builder = AdLoadResult.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        builder.setShowing(true);
        // This is the only request that explicitly clears prepositionId and configName, and it
        // always asks for preloaded loaders; requestLoaders returns an array instead of a single
        // loader.
        builder.setPrepositionId(null);
        builder.setConfigName(null);
        builder.setLoader(loader);
        builder.setFailed(failed);
        builder.setPreloaded(true);

        AdLoadResult request = builder.build();
        AdLoader[] loaders = requestLoaders(request);

        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1712487196373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loaders;
    }

    /**
     * Passes the name to AdPool and does not extend logTag, unlike the no-argument constructor.
     */
    public AdCache2(String name) {
        super(name);
    }
}
