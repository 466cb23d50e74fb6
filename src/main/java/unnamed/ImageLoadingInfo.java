/*
 * Immutable bundle of what one image load is handed: the source URL, the ImageAware target and its
 * size, display options, both listeners and a ReentrantLock supplied by the caller.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.concurrent.locks.ReentrantLock;

public final class ImageLoadingInfo {
    public final String fileName;
    public final String url;

    public final Size requestBuilder;
    public final ImageAware cacheStore;
    public final DisplayImageOptions responseParser;
    public final ImageLoadingListener retryPolicy;
    public final LoadingProgressListener progressListener;
    public final ReentrantLock lock;

    /**
     * Field names do not match the parameters: fileName holds memoryCacheKey, requestBuilder the
     * target size, cacheStore the ImageAware, responseParser the options and retryPolicy the
     * listener.
     */
    public ImageLoadingInfo(String url, ImageAware imageAware, Size targetSize,
                            String memoryCacheKey, DisplayImageOptions options,
                            ImageLoadingListener listener,
                            LoadingProgressListener progressListener,
                            ReentrantLock loadFromUriLock) {
        this.url = url;
        this.cacheStore = imageAware;
        this.requestBuilder = targetSize;
        this.responseParser = options;
        this.retryPolicy = listener;
        this.progressListener = progressListener;
        this.lock = loadFromUriLock;
        this.fileName = memoryCacheKey;
    }
}
