package unnamed;

public final class KvConfig {
    public static final boolean DEBUG = false;
    public static final String NATIVE_KV_PACKAGE = "com.nativekv";
    public static final String BUILD_TYPE = "release";
}
