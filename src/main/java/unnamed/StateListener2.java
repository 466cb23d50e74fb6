/*
 * Callback for a dismissal and for a boolean state change.
 */
package unnamed;

public interface StateListener2 {
    void onDismiss();

    void onStateChanged(boolean z);
}
