/*
 * Sets the status-bar colour and icon darkness on an Activity, preferring reflected Activity
 * methods and falling back to window-level changes. The static initializer caches two Activity
 * methods (colour with an int, dark mode with a boolean), a WindowManager.LayoutParams field, and
 * an int read from a View constant. Any lookup that fails leaves its member null or 0, and later
 * calls branch on that. The fallbacks set or clear the cached flag in the decor view's system UI
 * visibility, or set bits in a LayoutParams flags field by reflection. Brightness estimated from
 * RGB decides whether icons should be dark.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 状态栏字体颜色适配
 */

public class StatusBarCompat {

    /**
     * Reflected Activity method taking the colour int; when null, setStatusBarColor uses its
     * fallback.
     */
    private static Method colorMethod;
    /**
     * Reflected Activity method taking a boolean for dark icons; when null, applyStatusBarMode
     * falls back to window flags only if its out argument is true.
     */
    private static Method darkModeMethod;
    /**
     * Public int field of WindowManager.LayoutParams that setWindowColorField reads and writes;
     * when null, those writes are skipped.
     */
    private static Field colorField;
    /**
     * Value of a public View constant; it stays 0 if the lookup fails, and then setLightSystemUi
     * changes nothing, since OR and AND-NOT with 0 leave the visibility as it was.
     */
    private static int systemUiFlag;

