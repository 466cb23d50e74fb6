/*
 * After an unlock, records episode current in the fragment's unlocked list, clears the lock on the
 * episode named by extraFlag, logs analytics and reports current through onEpisodeLocked.
 */
package com.syvetor.drama.play.csj

import unnamed.AnalyticsTracker
import unnamed.DramaItem

class EpisodeUnlockCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem,
    private val current: Int
) : ((Int) -> Unit) {

    override fun invoke(p1: Int) {
        fragment.hasUnLockList.add(dramaItem.getEpisode(current))
        dramaItem.extraFlag?.let {
            // If extraFlag is null or names no episode, no lock flag is cleared here.
            dramaItem.getEpisode(it.toInt())?.locked = false
        }
        AnalyticsTracker.trackDramaCode3(
            dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )
        fragment.dramaPlayCallBack?.onEpisodeLocked(current)
    }
}
