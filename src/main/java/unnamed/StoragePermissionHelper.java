/*
 * Runtime-permission flow for two permission groups, each with its own request code. A request
 * method first checks whether the activity already holds the group and, if so, calls its
 * check...NeedPermission callback. Otherwise it hands over a rationale object when the platform
 * says one is warranted, or else asks the system directly. onRequestPermissionsResult then maps
 * the system's answer to a granted, denied or never-ask-again callback on the activity. The
 * rationale classes let the activity continue or cancel the request later without keeping it
 * alive.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper {
    private static final String[] STORAGE_PERMISSIONS = {};
    private static final String[] STORAGE_NOT_PHONE_STATE_PERMISSIONS = {};

    /**
     * These codes tie each system result back to its group in onRequestPermissionsResult, so they
     * must stay distinct.
     */
    private static final int REQUEST_STORAGE = 0;
    private static final int REQUEST_STORAGE_NOT_PHONE_STATE = 1;


    private StoragePermissionHelper() {
    }


    /**
     * Meant to be called from the activity's own onRequestPermissionsResult; request codes other
     * than the two defined here match no case and are ignored.
     */
    public static void onRequestPermissionsResult(
            @NonNull MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a denial, a false rationale answer usually means the user chose
                    // never-ask-again, so that case is reported apart from an ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            }

            case REQUEST_STORAGE_NOT_PHONE_STATE: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils
                            .shouldShowRequestPermissionRationale(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            }

        }
    }

    /**
     * Returns the shared array itself, not a copy, so callers must not modify it.
     */
    public static String[] getStorageNotPhoneStatePermissions() {
        return STORAGE_NOT_PHONE_STATE_PERMISSIONS;
    }

    public static void requestStorageNotPhoneStatePermission(
            @NonNull MustCheckPermissionActivity target) {
        String[] storageNotPhoneStatePermissions = STORAGE_NOT_PHONE_STATE_PERMISSIONS;
        // Decision in three steps. If the group is already granted, the check callback runs at
        // once. If a rationale is warranted, the activity gets a PhoneStateRationale to call start
        // or cancel on. Otherwise the system dialog is shown, and its answer arrives with
        // REQUEST_STORAGE_NOT_PHONE_STATE.
        if (PermissionUtils.hasSelfPermissions(target, storageNotPhoneStatePermissions)) {

            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, storageNotPhoneStatePermissions)) {
            target.onStorageNotPhoneStateShowRationale(
                    new PhoneStateRationale(target));
        } else {
            ActivityCompat
                    .requestPermissions(target, storageNotPhoneStatePermissions,
                            REQUEST_STORAGE_NOT_PHONE_STATE);
        }
    }

    public static void requestStoragePermission(@NonNull MustCheckPermissionActivity target) {
        String[] storagePermissions = STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {
            // StorageRationale.start issues the same request again with REQUEST_STORAGE; cancel
            // reports onStorageDenied.
            target.onStorageShowRationale(
                    new StorageRationale(target));
        } else {
            ActivityCompat
                    .requestPermissions(target, storagePermissions, REQUEST_STORAGE);
        }
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static final class StorageRationale implements Cancellable {
        /**
         * Weak reference, so a pending rationale does not keep a finished activity from being
         * collected. Once the activity is collected, start and cancel do nothing.
         */
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private StorageRationale(@NonNull MustCheckPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if ((activity == null)) {
                return;
            }
            activity.onStorageDenied();
        }


        @Override
        public void start() {
            MustCheckPermissionActivity activity = activityRef.get();
            if ((activity == null)) {
                return;
            }
            // Uses the same request code as the direct path, so the REQUEST_STORAGE branch of
            // onRequestPermissionsResult handles the result.
            ActivityCompat.requestPermissions(activity, getStoragePermissions(), REQUEST_STORAGE);
        }

    }

    /**
     * Same pattern as StorageRationale for the second group; cancel reports a denial for that
     * group without asking the system.
     */
    public static final class PhoneStateRationale implements Cancellable {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private PhoneStateRationale(@NonNull MustCheckPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if ((activity == null)) {
                return;
            }
            activity.onStorageNotPhoneStateDenied();
        }


        @Override
        public void start() {
            MustCheckPermissionActivity activity = activityRef.get();
            if ((activity == null)) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getStorageNotPhoneStatePermissions(), REQUEST_STORAGE_NOT_PHONE_STATE);
        }

    }

}
