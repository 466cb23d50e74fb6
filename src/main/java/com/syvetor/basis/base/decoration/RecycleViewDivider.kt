/*
 * Reserves dividerSize pixels after each child in getItemOffsets, then paints a filled rectangle
 * into that gap in onDraw. Both methods test orientation the same way, so any value other than
 * LinearLayoutManager.VERTICAL is laid out and drawn as horizontal.
 */
package com.syvetor.basis.base.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of [dividerSize] px in [color] after each item of a list of [orientation],
 * inset by [marginStart] and [marginEnd] along the line.
 */
class RecycleViewDivider(
    context: Context?,
    private val orientation: Int,
    private val dividerSize: Int,
    private val marginStart: Int,
    private val marginEnd: Int,
    @ColorInt color: Int
) : RecyclerView.ItemDecoration() {

    /**
     * No insets, so the line spans the parent's full width or height inside its padding.
     */
    constructor(context: Context?, orientation: Int, dividerSize: Int, @ColorInt color: Int) :
            this(context, orientation, dividerSize, 0, 0, color)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets the gap, the last one included, because position is never checked.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, dividerSize)
        else outRect.set(0, 0, dividerSize, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are visited, so dividers are drawn only for the items on screen.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: a child with bottom 300, bottomMargin 8 and dividerSize 2 gives a strip
                // from y 308 to 310. It runs from paddingLeft plus marginStart to width minus
                // paddingRight minus marginEnd.
                val top = child.bottom + params.bottomMargin
                c.drawRect(
                    (parent.paddingLeft + marginStart).toFloat(), top.toFloat(),
                    (parent.width - parent.paddingRight - marginEnd).toFloat(), (top + dividerSize).toFloat(), paint
                )
            } else {
                // Horizontal lists mirror this: the strip starts at the child's right edge plus
                // its right margin.
                val left = child.right + params.rightMargin
                c.drawRect(
                    left.toFloat(), (parent.paddingTop + marginStart).toFloat(),
                    (left + dividerSize).toFloat(), (parent.height - parent.paddingBottom - marginEnd).toFloat(), paint
                )
            }
        }
    }
}
