/*
 * Holds seven string keys, each produced by StringDecoder.decode when the interface is first
 * initialized; as interface fields they are implicitly public, static and final.
 */
package unnamed;

public interface StringConstants7 {
    String KEY_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_FOURTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_FIFTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SIXTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SEVENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
}
