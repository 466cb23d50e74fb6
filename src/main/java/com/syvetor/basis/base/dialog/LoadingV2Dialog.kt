/*
 * Builds its view in code in onCreate: a centred vertical box, sized and rounded by screen
 * density, holding an icon, a spinner and a hint. The icon and hint views exist from construction,
 * so setHint and setImageUrl work before the dialog is shown. updateViews applies the stored text
 * and URL at each call and again at the end of onCreate.
 */
package com.syvetor.basis.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import com.bumptech.glide.Glide

/**
 * A loading indicator in a rounded box of [boxColor], with an optional icon (from a URL) and hint.
 */
open class LoadingV2Dialog @JvmOverloads constructor(context: Context, @ColorInt private val boxColor: Int = Color.BLACK) :
    Dialog(context) {

    /**
     * Luminance above 0.5 gives black text and spinner, otherwise white. A white box (1.0) gets
     * black; the default black box (0.0) gets white.
     */
    private val textColor = if (Color.luminance(boxColor) > 0.5f) Color.BLACK else Color.WHITE
    private val icon = ImageView(context)
    private val hint = TextView(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which this method calls later.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val density = context.resources.displayMetrics.density
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Dp to px: at density 3.0 the padding is 60 px, the minimum width 360, the corner
            // radius 36 and the icon 144.
            val pad = (20 * density).toInt()
            setPadding(pad, pad, pad, pad)
            minimumWidth = (120 * density).toInt()
            background = GradientDrawable().apply {
                setColor(boxColor)
                cornerRadius = 12 * density
            }
        }
        val iconSize = (48 * density).toInt()
        box.addView(icon, LinearLayout.LayoutParams(iconSize, iconSize))
        box.addView(ProgressBar(context).apply { indeterminateDrawable?.setTint(textColor) })
        hint.setTextColor(textColor)
        hint.gravity = Gravity.CENTER
        box.addView(hint)
        setContentView(box)
        updateViews()
    }

    private var hintText: String? = null
    private var imageUrl: String? = null

    fun setHint(text: String?) {
        hintText = text
        updateViews()
    }

    fun setImageUrl(url: String?) {
        imageUrl = url
        updateViews()
    }

    private fun updateViews() {
        hint.text = hintText
        // A null or empty value hides its view rather than leaving a blank gap.
        hint.visibility = if (TextUtils.isEmpty(hintText)) View.GONE else View.VISIBLE
        icon.visibility = if (TextUtils.isEmpty(imageUrl)) View.GONE else View.VISIBLE
        // Loaded through the application context, so the request is not bound to the dialog's
        // activity. Every update with a URL starts a new load.
        if (!TextUtils.isEmpty(imageUrl)) Glide.with(context.applicationContext).load(imageUrl).into(icon)
    }
}
