/*
 * Runs the view's reset callback, then passes the view, the possibly null position and the amount
 * to the shared completion step.
 */
package com.syvetor.drama.play

class StartWatchVideoResetCallback(private val view: DoubleItRedEnvelopeView, private val addBalance: String) : (IntArray?) -> Unit {
    override fun invoke(ivRedPocketPosition: IntArray?) {
        view.resetCallback?.invoke()
        StartWatchVideo.doubleItSuccessRedEnvelopeViewDone(view, ivRedPocketPosition, addBalance)
    }

}
