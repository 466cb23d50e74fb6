/*
 * Reports a floating red-packet event for the drama the activity is playing, sending the
 * activity's module name, order and search keywords, a decoded label and the received id.
 */
package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

@Suppress("FunctionName")
class ApplyRadarRedpackFloatingTrack(private val activity: DramaPlayActivity) : Function1<String?, Unit> {
    override fun invoke(redPacketId: String?) {
        // A null id sends no event at all.
        if (redPacketId != null) {
            AnalyticsTracker.trackFloatingRedpacket(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                redPacketId
            )
        }
    }
}
