/*
 * Static helpers around Android system services and the package manager: posting a short-lived
 * notification, checking whether this app's tasks or processes are in front, finding the current
 * process name, starting activities, and reading the label, icon and version data of installed
 * packages or of an archive file. The methods share no state; each takes what it needs as
 * arguments, and the system-service lookups use decoded service names. Many of them catch
 * exceptions and return false, null, an empty string or 0 instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class AppSystemHelper {

    public static void showNotification(@DrawableRes int icon, Context context, String title, String content) {
        // Every exception is swallowed, so a failure here only means that no notification appears.
        try {
            final NotificationManager NM = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Notification notify = new NotificationCompat.Builder(context).setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String tag = context.getString(R.string.app_name);
            // Tag and id are fixed, so each call replaces the previous notification, and the
            // delayed cancel removes whatever is showing under that tag and id, even a newer one
            // posted within the 2 seconds.
            int requestCode = 65670;
            NM.notify(tag, requestCode, notify);
            // Reports the posted notification to the Sensors Analytics push tracking helper.
            PushAutoTrackHelper.onNotify(NM, tag, requestCode, notify);
            // A plain thread does the waiting so the caller is not blocked; if it is interrupted
            // it still cancels, just sooner.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000 * 2L);// 延时2秒取消通知
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    NM.cancel(context.getString(R.string.app_name), requestCode);
                }
            }).start();

        } catch (Exception ignored) {
        }
    }

    public static boolean isAppOnTop(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Checks up to 50 tasks and returns true if any of them, not only the front one, has an
        // activity of this package on top.
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo info : taskInfoList) {
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppForeground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            // Matches only the main process name from ApplicationInfo, so a secondary process of
            // the same app does not count.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public static String getProcessName(Context context) {
        // Tries three sources in turn: Application.getProcessName on API 28 and up, then the first
        // line of a per-pid file, then the running-process list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        try {
            File file = new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            // A null first line throws here and is caught, so the method falls through to the
            // process list.
            String procName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            if (!TextUtils.isEmpty(procName)) {
                return procName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processList = mActivityManager.getRunningAppProcesses();
        // Reflection is used only when the process list is null; a list that lacks this pid
        // returns null.
        if (null != processList) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcess : processList) {
                if (runningAppProcess.pid == pid) {
                    return runningAppProcess.processName;
                }
            }
            return null;
        } else {
            return getCurrentProcessNameByReflection();
        }
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean isSuccess = false;
        try {
            // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and the flag is
            // added to the caller's own intent object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 获取应用Label通过报名，获取应用Label
     */
    public static String getAppLabel(Context context, String pkg) {
        // Stays null when the package is not found or its label cannot be loaded.
        String result = null;
        ApplicationInfo mPackageInfo = null;
        try {
            PackageManager mPackageManager = context.getPackageManager();
            mPackageInfo = mPackageManager.getApplicationInfo(pkg, 0);
            result = mPackageInfo.loadLabel(mPackageManager).toString();
        } catch (Exception e) {

        }
        return result;
    }

    public static String getCurrentProcessNameByReflection() {
        try {
            // Loads a class by a decoded name without running its static initialisers, then calls
            // a decoded no-argument method with a null receiver, so that method must be static.
            Class<?> clazz = Class.forName(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    false,
                    Application.class.getClassLoader());
            Method declaredMethod = clazz.getDeclaredMethod(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            // Any other return type, or any Throwable, yields null.
            if (invoke instanceof String) {
                return (String) invoke;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Moves this app's task to the front
     */
    public static void bringAppToFront(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The first of up to 50 tasks with an activity of this package on top is moved to the
        // front; moveTaskToFront needs the REORDER_TASKS permission.
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo info : taskInfoList) {
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(info.id, 0);
                return;
            }
        }
    }

    /**
     * 获取应用版本名
     */
    public static String getVersionName(Context context, String pkg) {
        // The empty string comes back only when the lookup fails; a package without a versionName
        // returns null.
        String versionName = "";
        try {
            //获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(pkg, 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 启动应用程序
     */
    public static boolean launchApp(Context context, String pkg) {
        boolean result = false;
        try {

            // Unlike startActivitySafely, no NEW_TASK flag is added; any exception from the lookup
            // or the start leaves result false.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            context.startActivity(launchIntent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断PackageName是否存在
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or an empty package name returns false without asking the package
        // manager.
        if (context != null && !TextUtils.isEmpty(packageName)) {
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
            }
            if (info != null) {
                return true;
            }
        }
        return false;
    }



    /**
     * 获取应用版本号
     */
    public static int getVersionCode(Context context, String pkg) {
        int versionCode = 0;
        try {
            //获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(pkg, 0);
            // Reads the int versionCode field; 0 is also what a failed lookup returns.
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static Boolean isArchivePackageValid(Context context, String archiveFilePath) {
        String packageName = "";
        try {
            // True only when the archive parses and names a non-empty package; a null result or an
            // exception leaves packageName empty.
            PackageInfo mPackageInfo = context.getPackageManager().getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
            if (mPackageInfo != null) {
                packageName = mPackageInfo.applicationInfo.packageName;
            }
        } catch (Exception ignored) {

        }
        return !TextUtils.isEmpty(packageName);
    }

    /**
     * 根据包名，获取图标
     */
    public static Drawable getAppIcon(Context context, String pkg) {
        // Returns null for a null context, an empty package name or a failed lookup.
        if (context == null || TextUtils.isEmpty(pkg)) {
            return null;
        }
        PackageManager mPackageManager = context.getPackageManager();
        ApplicationInfo mPackageInfo;
        try {
            mPackageInfo = mPackageManager.getApplicationInfo(pkg, 0);
            return mPackageInfo.loadIcon(mPackageManager);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 获取顶层ActivityClassName
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                .getRunningTasks(10);
        String packageName = context.getPackageName();
        // An empty or null list returns null before any index is read.
        if (runningTaskInfos == null || runningTaskInfos.isEmpty()) {
            return null;
        }
        int size = runningTaskInfos.size();
        // Index 0 is the fallback: if no task has this package as its top or base activity, the
        // first task's top class is returned, even when it belongs to another app; for example,
        // tasks [other, ours] give index 1.
        int foregroundTaskInfo = 0;
        for (int i = 0; i < size; i++) {
            ActivityManager.RunningTaskInfo info = runningTaskInfos.get(i);
            if (info.topActivity.getPackageName().equals(packageName) || info.baseActivity.getPackageName().equals(packageName)) {
                foregroundTaskInfo = i;
                break;
            }
        }
        ActivityManager.RunningTaskInfo foregroundTask = runningTaskInfos.get(foregroundTaskInfo);
        return foregroundTask.topActivity.getClassName();
    }
}
