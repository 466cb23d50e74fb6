/*
 * ImageView that clips its drawing to a rounded rectangle the size of the view. The radius
 * defaults to 6 dp and can be changed at run time.
 */
package com.syvetor.basis.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image with rounded corners (a cover picture).
 */
open class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 6 * resources.displayMetrics.density
        set(value) {
            // Setting the radius triggers a redraw at once; a radius of zero or less turns
            // clipping off.
            field = value
            invalidate()
        }

    /**
     * The path and rectangle are reused across draws instead of being allocated in onDraw.
     */
    private val clip = Path()
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius > 0f) {
            // The clip is rebuilt on every draw from the current size, so a resize needs no extra
            // handling.
            bounds.set(0f, 0f, width.toFloat(), height.toFloat())
            clip.reset()
            clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
            // save and restore keep the clip from affecting anything drawn after the image.
            canvas.save()
            canvas.clipPath(clip)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
