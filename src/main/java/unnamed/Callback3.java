/*
 * A single-method interface, so Java lambdas and Kotlin SAM conversions can implement it.
 */
package unnamed;

/** Gets one result. */
public interface Callback3<T> {
    void onResult(T data);
}
