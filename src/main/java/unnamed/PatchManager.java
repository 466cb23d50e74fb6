/*
 * Data supplier that can also take a key and a value to apply.
 */
package unnamed;

public interface PatchManager extends DataSupplier {
    void apply(String key, String value);
}
