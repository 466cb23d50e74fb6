/*
 * Splits each row's width so every grid column gets the same total horizontal offset, which keeps
 * the columns equal while giving the set edge margins and column gaps; every row after the first
 * gets rowSpace above it.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：列间距、行间距，以及最左、最右一列到边缘的距离
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val columnSpace: Int,
    private val rowSpace: Int,
    private val leftEdge: Int,
    private val rightEdge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position get no offsets.
        if (position < 0) return
        val column = position % spanCount
        // 每项分到的横向空间相同，各列才等宽
        val perItem = (leftEdge + rightEdge + columnSpace * (spanCount - 1)) / spanCount
        // Example: 3 columns, edges 12 and column space 6 give perItem 12, so the columns get
        // left/right 12/0, 6/6 and 0/12, and each gap is 0+6 or 6+0 = 6.
        outRect.left = leftEdge + column * (columnSpace - perItem)
        outRect.right = perItem - outRect.left
        if (position >= spanCount) {
            outRect.top = rowSpace
        }
    }
}
