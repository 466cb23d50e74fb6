/*
 * A contract for a store of ad loaders grouped by string key. Several getters take a flag to also
 * remove what they return. There are also per-key add, remove, peek, presence check, count and
 * clear operations.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface LoaderCache2 extends AdLoaderRegistry2 {
    public static final String stateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader getLoader(String key, boolean remove);

    /**
     * The current loader may be null, as the annotation allows.
     */
    AdLoader getNextLoader(String key, @Nullable AdLoader current, boolean remove, boolean checkValid);

    void clear(String key);

    void addLoader(String key, AdLoader loader);

    void removeLoader(String key, AdLoader loader);

    boolean hasLoader(String key);

    AdLoader peekLoader(String key);

    int getLoaderCount(String key, boolean remove);

    AdLoader[] getLoaders(String key, @Nullable AdLoader current, boolean remove);
}
