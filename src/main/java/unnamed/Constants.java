package unnamed;

public final class Constants {

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 1000200;

    public static final String STRING_KEY_1 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_KEY_2 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_KEY_3 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
}
