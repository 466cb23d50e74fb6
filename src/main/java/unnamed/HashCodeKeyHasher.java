/*
 * Hashes a key to the decimal text of String.hashCode; for example, "a" gives "97".
 */
package unnamed;

public class HashCodeKeyHasher implements KeyHasher {
    @Override
    public String hash(String key) {
        return String.valueOf(key.hashCode());
    }
}
