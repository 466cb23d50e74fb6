/*
 * Produces button items for the debug panel: create hands the setting to the inherited createItem,
 * and buildItem returns a new DebugModelItemButton without touching the setting.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugItemCreator;

/**
 * Makes button items of the debug panel.
 */
public class DebugModelItemButtonFac extends DebugItemCreator<DebugModelItemButtonFac.MISettingButton> {

    public DebugModelItem create(MISettingButton setting) {
        return createItem(setting);
    }

    @Override
    public DebugModelItem<MISettingButton> buildItem(MISettingButton setting) {
        return new DebugModelItemButton();
    }

    public static class DebugModelItemButton extends DebugModelItem<MISettingButton> {
    }

    /** A button: its title and what a click does. */
    public abstract static class MISettingButton implements IDebugModelItemSetting {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String showTitle() {
            return title;
        }

        /**
         * Subclasses supply the action; the caller passes in the Context the action runs with.
         */
        public abstract void onClick(Context context);
    }
}
