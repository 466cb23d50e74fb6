/*
 * Contract for a pool of AdLoader objects addressed by origin plus an optional extra key and
 * config id. Lookup, creation, caching and discarding all go through these keys, and removeLoaders
 * takes a single load id.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** The shared loader pool: loaders kept by origin, extra key and config id (AdLoaderCache2 holds it). */
public interface AdLoaderRegistry extends AdLoaderRegistry2 {
    boolean hasLoader(String loadId, @Nullable String adUnitId, @Nullable String param);

    boolean isLoaderCached(String loadId, String unitId);

    /**
     * Parameters marked Nullable may be passed as null; origin is always expected.
     */
    AdLoader getLoader(String origin, @Nullable String extra, @Nullable String configId, boolean showing);

    AdLoader getOrCreateLoader(String origin, @Nullable String extra, @Nullable String configId, @Nullable AdLoader oldLoader, boolean failed, boolean showing);

    AdLoader createHiddenLoader(String origin, @Nullable String extra, @Nullable String configId);

    AdLoader[] getLoaders(String origin, @Nullable String extra, @Nullable String configId, @Nullable AdLoader oldLoader, boolean failed);

    void discardLoader(String origin, AdLoader loader);

    void cacheLoader(String origin, AdLoader loader);

    void removeLoaders(String loadId);
}
