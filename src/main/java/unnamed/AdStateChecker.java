/*
 * Abstract checks on an ad: enabled, ready, and allowed to show for an UpdateInfo2.
 */
package unnamed;

public abstract class AdStateChecker {
    public abstract boolean canShow(UpdateInfo2 updateInfo);

    public abstract boolean isEnabled();

    public abstract boolean isReady();
}
