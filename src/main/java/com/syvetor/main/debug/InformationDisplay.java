/*
 * Builds a read-only debug page of the package, version, channel, user id and Android id, each
 * read once when the page is built, so later changes show only on a rebuilt page.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.debugtools.model.DebugModel;

/**
 * The debug page of the app's own facts: package, version, channel and device id.
 */
public final class InformationDisplay {

    private InformationDisplay() {
    }

    public static DebugModel getAppInfoModel(Activity activity) {
        ComponentManager components = ComponentManager.getInstance();
        // Each row is an info row, which shows its value and refuses edits; the version is the
        // name followed by the code in parentheses.
        return DebugModel.newDebugModel(activity, "App")
                .appendItem(DebugItems.info("Package", activity.getPackageName()))
                .appendItem(DebugItems.info("Version", AppUtils.getAppVersionName() + " (" + AppUtils.getAppVersionCode() + ")"))
                .appendItem(DebugItems.info("Channel", components.getAppInfoService().getChannel()))
                .appendItem(DebugItems.info("User", components.getUserService().getUserId()))
                .appendItem(DebugItems.info("Android id", components.getDeviceIdService().getAndroidId()));
    }

    public static DebugModel createDebugModel(Activity activity) {
        // A second entry point that gives the same page.
        return getAppInfoModel(activity);
    }
}
