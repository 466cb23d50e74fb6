/*
 * Sends a popup-button event built from the playing activity's drama item, module name, module
 * order, search keywords and two decoded labels, taking no account of the red-packet id argument.
 */
package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

@Suppress("FunctionName")
class ApplyRadarRedpackPopupButtonTrackB(private val activity: DramaPlayActivity) : Function1<String?, Unit> {
    override fun invoke(redPacketId: String?) {
        AnalyticsTracker.trackPopupButton(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
