/*
 * Callbacks for a chunked download: per-chunk and overall byte progress, stream errors with a
 * retry decision returned by shouldRetry, completion, and a final error.
 */
package unnamed;

import com.liulishuo.filedownloader.download.DownloadRunnable;

public interface DownloadListener3 {
    void onChunkProgress(DownloadRunnable chunk, long totalDownloaded, long chunkProgress);
    void onProgress(long downloadedBytes);
    void onException(Exception streamError);
    boolean shouldRetry(Exception e);
    void onComplete();
    void onError(Exception error);
}
