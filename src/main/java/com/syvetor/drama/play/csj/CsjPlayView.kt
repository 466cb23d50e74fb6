/*
 * Decides, per gesture, whether this container takes the touch stream away from its children, and
 * reports taps. DOWN clears the decision and records the start point. Each MOVE compares its own
 * step, with the horizontal part halved, against the system touch slop and updates
 * shouldIntercept. UP measures the whole gesture from the down point: horizontal-dominant gestures
 * are taken; vertical ones are taken only if shorter than verticalThreshold and the last MOVE
 * decided so; gestures within slop run tapCallback. onLayout swaps the screen-based
 * verticalThreshold for a quarter of this view's height.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import unnamed.StringDecoder

class CsjPlayView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)  {

    /**
     * Previous event position, so each MOVE measures only the step since the last event.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Run on UP when neither weighted distance from the down point exceeds touchSlop; when null
     * the tap is still consumed.
     */
    var tapCallback: Runnable? = null

    /**
     * Rebuilt by every MOVE and cleared on DOWN; its value only matters on UP for short
     * vertical-dominant gestures.
     */
    private var shouldIntercept = false
    /**
     * Start of the gesture; UP uses it for total displacement rather than the last step.
     */
    private var downTouchX = 0f
    private var downTouchY = 0f
    private var touchSlop = 0
    /**
     * Holds until the first layout replaces it with this view's height / 4.
     */
    private var verticalThreshold = ScreenUtils.getScreenHeight() / 4

    init {
        // Slop in pixels, already scaled for screen density.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * DOWN, MOVE, a null event and any other action all return false; only UP can return true, and
     * then children receive ACTION_CANCEL instead of the UP.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cleared so a previous gesture's decision cannot carry into this one.
                shouldIntercept=false
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                downTouchX = ev.x
                downTouchY = ev.y
                lastTouchX  = ev.x
                lastTouchY  = ev.y
            }
            MotionEvent.ACTION_MOVE->{
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val xDiff = ev.x - lastTouchX
                val yDiff = ev.y - lastTouchY
                // Halving means a horizontal step must be twice a vertical one to weigh the same:
                // a step of x=30, y=10 gives 15 and 10.
                val xDiffThreshold = abs(xDiff) * 0.5f
                val yDiffThreshold = abs(yDiff) * 1.0f

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + xDiff
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + xDiffThreshold
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + yDiff
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + yDiffThreshold
                // Updated after the deltas so the next MOVE sees only its own step.
                lastTouchX = ev.x
                lastTouchY = ev.y
                // With touchSlop 16, a step x=40, y=10 gives 20 > 16; 10 is not above 100 but is
                // below 60, so the next branches set true.
                if( xDiffThreshold > touchSlop || yDiffThreshold > touchSlop){
                    if (yDiffThreshold > xDiffThreshold * 5) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Vertical weighted step above five times the horizontal one leaves the
                        // gesture to the children.
                        shouldIntercept = false
                    } else if (yDiffThreshold < xDiffThreshold * 3) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        shouldIntercept = true
                    } else if (yDiffThreshold < xDiffThreshold) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        shouldIntercept = true
                    } else if (xDiffThreshold < touchSlop) {
                        // 当发现X方向滑动距离小于阈值时，取消拦截
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // In the band where the vertical step is 3 to 5 times the horizontal one,
                        // a horizontal step within slop gives false.
                        shouldIntercept = false
                    } else if (xDiffThreshold > touchSlop * 1.5) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // In that band, a horizontal step above 1.5 slop takes the gesture: slop
                        // 16 needs more than 24.
                        shouldIntercept = true
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Horizontal step between slop and 1.5 slop in that band.
                        shouldIntercept = false
                    }
                }else{
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // A step within slop on both axes counts towards interception.
                    shouldIntercept = true
                }
            }
            MotionEvent.ACTION_UP -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val xDiff = ev.x - downTouchX

                val yDiff = ev.y - downTouchY
                val xDiffThreshold = abs(xDiff) * 0.5f
                val yDiffThreshold = abs(yDiff) * 1.0f

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + xDiff
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + xDiffThreshold
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + yDiff
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + yDiffThreshold

                if( xDiffThreshold > touchSlop || yDiffThreshold > touchSlop){
                    // Vertical-dominant overall once weighted, e.g. total x=40, y=30 gives 20 <
                    // 30.
                    if (yDiffThreshold > xDiffThreshold * 1) {
                        if (yDiffThreshold > verticalThreshold) {
                            // A vertical swipe longer than a quarter of the height always stays
                            // with the children.
                            return false
                        }
                        return shouldIntercept
                    }

                    // Horizontal-dominant gestures beyond slop are always taken on UP.
                    return true
                }
                // 抬起时移动距离未超过阈值，视为点击
                tapCallback?.run()
                return true
            }
        }

        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Integer division in pixels: height 1600 gives 400.
        verticalThreshold = this.height/4
    }
}
