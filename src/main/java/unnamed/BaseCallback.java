package unnamed;

/**
 * 标准回调函数。
 */
public abstract class BaseCallback implements ContentCallback {
}
