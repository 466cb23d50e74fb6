/*
 * Callback that reports a visibility flag together with an expanded flag.
 */
package unnamed;

public interface VisibilityListener {

    void onVisibilityChanged(boolean visible, boolean expanded);
}
