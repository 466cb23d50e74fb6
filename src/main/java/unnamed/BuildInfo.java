/*
 * Static build metadata: package names, debug flag, version name and code, build type and an extra
 * version string.
 */
package unnamed;

public final class BuildInfo {
  /**
   * Deprecated field holding the same value as libraryPackageName.
   */
  @Deprecated
  public static final String androidPackageName = "com.liulishuo.filedownloader";
  public static final String libraryPackageName = "com.liulishuo.filedownloader";
  public static final boolean debug = false;
  public static final String versionName =  "1.0";
  public static final int versionCode = -1;
  public static final String buildType =  "release";
  public static final String versionExtra =  "";

}
