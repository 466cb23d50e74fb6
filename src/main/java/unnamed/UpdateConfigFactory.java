/*
 * Supplies the default parts of an update's AdModel through one shared instance, which getDefault
 * creates on first use. Each defaultX method is read separately. The null ones leave that part to
 * the app. defaultListenerClass and defaultViewClass return a Class rather than an instance. The
 * rest return a new object on every call, so callers never share state through them. Each factory
 * owns one single-thread executor, so every task sent to it runs in submission order on the same
 * background thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The defaults of an update's configuration (AdModel): each part that the app does not set on its AdModel.
 * The check asks over HttpURLConnection and the download is the app's one DownloadTask, FileDownloadTask; the
 * parts that only the app can give (where its update info comes from and how it reads it, its dialogs and its
 * install) have no default here.
 */
public class UpdateConfigFactory {

    /**
     * Set once by getDefault and never cleared afterwards.
     */
    private static UpdateConfigFactory defaultFactory;

    private final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Synchronized, so two threads racing on the first call still end up with one factory and one
     * executor.
     */
    public static synchronized UpdateConfigFactory getDefault() {
        if (defaultFactory == null) {
            defaultFactory = new UpdateConfigFactory();
        }
        return defaultFactory;
    }

    /** Runs the update's check and download tasks, one after another. */
    public Executor getExecutor() {
        return executor;
    }

    public AdLifecycleListener defaultLifecycleListener() {
        return null;
    }

    public DownloadCallback defaultDelegate() {
        return null;
    }

    public Class<? extends BaseHttpClient> defaultListenerClass() {
        return UrlConnectionHttpClient.class;
    }

    public Class<? extends DownloadTask> defaultViewClass() {
        return FileDownloadTask.class;
    }

    public ConfigLoader2 defaultSink() {
        return null;
    }

    public UpdateDialogBase defaultPolicy() {
        return null;
    }

    public AdStateChecker defaultDispatcher() {
        return new WifiNetworkPolicy();
    }

    public AdAction defaultStrategy() {
        return null;
    }

    public AdLoadTask defaultErrorHandler() {
        return null;
    }

    public CacheLoader defaultReader() {
        return new ExistingFileCheckTask();
    }

    public BaseUpdateFilter defaultCacheStore() {
        return new VersionUpdateChecker();
    }

    public UpdateStorage defaultStorage() {
        return null;
    }

    public BaseFileProvider defaultClient() {
        return new CacheFileProvider();
    }

    public HttpRequest defaultParams() {
        return null;
    }
}
