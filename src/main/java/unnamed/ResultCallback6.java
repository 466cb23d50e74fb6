/*
 * Declares a single-method callback that receives one value of type T.
 */
package unnamed;

public interface ResultCallback6<T> {
    void accept(T value);
}
