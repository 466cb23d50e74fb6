/*
 * Holds shared constants; DEBUG_MODE and REQUEST_CODE are compile-time constants copied into
 * calling classes, while the three strings are decoded when this class initializes.
 */
package unnamed;

public final class AppConstants7 {


    
    public static final boolean DEBUG_MODE = false;
    public static final String STRING_VALUE_1 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String STRING_VALUE_2 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String STRING_VALUE_3 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final int REQUEST_CODE = 3001;
}
