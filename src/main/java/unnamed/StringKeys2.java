/*
 * Declares fourteen string constants, each produced by StringDecoder.decode.
 */
package unnamed;

public interface StringKeys2 {
    /**
     * Because each value comes from a method call, these are not compile-time constants: they
     * cannot serve as switch case labels or annotation values, and each is computed once when the
     * interface is initialized.
     */
    String KEY_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
