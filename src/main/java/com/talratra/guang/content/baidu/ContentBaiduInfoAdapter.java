/*
 * Holds its own copy of the item list and picks a row type by each item's class. NamedValue items
 * become ad rows drawn by ContentBaiduInfoItemXmView, and all other items become info rows drawn
 * by ContentBaiduInfoItemBaiduView. The remove listener set on the adapter is handed to each ad
 * row as it is bound.
 */
package com.talratra.guang.content.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdItem2;
import unnamed.ContentInfoWrapper2;
import unnamed.NamedValue;

/**
 * The rows of the Baidu info feed: news items, with an ad row between them.
 */
public class ContentBaiduInfoAdapter extends BaseAdapter {
    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD = 1;

    private final List<AdItem2> data = new ArrayList<>();
    private ContentBaiduInfoItemXmView.ItemRemoveListener itemRemoveListener;

    /**
     * Copies the items, so later changes to the caller's list don't reach the adapter, and null
     * leaves the list empty. It does not call notifyDataSetChanged, so the caller must do that to
     * redraw.
     */
    public void setData(List<AdItem2> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    public void setItemRemoveListener(ContentBaiduInfoItemXmView.ItemRemoveListener listener) {
        this.itemRemoveListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AdItem2 getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids don't follow an item across setData.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // getView uses the same instanceof test, so the type reported here always matches the view
        // built there. ListView then recycles each row only into its own kind of view, and both
        // values stay below the count of 2.
        return data.get(position) instanceof NamedValue ? TYPE_AD : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdItem2 item = data.get(position);
        if (item instanceof NamedValue) {
            ContentBaiduInfoItemXmView view = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView : new ContentBaiduInfoItemXmView(parent.getContext());
            // Set on every bind, because a recycled row may still hold the listener from an
            // earlier binding.
            view.setItemRemoveListener(itemRemoveListener);
            view.showAd((NamedValue) item);
            return view;
        }
        ContentBaiduInfoItemBaiduView view = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView : new ContentBaiduInfoItemBaiduView(parent.getContext());
        // Only ContentInfoWrapper2 items are bound. Any other non-ad item gets the view as it is,
        // fresh or recycled.
        if (item instanceof ContentInfoWrapper2) {
            view.bind((ContentInfoWrapper2) item);
        }
        return view;
    }
}
