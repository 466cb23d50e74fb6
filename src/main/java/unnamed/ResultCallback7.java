/*
 * Callback contract that returns a boolean outcome with a message string.
 */
package unnamed;

public interface ResultCallback7 {

    void onResult(boolean result, String msg);
}
