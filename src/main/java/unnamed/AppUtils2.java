/*
 * Static helpers built on PackageManager and Context.startActivity look up installed packages,
 * labels, icons, version data and launch intents, and start intents whose actions, URIs and types
 * come from StringCipher.decrypt at call time. Most lookups catch exceptions, print them and fall
 * back to null, 0, false or an empty string, so callers must check results rather than expect
 * exceptions. Several launchers go through startActivitySafely, and installApk builds its intent
 * with buildInstallIntent before starting it from the application context. The only shared state
 * is the cached install time, which the first successful getInstallTime call fills.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils2 {

    /**
     * Cache for getInstallTime, where zero means not yet read. A failed lookup leaves it at zero,
     * so the next call queries PackageManager again. It is a plain static field with no
     * synchronization.
     */
    private static long installTime = 0;


    //******************public static *************************************

    public static String getExternalStoragePath() {
        String path=null;

        // The directory path is returned only when the current external storage state equals the
        // decrypted constant, ignoring case. In every other state the method returns null, so
        // callers must handle null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringCipher.decrypt(new byte[]{},new byte[]{}))) {
            path = Environment.getExternalStorageDirectory().toString();
        }

        return path;
    }
    /**
     * Returns null when either argument is null, when the icon lookup throws (the exception is
     * printed), or when loading the icon runs out of memory. Catching OutOfMemoryError stops a
     * large icon from ending the process.
     */
    public static Drawable getActivityIcon2(Context context,ComponentName name){
        Drawable drawable = null;
        if(context!=null&&name!=null){
            try
            {
                drawable = context.getPackageManager().getActivityIcon(name);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
            catch (final OutOfMemoryError localOutOfMemoryError)
            {
                return null;
            }
        }

        return drawable;
    }
    /**
     * Any exception from startActivity, for example no activity matching the intent, is printed
     * and reported as false instead of being thrown.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    public static void startIntentAction(Context context) {

            Intent intent1 = new Intent(StringCipher.decrypt(new byte[]{},new byte[]{}));
            // NEW_TASK lets this start from a non-Activity context, which cannot start activities
            // without it.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike startActivitySafely, this call lets a failure to start propagate to the
            // caller.
            context.startActivity(intent1);
    }

    /**
     * Only tests whether some activity would handle the decrypted action with the decrypted URI.
     * Nothing is started.
     */
    public static boolean canResolveUri(Context context) {
        Uri uri =Uri.parse(StringCipher.decrypt(new byte[]{},new byte[]{}));
        Intent intent = new Intent(StringCipher.decrypt(new byte[]{},new byte[]{
        }), uri);
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = intent.resolveActivity(packageManager);
        return componentName != null;
    }
    /**
     * When the checked permission is granted, starts the activity for the decrypted action in a
     * new task. Otherwise it requests permissions with request code 1001, and the result arrives
     * in that Activity's onRequestPermissionsResult. With a non-Activity context and no grant, the
     * call does nothing.
     */
    public static void ensureStoragePermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, StringCipher.decrypt(new byte[]{},new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringCipher.decrypt(new byte[]{},new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if(context instanceof Activity){
                ActivityCompat.requestPermissions((Activity)context, new String[]{

                }, 1001);
            }
        }
    }
    /**
     * Tries sources in order and returns the first name found: Application.getProcessName on API
     * 28 and later, then the first line of a file whose path is decrypted parts around this
     * process id, then a scan of running processes for a matching pid. Reflection is used last,
     * and only when the running list is null. A non-null list with no matching pid gives null.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final String name = Application.getProcessName();
            if(!TextUtils.isEmpty(name))
                return  name;
        }

        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(
                    StringCipher.decrypt(new byte[]{},new byte[]{
                    })
                            + android.os.Process.myPid() + StringCipher.decrypt(new byte[]{},new byte[]{
                    }))
            ));
            // Only the first line is read and trimmed. A null line throws NullPointerException,
            // which the catch turns into a move to the next source.
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();

        ActivityManager am = (ActivityManager) context
                .getSystemService(StringCipher.decrypt(new byte[]{},new byte[]{}));

        List<ActivityManager.RunningAppProcessInfo> runningAppsInfo;

        if ((runningAppsInfo = am.getRunningAppProcesses()) != null) {

            for (ActivityManager.RunningAppProcessInfo info : runningAppsInfo) {

                if (info.pid == pid) {

                    return info.processName;
                }
            }

        } else {
            return getProcessNameByReflection();
        }

        return null;
    }
    /**
     * Returns the icon resource id from ApplicationInfo. It returns 0 for null arguments, for an
     * unknown package (the exception is printed) or on OutOfMemoryError. An application that
     * declares no icon also reports 0.
     */
    public static int getAppIconResId(Context context, String packageName) {
        int iconResId = 0;

        if (context != null && packageName != null) {

            try {
                iconResId = context.getPackageManager().getApplicationInfo(packageName, 0).icon;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (final OutOfMemoryError localOutOfMemoryError) {
                return 0;
            }
        }

        return iconResId;
    }


    /**
     * Any exception from the launch-intent lookup or from starting it is printed and gives false.
     */
    public static boolean launchApp(Context context,String packageName) {
        boolean launched = false;

        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            launched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return launched;
    }

    /**
     * A package counts as installed when getPackageInfo returns without throwing.
     * NameNotFoundException and any other exception are swallowed silently and give false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context != null && packageName != null) {
            PackageInfo packageInfo = null;

            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception exception) {
            }

            return packageInfo != null;
        } else {
            return false;
        }
    }


    /**
     * Queries activities for an explicit intent that targets the component, and a non-empty result
     * means true. Null arguments, an empty result or an exception all give false.
     */
    public static boolean isActivityResolvable(Context context, ComponentName componentName) {
        boolean resolvable = false;

        if (context != null && componentName != null) {

            try {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(componentName);
                List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
                if (resolveInfos != null && !resolveInfos.isEmpty()) {
                    resolvable = true;
                     return resolvable;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;

        }

        return resolvable;
    }

    /**
     * Returns this app's first-install time in milliseconds since the epoch and caches it in
     * installTime. The last-update time is only logged. On failure the cache stays 0 and 0 is
     * returned.
     */
    public static long getInstallTime(Context context) {
        if(installTime != 0){
            return installTime;
        }

        PackageManager pm = context.getPackageManager();

        try {

            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);

            long firstInstallTime = info.firstInstallTime;

            long lastInstallTime = info.lastUpdateTime;

            LogUtils.d(StringCipher.decrypt(new byte[]{},new byte[]{}),
                    StringCipher.decrypt(new byte[]{},new byte[]{}) + firstInstallTime + StringCipher.decrypt(new byte[]{},new byte[]{}) + lastInstallTime);

            installTime = firstInstallTime;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return installTime;
    }

    /**
     * Returns the names of packages without FLAG_SYSTEM, in the order PackageManager lists them,
     * or null for a null context. Updated system apps keep FLAG_SYSTEM, so they are left out too.
     */
    public static List<String> getUserInstalledPackages(Context context){

        if(context == null){
            return null;
        }

        List packages = context.getPackageManager().getInstalledPackages(0);

        List list = new ArrayList();

        for(int i =0 ;i<packages.size() ;i ++){

            PackageInfo packageInfo = (PackageInfo) packages.get(i);

            ApplicationInfo applicationInfo = packageInfo.applicationInfo;

            // With flags 0x81, the AND with FLAG_SYSTEM (1) gives 1, so the package is skipped.
            // With flags 0x80 it gives 0, so the package is kept.
            if(( applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM){
                list.add(packageInfo.packageName);
            }
        }

        return list;
    }


    /**
     * Never returns null: null arguments or a null label give an empty string.
     */
    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {

        if(context == null || applicationInfo == null){
            return "";
        }

        PackageManager pacageManager = context.getPackageManager();

        CharSequence charSequence =  applicationInfo.loadLabel(pacageManager);

        String result = "";

        if(charSequence !=null){
            result = charSequence.toString();
        }

        return result;
    }


    /**
     * Returns null for null arguments or when the package has no launch intent.
     */
    public static Intent getLaunchIntent(String packageName,Context context){

        if(packageName == null || context == null){
            return null;
        }

        PackageManager packageManager = context.getPackageManager();

        Intent intent = packageManager.getLaunchIntentForPackage(packageName);

        return intent;
    }

    /**
     * Returns the loaded drawable directly from inside the try. Null arguments, a printed
     * exception or OutOfMemoryError give null.
     */
    public static Drawable getAppIcon(Context context,String packageName) {
        Drawable drawable = null;
        if(context!=null&&packageName!=null){
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,0);
                return applicationInfo.loadIcon(packageManager);
            }
            catch (Exception e) {
                e.printStackTrace();
            } catch (final OutOfMemoryError localOutOfMemoryError) {
                return null;
            }
        }

        return drawable;
    }


    /**
     * Failures are swallowed by startActivitySafely, and this method reports nothing to its
     * caller.
     */
    public static void openDeviceSettings(Context context){
        Intent intent = new Intent(StringCipher.decrypt(new byte[]{},new byte[]{
        }));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context,intent);
    }

    /**
     * Loads a class named by a decrypted string through Application's class loader without
     * initializing it. It then invokes a declared no-argument method on it with a null receiver,
     * so the method must be static, and casts the result to String. Any Throwable gives null.
     */
    public static String getProcessNameByReflection() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThreadClass = Class.forName(StringCipher.decrypt(new byte[]{},new byte[]{
                    }), false,
                    Application.class.getClassLoader());
            Method method = activityThreadClass.getDeclaredMethod(StringCipher.decrypt(new byte[]{},new byte[]{
                    }));
            // Needed when the declared method is not public. Without it, invoke throws
            // IllegalAccessException and the method returns null.
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            return (String) activityThread;
        } catch (Throwable e) {
        }

        return null;
    }

    /**
     * Builds two URIs from decrypted prefixes plus this app's package name and starts the first
     * one that some activity resolves. If neither resolves, nothing happens and no error is
     * reported.
     */
    public static void openAppDetailsPage(Context context) {
        Uri packageURI = Uri.parse(StringCipher.decrypt(new byte[]{},new byte[]{})+ context.getPackageName());
        Intent intent = new Intent(StringCipher.decrypt(new byte[]{},new byte[]{}));
        intent.setData(packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if(intent.resolveActivity(context.getPackageManager()) != null){
            startActivitySafely(context, intent);
        }else{
            packageURI = Uri.parse(StringCipher.decrypt(new byte[]{},new byte[]{
            })+ context.getPackageName());
            intent.setData(packageURI);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(intent.resolveActivity(context.getPackageManager()) != null){
                startActivitySafely(context,intent);
            }
        }

    }


    /**
     * Returns an empty string for an unknown package. versionName can also be null when the
     * package declares none.
     */
    public static String getVersionName(Context context, String packageName) {
        String versionName = "";

        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Returns false for a null string or when starting the activity throws. Uri.parse does not
     * validate its input, so bad text shows up only as a start failure.
     */
    public static boolean openUri(Context context, String uri) {
        boolean flag = false;

        if(uri == null){
            return flag;
        }

        Uri uri1 = Uri.parse(uri);
        if (uri1 != null) {

            Intent intent = new Intent(StringCipher.decrypt(new byte[]{},new byte[]{
            }), uri1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return flag;
    }

    /**
     * Unlike getAppIcon, this method catches neither exceptions nor OutOfMemoryError.
     */
    public static Drawable loadAppIcon(Context context,ApplicationInfo applicationInfo){
        if(context == null || applicationInfo == null){
            return null;
        }

        return applicationInfo.loadIcon(context.getPackageManager());
    }

    /**
     * Reads the deprecated int versionCode field. It returns 0 when the package is unknown or the
     * lookup throws.
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
             versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    /**
     * Data and type are attached only when the context is non-null and the file exists as a
     * regular file. Otherwise the intent carries only its action and flags. A null file with a
     * non-null context throws NullPointerException.
     */
    public static Intent buildInstallIntent(Context context, File file) {
        Intent intent = new Intent(StringCipher.decrypt(new byte[]{},new byte[]{}));
        // The read grant lets the receiving activity open the content URI, and NEW_TASK allows
        // starting from the application context, as installApk does.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context != null && file.exists() && file.isFile()) {
            Uri uri;
            // Content URIs through FileProvider are needed from API 24 on
            if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
                // The authority is the package name plus a decrypted suffix. It must match a
                // FileProvider declared in the manifest, or getUriForFile throws
                // IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringCipher.decrypt(new byte[]{},new byte[]{}), file);
            } else {
                // A plain file URI is used when the target SDK or the device is below API 24.
                uri = Uri.fromFile(file);
            }

           intent.setDataAndType(uri, StringCipher.decrypt(new byte[]{},new byte[]{}));
        }

        return intent;
    }

    /**
     * Uses the same two-step fallback as openAppDetailsPage, but with the given package name. If
     * neither URI resolves, nothing is started.
     */
    public static void openMarket(Context context, String packageName){

        Uri packageURI = Uri.parse(StringCipher.decrypt(new byte[]{},new byte[]{})+ packageName);
        Intent intent = new Intent(StringCipher.decrypt(new byte[]{},new byte[]{}));
        intent.setData(packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if(intent.resolveActivity(context.getPackageManager()) != null){
            startActivitySafely(context, intent);
        }else{
            packageURI = Uri.parse(StringCipher.decrypt(new byte[]{},new byte[]{
            })+ packageName);
            intent.setData(packageURI);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(intent.resolveActivity(context.getPackageManager()) != null){
                startActivitySafely(context,intent);
            }
        }
    }


    /**
     * Returns an empty string when the package is unknown or the lookup throws.
     */
    public static String getAppName(Context context, String packageName) {
        String appName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appName;

    }

    public static boolean installApk(Context context, File file){
        // The built intent already carries NEW_TASK, which starting from the application context
        // requires.
        Intent intent = buildInstallIntent(context,file);


        // Returns false when starting throws. A null context throws before anything starts.
        boolean flag = startActivitySafely(context.getApplicationContext(),intent);

        return (flag);
    }


}
