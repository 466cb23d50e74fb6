/*
 * Defines a container of AdLoader instances keyed by string tag, extending AdLoaderRegistry2.
 * Implementations store, fetch, peek, discard and obtain loaders per tag, with flags that include
 * frozen or inactive entries.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**广告加载器容器*/
public interface AdLoaderStore extends AdLoaderRegistry2 {


    AdLoader[] getLoaders(String tag, @Nullable AdLoader next, boolean withFrozen);

    void putLoader(String tag, AdLoader loader);

    void removeLoaders(String tag);

    boolean hasLoader(String tag, boolean includeInactive);

    AdLoader getLoader(String tag);

    AdLoader peekLoader(String tag);

    void discardLoader(String tag, AdLoader v);

    int getPriority(String version, boolean dummy);

    AdLoader obtainLoader(String tag, @Nullable AdLoader next, boolean requestPrimaryImage);

    /**
     * As an interface field it is implicitly public static final and is decoded once, when the
     * interface is initialized.
     */
    String keyTertiary = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
