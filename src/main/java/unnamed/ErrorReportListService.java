/*
 * A static pass-through: decode hands data and key unchanged to StringDecoder.decode and returns
 * its result. The private constructor keeps the class from being instantiated.
 */
package unnamed;

/**
 * One of the helpers through which the ad core reads its own strings. The strings are hidden from a
 * reader; nothing is decoded here: the bytes of {@code data} are given back as they stand, as text.
 */
public final class ErrorReportListService {

    private ErrorReportListService() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
