/*
 * Reads a debug version-code override from a system property by reflection and turns every failure
 * into null.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Debug overrides that a tester sets as system properties; android.os.SystemProperties is hidden API, so it is reached by reflection.
 */
public final class ReflectionBridge {

    private static final String KEY_VERSION_CODE = "debug.sdk.version_code";

    private ReflectionBridge() {
    }

    /** The version code that the tester set, null when none. */
    public static String getDebugOverride() {
        try {
            String value = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, KEY_VERSION_CODE);
            // An unset property reads as empty and is mapped to null, so callers only need to test
            // for null.
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Exception e) {
            return null;
        }
    }
}
