/*
 * Prepares an activity's window for notched screens and the status bar. extendIntoNotch and
 * fitNotch reach setCutoutMode, which on Android 9 and later lets content draw into the short-edge
 * cutout. Every dark-status-bar entry point ends in setDarkStatusBarLegacy, which acts only on API
 * 26 or 27 when the device brand and a system property read through getProperty both match
 * expected strings. Status bar height is measured once through DisplayUtils and kept in a static
 * field shared by every caller.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 状态栏、刘海屏工具类
 */
public class ActivityHelper {
    /**
     * 缓存的状态栏高度，-1 表示未缓存
     */
    private static int cachedStatusBarHeight = -1;
    
    public static final int STATUS_BAR_FLAG_DARK = 512;
    
    public static final int STATUS_BAR_FLAG_LIGHT = 256;

    public static final int STATUS_BAR_FLAG_TRANSLUCENT = 1024;
    
    
    public static void setDarkStatusBarForWindow(Window window) {
        setDarkStatusBarLegacy(window);
    }
    /**
     * 允许页面内容延伸到刘海区域
     * @param activity
     */
    public static void extendIntoNotch(Activity activity) {
        Window window = activity.getWindow();
        setCutoutMode(window);
    }
    
    /**
     * 仅在特定品牌的 Android 8.0/8.1 上，通过反射调用 Window 的方法并传入 768
     */
    public static void setDarkStatusBarLegacy(Window window) {
        if(Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            // Both checks must pass; when the property lookup fails, getProperty returns its
            // default argument, so that default is what gets compared.
            if(Build.BRAND.equals(StringDecoder.decode(new byte []{}, new byte []{})) && getProperty(StringDecoder.decode(new byte []{}, new byte []{}), StringDecoder.decode(new byte []{}, new byte []{})).equals(StringDecoder.decode(new byte []{}, new byte []{}))) {
                try {
                    // The method is looked up by name at runtime; if the window class lacks it,
                    // the exception is caught below and the call does nothing.
                    Method method = Window.class.getMethod(StringDecoder.decode(new byte []{}, new byte []{}), new Class[]{int.class});
                    method.invoke(window, 768);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public static void setDarkStatusBar(Activity activity) {
        Window window = activity.getWindow();
        setDarkStatusBarLegacy(window);
    }
    
    /**
     * 获取状态栏高度
     * @param activity
     */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) return 0;
        // A null activity returns 0 before this point and leaves the cache empty; the first real
        // measurement is then reused for every later activity while the class stays loaded.
        if(cachedStatusBarHeight == -1) {
            cachedStatusBarHeight = DisplayUtils.statusBarHeight(activity);
        }
        return cachedStatusBarHeight;
    }
    
    public static void setCutoutMode(Window window) {
        // Below API 28 the cutout attribute does not exist, so older devices are left unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
    }
    
    /**
     * 检查是否有凹槽
     */
    public static boolean hasNotch(Activity activity) {
        return DisplayUtils.hasNotch(activity);
    }

    /**
     * 主要用于适配刘海
     * @param activity
     */
    public static void fitNotch(Activity activity) {
        extendIntoNotch(activity);
        setDarkStatusBar(activity);
    }

    private static String getProperty(String key, String defaultValue) {
        Object ret;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte []{}, new byte []{}));
            Method method = clazz.getMethod(StringDecoder.decode(new byte []{}, new byte []{}), new Class[]{String.class, String.class});
            ret = method.invoke(clazz, key, defaultValue);
        } catch (Exception e) {
            // Any reflection failure, such as a missing class or method, returns the caller's
            // default.
            ret = defaultValue;
            e.printStackTrace();
        }
        return (String) ret;
    }
}
