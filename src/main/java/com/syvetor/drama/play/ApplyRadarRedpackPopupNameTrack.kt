/*
 * When a red-packet id arrives, reports two events for the current drama in order, first
 * trackDramaCode8 and then trackPopupName with a decoded label; the id itself is not sent.
 */
package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

@Suppress("FunctionName")
class ApplyRadarRedpackPopupNameTrack(private val activity: DramaPlayActivity) : Function1<String?, Unit> {
    override fun invoke(redPacketId: String?) {
        // A null id reports neither event.
        if (redPacketId != null) {
            AnalyticsTracker.trackDramaCode8(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )
            AnalyticsTracker.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
