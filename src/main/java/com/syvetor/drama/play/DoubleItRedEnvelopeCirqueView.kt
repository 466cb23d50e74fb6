/*
 * Draws a filled disc with a progress arc that grows clockwise from twelve o'clock. startAnimation
 * drives sweepAngle from 0 to 360 degrees on each cycle and redraws every frame. It reports each
 * repeat and the final end to the caller's listeners. The pause, resume, repeat-count and cancel
 * methods act on that same animator, so they do nothing before startAnimation has run.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import unnamed.DimenResolver
import unnamed.StringDecoder

class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val strokeWidth: Float = DimenResolver.getDimension(R.dimen.gz_dp_3)
    /**
     * Radius, centre and arcBounds are set in onLayout and read in onDraw.
     */
    private var radius = 0f
    private var sweepAngle = 0f
    private val gradientColors = intArrayOf()
    private var animator: ValueAnimator? = null
    private var cancelled = false
    private var centerX = 0f
    private var centerY = 0f
    private var arcBounds: RectF? = null

    private val circlePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color =
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
    /**
     * Lazy, so it is built on first draw, and the shader takes its centre from the layout at that
     * moment.
     */
    private val arcPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color =
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val gradient = SweepGradient(centerX, centerY, gradientColors, null)
            val matrix = Matrix()
            // Rotating by -90 moves the gradient's start from three o'clock to twelve, matching
            // where the arc starts.
            matrix.setRotate(-90f, centerX, centerY)
            gradient.setLocalMatrix(matrix)
            shader = gradient
        }
    }

    fun startAnimation(seconds:Int, repeatCount: Int, firstEndListener: () -> Unit, rotateEntListener: () -> Unit) {
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener {
                // Uses the fraction rather than the animated value; a fraction of 0.25 gives 90
                // degrees.
                val fraction = it.animatedFraction
                sweepAngle = fraction * 360
                invalidate()
            }
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Ignores callbacks that arrive after cancel() has set the flag.
                    if (cancelled) {
                        return
                    }
                    rotateEntListener.invoke()

                }

                // Fires at the end of every cycle but the last, so repeatCount 2 calls
                // firstEndListener twice and rotateEntListener once.
                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (cancelled) {
                        return
                    }
                    firstEndListener.invoke()
                }
            })
        }

        var duration = seconds * 1000L
        // A negative repeatCount ignores seconds and runs a single 300 ms cycle, since repeatCount
        // stays at 0; seconds 5 with repeatCount 2 gives three 5 s cycles.
        if (repeatCount < 0) {
            duration = 300L
        } else {
            animator?.repeatCount = repeatCount
        }

        animator?.setDuration(duration)?.start()
    }


    fun pause() {
        animator?.pause()
    }


    fun incrementRepeat() {
        animator?.apply {
            // The animator reads this count as cycles finish, so a running animation gains one
            // more cycle.
            repeatCount++
        }
    }

    /**
     * Restarts from zero degrees, unlike resume.
     */
    fun start2() {
        animator?.apply {
            start()
        }
    }


    fun resume() {
        animator?.apply {
            resume()
        }
    }

    /**
     * Removes one remaining cycle and never lets the count go below zero.
     */
    fun decrementRepeat() {
        animator?.apply {
            repeatCount--
            if (repeatCount < 0) {
                repeatCount = 0
            }
        }
    }


    fun cancel() {
        animator?.cancel()
        cancelled = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            // 绘制圆
            drawCircle(centerX, centerY, radius, circlePaint)
            arcBounds?.apply {
                // The arc starts at -90 degrees, which is twelve o'clock, and is drawn over the
                // disc.
                drawArc(this, -90f, sweepAngle, false, arcPaint)
            }

        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width / 2f
        centerY = height / 2f
        // The radius follows the width only, so the disc fills the view horizontally.
        radius = width / 2f

        // Insetting by half the stroke keeps the thick arc inside the view; a width of 100 with a
        // stroke of 6 gives bounds from 3 to 97.
        val rectF = RectF(
            0f + strokeWidth.div(2),
            0f + strokeWidth.div(2),
            width.toFloat() - strokeWidth.div(2),
            height.toFloat() - strokeWidth.div(2)
        )
        arcBounds = rectF

    }
}
