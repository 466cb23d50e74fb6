package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

@Suppress("FunctionName")
class ApplyRadarRedpackPopupNameTrack(private val activity: DramaPlayActivity) : Function1<String?, Unit> {
    override fun invoke(redPacketId: String?) {
        if (redPacketId != null) {
            AnalyticsTracker.trackDramaCode8(
                dramaItem = activity.dramaItem,
                moduleName = activity.moduleName,
                moduleOrder = activity.moduleOrder,
                searchKeywords = activity.searchKeywords
            )
            AnalyticsTracker.trackPopupName(
                dramaItem = activity.dramaItem,
                moduleName = activity.moduleName,
                moduleOrder = activity.moduleOrder,
                searchKeywords = activity.searchKeywords,
                popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
