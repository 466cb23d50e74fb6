/*
 * Holds static constants: a debug switch set to false, a default request code of 3001, and three
 * strings each produced by StringDecoder when the class loads.
 */
package unnamed;

public final class AppConstants8 {
    public static final boolean DEBUG_ENABLED = false;
    public static final int DEFAULT_REQUEST_CODE = 3001;
    public static final String PRIMARY_STRING_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_STRING_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TERTIARY_STRING_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
