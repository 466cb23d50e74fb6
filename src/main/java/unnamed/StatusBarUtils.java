/*
 * Static helpers that set up the Android status bar for each API level and measure its height.
 * Height lookups go through resolveStatusBarHeight. It tries a reflected resource id, then a named
 * dimension resource, then a 36dp fallback, and stores the first positive result in a static cache
 * shared by every caller. The color helpers lead to applyStatusBarColor, which picks window flags
 * and colors for API 23+, 21–22 and 19–20 and calls setLightStatusBar for dark icons.
 * fitViewToStatusBar and getStatusBarHeight both read the same cached height.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class StatusBarUtils {

    /**
     * Fallback height in dp, turned into pixels by getFallbackStatusBarHeight when no system value
     * is found.
     */
    private static final int actionBarHeightDp = 36;
    /**
     * Pixel height shared by all callers; zero until first resolved, and once positive it is
     * returned with no further lookup, even for a different Resources object.
     */
    private static int cachedStatusBarHeight;

    /**
     * 半透明状态栏；低于 Android 4.4 时改为全屏
     */
    public static void setTranslucentStatus(Window window) {
        long t1 = System.currentTimeMillis();
        // Before KitKat there is no translucent status flag, so the window goes full screen
        // instead; setFlags with the same value and mask turns the flag on without touching other
        // flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 1712487196916L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static int getStatusBarHeight(Resources res) {
        long t1 = System.currentTimeMillis();
        int height = 0;
        // Below KitKat this returns 0 rather than a measured height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height = resolveStatusBarHeight(res);
        }
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 1712487196916L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    private static int getFallbackStatusBarHeight() {
        long t1 = System.currentTimeMillis();
        // Not cached here; resolveStatusBarHeight stores it when every other lookup fails.
        int result = DensityUtils.dpToPx(actionBarHeightDp);
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 1712487196916L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void fitViewToStatusBar(Context context, View view) {
        long t1 = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The height comes from the shared cache, so the view gets the same value that
            // getStatusBarHeight returns.
            int top = resolveStatusBarHeight(context.getResources());
            // A view with no layout params yet is left unchanged.
            if (layoutParams != null) {
                layoutParams.height = top;
                view.setLayoutParams(layoutParams);
            }
        }
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 1712487196916L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static int readStatusBarHeightResource(Resources res) {
        long t1 = System.currentTimeMillis();
        // -1 means not found; resolveStatusBarHeight treats any value <= 0 as a miss and moves on
        // to the fallback.
        int result = -1;
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when nothing matches the name, type and package, so only a
        // positive id is read.
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 1712487196916L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void setStatusBarTint(Activity a, boolean translucent) {
        long t1 = System.currentTimeMillis();
        // A null activity returns early and changes nothing.
        if (a == null) {
            long t2 = System.currentTimeMillis();
            long time = t2 - t1;
            if (time > 1712487196916L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Translucent gives dark=false and color 0, which is fully transparent; non-translucent
        // gives dark=true and 0x33000000, black at alpha 0x33, about 20% opacity.
        boolean dark = !translucent;
        int color = translucent ? 0 : 0x33000000;
        // backgroundColor is always 0, so on API 23+ the bar is transparent either way and only
        // the icon tint differs; the computed color is applied only on API 19–22.
        applyStatusBarColor(a, dark, 0, color);
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 1712487196916L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取状态栏高度并缓存：依次尝试反射、系统 dimens 资源，最后回退到 36dp
     */
    public static int resolveStatusBarHeight(Resources res) {
        long t1 = System.currentTimeMillis();
        // A null Resources skips the cache: the fallback is returned but not stored.
        if (res == null) {
            int result = getFallbackStatusBarHeight();
            long t2 = System.currentTimeMillis();
            long time = t2 - t1;
            if (time > 1712487196916L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Each step runs only while the cache is still non-positive, so the first step that gives
        // a positive pixel size wins and the later steps are skipped.
        if (cachedStatusBarHeight <= 0) {
            // 反射获取
            try {
                // The class and field names come from StringDecoder; the field's value is parsed
                // as an integer resource id and turned into pixels.
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = clazz.newInstance();
                Field field = clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int x = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = res.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cachedStatusBarHeight <= 0) { // 尝试系统dimens资源
            cachedStatusBarHeight = readStatusBarHeightResource(res);
        }
        // The fallback is cached too, so later calls keep returning it without trying the system
        // lookups again.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getFallbackStatusBarHeight();
        }
        int result = cachedStatusBarHeight;
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 1712487196916L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 透明状态栏，内容延伸到状态栏下方
    public static void setTransparentStatusBar(Activity a) {
        long t1 = System.currentTimeMillis();
        if (a != null) {
            Window w = a.getWindow();
            if (w != null) {
                // setStatusBarColor only takes effect with the translucent flag cleared and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set; content is then laid out under a fully
                // transparent bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    w.setStatusBarColor(0);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 1712487196916L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 设置状态栏图标为深色
    public static void setLightStatusBar(Activity a) {
        long t1 = System.currentTimeMillis();

        // There is no null check, so a must be non-null and have a window. The flag is ORed into
        // the current visibility so that earlier bits, such as the layout flags set by
        // applyStatusBarColor, are kept; below API 23 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = a.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(ui);
        }
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 1712487196916L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 🔧 设置状态栏颜色
     *
     * 💡 实现分层说明：
     *   - Android 6.0+：使用 backgroundColor，lightTint=true 时启用深色状态栏图标（SYSTEM_UI_FLAG_LIGHT_STATUS_BAR）
     *   - Android 5.x：使用 fallbackColor
     *   - Android 4.4：半透明状态栏 + 着色工具填充 fallbackColor
     */
    public static void applyStatusBarColor(@NonNull Activity a, boolean lightTint, int backgroundColor, int fallbackColor) {
        long t1 = System.currentTimeMillis();
        // 获取当前 Activity 的 Window 对象
        Window window = a.getWindow();

        // === 1️⃣ 针对 Android 5.0（API21）以上进行处理 ===
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // 清除半透明状态栏标记
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // 设置 UI 标记：布局延伸到状态栏下方并保持稳定
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );

            // 添加标记以绘制状态栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // API 23+ uses backgroundColor and may switch the icons to dark; API 21–22 use
            // fallbackColor instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android 6.0+：直接设置背景色
                window.setStatusBarColor(backgroundColor);

                // 需要深色图标时
                if (lightTint) {
                    // Order matters: setSystemUiVisibility above replaces all bits, so this must
                    // run after it or the light-icon flag would be wiped.
                    setLightStatusBar(a); // 应用深色状态栏图标
                }
            } else {
                // Android 5.0 ~ 5.x：仅设置背景色
                window.setStatusBarColor(fallbackColor);
            }

            // === 2️⃣ Android 4.4：半透明状态栏 + 着色 ===
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // 添加半透明状态栏标记
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Any exception from creating or setting up the tint manager is dropped, which leaves
            // only the translucent flag set.
            try {
                StatusBarTintManager statusBarTintHelper = new StatusBarTintManager(a);

                // 启用状态栏颜色染色功能
                statusBarTintHelper.setTintEnabled(true);

                // 设置状态栏颜色
                statusBarTintHelper.setTintColor(fallbackColor);
            } catch (Exception ignore) {
                // 失败时直接忽略
            }
        }
        long t2 = System.currentTimeMillis();
        long time = t2 - t1;
        if (time > 1712487196916L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
