/*
 * Holds build-wide constants: a debug switch fixed at false, version code 30002, and three
 * configuration strings decoded once when the class loads.
 */
package unnamed;

public final class AdConfigConstants {
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 30002;

    public static final String CONFIG_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
}
