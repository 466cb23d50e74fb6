/*
 * Implements AdSession and declares no members of its own, so it adds no behavior.
 */
package unnamed;

public final class PlaceholderListener implements AdSession {
}
