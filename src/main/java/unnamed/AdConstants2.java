/*
 * Groups shared constants into four nested interfaces: integer status codes and three sets of
 * string keys. Each string constant is produced by StringDecoder.decode from a pair of byte arrays
 * when its interface is initialized, so the key values exist only at run time and not as literals
 * here. Referencing a nested interface gives callers these constants without creating instances,
 * and nothing here holds mutable state.
 */
package unnamed;

public interface AdConstants2 {
    /**
     * The four status codes are distinct values from 1 to 4, but their numeric order does not
     * follow the names: STATUS_4 is 1, STATUS_1 is 2, STATUS_3 is 3 and STATUS_2 is 4, so compare
     * against the constants and never against their position in this list.
     */
    interface StatusCodes {

        int STATUS_1 = 2;

        int STATUS_2 = 4;

        int STATUS_3 = 3;

        int STATUS_4 = 1;
    }

    /**
     * Interface fields are implicitly public static final, but these are not compile-time
     * constants because each comes from a method call, so callers do not inline them and they are
     * computed when StringKeys is first initialized.
     */
    interface StringKeys {

        String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_8 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_9 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_11 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_12 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_13 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_14 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_15 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_16 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_17 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_18 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_19 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_20 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_21 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_22 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_23 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_24 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ConfigKeys {

        String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_8 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_9 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ExtraKeys {

        String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
