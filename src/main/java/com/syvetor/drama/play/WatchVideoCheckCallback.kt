/*
 * Decides how an episode is unlocked once the fast ad config arrives. If
 * CanNotUserMovieTicketCallback.checkWatchVideo accepts the config, the episode is unlocked by
 * watching a video; the 1102 variant, which also receives addBalance, is chosen by the current
 * episode's test group. Otherwise loading is shown, the episode is stored on the activity, and the
 * presenter shows the unlock guide with an UnlockDramaGuideListener that carries the half balance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo3

class WatchVideoCheckCallback(
    private val addBalance: String?,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
    private val addBalanceHalf: String?
) : (UserInfo3.FastAdConfig?) -> Unit {

    override fun invoke(adConfig: UserInfo3.FastAdConfig?) {
        if (CanNotUserMovieTicketCallback.checkWatchVideo(adConfig)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (UserUtil.isTestGroupCode1103(DataCenter.getInstance().currentEpisode)) {
                CanNotUserMovieTicketCallback.watchVideoUnlock1102(activity, unLockEpisode, addBalance)
            } else {
                CanNotUserMovieTicketCallback.watchVideoUnlock(activity, unLockEpisode)
            }
        } else {
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity.isWithdrawGuideTest3CurrentEpisode = unLockEpisode
            (activity.getPresenter() as DramaPlayPresenter).showUnlockKpa6(activity, UnlockDramaGuideListener(activity, unLockEpisode, addBalanceHalf))
        }
    }
}
