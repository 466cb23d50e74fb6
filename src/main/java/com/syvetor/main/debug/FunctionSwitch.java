/*
 * Builds a debug page with one switch that turns on ARouter's log. The switch state lives in a
 * static field, so a rebuilt page shows the switch as it was left, for the life of the process.
 */
package com.syvetor.main.debug;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

/**
 * The debug page of switches: the router's own debug log.
 */
public final class FunctionSwitch {

    private static boolean routerLog;

    private FunctionSwitch() {
    }

    public static DebugModel getSwitchModel() {
        // Uses the application as context, so no activity is needed.
        return DebugModel.newDebugModel(com.blankj.utilcode.util.Utils.getApp(), "Switches")
                .appendItem(new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return "Router log";
                    }

                    @Override
                    public boolean defaultValue() {
                        return routerLog;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean isOn) {
                        // Only turning the switch on reaches the router; once it is on, canClick
                        // returns false, so the switch cannot be turned back off.
                        routerLog = isOn;
                        if (isOn) ARouter.openLog();
                    }

                    @Override
                    public boolean canClick() {
                        return !routerLog;
                    }
                }));
    }
}
