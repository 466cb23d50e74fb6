/*
 * Single-method callback, invoked with no arguments when something is closed.
 */
package unnamed;

public interface CloseListener {

    void onClose();
}
