/*
 * Receives one result as a tag, numeric code, message, detail text and flag.
 */
package unnamed;

public interface ResultCallback13 extends DataSupplier {
    void onResult(String tag, int code, String message, String detail, boolean flag);
}
