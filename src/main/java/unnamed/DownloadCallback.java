/*
 * Callbacks for one download: a start, byte progress, and then either the saved File on success or
 * the Throwable on failure.
 */
package unnamed;

import java.io.File;

public interface DownloadCallback {

    /**
     * 【下载开始】
     */
    void onDownloadStart();

    /**
     * 【下载进度更新】
     */
    void onDownloadProgress(long currentBytes, long totalBytes);

    /**
     * 【下载成功】
     */
    void onDownloadSuccess(File file);

    /**
     * 【下载失败】
     */
    void onDownloadFailed(Throwable throwable);
}
