/*
 * Hides the activity's loading indicator when invoked, with no other effect.
 */
package com.syvetor.drama.play

class RadarRedpackHideLoadingCallback(private val activity: DramaPlayActivity): Function0<Unit> {

    override fun invoke() {
        activity.hideLoading()
    }
}
