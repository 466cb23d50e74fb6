/*
 * Sends a popup-click report tied to the given first drama when the boolean is true; false does
 * nothing.
 */
package com.syvetor.drama.main

import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * The held drama is attached to each click report this callback sends.
 */
internal class StrongNetRewardCallback(private val firstDrama: DramaItem) : ((Boolean) -> Unit) {
    override fun invoke(shouldReceiveAward: Boolean) {
        if (shouldReceiveAward) {
            DramaEventTracker.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstDrama
            )
        }
    }
}
