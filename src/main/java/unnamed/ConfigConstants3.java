/*
 * Holds build-time values: a version code, a disabled debug flag and three strings that
 * StringDecoder decodes during class initialization.
 */
package unnamed;

public final class ConfigConstants3 {

    public static final int versionCode = 30042;

    public static final boolean debugEnabled = false;

    public static final String firstText = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String secondText = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String thirdText = StringDecoder.decode(new byte[]{},
            new byte[]{});

}
