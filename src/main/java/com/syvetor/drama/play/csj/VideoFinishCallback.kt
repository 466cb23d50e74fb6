/*
 * Turns a playback fraction into a delay, cancels any pending finish report and schedules a new
 * one. When the report fires, it updates the episode's status through DataCenter. On success, it
 * flags the episode finished and logs the viewed seconds.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter
import unnamed.AnalyticsTracker
import unnamed.DramaItem
import unnamed.MainThreadRunner

class VideoFinishCallback(
    private val fragment: CSJDramaPlayFragment,
    private val videoDuration: Int,
    private val dramaItem: DramaItem,
    private val current: Int
) : ((Double?) -> Unit) {

    override fun invoke(p1: Double?) {
        p1 ?: return
        // Example: 0.5 of a 120-second video with cumulativeViewsMiss at 5000 gives 60000 - 5000 =
        // 55000 ms, so realTime is 55.
        fragment.currentViewFinishEpisode = ((p1 * videoDuration * 1000).toLong() -
                fragment.cumulativeViewsMiss)
        val realTime = fragment.currentViewFinishEpisode!! / 1000
        // Removing the stored runnable first keeps at most one finish report pending.
        fragment.viewDramaFinishRunnable?.let {
            MainThreadRunner.removeCallbacks(it)
        }
        // Reports the episode as watched once playback reaches the finish point.
        fragment.currentViewFinishEpisode?.let { delay ->
            MainThreadRunner.postDelayed(Runnable {
                fragment.currentViewFinishEpisode = null
                dramaItem.dramaInfo?.let {
                    DataCenter.getInstance().updateEpisodeStatus(
                        dramaItem, it.id, current, 2, it.title, it.type, 1, {
                            // current is a 1-based episode number, so its list index is current -
                            // 1.
                            dramaItem.episodes[current - 1].finished = true
                            AnalyticsTracker.trackViewTime(dramaItem,
                                fragment.moduleName,
                                fragment.moduleOrder,
                                fragment.searchKeywords,
                                realTime)
                        }, {})
                }
            }.also { fragment.viewDramaFinishRunnable = it },
                delay
            )
        }
    }
}
