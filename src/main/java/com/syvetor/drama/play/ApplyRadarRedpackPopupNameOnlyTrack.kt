/*
 * Reports a popup-name event for the current drama with the activity's module name, order and
 * search keywords and one decoded label; invoke takes no arguments.
 */
package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

@Suppress("FunctionName")
class ApplyRadarRedpackPopupNameOnlyTrack(private val activity: DramaPlayActivity) : Function0<Unit> {
    override fun invoke() {
        AnalyticsTracker.trackPopupName(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
