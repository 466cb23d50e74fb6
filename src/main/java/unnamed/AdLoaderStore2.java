/*
 * Declares operations on AdLoader instances grouped under a string id, on top of those in
 * AdLoaderRegistry2. Several lookups take a remove flag, and selectLoaders and pollLoader accept a
 * null loader argument.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderStore2 extends AdLoaderRegistry2 {
    void removeLoaders(String id);

    boolean hasLoaders(String id);

    void discardLoader(String id, AdLoader loader);

    AdLoader getLoader(String id, boolean remove);

    AdLoader[] selectLoaders(String id, @Nullable AdLoader matcher, boolean remove);

    void addLoader(String id, AdLoader loader);

    AdLoader peekLoader(String id);

    AdLoader pollLoader(String id, @Nullable AdLoader proposal, boolean force, boolean remove);
}
