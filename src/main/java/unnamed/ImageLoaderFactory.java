/*
 * Builds the parts an image loader needs: key hasher, downloader, decoder, displayer, memory and
 * disk caches, and executors. Both thread pools use NamedThreadFactory, so their threads are
 * non-daemon, take the requested priority and carry pool and thread numbers in their names. The
 * memory cache size comes from the device's per-app memory class when none is given, and the disk
 * cache falls back from an LRU cache to PersistentFile when no limits are set or the LRU cache
 * cannot be opened.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageLoaderFactory {

	public static KeyHasher createKeyHasher() {
		return new HashCodeKeyHasher();
	}

	public static ImageDownloader createImageDownloader(Context context) {
		return new BaseImageDownloader(context);
	}

	public static Executor createTaskExecutor() {
		// Unbounded cached pool: threads are created on demand, at normal priority, with an empty
		// name prefix.
		return Executors.newCachedThreadPool(createThreadFactory(Thread.NORM_PRIORITY, ""));
	}

	public static BitmapDecoder createBitmapDecoder(boolean loggingEnabled) {
		return new DefaultBitmapDecoder(loggingEnabled);
	}

	private static ThreadFactory createThreadFactory(int threadPriority, String threadNamePrefix) {
		return new NamedThreadFactory(threadPriority, threadNamePrefix);
	}

	public static ImageLoadCallback createBitmapDisplayer() {
		return new SimpleDisplayer();
	}
	
	public static ImageCache createMemoryCache(Context context, int memoryCacheSize) {
		// Zero means derive the size from the device; any other value, negative included, goes
		// straight to BitmapLruCache.
		if (memoryCacheSize == 0) {
			ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
			int memoryClass = am.getMemoryClass();
			// With largeHeap declared by the app on API 11 and later, the larger memory class
			// replaces the normal one.
			if (hasHoneycomb() && isLargeHeap(context)) {
				memoryClass = getLargeMemoryClass(am);
			}
			// One eighth of the memory class in bytes: a class of 192 gives 1024*1024*192/8 =
			// 25,165,824 bytes, or 24 MB.
			memoryCacheSize = 1024 * 1024 * memoryClass / 8;
		}
		return new BitmapLruCache(memoryCacheSize);
	}

	private static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static boolean isLargeHeap(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static int getLargeMemoryClass(ActivityManager am) {
		return am.getLargeMemoryClass();
	}

	public static DiskCache createDiskCache(Context context, KeyHasher hasher, long diskCacheSize, int diskCacheFileCount) {
		File imageDir = createDiskCacheDir(context);
		if (diskCacheSize > 0 || diskCacheFileCount > 0) {
			File externalCacheDir = StorageUtils.getIndividualCacheDirectory(context);
			try {
				// On IOException the error is logged and control drops to the PersistentFile cache
				// below.
				return new LruDiskCache(externalCacheDir, imageDir, hasher::hash, diskCacheSize, diskCacheFileCount);
			} catch (IOException e) {
				L.e(e);
			}
		}
		File cacheDir = StorageUtils.getCacheDirectory(context);
		return new PersistentFile(cacheDir, imageDir, hasher);
	}

	private static File createDiskCacheDir(Context context) {
		File cacheDir = StorageUtils.getCacheDirectory(context, false);
		File individualCacheDir = new File(cacheDir, "uil-images");
		// If the uil-images folder can neither be found nor created, the base cache directory is
		// used directly.
		if (individualCacheDir.exists() || individualCacheDir.mkdir()) {
			cacheDir = individualCacheDir;
		}
		return cacheDir;
	}


	public static class NamedThreadFactory implements ThreadFactory {
		/**
		 * Static, so pool numbers keep rising across every factory in the process, while
		 * threadNumber restarts at 1 per factory.
		 */
		private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
		private final ThreadGroup group;
		private final int priority;
		private final AtomicInteger threadNumber = new AtomicInteger(1);
		private final String namePrefix;

		public NamedThreadFactory(int priority, String threadNamePrefix) {
			this.priority = priority;
			group = Thread.currentThread().getThreadGroup();
			// With the empty prefix used here, the first factory created names its threads
			// "1-thread-1", "1-thread-2", and so on.
			namePrefix = threadNamePrefix + POOL_NUMBER.getAndIncrement() + "-thread-";
		}

		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0L);
			// A new thread inherits daemon status from its creator, so this forces pool threads to
			// be user threads; stack size 0 leaves the choice to the VM.
			if (thread.isDaemon()) {
				thread.setDaemon(false);
			}
			thread.setPriority(priority);
			return thread;
		}
	}

    public static Executor createExecutor(int threadCount, int threadPriority, QueueProcessingType tasksProcessingType){
        boolean lIFOisEnabled = tasksProcessingType == QueueProcessingType.LIFO;
        BlockingQueue<Runnable> taskQueue = lIFOisEnabled ? new LIFOLinkedBlockingDeque<Runnable>() : new LinkedBlockingQueue<Runnable>();
        // Core and maximum size are equal, so the pool stays at threadCount threads and extra
        // tasks wait in the unbounded queue; with LIFO the most recently queued task runs next.
        return new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, taskQueue, createThreadFactory(threadPriority, ""));

    }
}