    static {
        final Class<?> windowCls = Activity.class;
        try {
            colorMethod = windowCls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (final NoSuchMethodException ex) {
            ex.printStackTrace();
        }
        // Each lookup has its own try, so one missing member doesn't stop the others from being
        // cached.
        try {
            darkModeMethod = windowCls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (final NoSuchMethodException ex) {
            ex.printStackTrace();
        }

        try {
            final Class<?> layoutClass = WindowManager.LayoutParams.class;
            colorField = layoutClass.getField( StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (final NoSuchFieldException ex) {
            ex.printStackTrace();
        }

        try {
            final Class<?> viewCls = View.class;
            final Field flagField = viewCls
                    .getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reading with a null receiver treats the field as static.
            systemUiFlag = flagField.getInt(null);
        } catch (final NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏图标为深色
     *
     * @param window the current window
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     */
    public static void setLightStatusBar(final Activity window, final boolean dark) {
        // Always allows the window-flag fallback (out is true) when the reflected dark-mode method
        // is missing.
        applyStatusBarMode(window, dark, true);
    }

    /**
     * True when the weighted brightness is below threshold; for example, pure blue 0x0000FF gives
     * (255*15)>>7 = 29, which is dark at threshold 50.
     */
    public static boolean isColorDark(final int color, final int threshold) {
        return calculateBrightness(color) < threshold;
    }

    /**
     * @param window the current window
     * @param dark   是否使用黑色，true:黑色, false:白色
     * @param out    反射方法不存在时是否改为设置窗口标志
     */
    private static void applyStatusBarMode(final Activity window, final boolean dark, final boolean out) {
        // Reflection failures are only logged; once darkModeMethod exists, the window fallback is
        // never tried, even if invoke fails.
        if (darkModeMethod != null) {
            try {
                darkModeMethod.invoke(window, dark);
            } catch (final IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (final InvocationTargetException ex) {
                ex.printStackTrace();
            }
        } else if (out) {
            setWindowLightStatusBar(window.getWindow(), dark);
        }
    }

    /**
     * Prefers the reflected colour method. Otherwise it derives icon darkness from the colour's
     * brightness, then writes the colour when colorField exists, or sets only the icon mode when
     * it doesn't.
     */
    public static void setStatusBarColor(final Activity window, final int bColor) {
        if (colorMethod != null) {
            try {
                colorMethod.invoke(window, bColor);
            } catch (final IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (final InvocationTargetException ex) {
                ex.printStackTrace();
            }
        } else {
            // For example, 0x202020 gives (32*38+32*75+32*15)>>7 = 32, below 50, so this is true;
            // white gives 255, so it is false.
            final boolean statusBarDarkFont = isColorDark(bColor, 50);
            if (colorField != null) {
                // Passing statusBarDarkFont as out means the window-flag fallback runs only for
                // dark colours; for a light colour without darkModeMethod, the icon mode is left
                // as it is.
                applyStatusBarMode(window, statusBarDarkFont, statusBarDarkFont);
                setWindowStatusBarColor(window.getWindow(), bColor);
            } else {
                // Without colorField the colour can't be written, so only the icon mode is set,
                // with the fallback allowed.
                setLightStatusBar(window, statusBarDarkFont);
            }
        }
    }

    /**
     * 设置window 状态栏图标为深色
     *
     * @param window the current window
     */
    public static void setWindowLightStatusBar(final Window window, final boolean dark) {
        // Before API 23 the mode goes through a decoded LayoutParams flag field via setFlagBits;
        // from API 23 it goes through the decor view's system UI flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setFlagBits(window.getAttributes(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), dark);
            return;
        }
        final View decorView = window.getDecorView();
        if (decorView != null) {
            setLightSystemUi(decorView, dark);
            // After the icon mode is set, the colour field is reset to 0; setWindowColorField
            // skips the write when it already holds 0.
            setWindowColorField(window, 0);
        }
    }

    /**
     * Writes the value and reapplies the attributes only when the value changes, so no
     * setAttributes call is made when nothing changes; does nothing when colorField is null.
     */
    private static void setWindowColorField(final Window window, final int value) {
        final WindowManager.LayoutParams attrs = window.getAttributes();
        final Field field = colorField;
        if (field != null) {
            try {
                if (field.getInt(attrs) != value) {
                    field.set(attrs, value);
                    window.setAttributes(attrs);
                }
            } catch (final IllegalAccessException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Writes the colour, then on API 23+ always sets the system UI flag, whatever the colour's
     * brightness; any exception is logged.
     */
    public static void setWindowStatusBarColor(final Window window, final int bColor) {
        try {
            setWindowColorField(window, bColor);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setLightSystemUi(window.getDecorView(), true);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the bit mask from the named field and the current flags from a decoded field on the
     * same LayoutParams, then sets or clears those bits. It returns true only when the flags
     * change: for example, flags 0x1 with mask 0x4 and on gives 0x5 and true, while off leaves 0x1
     * and returns false.
     */
    private static boolean setFlagBits(final WindowManager.LayoutParams layoutParams, final String flagFieldName, final boolean on) {
        try {
            final Field declaredField = layoutParams.getClass().getDeclaredField(flagFieldName);
            declaredField.setAccessible(true);
            final int bits = declaredField.getInt(layoutParams);
            final Field flagsField = layoutParams.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            flagsField.setAccessible(true);
            final int curFlags = flagsField.getInt(layoutParams);
            final int newFlags;
            if (on) {
                newFlags = curFlags | bits;
            } else {
                newFlags = curFlags & ~bits;
            }
            if (curFlags != newFlags) {
                flagsField.setInt(layoutParams, newFlags);
                return true;
            }
        } catch (final NoSuchFieldException e) {
            e.printStackTrace();
        } catch (final IllegalAccessException e) {
            e.printStackTrace();
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached after any caught failure, or when the flags already had the requested state.
        return false;
    }


    /**
     * Sets or clears systemUiFlag in the decor view's visibility and writes it back only when the
     * value changes.
     */
    private static void setLightSystemUi(final View decorView, final boolean dark) {
        int vis = decorView.getSystemUiVisibility();
        final int newVis;
        if (dark) {
            newVis = vis | systemUiFlag;
        } else {
            newVis = vis & ~systemUiFlag;
        }
        if (newVis != vis) {
            decorView.setSystemUiVisibility(newVis);
        }
    }

    /**
     * 根据Rgb颜色值计算压缩灰度值
     *
     * @param color the color value to be converted
     * @return Gray value
     */
    public static int calculateBrightness(final int color) {
        // The weights 38, 75 and 15 sum to 128, so the shift by 7 divides by 128 and white maps to
        // exactly 255. Masking before each shift keeps every channel in 0–255, and alpha is
        // ignored. For example, 0xFF8000 gives (255*38+128*75)>>7 = 150.
        return (((0x00FF0000 & color) >> 16) * 38 + ((0x0000FF00 & color) >> 8) * 75 + (0x000000FF & color) * 15) >> 7;
    }

}
