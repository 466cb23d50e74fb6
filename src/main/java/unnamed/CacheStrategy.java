package unnamed;

/**
 * What AppConfig2's builder keeps as its cache strategy; the configuration only holds it.
 */
public interface CacheStrategy {
}
