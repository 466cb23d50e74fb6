// Stand-in for the Umeng SDK (com.umeng): crash reporting; the version and callback are kept, nothing is sent.
package com.umeng.umcrash;

public final class UMCrash {
    private static String versionName;
    private static String subVersion;
    private static String buildId;
    private static UMCrashCallback callback;

    private UMCrash() {
    }

    public static void setAppVersion(String version, String sub, String build) {
        versionName = version;
        subVersion = sub;
        buildId = build;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
