/*
 * Compile-time constants for a release build: version 1 / "1.0", an empty default channel, debug
 * off, and the package name of an Open DeviceId library.
 */
package unnamed;

public final class AppConstants4 {

    /**
     * 【Open DeviceId 的包名】
     */
    public static final String OPEN_DEVICE_ID_PACKAGE = "com.zui.opendeviceidlibrary";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String DEFAULT_CHANNEL = "";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

}
