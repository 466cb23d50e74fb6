/*
 * Strategy that maps a string key to a derived string key.
 */
package unnamed;

public interface KeyHasher {
    String hash(String key);
}
