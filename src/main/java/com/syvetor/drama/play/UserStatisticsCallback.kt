/*
 * Wraps the fetched user statistics in an UnlockGrantCallback and hands that callback to
 * UserUtil.isWithdrawGuideTestGroup, which supplies its withAd flag.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem.Episode
import unnamed.UserInfo3.UserStatistics

/**
 * 获取用户统计数据回调
 */
class UserStatisticsCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: Episode
) : (UserStatistics) -> Unit {

    override fun invoke(userStatistics: UserStatistics) {
        val callback = UnlockGrantCallback(userStatistics, activity, unLockEpisode)
        UserUtil.isWithdrawGuideTestGroup(callback)
    }
}
