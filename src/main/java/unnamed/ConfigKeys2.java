/*
 * Holds string constants, one top-level key and eight more grouped under ConfigMessages. Each is
 * produced by StringDecoder.decode when its interface is first initialized.
 */
package unnamed;

public interface ConfigKeys2 {
    String BASE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Nested group kept apart from BASE_KEY; like any interface field, its fields are implicitly
     * public static final.
     */
    interface ConfigMessages {
        String FIRST_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SECOND_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String THIRD_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String FOURTH_KEY = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String FIFTH_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SIXTH_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SEVENTH_KEY = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String EIGHTH_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
