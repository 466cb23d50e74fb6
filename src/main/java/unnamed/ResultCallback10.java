/*
 * Callback that hands a single boolean outcome to onResult.
 */
package unnamed;

public interface ResultCallback10 {
    void onResult(boolean result);
}
