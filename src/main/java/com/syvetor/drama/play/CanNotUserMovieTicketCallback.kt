/*
 * Handles the case where a movie ticket cannot be used to unlock an episode. It fetches the user's
 * statistics and checks the withdraw guide test group, and may report a popup impression. It then
 * either shows the activity's unlock dialog with a filled tracking record, or defers to the
 * operate mode through UnlockTestGroupCallback. The companion holds helpers that decide whether an
 * ad must be watched and that start the add-balance or ad-watching unlock flows on the given
 * DramaPlayActivity.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AnalyticsTracker
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.PrefsStore
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 不能使用观影券时的回调处理
 */
class CanNotUserMovieTicketCallback(private val activity: DramaPlayActivity,
                                    private val unLockEpisode: DramaItem.Episode) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        // All work runs inside these two nested callbacks, so nothing is reported or shown until
        // both the statistics and the group check have answered.
        DataCenter.getInstance().requestUserStatisticalData { userStatisticalData ->
            UserUtil.isWithdrawGuideTestGroup { isGuideTestGroup ->
                if (isGuideTestGroup && userStatisticalData.totalAddTicketTimes == 0) {
                    // 弹窗展示上报
                    DramaEventTracker.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity.dramaItem)
                }

                // The impression report above depends only on the fresh statistics and the group,
                // and fires whichever branch is taken here.
                if (p1) {
                    //会员用户直接弹出解锁弹窗
                    val data =
                        AnalyticsTracker.TrackData()
                    // This reads the cached index rather than the statistics just fetched, and a
                    // missing value counts as 1.
                    val cacheTicketTimes = DataCenter.getInstance().getDramaIndexByCache()?.userStatisticalData?.totalAddTicketTimes

                    data.dramaItem = activity.dramaItem
                    data.moduleName = activity.moduleName
                    data.moduleOrder = activity.moduleOrder
                    data.searchKeywords = activity.searchKeywords

                    data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Example: a cached count of 4 gives a popType of 5, and no cached count gives
                    // 1 + 1 = 2.
                    data.popType = (cacheTicketTimes ?: 1) + 1
                    // The same record is stored on the activity and sent right away, before the
                    // dialog is shown.
                    activity.lastUnlockDramaDialogShowTrack50Data = data
                    AnalyticsTracker.trackDetailedPlay(data)
                    activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 3)
                } else {
                    // 非会员用户按运营模式处理
                    OperateModeUtil.getInstance().getOperateMode(UnlockTestGroupCallback(activity, unLockEpisode))
                }
            }
        }
    }

    companion object {

        /**
         * Returns true only when the config has an interval, the cached add-ticket count plus one
         * reaches the start index, and the app-use count reaches start + interval - 1. Example:
         * start 3 and interval 4 give a threshold of 6, and a cached count of 2 gives 3 >= 3, so a
         * use count of 6 or more yields true. A null config or null interval yields false.
         */
        fun checkWatchVideo(fastAdConfig: UserInfo3.FastAdConfig?): Boolean {
            fastAdConfig ?.let {
                if (it.forceViewAdIntervalTimes == null) {
                } else {
                    val forceViewAdIntervalTimes = it.forceViewAdStartRedPacketIndex + it.forceViewAdIntervalTimes!! - 1
                    // A null cached count is treated as 1, so the left side of the check below
                    // becomes 2.
                    val cacheTicketTimes = DataCenter.getInstance().getDramaIndexByCache()?.userStatisticalData?.totalAddTicketTimes
                    // 累计加券次数+1，是否大于等于强看广告的开始序号
                    if ((cacheTicketTimes ?: 1) + 1 >= it.forceViewAdStartRedPacketIndex) {
                        // 当前使用应用的次数是否达到强看广告的区间
                        val currentUseAppCount = PrefsStore.getCurrentUseAppCount()
                        if (currentUseAppCount >= forceViewAdIntervalTimes) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        fun unLockDramaGuideTest5(activity: DramaPlayActivity, unLockEpisode: DramaItem.Episode) {
            // Requests the add balance and lets UnLockDramaGuideTest5Outer continue the unlock for
            // this episode.
            DataCenter.getInstance().getAddBalance(UnLockDramaGuideTest5Outer(activity, unLockEpisode))
        }

        fun unLockDramaGuideTest6(activity: DramaPlayActivity, unLockEpisode: DramaItem.Episode) {
            // Passes the same UnLockDramaGuideTest5Outer as the method above, so both entry points
            // run one flow.
            DataCenter.getInstance().getAddBalance(UnLockDramaGuideTest5Outer(activity, unLockEpisode))
        }

        fun watchVideoUnlock(activity: DramaPlayActivity, unLockEpisode: DramaItem.Episode) {
            val mDramaId = activity.dramaItem
            // Without a drama item nothing happens, not even the loading animation. The presenter
            // cast throws ClassCastException if the presenter is not a DramaPlayPresenter.
            if (mDramaId != null) {
                activity.showLoadingWithAni()
                (activity.presenter as DramaPlayPresenter).watchMovieSkitAd(mDramaId, mDramaId.dramaNum, unLockEpisode, WatchVideoUnlockCallback(activity))
            }
        }

        /**
         * Works like watchVideoUnlock, but passes the nullable ad code on to
         * watchUnlockMovieSkitAd and completes through WatchVideoUnlock1102Callback.
         */
        fun watchVideoUnlock1102(activity: DramaPlayActivity, unLockEpisode: DramaItem.Episode, adCode: String?) {
            val mDramaId = activity.dramaItem
            if (mDramaId != null) {
                activity.showLoadingWithAni()
                (activity.presenter as DramaPlayPresenter).watchUnlockMovieSkitAd(adCode, mDramaId, mDramaId.dramaNum, unLockEpisode, WatchVideoUnlock1102Callback(activity))
            }

        }
    }
}
