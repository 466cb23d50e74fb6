/*
 * Hands the presenter's progress value to the callback, passing an empty string when that value is
 * null.
 */
package com.syvetor.drama.play

class ApplyRadarRedpackBean1(private val owner: DramaPlayActivity) : ((String) -> Unit) -> Unit {
    override fun invoke(callback: (String) -> Unit) {
        callback.invoke((owner.presenter as DramaPlayPresenter).getProgressValue() ?: "")
    }
}
