package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    private static int cachedStatusBarHeight = -1;
    private static String cachedDeviceId;
    private static String lastNetworkName = "";

    public static String getSimOperator(Context context) {
        if (context == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                simOperator = manager.getSimOperator();
            } catch (Throwable ignored) {
            }
            return simOperator;
        }
    }

    public static String getDeviceId(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !AppSettings.getInstance().hasKey()) {
            if (cachedDeviceId != null) {
                return cachedDeviceId;
            }

            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manager != null && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                cachedDeviceId = manager.getDeviceId();
            }

            return cachedDeviceId;
        } else {
            return "";
        }
    }

    public static void fitViewToStatusBar(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context);
            if (params != null) {
                params.height = statusBarHeight;
                view.setLayoutParams(params);
            }
        }
    }

    public static boolean isNetworkConnected(Context context) {
        boolean netState = false;

        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        netState = mNetworkInfo.isConnected();
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }

        return netState;
    }

    public static String getLocaleTag(Context context) {
        Locale local = Locale.getDefault();
        String tag = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manager != null) {
                tag = manager.getSimCountryIso();
                if (tag != null && !tag.equals("")) {
                    tag = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), local.getLanguage().toLowerCase(), tag.toLowerCase());
                }
            }
        } catch (Throwable ignored) {
        }

        if (tag == null || tag.equals("")) {
            tag = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), local.getLanguage().toLowerCase(), local.getCountry().toLowerCase());
        }

        if (tag == null) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return tag;
    }

    public static String getTimeZoneName() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getDisplayName(false, TimeZone.SHORT);
    }

    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        try {
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int x = Integer.parseInt(field.get(obj).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cachedStatusBarHeight;
    }

    public static String getComponentInfo(Context context) {
        return ComponentManager.Companion.getInstance().getProvider().getComponentInfo();
    }

    public static String getTimeZoneId() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getID();
    }

    public static String getNetworkType(Context context) {
        String netType = "";

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return "";
            }

            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return netType;
    }

    public static String getSimCountryCode(Context context) {
        String countryCode = null;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable ignored) {
        }

        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }

        return countryCode;
    }

    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId != 0) {
            resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            navigationBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        return navigationBarHeight;
    }

    public static void requestPhoneStatePermission(Activity context) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{}, 0);
                }
            }
        }
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        android.view.Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
    }

    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;

        try {
            Class c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method get = c.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            value = (String) get.invoke(c, propName, defaultValue);
        } catch (Exception ignored) {
        }
        return value;
    }

    public static CharSequence getClipboardText(Context context) {
        CharSequence text = null;
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            text = cmb.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }


    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        android.view.Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }

    public static void setClipboardText(Context context, String str) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cmb.setText(str);
    }

    public static boolean isWifiConnected(Context context) {
        boolean netState = false;

        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        netState = true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return netState;
    }

    public static int getNetworkCategory() {
        if (RomChecker.isManufacturerMatch()) {
            return STATUS_2;
        } else if (RomChecker.isBrandMatchD()) {
            return STATUS_3;
        } else {
            return STATUS_1;
        }
    }

    public static boolean isSuspiciousEnvironment() {
        if (RomChecker.isBrandMatchA()) {
            return true;
        } else if (RomChecker.isBrandMatchC()) {
            return true;
        } else if (RomChecker.isSpecialDevice()) {
            return true;
        } else if (RomChecker.isBrandMatchD()) {
            return true;
        } else if (RomChecker.isModelMatchA()) {
            return true;
        } else if (RomChecker.isModelMatchB()) {
            return true;
        } else {
            return RomChecker.isManufacturerMatch();
        }
    }
}
