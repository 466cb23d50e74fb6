/*
 * When an animation ends, writes valueText plus increment, as summed by NumberFormatter, followed
 * by tailText, into bindView.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView

import unnamed.NumberFormatter

class TextAnimationEndListener(
    private val valueText: String?,
    private val increment: String,
    private val bindView: TextView?,
    private val tailText: String?,
) : AnimatorListenerAdapter() {

    @SuppressLint("")
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // A null or empty valueText leaves the view's text unchanged.
        if (!TextUtils.isEmpty(valueText)) {
            val addV = NumberFormatter.addFormatted(valueText ?: "", increment)
            bindView?.text = "${addV}${tailText}"
        }
    }
}
