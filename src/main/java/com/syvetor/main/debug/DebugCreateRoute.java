/*
 * Builds a debug page with one edit row that has ARouter navigate to the typed path from the given
 * activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talratra.guang.debugtools.model.DebugModel;

/**
 * The debug page that opens a route (an ARouter path) that a tester types in.
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Route")
                .appendItem(DebugItems.edit("Open route", "", (context, path) -> {
                    // Only paths that start with a slash are tried; the check runs before
                    // trimming, so leading spaces reject the path.
                    if (TextUtils.isEmpty(path) || !path.startsWith("/")) return false;
                    ARouter.getInstance().build(path.trim()).navigation(activity);
                    // True once navigation is requested, whether or not a page matches.
                    return true;
                }));
    }
}
