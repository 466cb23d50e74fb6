/*
 * Receives the result of a load: a ContentItem on success, a message on failure.
 */
package unnamed;

/**
 * 广告加载回调
 */
public interface AdLoadCallback2 {
    void onSuccess(ContentItem item);

    void onError(String message);
}
