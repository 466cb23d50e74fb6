/*
 * Runs when the unlock dialog closes. It posts TaskStatus(1) on EventBus and resumes red-packet
 * scanning. It then reports a popup event built from the saved dialog-2 track data, and finally
 * marks the episode's reward as failed.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker.TrackDataExtended
import unnamed.DramaItem.Episode
import unnamed.StringDecoder
import unnamed.TaskStatus
import unnamed.UserInfo3.UserStatistics

/**
 * 解锁弹框关闭回调：上报埋点、恢复红包扫描并处理解锁失败
 */
class UnlockCloseCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: Episode
) : (UserStatistics) -> Unit {

    override fun invoke(userStatistics: UserStatistics) {

        EventBus.getDefault().post(TaskStatus(1))
        activity.resumeScanRedPacked()

        // Cleared after reporting so the same popup is tracked only once; when nothing is saved,
        // no event is sent.
        activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
            val trackData = TrackDataExtended(it)
            trackData.popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            AnalyticsTracker.trackDetailedPopup(trackData)
            activity.lastUnlockDramaDialog2ShowTrack50Data = null
        }

        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
