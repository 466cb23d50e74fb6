/*
 * Supplies string keys as interface constants, each produced by passing a pair of byte arrays to
 * StringDecoder.decode. Interface fields are implicitly public static final, but these
 * initializers are method calls rather than compile-time constants, so the values are not inlined
 * into callers. Each decode runs once, when its interface is first initialized. The nested
 * interfaces are initialized independently of AdConstants, so reading a nested key decodes only
 * that nested group.
 */
package unnamed;

public interface AdConstants {

    /**
     * Decoded on first access to either top-level key, and both top-level keys share that single
     * initialization.
     */
    String PRIMARY_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String SECONDARY_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    interface NameKeys {
        /**
         * Lives in its own nested interface, so reading it does not trigger decoding of the
         * top-level keys.
         */
        String NAME_KEY = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Holds 27 numbered keys, and all 27 are decoded together the first time any one of them is
     * read.
     */
    interface EventKeys {
        String EVENT_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EVENT_KEY_27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
