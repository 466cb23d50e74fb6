/*
 * Holds fixed build constants for a release build: version code 1, name 1.0, an empty flavor and
 * debugging turned off.
 */
package unnamed;

public final class BuildInfo4 {
  public static final int VERSION_CODE = 1;

  public static final String UPDATE_PLUGIN_PACKAGE = "org.lzh.framework.updatepluginlib";

  public static final String VERSION_NAME = "1.0";

  public static final String FLAVOR = "";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
}
