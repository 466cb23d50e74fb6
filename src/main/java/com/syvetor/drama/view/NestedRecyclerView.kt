/*
 * Subclass of RecyclerView that overrides the nested-scrolling dispatch, fling, enable and start
 * calls plus touch interception, and in each override passes the same arguments to the
 * RecyclerView implementation and returns its result unchanged. Scrolling therefore behaves as it
 * does in a plain RecyclerView, and a parent that cooperates in nested scrolling sees the same
 * pre-scroll, scroll and fling calls.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import unnamed.DimenResolver
import unnamed.StringDecoder

class NestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var minTop = DimenResolver.getDimension(R.dimen.gz_dp_84)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)

    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * The parent writes the distances it used into consumed[0] (x) and consumed[1] (y) during the
     * super call. The null check keeps those two slots from being read when the caller passes no
     * array.
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        consumed?.let {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[0] + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[1]
        }
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type).apply {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this
        }
    }

    /**
     * This five-argument overload is the View-level call with no type. The six-argument overload
     * below also carries the nested-scroll type, which tells touch scrolling apart from fling
     * scrolling.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed

        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow).apply {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this
        }
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return super.isNestedScrollingEnabled().apply {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this
        }
    }

    /**
     * The super call runs before the action check, so RecyclerView's own drag detection is updated
     * for every action. That includes actions the when does not list, such as ACTION_CANCEL or
     * pointer events. The value from super is returned as is.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        ev?.let {
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + onInterceptTouchEvent
                }

                MotionEvent.ACTION_MOVE -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + onInterceptTouchEvent
                }


                MotionEvent.ACTION_UP -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + onInterceptTouchEvent
                }
            }
        }
        return onInterceptTouchEvent
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled
        super.setNestedScrollingEnabled(enabled)
    }

    /**
     * Here axes is a bit mask of the scroll axes. The result is true only when a nested-scrolling
     * parent accepted the scroll.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return super.startNestedScroll(axes, type).apply {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + axes + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this
        }
    }


    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type

        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type).apply {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this
        }
    }
}
