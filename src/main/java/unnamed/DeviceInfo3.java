/*
 * Collects device, SIM, network, display, package, location and identifier facts through static
 * methods. It reads them from Android system services, Settings.Secure, PackageManager,
 * WebSettings and java.net network interfaces. Several results are kept in plain static fields
 * without locking (IMEI, Android ID, MAC address, tablet flag, install time, location), so the
 * first value a method stores is what its later calls return. getDeviceUniqueId tries SdkConfig2
 * settings from ModuleRegistry2 first, then TokenManager sources in debug mode, then getAndroidId,
 * and it shares the simOperator field with getAndroidId as a cache. getUserAgent and
 * getSystemProperty only read fields that the task queued by initUserAgent fills, so they return
 * null until that task has run.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Has only static members and no instance state. Methods that cache keep returning the first
 * stored value, so a later change on the device, such as a new location fix, is not seen through
 * the cached methods.
 */
public class DeviceInfo3 {

    /**
     * Evaluated once at class load from the running platform's SDK level. isAppOpAllowed does its
     * own SDK comparison instead of reading this field.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Null means not looked up yet, or that the last lookup left nothing usable, so getImei tries
     * again. An empty string is stored on API 29 and above, and that stops all later lookups.
     */
    private static String imei = null;
    /**
     * Holds the value getAndroidId reads from Settings.Secure, and getDeviceUniqueId also reads
     * and writes it. getSimOperator declares a local variable of the same name, so that method
     * never touches this field.
     */
    private static String simOperator;
    /**
     * Cache for getMacAddress. Any non-null result sticks for the life of the process, including
     * an empty string.
     */
    private static String macAddress = null;
    /**
     * userAgent and systemProperty are written only by the setters below, which the initUserAgent
     * task calls. Each stays null until its setter has run, and userAgent alone stays null if
     * getDefaultUserAgent throws after the system property was stored.
     */
    private static String userAgent;
    private static String systemProperty;
    /**
     * Becomes true once initUserAgent has queued its task, so later calls don't queue another one.
     * It is not set on the path where either value was already present.
     */
    private static boolean userAgentRequested = false;
    /**
     * tablet holds a meaningful answer only after tabletChecked is true. isTablet sets
     * tabletChecked before it computes the value.
     */
    private static boolean tabletChecked = false;
    private static boolean tablet;
    /**
     * Zero means not cached. getFirstInstallTime keeps querying PackageManager on each call until
     * it gets a positive value.
     */
    private static long firstInstallTime;
    /**
     * Two elements, longitude at index 0 and latitude at index 1. Once set, the same array
     * instance is handed to every caller of getLocation.
     */
    private static double[] cachedLocation;

