/*
 * Shows an animated loading indicator, then requests the primary ad, wrapping the caller's
 * callback in RadarRedpackAdLoadedCallback to handle the result.
 */
package com.syvetor.drama.play

import unnamed.AdLoader3

class RadarRedpackCallback3(private val activity: DramaPlayActivity): Function1<Function1<AdLoader3?, Unit>, Unit> {

    override fun invoke(callback: Function1<AdLoader3?, Unit>) {
        activity.showLoadingWithAni()
        (activity.getPresenter() as DramaPlayPresenter).requestPrimaryAd(RadarRedpackAdLoadedCallback(activity, callback))
    }
}
