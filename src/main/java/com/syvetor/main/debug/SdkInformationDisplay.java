/*
 * Opens a plain dialog showing the ad SDK's version name with its code in parentheses.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * Shows the ad SDK's version.
 */
public final class SdkInformationDisplay {

    private SdkInformationDisplay() {
    }

    public static void open(Activity activity) {
        ComponentManager.AppServices sdk = ComponentManager.getInstance().getSdkService();
        // The OK button has no listener, so it just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("SDK")
                .setMessage(sdk.getSDKVersionName() + " (" + sdk.getSDKVersionCode() + ")")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
