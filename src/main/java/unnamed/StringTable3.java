/*
 * Holds twenty-eight public string constants. Each is produced by one StringDecoder.decode call on
 * a pair of byte arrays, in declaration order, when the class is first initialized.
 */
package unnamed;

public class StringTable3 {

    /**
     * The values come from a method call, so they are not compile-time constants and are not
     * inlined into callers. If decode throws here, class initialization fails with
     * ExceptionInInitializerError, and later uses of the class get NoClassDefFoundError.
     */
    public static final String STRING_01 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_02 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_03 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_04 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_05 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_06 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_07 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_08 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_09 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_10 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_11 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_12 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_13 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_14 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_15 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_16 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_17 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_18 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_19 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_20 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_21 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_22 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_23 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_24 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_25 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_26 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_27 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Last of the table; each constant keeps the value computed once during class initialization.
     */
    public static final String STRING_28 = StringDecoder.decode(new byte[]{},
            new byte[]{});

}
