/*
 * Records a popup-name analytics event with the owner's drama, module and search context and one
 * decoded label, taking no arguments.
 */
package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

class ApplyProgressRedpackBean7(private val owner: DramaPlayActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackPopupName(owner.dramaItem, owner.moduleName, owner.moduleOrder, owner.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
