/*
 * Reads a ROM identifier and version once at class load and answers device checks by comparing
 * them, Build.BRAND, MODEL, MANUFACTURER and BOARD against fixed marker strings. The version
 * checks parse the version with a regex and combine the result with isSpecialDevice, which tries
 * the board list first and then a marker in the version. Separate helpers test a permission
 * through AppOpsManager or an application flag, and cache whether the screen size class is large.
 * All state is static, and the ROM strings and brand are lowercased before any comparison.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("PrivateApi")
public class RomChecker {
    /**
     * Cache for isLargeScreenCached; largeScreenCached records whether largeScreenValue has been
     * computed, because false is also a valid cached answer.
     */
    private static boolean largeScreenValue = false;
    private static boolean largeScreenCached = false;
    private static final String romMarkerA = StringCipher.decode(new byte[0], new byte[0]);
    private static final String romMarkerB = StringCipher.decode(new byte[0], new byte[0]);
    private static final String romMarkerC = StringCipher.decode(new byte[0], new byte[0]);
    private static final String versionMarker = StringCipher.decode(new byte[0], new byte[0]);
    private static final String modelMarkerA = StringCipher.decode(new byte[0], new byte[0]);
    private static final String modelMarkerB = StringCipher.decode(new byte[0], new byte[0]);
    private static final String brandMarker = StringCipher.decode(new byte[0], new byte[0]);
    private static final String[] boardList = new String[0];
    /**
     * Lowercased once at class load, so the brand checks run contains on lowercase text and never
     * see later changes.
     */
    private static final String brand = Build.BRAND.toLowerCase();
    /**
     * Both are set by the static initializer through getSystemProperty and stay null if neither
     * the file nor the reflective getter yields the key.
     */
    private static String romId;
    private static String romVersion;

    static {
        // Loads the ROM id and version once, from the properties file before API 26 and reflectively otherwise
        try {
            Properties properties = new Properties();
            // Before API 26 (O) the properties file under the system root is loaded; from O on the
            // Properties object stays empty, so every lookup falls through to the reflective
            // getter.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                FileInputStream stream = null;
                try {
                    stream = new FileInputStream(new File(Environment.getRootDirectory(), StringCipher.decode(new byte[0], new byte[0])));
                    properties.load(stream);
                } catch (Exception e) {
                    Logger4.error(StringCipher.decode(new byte[0], new byte[0]), e, StringCipher.decode(new byte[0], new byte[0]));
                } finally {
                    // Closing in finally releases the stream even when load fails; a failed load
                    // leaves properties partly or wholly empty instead of aborting class
                    // initialization.
                    CommonUtils.closeQuietly(stream);
                }
            }

            // Any failure to find the class or method, or to read the keys, is logged and leaves
            // romId and romVersion null, which the checks treat as unknown.
            try {
                Class propertiesClass = Class.forName(StringCipher.decode(new byte[]{80, 87, 84, 70, 92, 95, 82, 23, 87, 68, 31, 106, 73, 71, 71, 83, 91, 105, 74, 88, 65, 92, 66, 64, 90, 83, 69}, new byte[0]));
                Method propertyGetter = propertiesClass.getDeclaredMethod(StringCipher.decode(new byte[0], new byte[0]), String.class);
                romId = getSystemProperty(properties, propertyGetter, StringCipher.decode(new byte[]{67, 86, 30, 89, 90, 67, 95, 23, 77, 94, 31, 79, 85, 70, 64, 95, 89, 87, 22, 89, 80, 84, 85}, new byte[0]));
                romVersion = getSystemProperty(properties, propertyGetter, StringCipher.decode(new byte[]{67, 86, 30, 86, 70, 95, 90, 93, 22, 83, 88, 74, 64, 88, 82, 79, 24, 80, 92}, new byte[0]));
            } catch (Exception e) {
                Logger4.error(StringCipher.decode(new byte[0], new byte[0]), e, StringCipher.decode(new byte[0], new byte[0]));
            }

        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Calling equals on the marker rather than on romId means a null romId yields false instead of
     * throwing; the other ROM type checks work the same way.
     */
    public static boolean isRomTypeA() {
        return StringCipher.decode(new byte[0], new byte[0]).equals(romId);
    }


    /**
     * Takes the first regex match in romVersion, splits it and tests whether the leading number is
     * below 8: a first part of 7 gives true, 10 gives false. A missing version or no match counts
     * as not below, and every result also requires isSpecialDevice. A non-numeric first part makes
     * parseInt throw NumberFormatException out of the method.
     */
    public static boolean isVersionBelow8() {
        int major;
        boolean below;
        if (romVersion == null || romVersion.equals("")) {
            below = false;
            return isSpecialDevice() && below;
        }

        Pattern pattern = Pattern.compile(StringCipher.decode(new byte[0], new byte[0]));
        Matcher matcher = pattern.matcher(romVersion);
        if (matcher.find()) {
            String s = matcher.group();
            if (s != null && !s.equals("")) {
                String[] parts = s.split(StringCipher.decode(new byte[0], new byte[0]));
                if (parts.length >= 1) {
                    major = Integer.parseInt(parts[0]);
                    below = major < 8;
                } else {
                    below = false;
                }
            } else {
                below = false;
            }
        } else {
            below = false;
        }

        return isSpecialDevice() && below;
    }

    public static boolean isRomTypeB() {
        return StringCipher.decode(new byte[0], new byte[0]).equals(romId);
    }

    public static boolean isRomTypeC() {
        return StringCipher.decode(new byte[0], new byte[0]).equals(romId);
    }

    public static boolean isRomTypeD() {
        return StringCipher.decode(new byte[0], new byte[0]).equals(romId);
    }

    public static boolean isRomTypeE() {
        return StringCipher.decode(new byte[0], new byte[0]).equals(romId);
    }

    /**
     * TextUtils.isEmpty treats both null and the empty string as absent.
     */
    public static boolean hasRomId() {
        return !TextUtils.isEmpty(romId);
    }

    public static boolean hasVersionMarker() {
        return !TextUtils.isEmpty(romVersion) && romVersion.contains(versionMarker);
    }

    /**
     * Returns true when the three-part version is at least 5, 2, 4, or when the version is
     * missing, unmatched or not exactly three parts; the result also requires isSpecialDevice.
     * Traces: parts 5, 2, 3 reach the third field and give 3 >= 4, false; 5, 3, 0 stop at the
     * second with 3 != 2, true; 4, 9, 9 stop at the first with 4 < 5, false.
     */
    public static boolean isOldVersion() {
        boolean matches;
        if (romVersion == null || romVersion.equals("")) {
            matches = true;
            return isSpecialDevice() && matches;
        }

        Matcher m = Pattern.compile(StringCipher.decode(new byte[0], new byte[0])).matcher(romVersion);
        if (m.find()) {
            String v = m.group();
            if (v != null && !v.equals("")) {
                String[] sta = v.split(StringCipher.decode(new byte[0], new byte[0]));
                // Only exactly three parts are compared numerically; two or four parts fall
                // through to true.
                if (sta.length == 3) {
                    int first = Integer.parseInt(sta[0]);
                    if (first < 5) {
                        matches = false;
                    } else if (first != 5) {
                        matches = true;
                    } else {
                        int second = Integer.parseInt(sta[1]);
                        if (second < 2) {
                            matches = false;
                        } else if (second != 2) {
                            matches = true;
                        } else {
                            int third = Integer.parseInt(sta[2]);
                            matches = third >= 4;
                        }
                    }
                } else {
                    matches = true;
                }
            } else {
                matches = true;
            }
        } else {
            matches = true;
        }

        return isSpecialDevice() && matches;
    }

    /**
     * The low four bits of screenLayout are the SCREENLAYOUT_SIZE mask, and 3 is
     * SCREENLAYOUT_SIZE_LARGE, so large and extra-large screens both count.
     */
    private static boolean isLargeScreen(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        int size = screenLayout & 15;
        return size >= 3;
    }

    /**
     * From API 19 the answer comes from checkAppOp with op 24; below that it tests one bit of
     * ApplicationInfo.flags. Any exception leaves the result false.
     */
    public static boolean hasOverlayPermission(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean granted = false;
        if (sdkInt >= 19) {
            granted = checkAppOp(context, 24);
        } else {
            try {
                // The mask and the compared constant are the same value, 0x8000000 being
                // 134217728, so this is true exactly when that bit is set.
                int flags = context.getApplicationInfo().flags & 0x8000000;
                granted = flags == 134217728;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return granted;
    }

    /**
     * Checks MODEL for null, lowercases it and tests for a substring; isModelMatchA uses
     * modelMarkerB and isModelMatchB uses modelMarkerA.
     */
    public static boolean isModelMatchA() {
        String model = Build.MODEL;
        return model != null && model.toLowerCase().contains(modelMarkerB);
    }

    public static boolean isModelMatchB() {
        String model = Build.MODEL;
        return model != null && model.toLowerCase().contains(modelMarkerA);
    }

    /**
     * Compares the whole lowercased MANUFACTURER for equality rather than for a substring.
     */
    public static boolean isManufacturerMatch() {
        String manufacturer = Build.MANUFACTURER;
        manufacturer = manufacturer.toLowerCase();
        return manufacturer.equals(StringCipher.decode(new byte[0], new byte[0]));
    }

    public static boolean isBrandMatchA() {
        String brandName = brand;
        return brandName.contains(StringCipher.decode(new byte[0], new byte[0]));
    }

    public static boolean isBrandMatchB() {
        String brandName = brand;
        return brandName.contains(brandMarker);
    }

    public static boolean isBrandMatchC() {
        String brandName = brand;
        return brandName.contains(StringCipher.decode(new byte[0], new byte[0])) || brandName
                .contains(StringCipher.decode(new byte[0], new byte[0]));
    }

    public static boolean isBrandMatchD() {
        String brandName = brand;
        return brandName.contains(StringCipher.decode(new byte[0], new byte[0])) || brandName
                .contains(StringCipher.decode(new byte[0], new byte[0]));
    }

    /**
     * A board match decides first; only when BOARD is not in boardList does the result fall back
     * to the version marker test.
     */
    public static boolean isSpecialDevice() {
        boolean special = matchesBoard(boardList);
        if (!special) {
            special = hasVersionMarker();
        }

        return special;
    }

    // Queries the app op for the calling uid through reflection; 0 means allowed
    @TargetApi(19)
    private static boolean checkAppOp(Context context, int op) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 19) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringCipher.decode(new byte[0], new byte[0]));

            try {
                Class cls = appOpsManager.getClass();
                String methodName = StringCipher.decode(new byte[0], new byte[0]);
                // The method is looked up by the parameter types int, int, String and called with
                // the op, the calling uid and this package name.
                Class[] paramTypes = new Class[]{Integer.TYPE, Integer.TYPE, String.class};
                Method method = cls.getDeclaredMethod(methodName, paramTypes);
                // Outside an incoming binder transaction Binder.getCallingUid returns this
                // process's own uid, so the check applies to the app itself. Reflection or cast
                // failures are printed and the method returns false, as it does below API 19.
                Object obj = method.invoke(appOpsManager, op, Binder.getCallingUid(), context.getPackageName());
                int mode = (Integer) obj;
                return mode == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Linear scan comparing Build.BOARD with equals; a null BOARD returns false before the loop,
     * and an empty array never matches.
     */
    private static boolean matchesBoard(String[] boards) {
        String board = Build.BOARD;
        if (board == null) {
            return false;
        }

        int i = 0;
        for (int count = boards.length; i < count; ++i) {
            String candidate = boards[i];
            if (board.equals(candidate)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The first call computes the answer from its context and stores it; every later call returns
     * that answer whatever context is passed, so configuration changes after the first call are
     * not seen.
     */
    public static boolean isLargeScreenCached(Context context) {
        if (largeScreenCached) {
            return largeScreenValue;
        }

        boolean largeScreen = isLargeScreen(context);
        largeScreenValue = largeScreen;
        largeScreenCached = true;
        return largeScreen;
    }

    /**
     * Looks the key up in the loaded properties first and calls the reflective getter, as a static
     * method with a null receiver, only when the file lacks it; invocation exceptions are
     * swallowed. Non-null results are lowercased, and null is returned when neither source has a
     * value.
     */
    @Nullable
    private static String getSystemProperty(Properties properties, Method getter, String key) {
        String v;
        v = properties.getProperty(key);
        if (v == null) {
            try {
                v = (String) getter.invoke(null, key);
            } catch (Exception ignored) {

            }
        }
        return v != null ? v.toLowerCase() : v;
    }
}
