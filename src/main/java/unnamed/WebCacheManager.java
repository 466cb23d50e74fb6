/*
 * Empties the web view's cache folder. clear() asks the DelegatingWebViewClient singleton for its
 * folder on every call and deletes the directory by its absolute path. A null folder makes clear()
 * do nothing.
 */
package unnamed;

import java.io.File;

/** The web pages' resource cache: the folder that the web view's request handler keeps; clear() empties it. */
public class WebCacheManager {

    private static final WebCacheManager INSTANCE = new WebCacheManager();

    public static WebCacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        File cacheDir = DelegatingWebViewClient.getInstance().getCacheDir();
        if (cacheDir != null) {
            FileUtils3.deleteDirectory(cacheDir.getAbsolutePath());
        }
    }
}
