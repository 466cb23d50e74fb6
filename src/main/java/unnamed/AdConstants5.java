/*
 * Holds fixed values shared across the code: a debug switch that is off, a timeout number, and
 * three strings decoded once when the class loads.
 */
package unnamed;

public final class AdConstants5 {
    public static final boolean DEBUG = false;

    public static final int TIMEOUT = 30001;
    public static final String valueOne = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String valueTwo = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String valueThree = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
