package unnamed;

/**
 * The kind of class that AppConfig2's builder names as its request bridge; the configuration only holds it.
 */
public interface RequestBridge {
}
