/*
 * Checks and opens the app's notification settings. openNotificationSettings picks an intent by
 * device model and API level, and falls back to the app-details screen if launching it fails.
 * areNotificationsEnabled picks a check by API level; isChannelEnabled builds on it and, on API
 * 26+, also applies the channel's importance. invokeServiceMethod calls a no-argument method on a
 * system service by reflection. The action, extra, service, class and member names all come from
 * StringDecoder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Method;

/**
 * 提示开启通知
 */
public class NotificationHelper2 {

    /**
     * Branch order matters: the model check comes first, so the matching device takes its own
     * intent even on API 26+. Otherwise API 26+ and API 22–25 each put the package name and uid as
     * extras, and older releases use a data URI built from the package name.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to launch the chosen intent, such as no activity matching it, falls back
            // to the app-details settings screen built by IntentUtils.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    /**
     * Compares the decoded model name with Build.MODEL exactly, case included.
     */
    public static boolean isTargetModel() {
        String model = StringDecoder.decode(new byte[]{}, new byte[]{});
        return model.equals(Build.MODEL);
    }

    /**
     * Names of the AppOpsManager method and op-code field used by reflection, decoded once when
     * the class loads.
     */
    private static final String opMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 检测通知是否开启权限 */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled(Context context) {
        // Below API 19 there is no per-app check, so notifications count as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // API 19–23: asks the app-ops service for the mode of the notification op for this uid
            // and package.
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                // 通过反射查询AppOpsManager的操作模式
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Reads the static op-code field, then calls the reflected method with (op, uid,
                // package); only MODE_ALLOWED counts as enabled, so every other mode returns
                // false.
                int value = (Integer)appOpsClass.getMethod(opMethodName, int.class, int.class, String.class)
                        .invoke(mAppOps, (Integer) appOpsClass.getDeclaredField(opFieldName).get(Integer.class), uid, pkg);
                return value == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any reflection failure is logged and treated as disabled.
            return false;
        } else {
            // 使用兼容库检测
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /** 检测Channel是否开启权限 */
    public static boolean isChannelEnabled(Context context, String channelId) {
        // A channel can't be on while the app's notifications are off, so the app-level check
        // comes first and short-circuits.
        boolean enabled = areNotificationsEnabled(context);
        if (!enabled) {
            return false;
        }
        // Channels exist only from API 26; on earlier releases the app-level result, which is true
        // by this point, stands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            // A channel that doesn't exist is reported as enabled, because only IMPORTANCE_NONE
            // marks a channel as blocked.
            if (notificationChannel == null) {
                return true;
            }
            int importance = notificationChannel.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        return true;
    }

    // 通过反射调用系统服务上的无参方法
    public static void invokeServiceMethod(Context context) {
        // Does nothing when the decoded service name yields no service.
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (service == null) {
            return;
        }
        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

            Method method = null;
            // Each branch looks up its own decoded method name, API 16 and older in one branch and
            // later releases in the other; both methods take no arguments.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Suppresses Java access checks before the call.
            method.setAccessible(true);

            method.invoke(service);

        } catch (Exception e) {
            // A failure at any step (class, method or invocation) is logged and swallowed, so
            // callers get no signal of it.
            e.printStackTrace();
        }
    }
}
