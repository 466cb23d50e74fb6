// Stand-in for BaseRecyclerViewAdapterHelper 2.x's view holder (com.chad.library.adapter.base.BaseViewHolder),
// which no Maven registry serves: the build has the 3.x library, whose holder lives in the viewholder package.
// This is that holder under the 2.x name, so adapters written for 2.x run on the 3.x adapter.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {
    public BaseViewHolder(@NonNull View view) {
        super(view);
    }
}
