/*
 * Item decoration that sets each list item's left and right offsets from its adapter position
 * alone.
 */
package com.syvetor.basis.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a horizontal list: [firstLeft] before the first item, [right] after each item,
 * [lastRight] after the last one.
 */
class SpaceItemDecoration(private val firstLeft: Int, private val right: Int, private val lastRight: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Without an adapter, last is -1. With 3 items, positions 0 and 1 get right after them and
        // position 2 gets lastRight. A single item is both first and last, so it gets firstLeft
        // and lastRight.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) firstLeft else 0
        outRect.right = if (position == last) lastRight else right
    }
}
