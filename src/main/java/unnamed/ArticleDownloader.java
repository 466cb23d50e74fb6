/*
 * Fetches a URL with HttpURLConnection on ThreadUtils2's worker and streams the body into the file
 * that FileCache.getStrategyFile gives for path. loadFile posts the outcome to the main thread:
 * the path on success, the exception's message on failure. fetchAndCache runs the same download
 * with no callback.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a strategy file of the ad scheduler into the strategy cache's folder (the file named {@code path}),
 * off the main thread, and tells the callback on the main thread.
 */
public class ArticleDownloader {

    private final FileCache cache;

    public ArticleDownloader(FileCache cache) {
        this.cache = cache;
    }

    /**
     * Any exception, including a non-200 status, goes to onError; callback may be null. A null
     * message arrives as the text "null" through String.valueOf.
     */
    public void loadFile(String url, String path, ConfigCallback<String> callback) {
        ThreadUtils2.execute(() -> {
            try {
                download(url, cache.getStrategyFile(path));
                if (callback != null) {
                    ThreadUtils2.postToMainThread(() -> callback.onSuccess(path));
                }
            } catch (Exception e) {
                if (callback != null) {
                    ThreadUtils2.postToMainThread(() -> callback.onError(String.valueOf(e.getMessage())));
                }
            }
        });
    }

    public void fetchAndCache(String url, String path) {
        loadFile(url, path, null);
    }

    private static void download(String url, File target) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            // The target file is opened only after the status check, so a refused request never
            // touches an existing file.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            // Runs even when the status check or the copy throws, so the connection is released
            // before the error reaches loadFile.
            connection.disconnect();
        }
    }
}
