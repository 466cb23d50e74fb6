/*
 * Turns NestedScrollView's scroll changes into start and stop events: the first change after a
 * stop reports a start, and each change pushes a 100ms stop check back, so the stop fires only
 * once the position has held for 100ms.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * 能告知滚动开始与停止的 ScrollView：滚动位置 100ms 不再变化即视为停止
 */
class ScrollStateScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    interface OnScrollStateListener {
        fun onScrollStart()

        fun onScrollStop()
    }

    private var onScrollStateListener: OnScrollStateListener? = null

    private var scrolling = false

    /**
     * Clearing the flag first lets the next scroll change report a new start.
     */
    private val stopCheck = Runnable {
        scrolling = false
        onScrollStateListener?.onScrollStop()
    }

    fun setOnScrollStateListener(listener: OnScrollStateListener?) {
        onScrollStateListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!scrolling) {
            scrolling = true
            onScrollStateListener?.onScrollStart()
        }
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, 100)
    }

    override fun onDetachedFromWindow() {
        // Drops a pending stop check so it does not run on a detached view.
        removeCallbacks(stopCheck)
        super.onDetachedFromWindow()
    }
}
