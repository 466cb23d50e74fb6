package unnamed;

public final class Constants {

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 1000200;

    /** The build's channel. */
    public static final String channelName = ChannelConfig.channel;

    /** The product's platform code: not in the sources; 0 is none of the codes that its readers know. */
    public static final int platformCode = 0;

    public static final String STRING_KEY_1 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_KEY_2 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_KEY_3 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
}
