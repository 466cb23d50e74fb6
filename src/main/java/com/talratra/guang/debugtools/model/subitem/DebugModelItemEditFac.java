/*
 * Produces text items for the debug panel: create passes the setting to the inherited createItem,
 * and buildItem returns a bare DebugModelItemEdit.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugItemCreator;

/**
 * Makes text items of the debug panel, edited in a dialog.
 */
public class DebugModelItemEditFac extends DebugItemCreator<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> {

    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return createItem(setting);
    }

    @Override
    public DebugModelItem<DebugModelItemEdit.ISettingEdit> buildItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit();
    }

    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {

        /**
         * Every value it gives is a String, including the default, and unlike a switch setting its
         * onChangeValue can refuse a value by returning false.
         */
        public interface ISettingEdit extends IDebugModelItemSetting {
            String showTitle();

            String defaultValue();

            String editDialogTitleShow();

            /** Returns whether the new value was taken. */
            boolean onChangeValue(Context context, String newValue);

            String rightButtonShow();
        }
    }
}
