/*
 * Picks which unlock dialog to show from the fast-ad config and the current episode's test codes.
 * It records in the shared watchVideoRef whether the watch-video variant was chosen. When
 * checkWatchVideo accepts the config, the dialog's show2 entry is used; otherwise show is used. In
 * both branches, blocked, 12, 1104 and 2001 users get unlockDramaDialog3, and 1102 and everyone
 * else get unlockDramaDialog2.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem.Episode
import unnamed.StringDecoder
import unnamed.UserInfo3.FastAdConfig

/**
 * 根据配置和用户分组选择解锁弹框的回调
 */
class UnlockWatchVideoCallback(
    private val watchVideoRef: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: Episode,
) : (FastAdConfig?) -> Unit {
    override fun invoke(fastAdConfig: FastAdConfig?) {
        // The episode current in DataCenter decides the group, while unLockEpisode is the episode
        // the dialog unlocks.
        val episode = DataCenter.getInstance().currentEpisode

        if (CanNotUserMovieTicketCallback.checkWatchVideo(fastAdConfig)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // invoke returns Unit, so the Ref lets the caller see the choice; it is true here and
            // false in the other branch.
            watchVideoRef.element = true
            if (UserUtil.isBlockedTestGroup(episode) || UserUtil.isTestGroupCode12(episode)) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isTestGroupCode1102(episode)) {
                // 1102 is listed separately but gets the same unlockDramaDialog2 as the final
                // else.
                activity.unlockDramaDialog2.show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isTestGroupCode1104(episode)) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isTestGroupCode2001(episode)) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, unLockEpisode)
            } else {
                activity.unlockDramaDialog2.show2(activity.dramaItem, unLockEpisode)
            }

        } else {
            // Reset to false so a Ref reused from an earlier call does not keep a stale true.
            watchVideoRef.element = false
            if (UserUtil.isBlockedTestGroup(episode) || UserUtil.isTestGroupCode12(episode)) {
                activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isTestGroupCode1102(episode)) {
                activity.unlockDramaDialog2.show(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isTestGroupCode1104(episode)) {
                activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isTestGroupCode2001(episode)) {
                activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
            } else {
                activity.unlockDramaDialog2.show(activity.dramaItem, unLockEpisode)
            }
        }
    }
}
