/*
 * Logs a popup-button analytics event using the owner's drama, module and search context and two
 * decoded labels; the progress argument goes unused.
 */
package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.RedpackProgress
import unnamed.StringDecoder

class ApplyProgressRedpackBean6(private val owner: DramaPlayActivity) : (RedpackProgress?) -> Unit {
    override fun invoke(p1: RedpackProgress?) {
        AnalyticsTracker.trackPopupButton(owner.dramaItem, owner.moduleName, owner.moduleOrder, owner.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
