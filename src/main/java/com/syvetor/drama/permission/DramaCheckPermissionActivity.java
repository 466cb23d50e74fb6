/*
 * Gates storage permission, and on some devices phone-state permission, behind a statement screen,
 * then reports the outcome through a static callback. Callers check needRequestPermission and then
 * call requestPermission, which stores the callback and launches this activity. onCreate either
 * rejects at once when a denial was recorded within 24 hours, or shows the statement and asks the
 * generated PermissionsDispatcher class to request storage alone or storage plus phone state. The
 * annotated handlers receive the result: granted paths end in allowAndFinish and refused paths in
 * rejectAndFinish.
 */
package com.syvetor.drama.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.drama.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.ActivityHelper;
import unnamed.AppSettings;
import permissions.dispatcher.PermissionRequest;
import unnamed.StringDecoder;
import unnamed.AppHelper;
import unnamed.PreferenceStore;
import unnamed.AppEventTracker;

@RuntimePermissions
public class DramaCheckPermissionActivity extends AppCompatActivity {

    /**
     * Reads the saved timestamp, defaulting to 0, and is true while less than 24 * 60 * 60 * 1000
     * = 86,400,000 ms have passed; with the default of 0 the difference equals the current epoch
     * time, so the result is false.
     */
    private static boolean hasDenied() {
        long time = PreferenceStore.openCacheStore(AppHelper.getApplication())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        return System.currentTimeMillis() - time < 24 * 60 * 60 * 1000;
    }

    /**
     * Called only from the two plain-denial handlers and not from the never-ask-again ones, so
     * only an ordinary refusal records the current time.
     */
    private static void saveDenied() {
        PreferenceStore persistentStore = PreferenceStore.openCacheStore(AppHelper.getApplication());
        persistentStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        persistentStore.applyChanges();
    }

    /** 判断是否需要申请权限 */
    public static boolean needRequestPermission(Context context) {
        // A prompt is wanted only when hasPermission fails and no denial is inside the 24-hour
        // window; missing permissions plus a denial two hours ago gives false.
        return !hasPermission(context) && !hasDenied();
    }

