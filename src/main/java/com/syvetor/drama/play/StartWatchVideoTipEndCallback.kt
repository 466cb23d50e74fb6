/*
 * Runs the view's tip-end callback, then the same completion step, passing a null position through
 * unchanged.
 */
package com.syvetor.drama.play

class StartWatchVideoTipEndCallback(private val view: DoubleItRedEnvelopeView, private val addBalance: String) : (IntArray?) -> Unit {
    override fun invoke(ivRedPocketPosition: IntArray?) {
        view.onTipEnd?.invoke()

        StartWatchVideo.doubleItSuccessRedEnvelopeViewDone(view, ivRedPocketPosition, addBalance)
    }

}
