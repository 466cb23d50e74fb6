/*
 * Holds shared constants: a numeric limit, the text of the largest int, and strings built by
 * StringDecoder.decode, grouped into four nested interfaces. Each interface, nested ones included,
 * initialises separately the first time one of its non-constant fields is read, running its decode
 * calls in declaration order.
 */
package unnamed;

// String values are decoded once, when the interface is initialised.
public interface StringConstants6 {
    /**
     * This is a compile-time constant, so 1090 is copied into code that reads it. Callers see a
     * new value only after they are recompiled, and reading it does not initialise the interface.
     */
    final int codeLimit = 1090;

    final String primaryLabel = StringDecoder.decode(new byte[0], new byte[0]);
    final String secondaryLabel = StringDecoder.decode(new byte[0], new byte[0]);
    final String tertiaryLabel = StringDecoder.decode(new byte[0], new byte[0]);

    /**
     * Not a constant expression, so it is built during initialisation: Integer.MAX_VALUE is
     * 2147483647, giving ten characters.
     */
    final String maxIntText = String.valueOf(Integer.MAX_VALUE);

    public static interface KeyStrings {
        public static final String keyPrimary = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String keySecondary = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String keyTertiary = StringDecoder.decode(new byte[0], new byte[0]);
    }

    public static interface TextStrings {
        public static final String textPrimary = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String textSecondary = StringDecoder.decode(new byte[0], new byte[0]);
    }

    public static interface ValueStrings {
        public static final String valuePrimary = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String valueSecondary = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String valueTertiary = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String valueQuaternary = StringDecoder.decode(new byte[0], new byte[0]);
    }

    public static interface LabelStrings {
        public static final String labelPrimary = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String labelSecondary = StringDecoder.decode(new byte[0], new byte[0]);
    }
}
