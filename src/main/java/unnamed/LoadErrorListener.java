/*
 * Callback notified with a message when loading data fails.
 */
package unnamed;

public interface LoadErrorListener {

    /**
     * 数据加载失败
     */
    void onLoadedError(String msg);
}
