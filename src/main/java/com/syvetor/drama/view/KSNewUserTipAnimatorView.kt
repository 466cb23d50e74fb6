/*
 * Draws a dashed rounded-rectangle outline along the view's edges whose dashes flow around it
 * without end, coloured by a bitmap shader. The first onLayout builds the path, measures its
 * length and a four-value dash pattern, then starts an infinite linear animator whose value
 * becomes the DashPathEffect phase; each update swaps the path effect and invalidates, and onDraw
 * only strokes the path. Detaching cancels the animator.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.drama.R

import unnamed.DimenResolver
import unnamed.StringDecoder

/**
 * 虚线框流动动画
 */
class KSNewUserTipAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0,
) :
    View(context, attrs, defStyleRes) {

    private val paint = Paint()
    /**
     * Corner radius in pixels, used both as the arc radius in buildPath and as the amount trimmed
     * from each straight side when measuring the path.
     */
    private val radius = DimenResolver.getPixelSize(R.dimen.gz_dp_20)
    /**
     * The path is inset by half of this width so the whole stroke stays inside the view bounds.
     */
    val strokeWidth = SizeUtils.dp2px(6f).toFloat()
    private var animator: ValueAnimator? = null
    private var path: Path? = null // 矩形路径
    private var dashIntervals: FloatArray? = null // 虚线间隔
    private var pathLength = 0f //虚线路径总长度
    val logTag = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) // 路径计算逻辑在首次 onLayout 中执行

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND

        // CLAMP repeats the bitmap's edge pixels beyond its size, so a view larger than the image
        // still gets colour all along the stroke.
        val bitmap =
            BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
        val shader =
            BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
    }

    /**
     * Adds the outline only if a path already exists; each arcTo sweeps -90 degrees from where the
     * previous line ended, so sides and corners join into one contour.
     */
    private fun buildPath(height: Int, width: Int) {
        path?.let {
            val position = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + left + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + top + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + right + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + bottom

            /* 逆时针绘制路径（从左上角下方开始） */
            // 起点（左边上端）
            it.moveTo(strokeWidth / 2f, radius + strokeWidth / 2f)
            // 左边向下
            it.lineTo(strokeWidth / 2f, height - strokeWidth / 2f - radius)
            // 左下圆角
            it.arcTo(
                RectF(
                    strokeWidth / 2f,
                    height - strokeWidth / 2f - radius * 2,
                    strokeWidth / 2f + radius * 2,
                    height - strokeWidth / 2f
                ), 180f, -90f
            )
            // 底边向右
            it.lineTo(width - strokeWidth / 2f - radius, height - strokeWidth / 2f)
            // 右下圆角
            it.arcTo(
                RectF(
                    width - strokeWidth / 2f - radius * 2,
                    height - strokeWidth / 2f - radius * 2,
                    width - strokeWidth / 2f,
                    height - strokeWidth / 2f
                ), 90f, -90f
            )
            // 右边向上
            it.lineTo(width - strokeWidth / 2f, radius + strokeWidth / 2f)
            // 右上圆角
            it.arcTo(
                RectF(
                    width - strokeWidth / 2f - radius * 2, strokeWidth / 2f,
                    width - strokeWidth / 2f, strokeWidth / 2f + radius * 2
                ), 0f, -90f
            )
            // 顶边向左
            it.lineTo(radius + strokeWidth / 2f, strokeWidth / 2f)
            // 左上圆角
            it.arcTo(
                RectF(
                    strokeWidth / 2f, strokeWidth / 2f,
                    strokeWidth / 2f + radius * 2, strokeWidth / 2f + radius * 2
                ), 270f, -90f
            )
        }
    }

    private fun startAnimation() {
        if (animator == null) {
            // Created once and reused on later calls; the phase runs from 0 to pathLength in 3
            // seconds, shifting the pattern by exactly one lap per cycle.
            animator = ValueAnimator.ofFloat(0f, pathLength).apply {
                duration = 3000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener { valueAnimator ->
                    dashIntervals?.let {
                        // A new effect is built each frame because a DashPathEffect's phase is
                        // fixed when it is constructed.
                        paint.pathEffect = DashPathEffect(it, valueAnimator.animatedValue as Float)
                        invalidate()
                    }
                }
            }
        }
        animator?.start()
    }

    private fun stopAnimation() {
        animator?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        canvas?.let { path?.let { p -> canvas.drawPath(p, paint) } }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is built only on the first layout; later size changes keep the original
        // outline.
        if (path == null) {
            path = Path()
            buildPath(bottom - top, right - left)
        }
        if (pathLength == 0f) {
            // Straight side lengths: a 400 by 200 px view with an 18 px stroke and 60 px radius
            // gives w = 262 and h = 62.
            val h = bottom - top - strokeWidth - radius * 2
            val w = right - left - strokeWidth - radius * 2
            // Four quarter arcs make one full circle, so each corner adds ar / 4.
            val ar = 2 * radius * Math.PI // 圆角路径总长度
            pathLength = (h * 2 + w * 2 + ar).toFloat()
            // The intervals (dash, gap, dash, gap) sum to 2h + 2w + ar, exactly pathLength, so the
            // pattern fills one lap with no seam when the phase wraps to 0; the example gives
            // about 337, 191, 213 and 284, totalling 1025.
            dashIntervals =
                floatArrayOf(
                    (3f * h / 4 + ar / 4 + 3f * w / 4).toFloat(),
                    (w / 4 + ar / 4 + h / 2).toFloat(),
                    (h / 2 + ar / 4 + w / 3).toFloat(),
                    (2f * w / 3 + ar / 4 + h / 4).toFloat()
                )
            startAnimation()
        }
    }

}
