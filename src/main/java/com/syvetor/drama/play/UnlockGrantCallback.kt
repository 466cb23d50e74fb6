/*
 * Receives the withAd flag from UserUtil.isWithdrawGuideTestGroup and reports a popup click for
 * users who qualify. It then performs the same closing steps as UnlockCloseCallback. Unlike that
 * callback, it reads the saved data from lastUnlockDramaDialogShowTrack50Data, which
 * AdLoadResultCallback and UnlockAddBalanceCallback fill.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker.TrackDataExtended
import unnamed.DramaEventTracker
import unnamed.DramaItem.Episode
import unnamed.StringDecoder
import unnamed.TaskStatus
import unnamed.UserInfo3.UserStatistics

/**
 * 用户分组判断回调：上报埋点、恢复红包扫描并处理解锁失败
 */
class UnlockGrantCallback(
    private val userStatistics: UserStatistics,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: Episode
) : (Boolean) -> Unit {

    override fun invoke(withAd: Boolean) {

        // The click is reported only when withAd is true and the user's add-ticket count is
        // exactly 0.
        if (withAd && userStatistics.totalAddTicketTimes == 0) {
            DramaEventTracker.reportPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        }

        EventBus.getDefault().post(TaskStatus(1))
        activity.resumeScanRedPacked()

        // Cleared after reporting, so a second call sends no duplicate popup event.
        activity.lastUnlockDramaDialogShowTrack50Data?.let {
            val trackData = TrackDataExtended(it)
            trackData.popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            AnalyticsTracker.trackDetailedPopup(trackData)
            activity.lastUnlockDramaDialogShowTrack50Data = null
        }

        // Always ends by marking the reward as failed, whichever branch ran.
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
