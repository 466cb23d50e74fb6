/*
 * Checks whether this app may post notifications, and opens a system screen where the user can
 * change that. isNotificationEnabled picks its method by API level. From N it uses
 * NotificationManagerCompat. From KITKAT up to N it calls an AppOpsManager method through
 * reflection. Below KITKAT it has no check and returns true. openNotificationSettings builds an
 * intent; its action, and whether it carries data or extras, depends on isTargetModel and then on
 * the API level. It then starts that intent as a new task.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PermissionUtils2 {
    /**
     * Name of the AppOpsManager method looked up by reflection. That method must take (int, int,
     * String) and return an Integer.
     */
    private static final String CHECK_OP_METHOD = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of a static AppOpsManager field whose int value is passed to that method as the op.
     */
    private static final String OP_FIELD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On N and later no reflection is needed: this result is returned directly.
                boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1712487196440L) {
                    String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsedTime + s);
                }
                return areNotificationsEnabled;
            }
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo info = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            // The app's uid and package name together identify this app to the op check.
            int uid = info.uid;
            try {
                Class<AppOpsManager> appOpsClass = (Class<AppOpsManager>) Class.forName(AppOpsManager.class.getName());
                // getMethod finds only public methods whose parameter types exactly match (int,
                // int, String).
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_METHOD, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_FIELD_NAME);
                // The field is static, so Field.get ignores the object passed to it.
                int value = ((Integer) opPostNotificationValue.get(Integer.class)).intValue();
                // The arguments are, in order: the op value, this app's uid and its package name.
                int result = (Integer) checkOpNoThrowMethod.invoke(appOpsManager, value, Integer.valueOf(uid), pkg);
                // Only mode 0 counts as enabled; any other mode gives false.
                boolean z = result == 0;
                long elapsedTime2 = System.currentTimeMillis() - startTime;
                if (elapsedTime2 > 1712487196440L) {
                    String s2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsedTime2 + s2);
                }
                return z;
            } catch (Exception e) {
                e.printStackTrace();
                long elapsedTime3 = System.currentTimeMillis() - startTime;
                if (elapsedTime3 > 1712487196440L) {
                    String s3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsedTime3 + s3);
                }
                return false;
            }
        }
        long elapsedTime4 = System.currentTimeMillis() - startTime;
        if (elapsedTime4 > 1712487196440L) {
            String s4 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedTime4 + s4);
        }
        // Reached only below KITKAT, where notifications are assumed enabled.
        return true;
    }

    /**
     * 打开通知设置界面
     */
    public static void openNotificationSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent localIntent = new Intent();
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires NEW_TASK.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check runs before any API-level check, so a matching model always gets the
        // package URI form, whatever its API level.
        if (isTargetModel()) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O on, the package name and uid are sent as intent extras rather than as a data
            // URI.
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());

            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Covers API 22 to 25: LOLLIPOP is 21 and excluded, and O and above were taken by the
            // branch before.
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            // At LOLLIPOP or lower, the package is sent as a URI built from a scheme and the
            // package name.
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // startActivity throws ActivityNotFoundException if no activity resolves the intent.
        // Nothing here catches it.
        context.startActivity(localIntent);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196440L) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedTime + s);
        }
    }

    /**
     * 判断机型
     */
    public static boolean isTargetModel() {
        long startTime = System.currentTimeMillis();
        // An exact, case-sensitive match against Build.MODEL. equals is called on the decoded
        // string, so a null MODEL yields false.
        boolean z = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712487196440L) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedTime + s);
        }
        return z;
    }
}
