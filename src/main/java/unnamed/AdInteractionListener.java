package unnamed;

/**
 * Listener of the user's interactions with a shown ad; a loader may wrap it (AdLoader.wrapInteractionListener).
 */
public interface AdInteractionListener {
}
