/*
 * Records a floating red-packet analytics event with the owner's drama, module and search context
 * plus the received string.
 */
package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

class ApplyProgressRedpackBean10(private val owner: DramaPlayActivity) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // A null argument sends no event.
        p1?.let {
            AnalyticsTracker.trackFloatingRedpacket(owner.dramaItem, owner.moduleName, owner.moduleOrder, owner.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
        }
    }
}
