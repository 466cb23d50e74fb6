/*
 * Declares twenty-two string constants, each produced by passing two byte arrays to
 * StringDecoder.decode.
 */
package unnamed;

public interface EncodedConstants {
    /**
     * Interface fields are implicitly public static final, so each decode call runs once, in
     * textual order, when the interface is first initialized; an exception from any decode call
     * fails initialization of the whole interface, and later reads of any field read the stored
     * result.
     */
    String encodedText01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedText22 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
