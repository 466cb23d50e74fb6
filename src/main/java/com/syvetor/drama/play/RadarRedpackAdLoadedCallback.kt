/*
 * Handles the result of a primary-ad load: a null loader shows an auto-hiding loading message and
 * a non-null one hides loading, and both outcomes then reach the wrapped callback.
 */
package com.syvetor.drama.play

import unnamed.AdLoader3
import unnamed.StringDecoder

class RadarRedpackAdLoadedCallback(private val activity: DramaPlayActivity, private val radarRedReadyShowAdFunCallBack: Function1<AdLoader3?, Unit>): Function1<AdLoader3?, Unit> {

    override fun invoke(adLoader: AdLoader3?) {
        if (adLoader == null) {
            activity.showLoadingAutoHide(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf(),
                ),
            )
            // Null is still forwarded so the waiting caller learns the load ended without an ad.
            radarRedReadyShowAdFunCallBack.invoke(null)
        } else {
            activity.hideLoading()
            radarRedReadyShowAdFunCallBack.invoke(adLoader)
        }
    }
}
