/*
 * Starts the permission request in onCreate and forwards the system's answer to
 * StoragePermissionHelper, which calls back into the public methods here. Every outcome ends in
 * finish(), whether granted, denied or never-ask-again, for either permission set. The rationale
 * callbacks continue the pending request at once, showing no explanation.
 */
package com.syvetor.basis.permission;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.Cancellable;
import unnamed.StoragePermissionHelper;

/**
 * A see-through page that asks for the storage and phone-state permissions through {@link StoragePermissionHelper}, then closes whatever the answer.
 */
public class MustCheckPermissionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including after recreation, because savedInstanceState is not
        // checked.
        StoragePermissionHelper.requestStoragePermission(this);
    }

    public void checkStorageNeedPermission() {
        finish();
    }

    public void checkStorageNotPhoneStateNeedPermission() {
        finish();
    }

    public void onStorageShowRationale(Cancellable request) {
        // The request proceeds straight away, so the user sees only the system's own prompt.
        request.start();
    }

    public void onStorageNotPhoneStateShowRationale(Cancellable request) {
        request.start();
    }

    public void onStorageDenied() {
        finish();
    }

    public void onStorageNotPhoneStateDenied() {
        finish();
    }

    public void onStorageNeverAskAgain() {
        finish();
    }

    public void onStorageNotPhoneStateNeverAskAgain() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper learns the answer only through this forward. Without it, none of the
        // callbacks above would run and the page would stay open.
        StoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
