/*
 * Records a popup-button analytics event with the owner's drama, module and search context and two
 * decoded labels, taking no arguments.
 */
package com.syvetor.drama.play

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

class ApplyProgressRedpackBean8(private val owner: DramaPlayActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackPopupButton(owner.dramaItem, owner.moduleName, owner.moduleOrder, owner.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
