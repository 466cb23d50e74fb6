/*
 * Declares a registry of ad loaders keyed by string, where loaders are registered or created per
 * key, read back as ExpiringLoader sets, and child registries are attached under a key.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public interface AdLoaderRegistry2 {

    void attachSubgroup(String key, AdLoaderRegistry2 subgroup);

    String describeKey(String key);

    Set<ExpiringLoader> getEntries(String key);

    Collection<? extends SortedSet<ExpiringLoader>> getAllGroups();

    Set<ExpiringLoader> loadEntries(String key, boolean loadAd);

    void registerLoader(String key, AdLoader adLoader);

    AdLoader createLoader(String key, String className, int type);
}
