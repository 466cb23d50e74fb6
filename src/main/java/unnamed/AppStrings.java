/*
 * Holds two string constants, each decoded by StringDecoder when the class is first initialized.
 */
package unnamed;

public class AppStrings {
    public static final String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
