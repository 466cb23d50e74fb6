package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

@Suppress("FunctionName")
class ApplyRadarRedpackPopupButtonTrackA(private val activity: DramaPlayActivity) : Function1<String?, Unit> {
    override fun invoke(redPacketId: String?) {
        AnalyticsTracker.trackPopupButton(
            dramaItem = activity.dramaItem,
            moduleName = activity.moduleName,
            moduleOrder = activity.moduleOrder,
            searchKeywords = activity.searchKeywords,
            popName = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
