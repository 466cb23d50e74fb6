/*
 * Keeps a list of strings and shows one TextView tag per entry, rebuilt from the list on each
 * change; a click reports that tag's string to the listener. Measure and layout apply the same
 * wrap rule, so the measured height matches where the tags are placed. New entries go to the
 * front, and a repeated entry moves there instead of being added twice.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

/**
 * 搜索记录：一条记录一个标签，排满一行后换行；最新的记录排在最前
 */
class SearchFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    private val records = ArrayList<String>()

    private var onTagClickListener: ((String) -> Unit)? = null

    /**
     * 8dp in pixels: the gap between tags and between lines, and the base of the tag padding.
     */
    private val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()

    fun setOnTagClickListener(listener: (String) -> Unit) {
        onTagClickListener = listener
    }

    /**
     * Returns a copy, so callers cannot change the list behind the views.
     */
    fun getRecords(): List<String> = ArrayList(records)

    fun setRecords(list: List<String>) {
        records.clear()
        records.addAll(list)
        rebuild()
    }

    /** 添加一条记录到最前面；记录有变化时返回 true */
    fun addRecord(record: String?): Boolean {
        if (record.isNullOrBlank()) return false
        // Already first: nothing changes and no rebuild happens.
        if (records.isNotEmpty() && records[0] == record) return false
        // Removes the earlier copy so the entry is moved; for example, [a, b, c] plus c gives [c,
        // a, b].
        records.remove(record)
        records.add(0, record)
        rebuild()
        return true
    }

    private fun rebuild() {
        removeAllViews()
        for (record in records) {
            val tag = TextView(context)
            tag.text = record
            tag.setPadding(spacing * 3 / 2, spacing / 2, spacing * 3 / 2, spacing / 2)
            // Each tag reports its own string.
            tag.setOnClickListener { onTagClickListener?.invoke(record) }
            addView(tag, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            // Wraps before a tag that would pass the width, but never leaves a line empty, so a
            // tag wider than the row still gets a line of its own.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight + spacing
                lineWidth = 0
                lineHeight = 0
            }
            // The line width includes the gap after each tag; with width 300, gap 16 and tags 120
            // wide it goes 136, then 272, and the third tag (272+120 > 300) wraps.
            lineWidth += w + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        // Adds the last line and the padding; each pair of lines is separated by one gap.
        height += lineHeight + paddingTop + paddingBottom
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val w = child.measuredWidth
            // The same test as in onMeasure, since x is paddingLeft plus the line width.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + spacing
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + child.measuredHeight)
            x += w + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
