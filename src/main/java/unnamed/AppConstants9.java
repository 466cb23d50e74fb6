/*
 * Holds build-time values: a version code, a disabled debug flag and three strings decoded by
 * StringDecoder during class initialization.
 */
package unnamed;

public final class AppConstants9 {

    public static final int appVersionCode = 30042;

    public static final boolean appDebugEnabled = false;

    public static final String appFirstText = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String appSecondText = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String appThirdText = StringDecoder.decode(new byte[]{},
            new byte[]{});

}
