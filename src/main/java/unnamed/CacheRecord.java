/*
 * Holds a version number, a byte payload and optional string extras, all in public mutable fields.
 */
package unnamed;

import java.util.Map;

public class CacheRecord {

    public byte[] payload;
    public int version;
    public Map<String, String> extras;

    /**
     * Leaves extras null.
     */
    public CacheRecord(int version, byte[] payload) {
        this.version = version;
        this.payload = payload;
    }

    public CacheRecord(int version, Map<String, String> extras, byte[] payload) {
        this.version = version;
        this.extras = extras;
        this.payload = payload;
    }
}
