/*
 * Writes the combined balance into the view's balance text when an animator it is attached to
 * ends.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import unnamed.NumberFormatter

class BalanceNumAnimatorListener(private val from: String, private val to: String, private val view: DoubleItRedEnvelopeView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Also reached after cancel(), as Android ends cancelled animators too.
        val str = NumberFormatter.addFormatted(from, to)
        view.balanceNumTextOf.text = str
    }
}
