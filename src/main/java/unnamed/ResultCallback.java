/*
 * Two-method callback that reports whether an operation succeeded or failed.
 */
package unnamed;

public interface ResultCallback {
    /**
     * 成功回调
     */
    void success();

    /**
     * 失败回调
     */
    void error();
}