    /** 存储权限是否允许 */
    public static boolean hasStoragePermission() {
        // PermissionUtils.isGranted is true only when every permission passed to it is granted, so
        // this checks both names together.
        return PermissionUtils.isGranted(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 读取手机 imei 权限是否允许 */
    public static boolean hasPhoneStatePermission() {
        // Used by the combined-request denial handlers to report the phone-state step separately
        // from storage.
        boolean isGranted =
                PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + isGranted;
        return isGranted;
    }

    /**
     * Checks two permissions when phone state is not needed and three otherwise, following the
     * same split as the request made in onCreate.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        boolean hasAllPermission = PermissionUtils.isGranted(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        return hasAllPermission;
    }

    /**
     * 判断是否需要 imei 相关的权限 (SDK >= 29，或 AppSettings 未满足条件时不需要)
     * @return true -> 不需要、 false -> 需要
     */
    private static boolean isNotNeedImeiPermission() {
        // API level 29 or higher, or no stored value in AppSettings, leaves the phone-state
        // permission out of both the check and the request.
        boolean isNotNeed = Build.VERSION.SDK_INT >= 29
                || !AppSettings.getInstance().hasStoredValue();
        if (isNotNeed) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return isNotNeed;
    }

    public static void requestPermission(DramaPermissionCallback callback) {
        // The field is static, so a second call before the first screen finishes replaces the
        // earlier callback.
        mDramaPermissionCallback = callback;
        ActivityUtils.startActivity(
                new Intent(AppHelper.getApplication(), DramaCheckPermissionActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityHelper.fitNotch(this);
        super.onCreate(savedInstanceState);
        // A denial inside the 24-hour window closes the screen before any layout is set, and the
        // caller gets onRejected without a system prompt.
        if (hasDenied()) {
            rejectAndFinish();
        } else {
            setContentView(R.layout.gz_drama_permission_statement);
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            TextView tvPermissionStorage = findViewById(R.id.permission_storage);
            SpannableString spannableStorage = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Bolds the first 5 characters; setSpan throws IndexOutOfBoundsException if the text
            // is shorter than that.
            spannableStorage.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvPermissionStorage.setText(spannableStorage);

            TextView tvPermissionPhoneState = findViewById(R.id.permission_phonestate);
            SpannableString spannablePhonestate = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Bolds the first 8 characters, which requires the text to be at least 8 characters
            // long.
            spannablePhonestate.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvPermissionPhoneState.setText(spannablePhonestate);

            // Each WithPermissionCheck call runs the matching annotated method directly when the
            // permissions are already granted; otherwise it requests them and the answer comes
            // back through onRequestPermissionsResult.
            if (isNotNeedImeiPermission()) {
                // 无需 IMEI 权限时隐藏电话状态权限说明
                tvPermissionPhoneState.setVisibility(View.GONE);
                DramaCheckPermissionActivityPermissionsDispatcher.checkStorageNotPhoneStateNeedPermissionWithPermissionCheck(this);
                AppEventTracker.reportStep1Begin();
            } else {
                DramaCheckPermissionActivityPermissionsDispatcher.checkStorageNeedPermissionWithPermissionCheck(this);
                AppEventTracker.reportStep1Begin();
                AppEventTracker.reportStep5Begin();
            }
        }
    }

    public void rejectAndFinish() {
        // finish runs before the callback, so the callback sees this activity already finishing;
        // with a null callback the screen just closes.
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }

    public void allowAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllowed();
        }
    }

    @Override
    public void finish() {
        // Every finish, whether granted or rejected, reports stage 3 as true; the zero animation
        // ids remove the exit transition.
        AppEventTracker.reportStage3(true);
        super.finish();
        overridePendingTransition(0, 0);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE})
    public void checkStorageNeedPermission() {
        // Reached only when all three permissions are granted, so both steps report true.
        AppEventTracker.reportStep5Result(true);
        AppEventTracker.reportStep1Result(true);
        allowAndFinish();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void checkStorageNotPhoneStateNeedPermission() {
        // The storage-only path reports just the step 5 result.
        AppEventTracker.reportStep5Result(true);
        allowAndFinish();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {
        // Proceeds straight to the system dialog without showing its own explanation first.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateDenied() {
        // Recording the time here opens the 24-hour window in which hasDenied short-circuits both
        // needRequestPermission and onCreate.
        saveDenied();
        AppEventTracker.reportStep5Result(false);
        rejectAndFinish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateNeverAskAgain() {
        // Unlike the plain denial handler, this saves no timestamp, so hasDenied is unaffected by
        // this path.
        AppEventTracker.reportStep5Result(false);
        rejectAndFinish();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE})
    public void onStorageShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE})
    public void onStorageDenied() {
        saveDenied();
        // When a combined request is partly granted, each step reports its own current state;
        // storage granted but phone state refused reports step 5 true and step 1 false.
        AppEventTracker.reportStep5Result(hasStoragePermission());
        AppEventTracker.reportStep1Result(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE})
    public void onStorageNeverAskAgain() {
        // Reports the actual grant state of each group, just as onStorageDenied does, but records
        // no denial time.
        AppEventTracker.reportStep5Result(hasStoragePermission());
        AppEventTracker.reportStep1Result(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the dispatcher is what routes the answer to the annotated grant, denial
        // and never-ask-again handlers; without it none of them would run after a request.
        DramaCheckPermissionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Public and static, so requestPermission can hand a callback to an activity instance that it
     * never constructs itself.
     */
    public static DramaPermissionCallback mDramaPermissionCallback;

    /**
     * onRejected is delivered by rejectAndFinish and onAllowed by allowAndFinish, each after
     * finish has already been called.
     */
    public interface DramaPermissionCallback {
        void onRejected();

        void onAllowed();
    }
}
