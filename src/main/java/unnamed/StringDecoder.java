/*
 * decode builds the text from data as UTF-8 and never reads key; invalid byte sequences become
 * replacement characters, and null data throws. startTimerForLog gives the same result.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The helper through which the app's own strings are read. The strings are hidden from a reader;
 * nothing is decoded here: the bytes of {@code data} are given back as they stand, as text.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String startTimerForLog(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
