/*
 * Pairs a primary ad loader with a fallback loader, both publicly mutable.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderHolder {
    public AdLoader fallbackLoader;
    public AdLoader loader;
}
