/*
 * Interface constants that each hold a string produced by StringDecoder from a data array and a
 * key array, plus a static decode that other code can call the same way. As interface fields they
 * are implicitly public, static and final, and every one is decoded once, when the interface is
 * first initialized.
 */
package unnamed;

public interface EncodedStrings {

    /**
     * The values are fixed once that initialization has run, so edits to StringDecoder affect them
     * only on the next process start.
     */
    String encodedKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** The app's hidden text: handed on to StringDecoder, as the other string helpers do. */
    static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
