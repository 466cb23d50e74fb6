/*
 * Parses the installed package's version name into numeric parts and builds a short version
 * string, keeping each result in static fields for the life of the process. getVersionName is the
 * only source of the text: each part getter splits it on a decoded separator and parses one
 * element, and getFullVersion joins two of those parts.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersion {
    /**
     * -1 marks a part not parsed yet; a version name with too few elements leaves it at -1, so the
     * split and parse repeat on every call.
     */
    private static int major = -1;
    private static int minor = -1;
    private static int patch = -1;

    private static String cachedVersion;
    private static String cachedVersionName;

    private static int getMajor(Context context) {
        if (major == -1) {
            final String version = getVersionName(context);
            final String[] vars =
                    version.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (vars.length >= 2) {
                // This stores the second element; a non-numeric element makes Integer.parseInt
                // throw NumberFormatException.
                major = Integer.parseInt(vars[1]);
            }
        }
        return major;
    }

    public static int getPatch(Context context) {
        if (minor == -1) {
            final String version = getVersionName(context);
            final String[] vars =
                    version.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (vars.length >= 3) {
                // Reads the third element and caches it in the field named minor.
                minor = Integer.parseInt(vars[2]);
            }
        }
        return minor;
    }

    private static int getMinor(Context context) {
        if (patch == -1) {
            final String version = getVersionName(context);
            final String[] vars =
                    version.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (vars.length != 0) {
                // Reads the first element and caches it in the field named patch.
                patch = Integer.parseInt(vars[0]);
            }
        }
        return patch;
    }

    public static String getFullVersion(Context context) {
        if (cachedVersion == null || cachedVersion.equals("")) {
            // Joins the first part (from getMinor) and the second (from getMajor) with a decoded
            // separator; an empty cached string is rebuilt just like null.
            cachedVersion =
                    getMinor(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMajor(context);
        }
        return cachedVersion;
    }

    public static String getVersionName(Context context) {
        if (cachedVersionName == null) {
            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info =
                        manager.getPackageInfo(context.getPackageName(), 0);
                cachedVersionName = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A failed lookup leaves the cache null, so the next call retries; callers get "" instead
        // of null.
        return null == cachedVersionName ? "" : cachedVersionName;
    }
}
