package com.syvetor.drama.play

import unnamed.Function0

class RadarRedpackCallback2(private val activity: DramaPlayActivity): Function0<Unit> {

    override fun invoke() {
        activity.getPresenter().queryEarnProgressRedEnvelope()
    }
}
