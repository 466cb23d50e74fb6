/*
 * Static helpers that look up a key's file in a DiskCache and act on it only when that file still
 * exists on disk.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

import java.io.File;

public final class CacheFiles {


    private CacheFiles() {
    }

    public static boolean deleteCachedFile(String urlKey, DiskCache cacheFileIndex) {
        File cachedFile = cacheFileIndex.get(urlKey);
        // True only when the cache has an entry, the file exists and the delete succeeds; any of
        // those failing gives false.
        if (cachedFile != null && cachedFile.exists() && cachedFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    public static File findCachedFile(String urlKey, DiskCache cacheFileIndex) {
        File cachedFile = cacheFileIndex.get(urlKey);
        if (cachedFile != null && cachedFile.exists()) {
            return cachedFile;
        } else {
            return null;
        }
    }


}
