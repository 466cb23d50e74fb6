/*
 * Extends DataSupplier with a callback that receives a single string result.
 */
package unnamed;

public interface SchemaResolver extends DataSupplier {
    void onResult(String str);
}
