/*
 * TextView that forces the normal weight of the default typeface, while keeping the theme's
 * textViewStyle as its default style.
 */
package com.syvetor.basis.widget.textview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text in the regular (not bold) weight of the default font.
 */
open class RegularTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // This runs after the superclass constructor has applied XML attributes, so this typeface
        // replaces any textStyle or fontFamily set there.
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }
}
