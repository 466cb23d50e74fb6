/*
 * Contract for a named channel that is told each loader's load result and may accept or refuse new
 * loaders.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdChannelListener {

    String getChannelName();

    void onLoadResult(AdLoader loader, boolean isSuccess);

    void setMaxSize(int maxSize);

    int getLoaderCount();

    boolean tryAddLoader(AdLoader loader);
}
