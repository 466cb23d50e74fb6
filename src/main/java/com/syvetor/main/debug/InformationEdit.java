/*
 * Keeps a tester's reward ECPM in a private SharedPreferences file: an edit row writes it and
 * getRewardEcpm reads it back. A second page lists the device brand, model and Android release
 * with its SDK level.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

/**
 * Debug values that a tester types in: the price that a rewarded video reports instead of its own.
 */
public final class InformationEdit {

    private static final String STORE = "debug_information";
    private static final String KEY_REWARD_ECPM = "reward_ecpm";

    private InformationEdit() {
    }

    private static SharedPreferences store() {
        return Utils.getApp().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /** The reward price typed in, "" when none. */
    public static String getRewardEcpm() {
        return store().getString(KEY_REWARD_ECPM, "");
    }

    public static DebugModelItem createEditItem(Activity activity) {
        // The row starts with the value stored when it is built; a later change shows only in a
        // newly built row.
        return DebugItems.edit("Reward ECPM", getRewardEcpm(), (context, value) -> {
            // Trimmed before saving; apply writes to disk in the background, yet the next read
            // already sees the value.
            store().edit().putString(KEY_REWARD_ECPM, value.trim()).apply();
            // Any value is accepted.
            return true;
        });
    }

    public static DebugModelItem create(Activity activity) {
        // A second entry point for the same row.
        return createEditItem(activity);
    }

    /** The phone as the app sees it. */
    public static DebugModel getPhoneContactModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Phone")
                .appendItem(DebugItems.info("Brand", Build.BRAND))
                .appendItem(DebugItems.info("Model", Build.MODEL))
                .appendItem(DebugItems.info("Android", Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"));
    }
}
