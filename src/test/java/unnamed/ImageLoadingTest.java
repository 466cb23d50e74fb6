/*
 * Robolectric tests of image loading: a cover file loaded into a LottieAnimationView through
 * CoverLoader, the LRU bitmap cache's eviction order, an empty BitmapPool, asset lookup by URL,
 * prefix-based removal of memory-cache keys, and finding and deleting files in ExpiringDiskCache.
 * The two cover tests share load(), which turns the asynchronous callbacks into a pair of counts
 * the asserts can read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

/** Image loading: the covers loaded into their views, the bitmap caches in memory and the cached files on disk. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoadingTest {

    /** Image loading: a cover without a Lottie link is loaded by Glide into the view, and the caller hears of it. */
    @Test
    public void loadsCoverImageIntoView() throws Exception {
        // A real 4x4 PNG is written to a temp file so the loader has a decodable image at a local
        // path.
        File png = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LottieAnimationView view = new LottieAnimationView(RuntimeEnvironment.getApplication());
        // result is {successes, errors} from load(); a readable cover must give exactly one
        // success and no error, and leave a drawable on the view.
        int[] result = load(view, png.getAbsolutePath());
        assertEquals(1, result[0]);
        assertEquals(0, result[1]);
        assertNotNull(view.getDrawable());
    }

    /** A cover that can't be read ends in the caller's error callback. */
    @Test
    public void missingCoverReportsError() throws Exception {
        LottieAnimationView view = new LottieAnimationView(RuntimeEnvironment.getApplication());
        // The path points into a directory that does not exist, so the read fails and load() must
        // count one error and no success.
        int[] result = load(view, new File("/nonexistent/cover.png").getAbsolutePath());
        assertEquals(0, result[0]);
        assertEquals(1, result[1]);
    }

    /**
     * Runs one CoverLoader load and waits for its outcome, returning {success count, error count}.
     */
    private static int[] load(LottieAnimationView view, String url) throws InterruptedException {
        AtomicInteger success = new AtomicInteger();
        AtomicInteger error = new AtomicInteger();
        // The view is laid out at 100x100 before the load so it has non-zero bounds to load into.
        view.layout(0, 0, 100, 100);
        CoverLoader.loadWithCallbacks(view, "", url, new ResultCallback() {
            @Override
            public void success() {
                success.incrementAndGet();
            }

            @Override
            public void error() {
                error.incrementAndGet();
            }
        });
        // Callbacks may be posted to the main looper, which Robolectric does not run by itself, so
        // each pass idles it and sleeps 10 ms; the loop stops on the first callback or after 500
        // passes (about 5 s), in which case both counts stay 0 and the asserts fail.
        for (int i = 0; i < 500 && success.get() + error.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return new int[]{success.get(), error.get()};
    }

    /** Over its size limit the LRU bitmap cache drops the least recently used bitmap. */
    @Test
    public void lruCacheEvictsLeastRecentlyUsed() {
        Bitmap a = bitmap(Color.RED);
        Bitmap b = bitmap(Color.GREEN);
        Bitmap c = bitmap(Color.BLUE);
        // Each 10x10 ARGB_8888 bitmap takes 40 row bytes x 10 rows = 400 bytes, so the limit is
        // 801: two bitmaps (800) fit, a third (1200) does not.
        BitmapLruCache cache = new BitmapLruCache(2 * a.getRowBytes() * a.getHeight() + 1);
        assertTrue(cache.put("a", a));
        assertTrue(cache.put("b", b));
        // Reading a makes it more recently used than b, so b becomes the eviction candidate.
        cache.get("a");
        assertTrue(cache.put("c", c));   // drops b, the least recently used
        // After b is dropped only a and c remain, and a, put first, is now the oldest.
        assertSame(a, cache.evictOldest());
    }

    private static Bitmap bitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void anEmptyBitmapPoolHasNoReusableBitmap() {
        // A pool given a 1024 limit but never fed returns null rather than a new bitmap.
        BitmapPool pool = new BitmapPool(1024);
        assertNull(pool.takeReusable());
    }

    @Test
    public void filteredAssetsUnderTheDefaultRootOpenByTheirUrl() throws Exception {
        // The loader is initialised with the application and its assets scanned before openByUrl
        // is asked; with the filter on, the test expects the URL ending in images/clock_font.png
        // to open a stream.
        AssetResourceLoader loader = new AssetResourceLoader().init(RuntimeEnvironment.getApplication()).setUseFilter(true);
        AssetResourceLoader.scanAssets(loader, "");
        try (InputStream in = loader.openByUrl("http://host/images/clock_font.png")) {
            assertNotNull(in);
        }
    }

    @Test
    public void cacheKeysOfAPrefixAreFoundAndRemovedAndOthersKept() {
        // The memory cache is given 1024*1024 = 1,048,576 as its size; the 2x2 bitmap put twice
        // stays far below it, so nothing is evicted during the test.
        ImageCache cache = ImageLoaderFactory.createMemoryCache(RuntimeEnvironment.getApplication(), 1024 * 1024);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        String key = CacheKeys.buildKey("http://img/a", new Size(40, 30));
        cache.put(key, bitmap);
        cache.put("http://img/b_40x30", bitmap);

        assertEquals(1, CacheKeys.keysWithPrefix("http://img/a", cache).size());
        CacheKeys.removeWithPrefix("http://img/a", cache);

        // Removal by prefix drops the a entry while the b entry still returns the same bitmap.
        assertNull(cache.get(key));
        assertEquals(bitmap, cache.get("http://img/b_40x30"));
    }

    @Test
    public void aCachedFileIsFoundOnlyWhileItExistsAndIsDeletedOnce() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image-cache");
        // The cache directory sits under the app's cache dir; save() stores the two bytes under
        // key u1, passing null for its third argument.
        ExpiringDiskCache diskCache = new ExpiringDiskCache(dir, 3600);
        diskCache.save("u1", new ByteArrayInputStream(new byte[]{1, 2}), null);

        // findCachedFile returns a File only for a saved key, and null for u2, which was never
        // saved.
        assertTrue(CacheFiles.findCachedFile("u1", diskCache).exists());
        assertNull(CacheFiles.findCachedFile("u2", diskCache));
        // The first delete removes the file and returns true; the second finds nothing and returns
        // false.
        assertTrue(CacheFiles.deleteCachedFile("u1", diskCache));
        assertFalse(CacheFiles.deleteCachedFile("u1", diskCache));
    }
}
