/*
 * A ScrollView that acts as a nested-scrolling parent for a screen where a header sits above a
 * list container, and that container holds a tab row. After inflation it finds the container, the
 * tab layout and the tab row by id. On each measure it makes the container as tall as itself, so
 * the container can fill the view once the header has scrolled away. It intercepts vertical drags
 * that start above the container and leaves other drags to its children. While a child scrolls,
 * upward movement scrolls this view first until it can go no further, and then the tab row gets a
 * pinned background; downward leftovers scroll this view back once the child is at its own top,
 * and the background is cleared.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R
import kotlin.math.abs
import kotlin.math.max
import unnamed.i1Ii1IIlIi
import unnamed.DimenResolver

/**
 * Implements NestedScrollingParent3 so that a scrolling child inside the container reports each
 * scroll delta here, both before and after it consumes it.
 */
class HomeNestedScrollViewB @JvmOverloads constructor
    (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    val TAG = i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())

    private var dramaTabLayout: TabLayout? = null
    private var dramaTotalListLl: View? = null
    private var dramaTabLl: View? = null
    private var dramaTabLayoutHeight: Int = 0
    // Holds the current pinned state; setTabOnTheTop compares against it so the background is only
    // swapped when the state changes.
    private var isTabOnTheTop = false

    // Buffer reused by getLocationInWindow to avoid an allocation on each read; index 1 holds the
    // y coordinate.
    private val tabOutLocation = IntArray(2)

    // 列表吸顶时距窗口顶部的距离
    private var mTopMargin = DimenResolver.getPixelSize(R.dimen.gz_dp_88)

    private var scaledTouchSlop: Int = 0

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        // Smallest movement in pixels that counts as a drag when intercepting.
        scaledTouchSlop = viewConfiguration.scaledTouchSlop
    }

    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    // Created on first use; it records the axes of the accepted nested scroll.
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    // Distance left before the container top reaches mTopMargin, never below zero; a top at 500
    // with a margin of 200 gives 300, and a top at 150 gives 0.
    private fun getTabCanScrollY(): Int {
        return max(getTabTopToWindow() - mTopMargin, 0)
    }

    private fun getTabTopToWindow(): Int {
        // Returns 0 when the container was not found at inflation.
        dramaTotalListLl?.let {
            it.getLocationInWindow(tabOutLocation)
            i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            return tabOutLocation[1]
        }
        return 0
    }

    // True once the container top is at or above the margin line, and false when the container is
    // missing.
    private fun isTabScrolledTop(): Boolean {
        return dramaTotalListLl?.run {
            getTabTopToWindow() <= mTopMargin
        } ?: false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // If any of these ids is absent, its field stays null and the measure and nested-scroll
        // steps that use it are skipped.
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
        dramaTabLl = findViewById(R.id.drama_tab_ll)

    }

    private var mDownY = 0
    private var mDownX = 0
    // Set after the first move past the slop, so the intercept decision is made only once per
    // gesture.
    private var isInSameEvent = false
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var intercept = false
        ev?.let {
            val currentX = ev.x.toInt()
            val currentY = ev.y.toInt()
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownX = currentX
                    mDownY = currentY
                    isInSameEvent = false
                    // Passing the down event to ScrollView keeps its gesture state in step; its
                    // result is ignored, so a down event is not intercepted here.
                    super.onInterceptTouchEvent(ev)
                }

                MotionEvent.ACTION_MOVE -> {
                    // 当一次事件序列没结束前,这里不再判断,统一交给父控件处理
                    if (!isInSameEvent && max(abs(currentY - mDownY), abs(currentX - mDownX)) > scaledTouchSlop) {
                        val moveY = currentY - mDownY
                        val moveX = currentX - mDownX
                        // Only mostly vertical drags are considered; horizontal drags stay with
                        // children such as the tab strip.
                        if (abs(moveY) > abs(moveX)) {
                            dramaTotalListLl?.let {
                                i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + scrollY +
                                        i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + currentY +
                                        i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + it.top
                                // scrollY plus the touch y gives the touch in content coordinates.
                                // With scrollY 100, y 250 and a container top of 400, 350 is less
                                // than 400, so the finger is over the header and ScrollView takes
                                // the drag.
                                if (scrollY + currentY < it.top) {
                                    intercept = true
                                }
                            }
                        }
                        isInSameEvent = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                    intercept = false
                }
            }
        }
        return intercept
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.let {
            // The height is assigned only when it differs, so layout is not requested on every
            // measure pass.
            if (it.layoutParams.height != measuredHeight) {
                val layoutParams = it.layoutParams
                layoutParams.height = measuredHeight
                it.layoutParams = layoutParams
                i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + measuredHeight
            }
        }

        dramaTabLayout?.let { dramaTabLayoutHeight = it.measuredHeight }

        i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf())
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts every nested scroll, whatever its axis or type.
        return true
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    // Runs before the child scrolls. A positive dy is applied to this view first, and consumed[1]
    // tells the child how much was taken. A move of zero means this view is at its bottom, so the
    // tab row is marked as pinned.
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        dramaTotalListLl?.let {
            if (isScrollUp(dy)) {
                if (onNestedScrollInternal(dy, consumed) <= 0) {
                    setTabOnTheTop(true)
                }
            }
        }
    }

    // 此时子view已经消耗滚动事件完毕
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {

        // A negative unconsumed dy is a downward pull the child could not use. Only when the child
        // is at its top does this view scroll back and drop the pinned state.
        if (isScrollDown(dyUnconsumed)) {
            if (!viewCanScrollDown(target)) {
                onNestedScrollInternal(dyUnconsumed, consumed)
                setTabOnTheTop(false)
            }
        }
    }

    // 此时子view已经消耗滚动事件完毕
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
    }

    // Returning false on both fling hooks means this view never claims a fling.
    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean = false

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean =
        false

    private fun isScrollDown(dy: Int) = dy < 0

    private fun isScrollUp(dy: Int) = dy > 0

    // Uses the real change in scrollY because scrollBy stops at the scroll range. At scrollY 900
    // of a maximum 1000 with dy 300, the view moves 100, consumed[1] grows by 100 and 100 is
    // returned.
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val scrollYBefore = scrollY
        scrollBy(0, dy)
        val parentConsumedRealScrollY = scrollY - scrollYBefore
        consumed?.let { it[1] += parentConsumedRealScrollY }
        return parentConsumedRealScrollY
    }

    private fun setTabOnTheTop(b: Boolean) {
        if (isTabOnTheTop == b) {
            return
        }
        isTabOnTheTop = b
        i1Ii1IIlIi.li1llI1ll(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
        // The pinned background is drawn behind the tab row only while it is pinned.
        if (b) {
            dramaTabLl?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
        } else {
            dramaTabLl?.background = null
        }
    }

    private fun viewCanScrollUp(target: View): Boolean {
        return target.canScrollVertically(1)
    }

    // Passing -1 asks whether the target can still scroll toward its top.
    private fun viewCanScrollDown(target: View): Boolean {
        return target.canScrollVertically(-1)
    }
}
