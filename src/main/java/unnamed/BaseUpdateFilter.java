/*
 * Subclasses answer true to offer the update, and may throw any exception instead of answering.
 */
package unnamed;

/** Decides whether an update that the server offers is to be shown and downloaded. */
public abstract class BaseUpdateFilter {

    public abstract boolean isUpdateNeeded(UpdateInfo2 updateInfo) throws Exception;
}
