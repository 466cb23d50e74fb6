/*
 * Eight string constants, each built by passing two byte arrays to StringDecoder.decode.
 */
package unnamed;

public interface StringTable {
    /**
     * Interface fields are implicitly public, static and final, so each value is computed once,
     * when the interface is initialized, and shared by all users.
     */
    String stringConstant1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant5 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant6 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant7 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant8 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
