/*
 * Reports an ad load result: the loader on success, nothing on failure.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoadCallback {
    void onAdLoaded(AdLoader loader);

    void onAdFailed();
}
