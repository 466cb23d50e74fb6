/*
 * Gives grid items offsets that add up to columnSpace between neighbouring columns and nothing at
 * the outer edges, with rowSpace above every row but the first.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：只在列与列、行与行之间留空，边缘不留
 */
class GridSpaceItemDecoration2(
    private val spanCount: Int,
    private val columnSpace: Int,
    private val rowSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        // Example: 3 columns and space 9 give left/right 0/6, 3/3 and 6/0, so each column loses 6
        // and each gap is 6+3 = 9.
        outRect.left = column * columnSpace / spanCount
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount
        if (position >= spanCount) {
            outRect.top = rowSpace
        }
    }
}
