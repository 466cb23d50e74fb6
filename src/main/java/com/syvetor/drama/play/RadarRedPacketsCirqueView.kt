/*
 * Shows a ring image that spins continuously while a separate timer reports each finished radar
 * cycle. start builds an endless 0–360 timer lasting radarExistsSeconds per cycle and calls
 * onUserRadarEnd on every repeat. startScanMode then runs a second endless animator that rotates
 * the view six times per cycle. pause, resume and destory act on both animators together, and
 * after destory the repeat callback is skipped.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.syvetor.drama.R

class RadarRedPacketsCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var animator: ValueAnimator? = null
    private var sweepAngle = 0f
    private var isDestory = false
    private var onlyRotation: ValueAnimator? = null

    init {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }


    fun start(
        radarExistsSeconds: Int,
        totalRPTime: Int,
        onUserRadarEnd: () -> Unit
    ) {
        // The animated values are never read; this animator only serves as a repeating timer whose
        // repeat events drive the callback.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isDestory) {
                        return
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (isDestory) {
                        return
                    }
                    onUserRadarEnd()
                }

            })
            // -1 is ValueAnimator.INFINITE, so onUserRadarEnd runs after every full cycle until
            // the animator is cancelled.
            repeatCount = -1
        }
        visibility = View.VISIBLE
        animator?.setDuration(radarExistsSeconds * 1000L)?.start()
        startScanMode(radarExistsSeconds)
    }

    fun addCircle(){
        animator?.run {
            repeatCount++
            start()
        }
    }

    fun subCircle(){
        animator?.run {
            // Clamped at zero; starting from the infinite -1 this also gives zero, so repeats end
            // after the current cycle.
            var count = repeatCount - 1
            if (count < 0){
                count = 0
            }
            repeatCount = count
        }
    }

    private fun startScanMode(second: Int) {
        onlyRotation?.cancel()
        this.rotation = 0f
        visibility = View.VISIBLE
        onlyRotation = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener {
                // animatedFraction runs from 0 to 1 in each turn, mapped here to 0–360 degrees.
                sweepAngle = it.animatedFraction * 360
                this@RadarRedPacketsCirqueView.rotation = sweepAngle
            }
            interpolator = LinearInterpolator()
            // For 30 seconds this gives 5000 ms per turn, so the ring turns six times per timer
            // cycle.
            duration = second * 1000 / 6L
            repeatCount = -1
            start()
        }
    }

    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }

    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()
        // Set so that any later repeat event returns before calling onUserRadarEnd.
        isDestory = true
    }

}
