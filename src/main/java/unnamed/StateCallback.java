/*
 * Four lifecycle hooks, called on show, hide, destroy and start.
 */
package unnamed;

public interface StateCallback {

    void onShow();

    void onHide();

    void onDestroy();

    void onStart();
}