    public static String getSubscriberId(Context context) {
        // Each method records its start time and, before each return, prints the elapsed
        // milliseconds plus a decoded suffix only when that figure exceeds 1712487196958L. The
        // check never changes a return value.
        long startTimeMillis = System.currentTimeMillis();
        // Compares the app's declared target SDK, not the device's SDK level (getImei checks the
        // device level). Apps targeting Q or later only log a warning here and then take the
        // default-value path below.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The service name passed to getSystemService is decoded at runtime, and its result is
            // cast to TelephonyManager. The subscriber id is returned exactly as the manager
            // reports it.
            String subscriberId = manager.getSubscriberId();
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return subscriberId;
        }
        // This one decoded value is returned in both of the other cases: a target SDK of Q or
        // later, and a missing permission.
        String emptyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return emptyValue;
    }

    public static boolean isFirstSecureFlagEnabled(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            // The decoded key is looked up with a default of 0, so a missing setting reads as
            // false. For example, a stored 1 or 2 gives true and a stored 0 gives false.
            int i = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            boolean result = i != 0;
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Throwable throwable) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    public static String getScreenResolution(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getMetrics fills displayMetrics in place with the default display's pixel size. The
        // window manager comes from a decoded service name.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Width comes first, then the decoded separator, then height. For example, a 1080 by 2340
        // display yields "1080", the separator, then "2340".
        String resolution = width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolution;
    }

    /**
     * 判断网络是否已连接上
     */
    public static boolean isNetworkConnected(Context paramContext) {
        long startTimeMillis = System.currentTimeMillis();
        boolean result = false;
        // A null context skips every service call and reports false.
        if (paramContext != null) {
            try {
                ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (localConnectivityManager != null) {
                    NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
                    // Needs both an active network and a connected state. An active network that
                    // is still connecting reports false.
                    if (localNetworkInfo != null && localNetworkInfo.isConnected()) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                // Any exception from the service lookup is printed, and result keeps its initial
                // false.
                e.printStackTrace();
            }
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isSecondSecureFlagEnabled(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        try {
            // Same read as isFirstSecureFlagEnabled but with its own decoded key. A missing
            // setting or any Throwable gives false, and any nonzero value gives true.
            int i = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            boolean result = i != 0;
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Throwable throwable) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * 判断是否为指定厂商
     */
    public static boolean isManufacturerMatch() {
        long startTimeMillis = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer is replaced by a decoded default before trimming, so trim() is never
        // called on null. Surrounding whitespace is removed before the comparison.
        String trimmedManufacturer = manufacturer == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : manufacturer.trim();
        // The decoded target is compared ignoring case, so a manufacturer string that differs only
        // in letter case or padding still matches.
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(trimmedManufacturer);
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getCpuCount() {
        long startTimeMillis = System.currentTimeMillis();
        // Returns the processor count the JVM reports right now. That figure may change while the
        // process runs, so callers shouldn't cache it as fixed.
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return availableProcessors;
    }

    /**
     * 判断是否为指定厂商
     */
    public static boolean isManufacturerMatchAlt() {

        long startTimeMillis = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        String trimmedManufacturer = manufacturer == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : manufacturer.trim();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(trimmedManufacturer);
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Inverts the flag when the last character of the value is even.
     */
    public static boolean adjustFlagByPackageName(boolean flag) {
        long startTimeMillis = System.currentTimeMillis();
        // The Application comes from the SdkConfig2 registered in ModuleRegistry2. A null
        // Application becomes an empty string, which takes the early false return below.
        Application application = ModuleRegistry2.get(SdkConfig2.class).getApplication();
        // The string examined is whatever DeviceInfoHelper2.getCachedDeviceId returns for the
        // application.
        String appPackageName = application == null ? "" : DeviceInfoHelper2.getCachedDeviceId(application);
        if (TextUtils.isEmpty(appPackageName)) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // An empty or null value returns false whatever flag was passed in, so the caller's
            // flag is ignored on this path.
            return false;
        }
        // Safe only because the empty check above guarantees at least one character.
        char lastChar = appPackageName.charAt(appPackageName.length() - 1);
        // A char promotes to a non-negative int, so the remainder is 0 or 1. For example, '7' (55)
        // is odd and keeps the flag, '8' (56) is even and flips it, and 'a' (97) is odd and keeps
        // it.
        if (lastChar % 2 != 1) {
            flag = !flag;
        }
        // Logs the character that decided the parity through the chunked debug logger, with a null
        // tag.
        LogHelper2.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastChar + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public static String getSimCountryIso(Context paramContext) {
        long startTimeMillis = System.currentTimeMillis();
        String str = null;
        try {
            // The cast assumes the decoded service name maps to the telephony service. Any
            // Throwable here leaves str null and goes to the locale fallback.
            TelephonyManager localTelephonyManager = (TelephonyManager) paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (localTelephonyManager != null) {
                str = localTelephonyManager.getSimCountryIso();
            }
        } catch (Throwable th) {
        }
        // Falls back when there is no manager, when it throws, or when no SIM country is reported.
        // For example, an empty SIM country with a default locale of en_US yields "us".
        if (str == null || str.equals("")) {
            str = Locale.getDefault().getCountry().toLowerCase();
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static int getScreenHeight(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Same display lookup as getScreenResolution, but only the pixel height is returned.
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static int getVersionCode(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // Stays 0 when the package lookup fails, so callers can't tell a failure from an app whose
        // version code is 0.
        int versionCode = 0;
        try {
            // Flags 0 asks PackageManager for basic package info only, which is enough for
            // versionCode.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    public static String getLocaleTag(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        TelephonyManager telephonyManager;
        String countryTag = null;
        try {
            // Any Throwable from the telephony lookup is swallowed, leaving countryTag null so the
            // locale-based fallback runs.
            telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                countryTag = telephonyManager.getSimCountryIso();
                if (countryTag != null && !countryTag.equals("")) {
                    // Formats the lowercased locale language and lowercased SIM country with a
                    // decoded pattern. For example, language "en" and SIM country "GB" become "en"
                    // and "gb" in that pattern.
                    countryTag = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), countryTag.toLowerCase());
                }
            }
        } catch (Throwable th) {
        }
        // Runs when there is no manager, the SIM country is null or empty, or the lookup threw.
        // The SIM country is replaced by the default locale's country, using the same pattern and
        // lowercasing.
        if (countryTag == null || countryTag.equals("")) {
            countryTag = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (countryTag == null) {
            countryTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countryTag;
    }

    private static boolean isLargeScreen(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // The low four bits of screenLayout are the screen size class, and 3 and 4 are the large
        // and xlarge sizes. So a normal-size phone (2) gives false and a large tablet (3 or 4)
        // gives true.
        boolean largeScreen = (context.getResources().getConfiguration().screenLayout & 0xF) >= 3;
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return largeScreen;
    }

    private static boolean isLocationEnabled(Context paramContext) {
        long startTimeMillis = System.currentTimeMillis();
        LocationManager localLocationManager = (LocationManager) paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Asks about two providers whose names are decoded. Either one being enabled is enough for
        // a true result.
        boolean isGpsEnabled = localLocationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isNetworkEnabled = localLocationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean result = isGpsEnabled || isNetworkEnabled;
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void initUserAgent(final Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // Runs the work at most once per process while both cached values are still null. If
        // either value is already set, the method returns without queuing anything.
        if (!userAgentRequested) {
            if (userAgent == null && systemProperty == null) {
                // The Runnable is handed to ThreadUtils2.execute. Inside it, the system property
                // is stored first and the WebView user agent second, so a throw from
                // getDefaultUserAgent still leaves the property set.
                ThreadUtils2.execute(new Runnable() {

                    @Override
                    public void run() {
                        long startTimeMillis = System.currentTimeMillis();
                        try {
                            // Reads a JVM system property whose key is decoded, and stores it
                            // through setSystemProperty.
                            setSystemProperty(System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            setUserAgent(WebSettings.getDefaultUserAgent(context));
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
                        if (checkTimeMillis > 1712487196958L) {
                            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Set right after queuing, before the task has finished. So calls that arrive
                // while the task is still pending return early instead of queuing it again.
                userAgentRequested = true;
                long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (checkTimeMillis > 1712487196958L) {
                    System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            // Reached when the request flag is still false but userAgent or systemProperty is
            // already non-null, for example after a direct setUserAgent call.
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getUserAgent() {
        long startTimeMillis = System.currentTimeMillis();
        // Returns the field as stored, which is null until the initUserAgent task or a
        // setUserAgent call has filled it.
        String str = userAgent;
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static boolean isTablet(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // After the first call, the stored answer is returned without consulting the configuration
        // again, even if the screen configuration changes.
        if (tabletChecked) {
            boolean booleanValue = tablet;
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return booleanValue;
        }
        // Marked as checked before isLargeScreen runs, and the result is then stored in tablet.
        tabletChecked = true;
        tablet = isLargeScreen(context);
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tablet;
    }

    public static long getFirstInstallTime(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // A positive stored value is returned directly. A stored 0 means the previous lookup
        // failed or never ran, so PackageManager is queried again.
        if (firstInstallTime > 0) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
        long installTime = 0L;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            installTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = installTime;
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installTime;
    }

    public static String setUserAgent(String userAgentString) {
        long startTimeMillis = System.currentTimeMillis();
        // Overwrites the shared field without any guard and returns the same argument, so callers
        // can chain the value.
        userAgent = userAgentString;
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userAgentString;
    }

    /**
     * 获取 DeviceUniqueId
     */
    public static String getDeviceUniqueId(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // The registry may return null. In that case both SdkConfig2-based steps below are
        // skipped.
        SdkConfig2 sdkConfig2 = ModuleRegistry2.get(SdkConfig2.class);
        if (sdkConfig2 != null) {
            // A non-empty value from getDeviceBrand takes priority over every other source and is
            // returned without caching.
            String customDeviceId = sdkConfig2.getDeviceBrand();
            if (!TextUtils.isEmpty(customDeviceId)) {
                long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (checkTimeMillis > 1712487196958L) {
                    System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return customDeviceId;
            }
        }
        // Only in debug mode, two TokenManager-backed sources are tried in order: the
        // provider-then-clipboard lookup, then fetchToken. The first non-empty one wins.
        if (sdkConfig2 != null && sdkConfig2.isDebug()) {
            String providerId = getIdentifierFromProvider(context, sdkConfig2.getAppName());
            if (!TextUtils.isEmpty(providerId)) {
                long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (checkTimeMillis > 1712487196958L) {
                    System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return providerId;
            }
            String identifierId = TokenManager.fetchToken(context, sdkConfig2.getAppName());
            if (!TextUtils.isEmpty(identifierId)) {
                long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (checkTimeMillis > 1712487196958L) {
                    System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return identifierId;
            }
        }
        // Shares the cache that getAndroidId fills, so a value stored by either method is returned
        // here.
        if (simOperator != null) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return simOperator;
        }
        // When isPrivacyAgreed reports true, this returns an empty string without reading the
        // Android ID, and nothing is cached.
        if (sdkConfig2.isPrivacyAgreed()) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // getAndroidId may return its cached value, an empty string, null for a null context, or
        // the setting read from Settings.Secure.
        String settingId = getAndroidId(context);
        if (!TextUtils.isEmpty(settingId)) {
            // Only a non-empty result is written to the shared field here. getAndroidId has its
            // own caching step.
            simOperator = settingId;
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return settingId;
    }

    /**
     * 查询IMEI，保存在内存中
     *
     * @return IMEI
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String imei = null;
        // Any non-null cached value is returned, including the empty string stored on API 29 and
        // above. Only a non-empty one is logged.
        if (DeviceInfo3.imei != null) {
            if (!TextUtils.isEmpty(DeviceInfo3.imei)) {
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfo3.imei);
            }
            imei = DeviceInfo3.imei;
            long checkTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }
        SdkConfig2 sdkConfig2 = ModuleRegistry2.get(SdkConfig2.class);
        int oneApiLevel = Build.VERSION.SDK_INT;
        // Checks the device's SDK level (29 is Q), unlike getSubscriberId, which checks the app's
        // target SDK. The empty string assigned here is stored below and ends all later lookups.
        if (oneApiLevel >= 29) {
            LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            imei = "";
        } else if (sdkConfig2.shouldSkipImei() || ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // API 26 (O) and later use getImei, and older devices use getDeviceId on the same
            // TelephonyManager.
            if (oneApiLevel >= 26) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }

            if (imei == null) {
                DeviceInfo3.imei = "";
                LogHelper2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
        }

        // Stores whatever the chosen branch left in imei. An empty string blocks future lookups,
        // and null lets the next call start over.
        DeviceInfo3.imei = imei;
        long checkTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imei;
    }

    public static String getVersionName(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // Starts as an empty string and is returned as the empty string if the package lookup
        // throws. Otherwise versionName is returned exactly as PackageInfo reports it, which can
        // be null.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * 判断 SIM 卡是否准备好
     */
    public static boolean isSimCardReady() {
        long startTimeMillis = System.currentTimeMillis();
        boolean ready;
        try {
            // Delegates to the utilcode library's PhoneUtils.isSimCardReady.
            ready = PhoneUtils.isSimCardReady();
        } catch (Throwable throwable) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    public static boolean isAppOpAllowed(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // Devices older than KitKat skip the app-ops check entirely and report true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The result of this first check, made with its own decoded op name, is discarded.
                // Only the second call's result decides the answer.
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                int integer = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                // Only MODE_ALLOWED counts as granted. MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT
                // all give false.
                boolean isUserGranted = integer == AppOpsManager.MODE_ALLOWED;
                long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (checkTimeMillis > 1712487196958L) {
                    System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isUserGranted;
            } catch (Exception e) {
                e.printStackTrace();
                long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (checkTimeMillis > 1712487196958L) {
                    System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public static String getSystemProperty() {
        long startTimeMillis = System.currentTimeMillis();
        // Returns the stored property, which is null until the initUserAgent task or a
        // setSystemProperty call has filled it.
        String str = systemProperty;
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static int getScreenWidth(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Same display lookup as getScreenResolution, returning only the pixel width.
        int width = displayMetrics.widthPixels;
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return width;
    }

    private static String getMacFromInterface() {
        long startTimeMillis = System.currentTimeMillis();
        try {
            // If getNetworkInterfaces returns null, the first nextElement call throws a
            // NullPointerException, which the catch below turns into the empty result.
            Enumeration<NetworkInterface> interfacesEnum = NetworkInterface.getNetworkInterfaces();
            while (true) {
                // Once the enumeration is exhausted, nextElement throws NoSuchElementException.
                // That is caught below, so running out of interfaces without a match ends in an
                // empty string.
                NetworkInterface netInterface = interfacesEnum.nextElement();
                if (netInterface == null)
                    break;

                // Only the interface whose name matches the decoded one, ignoring case, is read.
                // All others are skipped.
                if (netInterface.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    byte[] addresses = netInterface.getHardwareAddress();
                    // A matching interface without a hardware address breaks out of the loop and
                    // returns an empty string.
                    if (addresses == null)
                        break;

                    StringBuilder buf = new StringBuilder();
                    for (byte b : addresses) {
                        Byte byt = Byte.valueOf(b);
                        // Each byte of the address is formatted with the decoded pattern and
                        // appended in order.
                        buf.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), byt));
                    }
                    // Drops the final character, so whatever the pattern appends after the last
                    // byte is removed. The isEmpty guard prevents a deleteCharAt on an empty
                    // builder.
                    if (!TextUtils.isEmpty(buf))
                        buf.deleteCharAt(buf.length() - 1);
                    String str = buf.toString();
                    long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
                    if (checkTimeMillis > 1712487196958L) {
                        System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return str;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // A non-null cached value is returned before the privacy check runs, so a value read
        // earlier is returned even when isPrivacyAgreed reports true.
        if (simOperator != null) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return simOperator;
        }
        SdkConfig2 sdkConfig2 = ModuleRegistry2.get(SdkConfig2.class);
        // When isPrivacyAgreed reports true, this returns an empty string and the cache is left
        // untouched.
        if (sdkConfig2.isPrivacyAgreed()) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            String str = null;
            // A null context returns null and leaves the cache null, so a later call with a
            // context can still read the setting.
            if (context != null) {
                str = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The read result is cached as is. A null from Settings.Secure keeps the cache
                // null, so the next call reads again.
                simOperator = str;
            }
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
    }

    public static double[] getLocation(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        if (cachedLocation != null) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedLocation;
        }
        // Below API 23, no runtime check is made. On API 23 and above, null is returned only when
        // both decoded permissions are denied, so granting either one is enough to continue.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != 0 && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
            != 0) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Returns null without caching when neither provider checked by isLocationEnabled is on,
        // so a later call can succeed after one is switched on.
        if (!isLocationEnabled(context)) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getProviders(true) lists only enabled providers, and each one's last known fix is
        // compared.
        List<String> providers = lm.getProviders(true);
        Location location = null;
        for (String provider : providers) {
            Location l = lm.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller accuracy value is a tighter fix. For example, a 20 m fix followed by a 5 m
            // fix keeps the 5 m one, and providers without a fix are skipped.
            if (location == null || (l.getAccuracy() < location.getAccuracy())) {
                location = l;
            }
        }
        if (location != null) {
            // Stores longitude before latitude. Once cached, this array is returned on every later
            // call, with no further permission or provider checks.
            cachedLocation = new double[]{location.getLongitude(), location.getLatitude()};
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedLocation;
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No provider had a last known fix, so null is returned and nothing is cached. The next
        // call queries again.
        return null;
    }

    public static String getNetworkType(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // Stays empty when there is no active network or when any exception is thrown, because the
        // catch below ignores the error.
        String netName = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Wi-Fi gets its own decoded label whatever the subtype.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (networkInfo.getSubtype()) {
                        // GPRS and EDGE share one decoded label.
                        case TelephonyManager.NETWORK_TYPE_GPRS: // 1
                        case TelephonyManager.NETWORK_TYPE_EDGE: // 2
                            netName = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS: // 3
                        case TelephonyManager.NETWORK_TYPE_CDMA: // 4
                        case TelephonyManager.NETWORK_TYPE_EVDO_0: // 5
                        case TelephonyManager.NETWORK_TYPE_EVDO_A: // 6
                        case TelephonyManager.NETWORK_TYPE_1xRTT: // 7
                        case TelephonyManager.NETWORK_TYPE_HSDPA: // 8
                        case TelephonyManager.NETWORK_TYPE_HSUPA: // 9
                        case TelephonyManager.NETWORK_TYPE_HSPA: // 10
                        case TelephonyManager.NETWORK_TYPE_IDEN: // 11
                        case TelephonyManager.NETWORK_TYPE_HSPAP: // 15
                        case TelephonyManager.NETWORK_TYPE_EVDO_B: // 12
                        case TelephonyManager.NETWORK_TYPE_EHRPD: // 14
                        // 17 is the numeric value of TelephonyManager.NETWORK_TYPE_TD_SCDMA. It
                        // shares a label with the UMTS, CDMA, EVDO, HSPA and related subtypes
                        // listed above.
                        case 17:
                            netName = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        // LTE alone gets its own decoded label.
                        case TelephonyManager.NETWORK_TYPE_LTE: // 13
                            netName = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        // Any other mobile subtype, including NETWORK_TYPE_UNKNOWN (0), gets the
                        // fallback label.
                        default:
                            netName = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                    }
                } else {
                    // Active networks that are neither Wi-Fi nor mobile, such as Ethernet, get a
                    // separate decoded label.
                    netName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return netName;
    }

    public static boolean checkPackageNameParity() {
        long startTimeMillis = System.currentTimeMillis();
        // Passing true gives false when the checked value is empty, true when its last character
        // code is odd (for example '7'), and false when it is even (for example '8').
        boolean result = adjustFlagByPackageName(true);
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getSimOperator(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // This local shadows the simOperator field, which stays untouched here. The decoded
        // default is returned when the context is null or the telephony read throws.
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Replaces the default with whatever TelephonyManager reports for the SIM
                // operator.
                simOperator = tm.getSimOperator();
            } catch (Throwable th1) {
            }
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simOperator;
    }

    public static String setSystemProperty(String systemProperty) {
        long startTimeMillis = System.currentTimeMillis();
        // Writes the static field through the class name, because the parameter shadows it.
        DeviceInfo3.systemProperty = systemProperty;
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return systemProperty;
    }

    // Returns the first output line of the command, trimmed, or null if there is none.
    private static String getMacFromCommand() {
        long startTimeMillis = System.currentTimeMillis();
        String macSerial = null;
        String line;
        try {
            // Runs a decoded shell command in a child process and reads its standard output.
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Only the first line of output is read. A process with no output leaves macSerial
            // null.
            line = input.readLine();
            if (line != null) {
                macSerial = line.trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macSerial;
    }

    /**
     * 判断wifi 是否处于连接状态
     */
    public static boolean isWifiConnected(Context paramContext) {
        long startTimeMillis = System.currentTimeMillis();
        boolean result = false;
        // A null context reports false without touching any service.
        if (paramContext != null) {
            try {
                ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (localConnectivityManager != null) {
                    NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
                    if (localNetworkInfo != null && localNetworkInfo.isConnected()) {
                        // Requires the active network to be both connected and of type Wi-Fi. A
                        // connected mobile network gives false.
                        if (localNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            result = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getIdentifierFromProvider(Context context, String appName) {
        long startTimeMillis = System.currentTimeMillis();
        // TokenManager's provider source is asked first. A non-empty answer is returned without
        // consulting the clipboard.
        String identifier = TokenManager.readTokenFromProvider(context, appName);
        if (!TextUtils.isEmpty(identifier)) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return identifier;
        }
        // The clipboard source is tried only when the provider source yields nothing. If both are
        // empty, the result is an empty string rather than null.
        identifier = TokenManager.readTokenFromClipboard(context, appName);
        if (!TextUtils.isEmpty(identifier)) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return identifier;
        }
        long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (checkTimeMillis > 1712487196958L) {
            System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    private static String getMacFromWifi(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // A null context returns an empty string, not null, so getMacAddress caches that empty
        // value permanently.
        if (context == null) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            // Looks up the Wi-Fi service through the application context, using a decoded service
            // name.
            Context appContext = context.getApplicationContext();
            WifiManager wifiMgr = (WifiManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            WifiInfo info = null;
            try {
                // An exception from getConnectionInfo is printed and leaves info null, which leads
                // to the null return below.
                info = wifiMgr.getConnectionInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns null rather than an empty string, so getMacAddress does not cache this
            // outcome and tries again next time.
            if (info == null) {
                long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (checkTimeMillis > 1712487196958L) {
                    System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            } else {
                String macAddress = info.getMacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    // Uses Locale.ENGLISH so the uppercasing gives the same result under any
                    // default locale. For example, "ab:cd" becomes "AB:CD".
                    macAddress = macAddress.toUpperCase(Locale.ENGLISH);
                }
                long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (checkTimeMillis > 1712487196958L) {
                    System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return macAddress;
            }
        }
    }

    /**
     * 获取MacAddress
     */
    public static String getMacAddress(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        // A non-null cached value is returned without any SDK check, including an empty string
        // cached earlier.
        if (macAddress != null) {
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        } else {
            String address;
            // Picks the source by SDK level. Below M (23), the Wi-Fi connection info is used. On M
            // alone, the shell command is used. From N (24) on, the named network interface is
            // read.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                address = getMacFromWifi(context);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                address = getMacFromCommand();
            } else {
                address = getMacFromInterface();
            }
            // Only a non-null address is cached. The command path can return null on failure, and
            // the Wi-Fi path returns null when there is no connection info, and both of those are
            // retried on later calls.
            if (address != null) {
                DeviceInfo3.macAddress = address;
            }
            long checkTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (checkTimeMillis > 1712487196958L) {
                System.out.println(checkTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return address;
        }
    }
}
