/*
 * Holds a false compile-time flag, inlined by its readers, and two strings decoded at class
 * initialization.
 */
package unnamed;

public final class NetworkConfig {
    public static final boolean enabled = false; //开关2
    public static final String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

}
