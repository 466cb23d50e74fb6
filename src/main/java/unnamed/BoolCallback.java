/*
 * Callback that takes a boolean result, returns a boolean, and reports whether it is ready.
 */
package unnamed;

public interface BoolCallback {
    boolean onResult(boolean result);
    boolean isReady();
}
