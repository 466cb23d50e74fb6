/*
 * Static helpers for an Android app: permission checks, dialogs, launching settings, file and
 * share intents, and reading device identifiers, the labels of installed non-system apps and a
 * stored per-install id. Most methods get their context from getApplication(), which reads the
 * application context from AppContextHolder. checkPermission is the common path for every
 * hasPermission method. In debug builds it first looks for a forced result in MediaStoreProps
 * before it asks the system. The Allow button of showAlertDialog leads into openAppSettings.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppHelper {

    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private AppHelper(){
    }

    public static void openAppSettings(){
        // Because this is the application context and not an Activity, the FLAG_ACTIVITY_NEW_TASK
        // set below is required to start an activity from it.
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The data URI is a decoded prefix with this app's package name appended.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean hasPermissionOne(){
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPermissionForContext(Context context){
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns a two-element array of device id and mac, in that order. Either element stays null
     * if the context is null or DeviceConfig throws, and the exception is swallowed so the caller
     * always gets the pair.
     */
    public static String[] getDeviceInfo(Context context) {
        String device_id = null;
        String mac = null;
        if (context != null) {
            try {
                device_id = DeviceConfig.getDeviceId(context);
                mac = DeviceConfig.getMac(context);
            } catch (Exception ignored) {
            }
        }
        return new String[] {device_id, mac};
    }

    public static void showSimpleAlert(Context context, String message){
        showAlertDialog(context, message, false);
    }

    public static Application getApplication(){
        // The cast assumes the held context's application context is an Application; anything else
        // throws ClassCastException.
        return (Application) AppContextHolder.getInstance().get().getApplicationContext();
    }

    public static void openFile(String path, Context context){
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(path);
        // The file and a decoded string are attached through IntentFileHelper, and the launch goes
        // through AppSystemHelper.startActivitySafely instead of a direct startActivity.
        IntentFileHelper.attachFile(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        AppSystemHelper.startActivitySafely(context, intent);
    }

    /**
     * The positive button resumes the permission request with again(true) and the negative button
     * stops it with again(false); each click is then reported to the analytics tracker.
     */
    public static void showRationaleDialog(Activity activity, String message, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
            .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .setMessage(message)
            .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    shouldRequest.again(true);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            })
            .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    shouldRequest.again(false);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            })
            .show();
    }

    /**
     * In debug builds a result can be forced per permission; otherwise, or when no override is
     * found, the system check decides.
     */
    public static  boolean checkPermission(Context activity, String premission){
        if (DebugConfig.isDebug()) {
            // match the permission by hash first, then by value
            int index = -1;
            // The hash switch narrows the string to one of four known permissions, and equals()
            // confirms the match because different strings can share a hash. In debug builds the
            // permission must not be null, or hashCode() throws.
            switch (premission.hashCode()){
                case -973170826:
                    if (premission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (premission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (premission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (premission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            // Stays at this initial value when index is still -1, meaning the permission is not
            // one of the four cases.
            String permissinResult = "";
            switch (index){
                case 0:
                    permissinResult = MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 1:
                    permissinResult = MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 2:
                    permissinResult = MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 3:
                    permissinResult = MediaStoreProps.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
            }
            // Two decoded marker values force true or false. Any other stored value, including the
            // initial one, falls through to the real check.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(permissinResult)) {
                return true;
            }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(permissinResult)) {
                return false;
            }
        }
        return AppSystemHelper.isGranted(activity, premission);
    }

    /**
     * When hasBack is set, both buttons finish the Activity behind the context, if it can be
     * resolved. The positive button also opens the app settings.
     */
    public static void showAlertDialog(final Context activity, String message, final boolean hasBack) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (hasBack) {
                    // The context might not belong to an Activity, so getActivityByContext can
                    // return null and is checked first.
                    Activity realActivity = ActivityUtils.getActivityByContext(activity);
                    if (realActivity != null) {
                        realActivity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        alertDialogBuilder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (hasBack) {
                    Activity realActivity = ActivityUtils.getActivityByContext(activity);
                    if (realActivity != null) {
                        realActivity.finish();
                    }
                }
                // openAppSettings uses the application context, so it does not depend on the
                // Activity that may have just been finished.
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Not cancelable, so back or an outside tap cannot dismiss the dialog; one of the two
        // buttons has to be chosen.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    public static boolean hasPermissionTwo(){
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPermissionThree(){
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns an empty map for a null context. Otherwise it maps package name to label for each
     * installed non-system package, leaving out packages whose label equals the package name.
     */
    public static Map<String, String> getUserAppLabels(Context context) {
        Map<String, String> appLabels = new HashMap<>();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                // Masking leaves either 0 or the FLAG_SYSTEM bit. A system app gives the flag
                // value, which is above 0 and is skipped, and a user app gives 0 and is kept.
                int systemFlag = packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM;
                if (systemFlag <= 0) {
                    String packageName = packageInfo.packageName;
                    CharSequence label = packageManager.getApplicationLabel(packageInfos.get(i).applicationInfo);
                    if (!label.equals(packageName)) {
                        appLabels.put(packageName, String.valueOf(label));
                    }
                }
            }
        }

        return appLabels;
    }

    public static void shareText(String subject ,String text) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), subject);
        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Wraps the send intent in a chooser with no title. NEW_TASK is needed because the chooser
        // starts from the application context.
        Intent chooserIntent = Intent.createChooser(intent, null);
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(chooserIntent);
    }

    /**
     * Builds the current time in milliseconds followed by five random digits. For example, 123456
     * ms with digits 4, 0, 7, 1, 9 gives "12345640719".
     */
    private static String generateId() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            builder.append(random.nextInt(10));
        }

        return builder.toString();
    }

    /**
     * Lazily creates the id: it reads the cached value, and only when that is empty does it
     * generate, store and apply a new one, so later calls return the stored id.
     */
    public static String getPersistentId() {
        PreferenceStore preferenceStore = PreferenceStore.openCacheStore(getApplication());
        String persistentDeviceId = preferenceStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(persistentDeviceId)) {
            persistentDeviceId = generateId();
            preferenceStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), persistentDeviceId);
            preferenceStore.applyChanges();
        }

        return persistentDeviceId;
    }

}
