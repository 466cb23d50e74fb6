/*
 * Adds age-based expiry to a base disk cache. Saves stamp the file's modification time and
 * remember it in memory, and get deletes a file older than the limit. Remembered times spare later
 * lookups a filesystem read, while clear and remove keep the map in step with the disk.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExpiringDiskCache extends BaseDiskCache {

    private final long maxAgeMillis;
    /**
     * File to last-write time in milliseconds, wrapped as synchronized so concurrent calls can
     * share it.
     */
    private final Map<File, Long> lastModifiedTimes = Collections.synchronizedMap(new HashMap<>());

    public ExpiringDiskCache(File cacheDir, long maxAgeSeconds) {
        this(cacheDir, null, ImageLoaderFactory.createKeyHasher(), maxAgeSeconds);
    }

    public ExpiringDiskCache(File cacheDir, File reserveCacheDir, long maxAgeSeconds) {
        this(cacheDir, reserveCacheDir, ImageLoaderFactory.createKeyHasher(), maxAgeSeconds);
    }

    public ExpiringDiskCache(File cacheDir, File reserveCacheDir, KeyHasher keyHasher,
                             long maxAgeSeconds) {
        super(cacheDir, reserveCacheDir, keyHasher);
        // For example, 3600 seconds gives 3,600,000 ms.
        this.maxAgeMillis = maxAgeSeconds * 1000L;
    }

    private void touch(String key) {
        File file = getFile(key);
        long currentTime = System.currentTimeMillis();
        file.setLastModified(currentTime);
        lastModifiedTimes.put(file, currentTime);
    }

    @Override
    public void clear() {
        super.clear();
        lastModifiedTimes.clear();
    }

    @Override
    public File get(String key) {
        File file = super.get(key);
        if (file != null && file.exists()) {
            boolean cached;
            // Prefers the remembered time; on a miss it reads the file's own time and remembers it
            // only if the file is still fresh.
            Long cachedModifyTime = lastModifiedTimes.get(file);
            if (cachedModifyTime == null) {
                cached = false;
                cachedModifyTime = file.lastModified();
            } else {
                cached = true;
            }
            // Only files strictly older than the limit expire: with 3,600,000 ms, a file stamped
            // at t is deleted by a get at t + 3,600,001 but kept at t + 3,600,000.
            if (System.currentTimeMillis() - cachedModifyTime > maxAgeMillis) {
                file.delete();
                lastModifiedTimes.remove(file);
            } else if (!cached) {
                lastModifiedTimes.put(file, cachedModifyTime);
            }
        }
        return file;
    }

    @Override
    public boolean save(String key, Bitmap bitmap) throws IOException {
        boolean saved = super.save(key, bitmap);
        // The file is stamped even when the base save returns false.
        touch(key);
        return saved;
    }

    @Override
    public boolean save(String key, InputStream is,
                        IoUtils.CopyListener listener) throws IOException {
        boolean saved = super.save(key, is, listener);
        touch(key);
        return saved;
    }

    @Override
    public boolean remove(String key) {
        lastModifiedTimes.remove(getFile(key));
        return super.remove(key);
    }
}
