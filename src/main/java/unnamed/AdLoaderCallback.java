/*
 * A single method, called with the session record and the loader that has loaded.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Handles a loader that has loaded, with the record of its request (one handler for each kind of ad). */
public interface AdLoaderCallback {
    void onLoaded(SessionState report, AdLoader adLoader);
}
