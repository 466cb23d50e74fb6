/*
 * Compile-time constants: a debug flag fixed to false, three strings decoded when the class loads,
 * and a request code of 3001.
 */
package unnamed;

public final class AppConfig {
    public static final boolean DEBUG_MODE = false;
    public static final String TEXT_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int REQUEST_CODE = 3001;
}
