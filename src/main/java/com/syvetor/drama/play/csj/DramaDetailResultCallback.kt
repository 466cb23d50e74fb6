/*
 * Handles the drama detail result: it stops the player, logs an analytics event and posts
 * TaskStatus(1) on the default EventBus. It then sends the returned episode either to unlock or to
 * start playback.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.DramaItem
import unnamed.TaskStatus

class DramaDetailResultCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem
) : ((DramaItem.Episode?) -> Unit) {

    override fun invoke(p1: DramaItem.Episode?) {
        fragment.dramaPlayCallBack?.onPlayerStop()
        AnalyticsTracker.trackDramaCode57(dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords)
        EventBus.getDefault().post(TaskStatus(1))
        // The two branches differ only in the widget index. With a city-code match the current
        // index moves to the episode even when it is locked; otherwise only an unlocked episode
        // moves it.
        if (UserGroupTestManager.instance.matchesCityCode()) {
            // A null episode ends the call after the stop, analytics and EventBus steps.
            p1?.let {
                fragment.gzDPWidget?.setCurrentDramaIndex(it.index.toInt())
                if (it.locked) {
                    fragment.dramaPlayCallBack?.onEpisodeUnlock(it)
                } else {
                    fragment.dramaPlayCallBack?.onVideoStart()
                }
            }
        } else {
            p1?.let {
                if (it.locked) {
                    fragment.dramaPlayCallBack?.onEpisodeUnlock(it)
                } else {
                    fragment.gzDPWidget?.setCurrentDramaIndex(it.index.toInt())
                    fragment.dramaPlayCallBack?.onVideoStart()
                }
            }
        }
    }
}
