/*
 * Compile-time build constants: debug off, library package name and release build type.
 */
package unnamed;

public final class KvConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.tencent.mmkv";
    public static final String BUILD_TYPE = "release";
}
