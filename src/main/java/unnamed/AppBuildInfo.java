/*
 * Holds build constants: a debug flag fixed to false, a numeric version code, and three text
 * constants built by StringDecoder.
 */
package unnamed;

public final class AppBuildInfo {

    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 5010310;

    public static final String TEXT_ONE=StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_TWO=StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TEXT_THREE=StringDecoder.decode(new byte[]{}, new byte[]{});
}
