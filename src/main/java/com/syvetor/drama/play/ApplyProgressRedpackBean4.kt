/*
 * Records two analytics events for a popup, a coded drama event and then a popup-name event, both
 * carrying the owner's drama, module and search context.
 */
package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.RedpackProgress
import unnamed.StringDecoder

class ApplyProgressRedpackBean4(private val owner: DramaPlayActivity) : (RedpackProgress?) -> Unit {
    override fun invoke(p1: RedpackProgress?) {
        // Null progress skips both events.
        p1 ?: return
        AnalyticsTracker.trackDramaCode8(owner.dramaItem, owner.moduleName, owner.moduleOrder, owner.searchKeywords)
        AnalyticsTracker.trackPopupName(owner.dramaItem, owner.moduleName, owner.moduleOrder, owner.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
