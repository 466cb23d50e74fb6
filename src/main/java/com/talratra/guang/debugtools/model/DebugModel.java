/*
 * Holds one debug page: a Context, a title and an ordered list of items built up by chaining
 * appendItem after a static factory. The constructor is private, so pages come only from
 * newDebugModel.
 */
package com.talratra.guang.debugtools.model;

import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the debug panel: a title and its items.
 */
public class DebugModel {
    private final Context context;
    private final String title;
    private final List<DebugModelItem> items = new ArrayList<>();
    /**
     * Stays null unless the page came from the three-argument factory.
     */
    private Runnable onOpen;

    private DebugModel(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title);
    }

    /** A page that opens something else: {@code onOpen} runs when the page is chosen. */
    public static DebugModel newDebugModel(Context context, String title, Runnable onOpen) {
        DebugModel model = new DebugModel(context, title);
        model.onOpen = onOpen;
        return model;
    }

    /**
     * Skips null items and returns this page so calls chain; items keep the order they were
     * appended in.
     */
    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list, not a copy, so changes through it change the page.
     */
    public List<DebugModelItem> getItems() {
        return items;
    }
}
