/*
 * Holds only statics and cannot be constructed. li1llI1ll hands both arrays straight to
 * StringDecoder.decode and returns its result.
 */
package unnamed;

/**
 * One of the helpers through which the app's own strings are read; like {@link StringDecoder} it
 * decodes nothing: the bytes of {@code data} are given back as they stand, as text.
 */
public final class i1Ii1IIlIi {

    private i1Ii1IIlIi() {
    }

    public static String li1llI1ll(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
