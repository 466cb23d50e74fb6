/*
 * Runs Android runtime permission requests for two groups, storage and phone state, on behalf of a
 * DramaCheckPermissionActivity. Each request method first checks current grants and calls the
 * activity's proceed callback directly if they are already held. Otherwise it either gives the
 * activity a rationale object to show or asks the system through ActivityCompat. The activity must
 * forward its permission results to onRequestPermissionsResult, which matches the request code and
 * picks the proceed, denied or never-ask-again callback. The two rationale classes hold the
 * activity weakly and either resume the system request or report a denial.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper2 {

    /**
     * The two request codes must differ, because onRequestPermissionsResult uses the code alone to
     * tell which group a result belongs to.
     */
    private static final int STORAGE_REQUEST_CODE = 0;

    private static final int PHONE_STATE_REQUEST_CODE = 1;

    private static final String[] STORAGE_PERMISSIONS = {

    };

    private static final String[] PHONE_STATE_PERMISSIONS = {

    };

    private StoragePermissionHelper2() {
    }

    /**
     * Returns the static array itself rather than a copy, so a caller that writes into it changes
     * what every later check and request uses.
     */
    public static String[] getPhoneStatePermissions() {
        return PHONE_STATE_PERMISSIONS;
    }

    /**
     * Has three outcomes: granted goes straight to the proceed callback, rationale-worthy hands
     * the activity a PhoneStateRationale to show, and anything else asks the system at once so the
     * answer arrives later in onRequestPermissionsResult.
     */
    public static void requestPhoneStatePermission(@NonNull DramaCheckPermissionActivity target) {
        if (PermissionUtils2.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
            return;
        }
        if (PermissionUtils2.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
            target.onStorageNotPhoneStateShowRationale(new PhoneStateRationale(target));
        } else {
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Lets the activity decide after showing its explanation: start repeats the system request
     * under PHONE_STATE_REQUEST_CODE so the answer reaches the phone-state case of
     * onRequestPermissionsResult, and cancel reports a denial without asking.
     */
    public static final class PhoneStateRationale implements PermissionRationale {

        /**
         * Held weakly so that a rationale kept by a dialog does not keep a finished activity
         * alive; once it has been collected, start and cancel both do nothing.
         */
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private PhoneStateRationale(@NonNull DramaCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }


        @Override
        public void cancel() {
            DramaCheckPermissionActivity activity = this.activityRef.get();
            if (null == activity) {
                return;
            }
            activity.onStorageNotPhoneStateDenied();
        }

        @Override
        public void start() {
            DramaCheckPermissionActivity activity = this.activityRef.get();
            if (null == activity) {
                return;
            }

            ActivityCompat.requestPermissions(activity, StoragePermissionHelper2.getPhoneStatePermissions(), PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Same flow as requestPhoneStatePermission, but for the storage group, with its own callbacks
     * and STORAGE_REQUEST_CODE.
     */
    public static void requestStoragePermission(@NonNull DramaCheckPermissionActivity target) {
        if (PermissionUtils2.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
            return;
        }
        if (PermissionUtils2.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.onStorageShowRationale(new StorageRationale(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Storage counterpart of PhoneStateRationale: start re-requests under STORAGE_REQUEST_CODE and
     * cancel reports onStorageDenied.
     */
    public static final class StorageRationale implements PermissionRationale {

        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StorageRationale(@NonNull DramaCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }


        @Override
        public void cancel() {
            DramaCheckPermissionActivity activity = this.activityRef.get();
            if (null == activity) {
                return;
            }
            activity.onStorageDenied();
        }

        @Override
        public void start() {
            DramaCheckPermissionActivity activity = this.activityRef.get();
            if (null == activity) {
                return;
            }

            ActivityCompat.requestPermissions(activity, StoragePermissionHelper2.getStoragePermissions(), STORAGE_REQUEST_CODE);
        }
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * Dispatches a permission request result to the matching activity callbacks.
     */
    public static void onRequestPermissionsResult(@NonNull DramaCheckPermissionActivity target,
                                                  int requestCode,
                                                  int[] grantResults) {
        // On denial the rationale check tells the two cases apart, because Android answers false
        // right after a denial only when the user chose not to be asked again. For example, a
        // denied storage result with a false rationale check leads to onStorageNeverAskAgain, and
        // a true one leads to onStorageDenied. A request code outside these two cases calls
        // nothing.
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:

                if (PermissionUtils2.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    if (!PermissionUtils2.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }

                }
                break;

            case PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils2.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils2.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }

                }
                break;
        }
    }

}
