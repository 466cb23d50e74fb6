/*
 * Receives a download's result path, error message, progress value and completion.
 */
package unnamed;

public interface DownloadCallback2 {
    void onSuccess(String path);
    void onFailure(String errorMessage);
    void onProgress(int progress);
    void onComplete();
}
