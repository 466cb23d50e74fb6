/*
 * Routes the outcome of an unlock prompt to one of two unlock flows, chosen by a shared flag. Both
 * branches first report any pending popup-tracking data with a button label and then clear it.
 * With the flag set, a test-group check picks which watch-video unlock to run. Otherwise a KP
 * unlock starts with the captured ECPM and half balance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.AnalyticsTracker
import unnamed.DramaItem
import unnamed.UserInfo3
import unnamed.StringDecoder

/**
 * The flag is a Ref.BooleanRef read at invocation, so a value set after this callback was built
 * still decides the branch.
 */
internal class WatchUnlockResultCallback(
    private val checkWatchVideo: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val withdrawGuideTest: Int,
    private val addBalance: String?,
    private val unLockEpisode: DramaItem.Episode,
    private val kpEcpm: Double,
    private val addBalanceHalf: String?
) : Function1<UserInfo3.FastAdConfig?, Unit> {
    override fun invoke(config: UserInfo3.FastAdConfig?) {
        if (checkWatchVideo.element) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Clearing the field after reporting makes the report happen at most once, and a later
            // invocation finds null and skips it.
            activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
                AnalyticsTracker.trackDetailedPopup(
                    AnalyticsTracker.TrackDataExtended(it).apply {
                        popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                )
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            // Either matching test group takes the variant that also receives addBalance, and any
            // other group uses the plain watch-video unlock.
            if (UserUtil.isTestGroupCode1102(withdrawGuideTest) || UserUtil.isTestGroupCode1104(withdrawGuideTest)) {
                CanNotUserMovieTicketCallback.watchVideoUnlock1102(activity, unLockEpisode, addBalance)
            } else {
                CanNotUserMovieTicketCallback.watchVideoUnlock(activity, unLockEpisode)
            }
        } else {
            activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
                AnalyticsTracker.trackDetailedPopup(
                    AnalyticsTracker.TrackDataExtended(it).apply {
                        popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                )
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            // This path passes addBalanceHalf instead of addBalance, together with the ECPM value
            // fixed at construction.
            UnLockDramaGuideTest5Action.watchKPUnlock(activity, kpEcpm, unLockEpisode, addBalanceHalf)
        }
    }
}
