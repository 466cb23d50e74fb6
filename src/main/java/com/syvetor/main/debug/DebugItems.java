/*
 * Wraps the debug tool's edit-row factory in two helpers: edit gives a row with a title, a
 * starting value and a handler for typed values, and info reuses edit with a handler that always
 * refuses, so the row only displays its value.
 */
package com.syvetor.main.debug;

import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * The debug panel's items that the launcher's debug pages share: a line that shows a value,
 * and a line whose value is typed in.
 */
final class DebugItems {

    /** What a typed-in value does; true when it was taken. */
    interface OnValue {
        boolean apply(Context context, String value);
    }

    /**
     * No instances; the helpers are static.
     */
    private DebugItems() {
    }

    static DebugModelItem info(String title, String value) {
        // Returning false means a typed value is never taken.
        return edit(title, value, (context, newValue) -> false);
    }

    static DebugModelItem edit(String title, String value, OnValue onValue) {
        // The title serves both the row and its edit dialog.
        return new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String defaultValue() {
                return value;
            }

            @Override
            public String editDialogTitleShow() {
                return title;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // The handler's answer is passed straight back to the row.
                return onValue.apply(context, newValue);
            }

            @Override
            public String rightButtonShow() {
                return "OK";
            }
        });
    }
}
