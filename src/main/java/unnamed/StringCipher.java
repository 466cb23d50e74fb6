/*
 * Both methods forward to StringDecoder.decode, so decode and decrypt return the same text: data
 * read as UTF-8, with key taking no part.
 */
package unnamed;

/**
 * One of the helpers through which the app's own strings are read; like {@link StringDecoder} it
 * decodes nothing: the bytes of {@code data} are given back as they stand, as text.
 */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
