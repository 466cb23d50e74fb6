/*
 * Application-wide constants: a fixed version code, a debug flag that is off, and ten strings each
 * produced by StringDecoder.decode from a pair of byte arrays. The strings are computed once,
 * during static initialization, which happens the first time a member that isn't a compile-time
 * constant is read.
 */
package unnamed;

public final class AppConstants {
  public static final int versionCode = 5010516;
  public static final boolean debugEnabled = false;

  /**
   * Anything thrown inside decode here surfaces as an initialization error for the whole class.
   */
  public static final String firstEncodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String secondEncodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String thirdEncodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String fourthEncodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String fifthEncodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String sixthEncodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String seventhEncodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String eighthEncodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String ninthEncodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String tenthEncodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});
}
