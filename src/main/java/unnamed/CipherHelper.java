/*
 * encrypt and decrypt return the same array object they receive, so the input and the result share
 * their contents.
 */
package unnamed;

/**
 * The app's cipher for the payloads that it exchanges with its server. Its key and scheme are among the app's
 * hidden strings, which decode to nothing here ({@link StringDecoder}): like the string helpers it hands the
 * bytes back as they stand.
 */
public final class CipherHelper {

    private CipherHelper() {
    }

    public static byte[] encrypt(byte[] data, int mode) {
        return data;
    }

    public static byte[] decrypt(byte[] data) {
        return data;
    }
}
