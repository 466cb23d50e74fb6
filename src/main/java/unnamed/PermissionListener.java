/*
 * Four callbacks, one per outcome of a permission request. None has a default, so implementers
 * must supply all four.
 */
package unnamed;

/** The outcome of the main business service's permission request (IMainBusinessService.requestPermissionThen). */
public interface PermissionListener {
    /** The permissions were granted already; nothing was asked. */
    void onPermissionGranted();

    /** The user is being asked. */
    void onRequestStart();

    void onAllowed();

    void onRejected();
}
