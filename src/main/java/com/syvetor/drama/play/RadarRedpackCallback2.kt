/*
 * Asks the activity's presenter to query the earn-progress red envelope.
 */
package com.syvetor.drama.play

class RadarRedpackCallback2(private val activity: DramaPlayActivity): Function0<Unit> {

    override fun invoke() {
        activity.getPresenter().queryEarnProgressRedEnvelope()
    }
}
