package com.syvetor.drama.play

import unnamed.Function0

class RadarRedpackHideLoadingCallback(private val activity: DramaPlayActivity): Function0<Unit> {

    override fun invoke() {
        activity.hideLoading()
    }
}
