/*
 * Generic callback that delivers a single result of type T.
 */
package unnamed;

public interface ResultCallback5<T> {
    void onResult(T data);
}
