/*
 * Hides the activity's loading indicator on every invoke and ignores the Boolean argument.
 */
package com.syvetor.drama.play

class OnAdClosedHideLoading(private val dramaActivity: DramaPlayActivity) : Function1<Boolean, Unit> {
        override fun invoke(p1: Boolean) {
            dramaActivity.hideLoading()
        }
}
