/*
 * Applies status bar colors and light icon mode to an Activity's window across API levels, and
 * pads, sizes or offsets views by the status bar height. API 21 and up use setStatusBarColor. API
 * 19 and 20 use the translucent-status flag with a StatusBarTintManager, and below 19 the color
 * methods do nothing. The height is measured once and cached in a static field, and every layout
 * helper reads it through getStatusBarHeight.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BarHelper {
    
    /**
     * Status bar height in pixels, shared by every helper; a value of zero or less counts as
     * unknown and triggers another measurement on the next getStatusBarHeight call.
     */
    private static int statusBarHeight;

    /**
     * Replaces only the top padding with the bar height and keeps the other three sides; failures
     * such as a null target are caught and printed.
     */
    public static void setPaddingTopForStatusBar(Activity context, View target) {
        if (context == null) return;

        try {
            int statusbarHeight = BarHelper.getStatusBarHeight(context);
            //这里需要适配一下targetView,对它做一个paddingTop的处理
            target.setPadding(target.getPaddingLeft(), statusbarHeight, target.getPaddingRight(), target.getPaddingBottom());
            target.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * statusColor is used from API 23 and statusCompatColor on API 19 to 22; lightMode matters
     * only from API 23.
     */
    public static void setStatusBarStyle(Activity context, boolean lightMode, int statusColor, int statusCompatColor) {
        if (context == null) return;
        Window window = context.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces the whole flag set, so any light-status flag set
            // earlier is dropped here and returns only through setLightStatusBar when lightMode is
            // true; the layout flags let content draw under the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Without this flag the window ignores setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(statusColor);//自定义状态槽颜色
                if (lightMode) setLightStatusBar(context);
            } else {
                window.setStatusBarColor(statusCompatColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            // API 19 and 20 have no status bar color call, so the bar is made translucent and the
            // tint manager paints the color behind it; a tint manager exception is swallowed and
            // the translucent flag stays set.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                // 使用StatusBarTintManager设置4.4及以上版本沉浸式状态栏
                StatusBarTintManager mTintManager = new StatusBarTintManager(context);
                mTintManager.setTintEnabled(true);
                mTintManager.setTintColor(statusCompatColor);
            } catch (Exception ignore) {
            }
        }
    }

    public static void clearLightStatusBar(Activity context) {
        if (context == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = context.getWindow().getDecorView();
            int vis = decor.getSystemUiVisibility();
            // Masking out one bit keeps every other visibility flag, such as the layout flags set
            // by setStatusBarStyle.
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(vis);
        }
    }

    public static void setLightStatusBar(Activity context) {
        if (context == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = context.getWindow().getDecorView();
            int vis = decor.getSystemUiVisibility();
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(vis);
        }
    }

    /**
     * Below API 23 there is no light status bar flag, so the answer is false there.
     */
    public static boolean isLightStatusBar(Activity context) {
        if (context == null) return false;
        boolean isLightStatusBar;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = context.getWindow().getDecorView();
            int vis = decor.getSystemUiVisibility();
            isLightStatusBar = (vis & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        } else
            isLightStatusBar = false;
        return isLightStatusBar;
    }

    /**
     * Changes only the color and not the layout or translucent flags; on API 19 and 20 the tint
     * manager is enabled and tinted, and below 19 nothing happens.
     */
    public static void setStatusBarColor2(Activity context, int statusCompatColor) {
        if (context == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context.getWindow().setStatusBarColor(statusCompatColor);

            } else {
                try {
                    // 使用StatusBarTintManager设置4.4及以上版本沉浸式状态栏
                    StatusBarTintManager mTintManager = new StatusBarTintManager(context);
                    mTintManager.setTintEnabled(true);
                    mTintManager.setStatusBarTint(statusCompatColor);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * On API 21 and up this uses the same layout flags as setStatusBarStyle with a transparent
     * color, which also drops any light-status flag; on 19 and 20 it only disables the tint
     * manager and adds no translucent flag.
     */
    public static void setTransparentStatusBar(Activity context) {
        if (context == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = context.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);

            } else {
                try {
                    // 使用StatusBarTintManager设置4.4及以上版本沉浸式状态栏
                    StatusBarTintManager mTintManager = new StatusBarTintManager(context);
                    mTintManager.setTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置视图与状态栏的间距
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setMarginTopToStatusBar(Activity context, View targetView) {
        if (context == null) return;
        try {
            int statusbarHeight = BarHelper.getStatusBarHeight(context);
            // The cast checks only against MarginLayoutParams, the erased bound of T; params of
            // another type or a null view throw and are caught below.
            T params = (T) targetView.getLayoutParams();
            params.topMargin = statusbarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置视图的高度等于状态栏高度，不带偏移
     */
    public static void setHeightWithStatusBar(Activity context, View targetView) {
        setHeightWithStatusBarOffset(context, targetView, 0);
    }

    /**
     * 设置视图的高度等于状态栏高度，带偏移
     */
    public static void setHeightWithStatusBarOffset(Activity context, View targetView, int offset) {
        if (context == null) return;
        try {
            int statusbarHeight = BarHelper.getStatusBarHeight(context);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            // For example, a 72-pixel bar with an offset of 56 gives a height of 128; an offset of
            // 0 gives the bar height alone.
            params.height = statusbarHeight + offset;
            targetView.setLayoutParams(params);
            targetView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initStatusBarHeight(Activity context) {
        if (context == null) return;
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The cache is filled only while it is unknown, first from the top of the visible
            // display frame; when that is zero or less the height comes from a dimension resource
            // instead.
            statusBarHeight = frame.top;
            if (statusBarHeight <= 0) {
                Resources resource = context.getResources();
                // getIdentifier takes a name, a type and a package, here each produced by
                // StringDecoder, and getDimensionPixelSize turns the found dimension into whole
                // pixels.
                int resourceId = resource.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = resource.getDimensionPixelSize(resourceId);
            }
        }
    }

    public static int getStatusBarHeight(Activity context) {
        // Returns the cache after at most one measurement attempt; with a null context no attempt
        // runs and the result can still be zero.
        if (statusBarHeight <= 0) {
            initStatusBarHeight(context);
        }
        return statusBarHeight;
    }

    /**
     * 去掉内容视图中为状态栏预留的上边距
     */
    public static void clearMarginTop(Activity context) {
        if (context == null) return;
        // Lowers the top margin of the first child of android.R.id.content by the bar height only
        // when the margin is at least that high, so it never goes negative: with a 72-pixel bar,
        // 100 becomes 28, 50 stays 50, and repeated calls keep subtracting, 150 to 78 to 6.
        int statusbarHeight = BarHelper.getStatusBarHeight(context);
        final View content = context.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) content;
            View view = vGroup.getChildAt(0);
            if (view != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                if (params != null) {
                    int newTopMargin = params.topMargin;
                    if (newTopMargin >= statusbarHeight) {
                        newTopMargin -= statusbarHeight;
                        params.topMargin = newTopMargin;
                        view.setLayoutParams(params);
                    }
                }
            }
        }
    }

    public static void setContentTopMargin(Activity context) {
        if (context == null) return;
        // Sets the same child's top margin to exactly the bar height rather than adding to it, so
        // repeated calls give the same result and a following clearMarginTop brings it back to 0.
        int statusbarHeight = BarHelper.getStatusBarHeight(context);
        final View content = context.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) content;
            View view = vGroup.getChildAt(0);
            if (view != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                int newTopMargin = statusbarHeight;
                params.topMargin = newTopMargin;
                view.setLayoutParams(params);
            }
        }
    }
}
