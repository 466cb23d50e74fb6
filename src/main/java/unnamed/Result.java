package unnamed;

/**
 * A prepared ad, as AdListener.onAdReady and ContextCallback hand it on. No file reads a member of it.
 */
public interface Result {
}
