package com.syvetor.drama.play.csj

import unnamed.AnalyticsTracker
import unnamed.DramaItem

/**
 * On a drama detail error, pauses playback through the fragment's callback if one is set, then
 * reports an analytics event with the fragment's module and search fields.
 */
class DramaDetailErrorCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem
) : (() -> Unit) {

    override fun invoke() {
        fragment.dramaPlayCallBack?.onPlayPaused()
        AnalyticsTracker.trackDramaCode59(dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords)
    }
}
