/*
 * Groups three string constants, each produced by one StringDecoder call when the nested interface
 * is first initialized.
 */
package unnamed;

public interface ResourceKeys {
    interface Keys {
        String KEY_ONE = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String KEY_TWO = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String KEY_THREE = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
