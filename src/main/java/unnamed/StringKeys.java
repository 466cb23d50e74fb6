/*
 * Declares seven string keys, each implicitly public static final and computed by
 * StringDecoder.decode once when the interface initializes, so every user of them sees the same
 * values.
 */
package unnamed;

public interface StringKeys {
    String KEY_1 = StringDecoder.decode(new byte[]{},new byte[]{});
    String KEY_2 = StringDecoder.decode(new byte[]{},new byte[]{});
    String KEY_3 = StringDecoder.decode(new byte[]{},new byte[]{});
    String KEY_4 = StringDecoder.decode(new byte[]{},new byte[]{});
    String KEY_5 = StringDecoder.decode(new byte[]{},new byte[]{});
    String KEY_6 = StringDecoder.decode(new byte[]{},new byte[]{});
    String KEY_7 = StringDecoder.decode(new byte[]{},new byte[]{});
}
