/*
 * Wraps another AdInteractionListener and exposes it through the public final field listener.
 */
package unnamed;

/**
 * The GDT reward video's wrapper of the interaction listener that it is handed.
 */
public class AdInteractionWrapper implements AdInteractionListener {
    /**
     * Holds whatever the constructor was given, which can be null.
     */
    public final AdInteractionListener listener;

    public AdInteractionWrapper(AdInteractionListener listener) {
        this.listener = listener;
    }
}
