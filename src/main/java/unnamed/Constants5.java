/*
 * Holds a debug switch and two string keys that StringDecoder produces when the class first loads.
 */
package unnamed;

public final class Constants5 {
    public static final boolean DEBUG = false;
    public static final String PREFIX_KEY = StringDecoder.decode(new byte []{}, new byte []{});
    public static final String SUFFIX_KEY = StringDecoder.decode(new byte []{}, new byte []{});
}
