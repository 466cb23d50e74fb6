/*
 * Overrides the dialog step so that asking for a dialog starts the download at once and hands back
 * no dialog.
 */
package com.syvetor.basis.net.download.update;

import android.app.Activity;
import android.app.Dialog;

import unnamed.AdAction;

/**
 * The install step of a download that the web page started (BridgeApi.downloadUpdate): it asks nothing
 * in a dialog and hands the downloaded package straight to the install.
 */
public class NotificationInstallCreator extends AdAction {

    @Override
    public Dialog createDialog(Activity activity) {
        // The download starts before the null return, so the caller asking for the dialog is what
        // sets the install in motion.
        startDownload();
        return null;
    }
}
