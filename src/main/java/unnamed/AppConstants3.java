/*
 * Holds constants that the rest of the program reads by name: an SDK version code, a cache refresh
 * interval, a page size limit, two boolean flags, size and width values, a sentinel, and a long
 * run of string keys. The primitive fields are compile-time constants copied into callers, while
 * the string keys and boxed numbers are set when the class initializes. Sixteen of the keys are
 * produced by StringDecoder.decode at that point, and the other forty-seven are null.
 */
package unnamed;

/**
 * Final and made only of static fields, so nothing here holds per-instance state.
 */
public final class AppConstants3 {
    /** The SDK's version code, as AppInfoProvider.getSDKVersionCode gives it. */
    public static final int SDK_VERSION = 30042;

    /**
     * A null initializer is not a constant expression, so every read of these null keys goes
     * through the field at run time.
     */
    public static final String CONFIG_KEY_01 = null;

    public static final String CONFIG_KEY_02 = null;

    public static final String CONFIG_KEY_03 = null;

    public static final String CONFIG_KEY_04 = null;

    public static final String CONFIG_KEY_05 = null;

    public static final String CONFIG_KEY_06 = null;

    public static final String CONFIG_KEY_07 = null;

    public static final String CONFIG_KEY_08 = null;

    public static final String CONFIG_KEY_09 = null;

    public static final String CONFIG_KEY_10 = null;

    public static final String CONFIG_KEY_11 = null;

    public static final String CONFIG_KEY_12 = null;

    public static final String CONFIG_KEY_13 = null;

    public static final String CONFIG_KEY_14 = null;

    public static final String CONFIG_KEY_15 = null;

    public static final String CONFIG_KEY_16 = null;

    public static final String CONFIG_KEY_17 = null;

    public static final String CONFIG_KEY_18 = null;

    /**
     * 600_000 ms is 600 seconds, which is ten minutes.
     */
    public static final long CACHE_REFRESH_INTERVAL_MS = 600_000L;

    public static final int MAX_PAGE_SIZE = 100;

    public static final String CONFIG_KEY_19 = null;

    public static final String CONFIG_KEY_20 = null;

    public static final String CONFIG_KEY_21 = null;

    public static final String CONFIG_KEY_22 = null;

    public static final String CONFIG_KEY_23 = null;

    public static final String CONFIG_KEY_24 = null;

    public static final String CONFIG_KEY_25 = null;

    public static final String CONFIG_KEY_26 = null;

    public static final String CONFIG_KEY_27 = null;

    public static final String CONFIG_KEY_28 = null;

    public static final String CONFIG_KEY_29 = null;

    public static final String CONFIG_KEY_30 = null;

    public static final String CONFIG_KEY_31 = null;

    public static final String CONFIG_KEY_32 = null;

    public static final String CONFIG_KEY_33 = null;

    public static final String CONFIG_KEY_34 = null;

    /**
     * Since this is a compile-time false, the Java compiler can leave out code guarded by if
     * (DEBUG_ENABLED).
     */
    public static final boolean DEBUG_ENABLED = false;

    public static final String CONFIG_KEY_35 = null;
    public static final String CONFIG_KEY_36 = null;

    public static final String CONFIG_KEY_37 = null;

    public static final String CONFIG_KEY_38 = null;

    public static final String CONFIG_KEY_39 = null;

    public static final String CONFIG_KEY_40 = null;

    public static final String CONFIG_KEY_41 = null;

    public static final String CONFIG_KEY_42 = null;

    /**
     * This is a compile-time false like DEBUG_ENABLED, so switching it on means recompiling every
     * class that tests it.
     */
    public static final boolean TEST_MODE_ENABLED = false;

    public static final String CONFIG_KEY_43 = null;

    public static final String CONFIG_KEY_44 = null;

    public static final String CONFIG_KEY_45 = null;

    public static final String CONFIG_KEY_46 = null;

    public static final String CONFIG_KEY_47 = null;

    /**
     * Evaluated once during class initialization, so an exception from StringDecoder.decode here
     * would reach whichever code first touches AppConstants3 as an ExceptionInInitializerError.
     */
    public static final String CONFIG_KEY_48 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_49 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_50 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_51 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_52 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_53 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_54 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_55 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_56 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_57 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_58 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_59 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_60 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_61 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_62 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_63 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * As a boxed Integer this is not inlined, and 2_500_000 bytes is 2.5 million bytes, about 2.38
     * MiB.
     */
    public static final Integer MAX_FILE_SIZE_BYTES = 2_500_000;

    /**
     * Autoboxed from -1L through Long.valueOf when the class initializes.
     */
    public static final Long NO_VALUE_SENTINEL = -1L;

    public static final Integer DEFAULT_BANNER_WIDTH = 375;
}
