/*
 * A ScrollView that acts as nested-scrolling parent for a page whose list container is stretched
 * to this view's height. An upward drag from a nested child first scrolls this view until it stops
 * moving, then pins the tab bar by giving it a background. A downward drag that a child at its own
 * top leaves unused scrolls this view back and unpins the tab. Separately, onInterceptTouchEvent
 * takes over a vertical drag only when the touch lies above the list container. Both child views
 * are found in onFinishInflate; while they are null, the measuring, intercepting and pre-scroll
 * logic does nothing.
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
import unnamed.DimenResolver
import unnamed.StringDecoder

/**
 * description: 该类为首页中逻辑处理类
 */
class HomeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // 各个头 tab 距离顶部的定高，高度部分为低于 titleBar
    private var mTopMargin = DimenResolver.getPixelSize(R.dimen.gz_dp_88)

    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    private var dramaTabLayoutHeight = 0

    //记录总长随窗口的位置
    private val tabOutLocation = IntArray(2)

    //标记tab是否在最上面
    private var isTabOnTheTop = false

    //标记是否为同一事件，在 MOVE事件中判断
    private var isInSameEvent = false

    // Moved 事件判断携带
    private var mDownX = 0
    private var mDownY = 0

    //滑动最小距离
    private var scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop


    /**
     * Creates the helper on first use and caches it in mScrollingParentHelper, so the accept and
     * stop calls share one instance.
     */
    private fun getScrollingParentHelper() =
        mScrollingParentHelper ?: NestedScrollingParentHelper(this).also { mScrollingParentHelper = it }


    private fun getTabCanScrollY(): Int = max((getTabTopToWindow() - mTopMargin), 0)

    /**
     * 栏目距离窗口顶部
     */
    private fun getTabTopToWindow(): Int {
        dramaTotalListLl?.apply {
            getLocationInWindow(tabOutLocation)
            // log text only, not printed
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            return tabOutLocation[1]
        }
        return 0
    }


    private fun isTabScrolledTop() = dramaTotalListLl != null && getTabTopToWindow() <= mTopMargin

    /**
     * scrollBy clamps to the scroll range, so the change in scrollY is what was really used.
     * Example: scrollY 100, max 150, dy 80 moves 50, so consumed[1] grows by 50 and the child
     * scrolls the remaining 30.
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldScrollY = scrollY
        scrollBy(0, dy)
        val myConsumed = scrollY - oldScrollY
        consumed?.also {
            it[1] += myConsumed
        }
        return myConsumed
    }

    private fun setTabOnTheTop(isTabOnTheTop: Boolean) {
        // Acts only on a change, so repeated calls with the same value don't reset the background
        // each frame.
        if (this.isTabOnTheTop != isTabOnTheTop) {
            this.isTabOnTheTop = isTabOnTheTop
            // log text only, not printed
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.isTabOnTheTop
            if (isTabOnTheTop) {
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLayout?.background = null
            }
        }
    }

    /**
     * 是否能向上滑动
     */
    private fun viewCanScrollDown(view: View) = view.canScrollVertically(-1)

    /**
     * 是否能向下滑动
     */
    private fun viewCanScrollUp(view: View) = view.canScrollVertically(1)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // If either id is missing from the inflated layout, the field stays null and the code that
        // depends on it skips its work.
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        dramaTotalListLl?.apply {
            val layoutParams = layoutParams
            // Makes the list container exactly as tall as this view, so it fills the viewport once
            // the content above it has scrolled away. The inequality check keeps setLayoutParams,
            // which requests a new layout, from running on every measure pass.
            if (layoutParams.height != this@HomeNestedScrollView.measuredHeight) {
                layoutParams.height = this@HomeNestedScrollView.measuredHeight
                setLayoutParams(layoutParams)
                // log text only, not printed
                val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        this@HomeNestedScrollView.measuredHeight
            }
        }

        dramaTabLayout?.let { dramaTabLayoutHeight = it.measuredHeight }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var shouldConsumed = false
        ev?.let { e ->
            val x = e.x.toInt()
            val y = e.y.toInt()
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = y
                    mDownX = x
                    isInSameEvent = false
                    // Lets ScrollView record its own down state; its result is ignored, so a down
                    // event is never intercepted and children receive it.
                    super.onInterceptTouchEvent(e)
                }
                MotionEvent.ACTION_MOVE -> {
                    // A gesture is classified only once, after it moves beyond the touch slop on
                    // either axis. isInSameEvent then blocks further checks for the rest of the
                    // gesture.
                    if (!isInSameEvent && max(abs(y - mDownY), abs(x - mDownX)) > scaledTouchSlop) {
                        //只判断一次
                        val yOffset = y - mDownY
                        val xOffset = x - mDownX
                        if (abs(yOffset) > abs(xOffset)) {
                            // y is relative to this view, so adding scrollY moves it into content
                            // coordinates before comparing it with the container's top. Example:
                            // scrollY 200, y 100, top 400 gives 300 < 400, so the drag is
                            // intercepted.
                            dramaTotalListLl?.apply {
                                // log text only, not printed
                                val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        this@HomeNestedScrollView.scrollY +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top
                                // 按下位置在栏目顶部之上时拦截
                                if (y + this@HomeNestedScrollView.scrollY < top) {
                                    shouldConsumed = true
                                }
                            }
                        }
                        // Set for horizontal drags too, so a gesture that started sideways is
                        // never intercepted later.
                        isInSameEvent = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    //动作结束，清空用于标记同一事件的标记 isInSameEvent=false
                    isInSameEvent = false
                }
            }
        }
        return shouldConsumed
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Negative dyUnconsumed is downward movement the child did not use; it goes to this view
        // only when the child has already reached its own top.
        if (isScrollDown(dyUnconsumed)){
            if (!viewCanScrollDown(target)) {
                // dyUnconsumed：表示子View没有消耗的滚动距离，0代表子View把该消耗的滚动距离都消耗了
                onNestedScrollInternal(dyUnconsumed, consumed)
                setTabOnTheTop(false)
            }
        }

    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    private fun isScrollDown(dy: Int) = dy < 0

    private fun isScrollUp(dy: Int) = dy > 0

    /**
     * Every nested scroll is accepted, whatever the axes or input type, so all of them reach the
     * pre-scroll and scroll callbacks.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int) = true

    /**
     * Returning false leaves the fling to the child; this view does not fling on its own.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        //手指离开屏幕并且滑动过程中回调
        return false
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // dy 是手指滑动的距离，向上滑动的时候 dy 为正数；向下滑动的时候，dy 为负数
        if(dramaTotalListLl==null) return
        // An upward drag scrolls this view before the child. When this view moves 0 pixels, the
        // header above the list is fully gone, so the tab is pinned and the whole dy is left for
        // the child. On the event that only partly reaches the end, the tab stays unpinned until
        // the next event.
        if (isScrollUp(dy)) {
                onNestedScrollInternal(dy, consumed).also { it2 ->
                    if (it2 <= 0) {
                        // 未消耗，tab已经在最顶部
                        setTabOnTheTop(true)
                    }
                }

        }
    }
}
