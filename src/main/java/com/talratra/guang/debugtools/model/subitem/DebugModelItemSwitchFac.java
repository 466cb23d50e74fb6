/*
 * Produces on/off items for the debug panel: create passes the setting to the inherited
 * createItem, and buildItem returns a bare DebugModelItemSwitch.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugItemCreator;

/**
 * Makes on/off items of the debug panel.
 */
public class DebugModelItemSwitchFac extends DebugItemCreator<DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch> {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return createItem(setting);
    }

    @Override
    public DebugModelItem<DebugModelItemSwitch.ISettingSwitch> buildItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch();
    }

    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {

        /**
         * The default is a boolean state rather than text, and onChangeValue returns nothing, so a
         * change can't be refused the way an edit setting can refuse one.
         */
        public interface ISettingSwitch extends IDebugModelItemSetting {
            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean isOn);

            boolean canClick();
        }
    }
}
