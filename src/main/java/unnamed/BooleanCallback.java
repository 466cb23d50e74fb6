/*
 * Single-method callback that hands a typed result back to the caller.
 */
package unnamed;

public interface BooleanCallback<T> {
   void onResult(T result);
}
