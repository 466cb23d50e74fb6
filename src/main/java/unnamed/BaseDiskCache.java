/*
 * Maps each key to a file named by keyHasher.hash. The file goes in cacheDir, or in
 * reserveCacheDir when cacheDir neither exists nor can be created. Both save methods write to the
 * target path plus .tmp, and rename onto the target only after a complete write. The temp file is
 * deleted whenever the write or the rename fails, so the final name only ever holds completed
 * writes. remove and clear delete files; close does nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A disk cache of images: one file per key (named by the key hasher) in the cache folder, or in
 * the backup folder when the cache folder can't be made. Files are written through a temporary
 * file and renamed once complete.
 */
public abstract class BaseDiskCache implements DiskCache {
    private static final int BUFFER_SIZE = 32 * 1024;
    private static final String TEMP_SUFFIX = ".tmp";

    protected final File cacheDir;
    protected final File reserveCacheDir;
    protected final KeyHasher keyHasher;

    public BaseDiskCache(File cacheDir) {
        this(cacheDir, null);
    }

    public BaseDiskCache(File cacheDir, File reserveCacheDir) {
        this(cacheDir, reserveCacheDir, new HashCodeKeyHasher());
    }

    public BaseDiskCache(File cacheDir, File reserveCacheDir, KeyHasher keyHasher) {
        // reserveCacheDir may be null; cacheDir and keyHasher may not.
        if (cacheDir == null || keyHasher == null) {
            throw new IllegalArgumentException("cacheDir and keyHasher must not be null");
        }
        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.keyHasher = keyHasher;
    }

    @Override
    public File getDirectory() {
        return cacheDir;
    }

    @Override
    public void close() {
    }

    @Override
    public File get(String key) {
        return getFile(key);
    }

    public boolean save(String key, InputStream is, IoUtils.CopyListener listener) throws IOException {
        File file = getFile(key);
        File tmpFile = new File(file.getAbsolutePath() + TEMP_SUFFIX);
        boolean saved = false;
        // The input stream is not closed here; it stays the caller's to close.
        OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), BUFFER_SIZE);
        try {
            saved = IoUtils.copyStream(is, os, listener, BUFFER_SIZE);
        } finally {
            IoUtils.closeSilently(os);
            // The stream is closed before the rename, so the buffered bytes reach the temp file
            // first. A failed rename counts as a failed save, and the temp file is then removed.
            if (saved && !tmpFile.renameTo(file)) {
                saved = false;
            }
            if (!saved) {
                tmpFile.delete();
            }
        }
        return saved;
    }

    public boolean save(String key, Bitmap bitmap) throws IOException {
        File file = getFile(key);
        File tmpFile = new File(file.getAbsolutePath() + TEMP_SUFFIX);
        boolean saved = false;
        OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), BUFFER_SIZE);
        try {
            // Bitmaps are always stored as PNG, whose lossless output ignores the quality value of
            // 100.
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } finally {
            IoUtils.closeSilently(os);
            if (saved && !tmpFile.renameTo(file)) {
                saved = false;
            }
            if (!saved) {
                tmpFile.delete();
            }
        }
        return saved;
    }

    public boolean remove(String key) {
        return getFile(key).delete();
    }

    public void clear() {
        // Only cacheDir is cleared, so files in reserveCacheDir stay. listFiles gives null when
        // the folder is missing or unreadable, which leaves nothing to do.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    protected File getFile(String key) {
        File dir = cacheDir;
        // The reserve folder is used only when cacheDir is missing, mkdirs fails, and the reserve
        // exists or can be made. Otherwise cacheDir is returned even if it could not be created,
        // and a write then fails when the file is opened.
        if (!cacheDir.exists() && !cacheDir.mkdirs()
                && reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
            dir = reserveCacheDir;
        }
        return new File(dir, keyHasher.hash(key));
    }
}
