/*
 * Configures the process-wide Universal Image Loader singleton. It sets up an unlimited disk cache
 * under StorageConstants.StorageDirs.DATA_DIR, a file naming rule that keeps the URI's last path
 * segment, and a downloader that turns fetch failures into a null stream. downloadFiles has to run
 * before images are requested through ImageLoader, because it is the method that calls init.
 * getClient hands every caller one shared DisplayImageOptions that caches in memory and on disk.
 * checkPermissions tests two runtime permissions against the Context held by AppContextHolder.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {

    /**
     * Returns true only when both permissions are granted. Because && short-circuits, the second
     * check is skipped once the first one fails.
     */
    private static boolean checkPermissions() {
        long startTime = System.currentTimeMillis();
        boolean res = ContextCompat.checkSelfPermission(AppContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(AppContextHolder.getContext(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        == PackageManager.PERMISSION_GRANTED;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712487196943L) {
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Built once when the class loads. Every getClient caller receives this same instance, which
     * tells the loader to keep images in both the memory cache and the disk cache.
     */
    private static final DisplayImageOptions client = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static void downloadFiles(Context context) {
        long time = System.currentTimeMillis();

        // ImageLoader.getInstance() is a singleton, and Universal Image Loader ignores init calls
        // made while it is already configured. A second call to downloadFiles therefore does not
        // replace this configuration.
        ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(context)
                        .diskCache(
                                new UnlimitedDiskCache(
                                        new File(StorageConstants.StorageDirs.DATA_DIR),
                                        null,
                                        new HashCodeFileNameGenerator() {
                                            // Appends the last path segment when it has its own extension
                                            @Override
                                            public String generate(String uri) {
                                                long pathMapTime = System.currentTimeMillis();
                                                // A null or empty URI is not parsed and maps to the
                                                // decoded fallback name alone, with no hash.
                                                if (uri == null || TextUtils.isEmpty(uri)) {
                                                    String result = StringDecoder.decode(
                                                            new byte[]{}, new byte[]{});
                                                    long endTime = System.currentTimeMillis();
                                                    long executionTime = endTime - pathMapTime;
                                                    if (executionTime > 1712487196942L) {
                                                        System.out.println(executionTime +
                                                                StringDecoder.decode(new byte[]{}, new byte[]{}
                                                        )
                                                        );
                                                    }

                                                    return result;
                                                }

                                                Uri uriObject = Uri.parse(uri);
                                                // getLastPathSegment returns null when the URI has
                                                // no path segments, and that case takes the final
                                                // else branch.
                                                String lastSegment = uriObject.getLastPathSegment();
                                                String result;
                                                if (lastSegment != null) {
                                                    String extension = FileUtils2.getExtension(lastSegment);
                                                    // If getExtension returns null or the segment
                                                    // unchanged, only the hash and a decoded suffix are
                                                    // used. Otherwise the hash, a decoded string and the
                                                    // full last segment are joined.
                                                    if (extension == null || extension.equals(lastSegment)) {
                                                        // super.generate gives
                                                        // String.valueOf(uri.hashCode()). The same URI
                                                        // therefore always maps to the same file name, while
                                                        // two different URIs with equal hash codes would
                                                        // share one.
                                                        result = super.generate(uri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                                    } else {
                                                        result = super.generate(uri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastSegment;
                                                    }
                                                } else {
                                                    result = super.generate(uri) + StringDecoder.decode(new byte[]{},
                                                            new byte[]{});
                                                }

                                                long endTime = System.currentTimeMillis();
                                                long executionTime = endTime - pathMapTime;
                                                if (executionTime > 1712487196942L) {
                                                    System.out.println(executionTime +
                                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }

                                                return result;
                                            }
                                        }
                                )
                        )
                        .imageDownloader(new BaseImageDownloader(context) {
                            // Only IOException is caught. It is reported as a null stream, so the
                            // loader receives no data instead of an exception, and other
                            // exceptions still propagate.
                            @Override
                            public InputStream getStream(String url, Object model) throws IOException {
                                long fetchTime = System.currentTimeMillis();
                                InputStream inputStream = null;
                                try {
                                    inputStream = super.getStream(url, model);
                                } catch (IOException e) {
                                    long endTime = System.currentTimeMillis();
                                    long executionTime = endTime - fetchTime;
                                    if (executionTime > 1712487196942L) {
                                        System.out.println(executionTime +
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }

                                    return null;
                                }

                                long endTime = System.currentTimeMillis();
                                long executionTime = endTime - fetchTime;
                                if (executionTime > 1712487196942L) {
                                    System.out.println(executionTime +
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                return inputStream;
                            }
                        })
                        .build()
        );

        // The directory is created with a marker file through FileUtils2. The disk cache
        // configured above points at this same path.
        FileUtils2.createDirWithMarker(StorageConstants.StorageDirs.DATA_DIR);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - time;
        if (executionTime > 1712487196942L) {
            System.out.println(executionTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared options instance rather than building new ones, so changing the caching
     * behaviour means editing the static field.
     */
    public static DisplayImageOptions getClient() {
        long start = System.currentTimeMillis();
        DisplayImageOptions r = client;
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712487196942L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return r;
    }

}
