/*
 * Static helpers that read device, telephony, network and screen details from Android system
 * services and the JVM's network interfaces. Several methods catch failures and return a default
 * such as "", 0, false or null, while others let exceptions reach the caller. isLargeScreenCached
 * remembers its first answer, and the device id is held only after a caller sets it. getMacAddress
 * relies on getLocalIpAddress to pick the interface whose hardware address it formats.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Android 设备信息
 */
public class DeviceInfo2 {

    /**
     * Evaluated once when the class loads: true on API level 19 and above.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Guards largeScreen so that isLargeScreenCached computes the answer only once.
     */
    private static boolean screenLayoutChecked = false;
    private static boolean largeScreen = false;
    /**
     * Null or empty means unset; it is assigned only through setCachedDeviceId.
     */
    private static String cachedDeviceId;

    private static boolean isLargeScreen(Context context) {
        // The masked size bits are compared as numbers, so both large and extra-large screens
        // count as large.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取用户手机号码
     */
    public static String getPhoneNumber(Context context) {
        String phoneNum = "";
        // A null context yields ""; otherwise the telephony value is passed through as is.
        if (context != null) {
            TelephonyManager phone = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            phoneNum = phone.getLine1Number();
        }
        return phoneNum;
    }

    public static String getCountryCode(Context context) {
        Locale locale = Locale.getDefault();
        String countryCode = null;
        // Any Throwable from the telephony lookup is swallowed, and the locale fallback below
        // supplies the value.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                countryCode = tm.getSimCountryIso();
                if (countryCode != null && !countryCode.equals("")) {
                    // When the SIM reports a country, the result combines the lowercase locale
                    // language with the lowercase SIM country through a decoded format string.
                    countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), countryCode.toLowerCase());
                }
            }
        } catch (Throwable ignored) {

        }
        // Without SIM data, the same format is filled from the default locale's language and
        // country.
        if (countryCode == null || countryCode.equals("")) {
            countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (countryCode == null) {
            countryCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return countryCode;

    }

    /**
     * 获取屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 取得设备的供应的运营商
     */
    public static String getSimOperator(Context context) {
        // The decoded default is kept when the context is null, the manager is missing or the
        // lookup throws; otherwise the SIM's operator code replaces it.
        String supplier = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (tm != null) {
                    supplier = tm.getSimOperator();
                }
            } catch (Throwable ignored) {
            }

        }
        return supplier;
    }

    /**
     * 判断是否为大屏（结果缓存）
     */
    public static boolean isLargeScreenCached(Context context) {
        // After the first call the stored answer is returned and the context is ignored, so later
        // configuration changes are not picked up.
        if (screenLayoutChecked) {
            return largeScreen;
        } else {
            screenLayoutChecked = true;
            largeScreen = isLargeScreen(context);
            return largeScreen;
        }
    }

    public static String getVersionName(Context context) {
        String versionName;
        try {
            // Unlike AppVersion.getVersionName this is not cached; any lookup failure returns "".
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        return versionName;
    }


    /*
     * 屏幕尺寸
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // Width and height of the default display, joined by a decoded separator.
        return w + StringDecoder.decode(new byte[]{}, new byte[]{}) + h;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        if (context != null) {
            // Only NoSuchFieldError is caught here; other exceptions from the lookup reach the
            // caller.
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        result = true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * 读取系统安全设置中的值
     *
     * @return context 为空时返回 null
     */
    public static String getSecureSetting(Context context) {
        String value = null;
        if (context != null) {
            // Returns null for a null context; Settings.Secure.getString also yields null when the
            // key is absent.
            value = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getCachedDeviceId(Context context) {
        // The context parameter is unused; an unset id reads as "".
        if (TextUtils.isEmpty(cachedDeviceId)) {
            return ""; // 返回空字符串
        } else
            return cachedDeviceId;
    }

    /**
     * 获取Mac地址
     *
     * @return 出错时返回 null
     */
    public static String getMacAddress() {
        String macAddress = null;
        try {
            // Uses the interface that owns the address chosen by getLocalIpAddress; any exception
            // on the way is swallowed and null is returned.
            NetworkInterface networkInterface = NetworkInterface
                    .getByInetAddress(getLocalIpAddress());
            byte[] physicialAddr = networkInterface.getHardwareAddress();
            StringBuffer hexSB = new StringBuffer();
            for (int i = 0; i < physicialAddr.length; i++) {
                if (i != 0)
                    hexSB.append(':');
                // Masking with 0xFF turns the signed byte into 0 to 255, e.g. byte -1 becomes 255
                // and prints "ff" rather than "ffffffff".
                String hex = Integer.toHexString(physicialAddr[i] & 0xFF);
                // Pads single digits so each byte takes two characters, e.g. 10 gives "a" and then
                // "0a"; the joined string is uppercased, as in "0A:FF".
                if (hex.length() == 1)
                    hex = '0' + hex;
                hexSB.append(hex);
            }
            macAddress = hexSB.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macAddress;
    }

    /**
     * 判断是否已连接Wifi
     */
    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager conn = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (conn != null) {
                    NetworkInfo info = conn.getActiveNetworkInfo();
                    // True only when the active network is connected and is of Wi-Fi type.
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * @return versionCode, 出错时为 0
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup throws.
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Get the first non-loopback IP address whose text passes the filter
     *
     * @return address or null
     */
    public static InetAddress getLocalIpAddress() {
        InetAddress inetAddress = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    inetAddress = enumIpAddr.nextElement();
                    // An address is accepted when it is not loopback and its text lacks the
                    // decoded substring; the break keeps it in inetAddress.
                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
                        break;
                    }
                    // Reset so that a rejected address is not returned when the inner loop runs
                    // out.
                    inetAddress = null;
                }
                // Returns the first accepted address across interfaces in enumeration order; null
                // if none qualifies or a SocketException occurs.
                if (inetAddress != null)
                    return inetAddress;
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return inetAddress;
    }

    /**
     * check the network type
     *
     * @return 网络类型描述, 无网络时为空字符串
     */

    public static String getNetworkType(Context context) {
        String result = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // No active network gives "".
            if (netInfo == null) {
                return result;
            }

            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped into 2G-era technologies, 3G-era technologies and
                // LTE, each with its own decoded label; unlisted subtypes get a fallback label.
                switch (netInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                // Network types other than Wi-Fi and mobile get a separate label.
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            // Any exception here returns whatever result held when it was thrown.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * get ISO 3166-1 alpha-2 country code from the SIM, falling back to the
     * country of the default locale
     */
    public static String getSimCountry(Context context) {
        String country = null;
        try {
            TelephonyManager us = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (us != null) {
                country = us.getSimCountryIso();
            }
        } catch (Throwable ignored) {
        }
        // To lower case
        if (country == null || country.equals("")) {
            // Only this locale fallback is lowercased; a SIM value is returned as reported.
            country = Locale.getDefault().getCountry().toLowerCase();
        }

        return country;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager TelephonyMgr = (TelephonyManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no exception handling here, so failures from the telephony service reach the
        // caller.
        return TelephonyMgr.getDeviceId();
    }

    public static void setCachedDeviceId(String id) {
        // The first non-empty id wins, and later calls are ignored while one is stored; passing
        // null or "" leaves it unset.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = id;
        }
    }

}
