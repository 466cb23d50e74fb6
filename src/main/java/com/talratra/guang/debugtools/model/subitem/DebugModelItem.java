/*
 * Generic holder pairing an item with a setting of type T; the setting is null until
 * setIDebugModelItemSetting is called, and nothing here checks it.
 */
package com.talratra.guang.debugtools.model.subitem;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

/**
 * One item of a debug page, with the setting that gives its title, value and action.
 */
public abstract class DebugModelItem<T extends IDebugModelItemSetting> {
    private T setting;

    public void setIDebugModelItemSetting(T setting) {
        this.setting = setting;
    }

    public T getIDebugModelItemSetting() {
        return setting;
    }
}
