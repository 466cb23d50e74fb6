/*
 * Holds compile-time constants for the image loader library: its package, version name, build
 * type, an empty suffix, a debug flag and a retry count.
 */
package unnamed;

public final class ImageLoaderConfig {
  public static final String LIBRARY_PACKAGE = "com.nostra13.universalimageloader";
  public static final String VERSION_NAME = "1.9.5";
  public static final String BUILD_TYPE = "release";
  public static final String SUFFIX = "";

  public static final boolean DEBUG = false;
  public static final int retryCount = 40;
}
