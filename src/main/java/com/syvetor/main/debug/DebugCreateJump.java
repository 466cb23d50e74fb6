/*
 * Builds a debug page with one edit row: the typed class name is started as an activity of this
 * app, and the row reports whether it opened.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.debugtools.model.DebugModel;

/**
 * The debug page that opens one of the app's pages by its class name.
 */
public class DebugCreateJump {

    public DebugModel getJumpPageModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Page")
                .appendItem(DebugItems.edit("Open page (class)", "", (context, className) -> {
                    if (TextUtils.isEmpty(className)) return false;
                    try {
                        // setClassName with the activity as context looks the class up in this
                        // app's package; surrounding spaces are trimmed.
                        activity.startActivity(new Intent().setClassName(activity, className.trim()));
                        return true;
                    } catch (ActivityNotFoundException e) {
                        // An unknown class gives false, so the value is not taken.
                        return false;
                    }
                }));
    }
}
