/*
 * Generic single-method callback that receives a result of type T.
 */
package unnamed;

public interface SuccessCallback<T> {
    void onSuccess(T value);
}
