package unnamed;

/**
 * 接收结果的回调。
 *
 * @param <T> 结果类型
 */
public interface ResultCallback11<T> {
    void onResult(T result);
}
