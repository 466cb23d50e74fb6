/*
 * Handles user statistics fetched before an ad-based episode unlock. It asks UserUtil whether the
 * user is in the withdraw-guide test group, and all further work runs inside that callback. It
 * reports tracking first, then shows loading and asks the presenter to play a skit ad for the
 * drama, its drama number and the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.AnalyticsTracker
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo3

@Suppress("FunctionName")
class UnlockStatisticsCallback(private val activity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode)
    : Function1<UserInfo3.UserStatistics, Unit> {
    override fun invoke(userStatisticalData: UserInfo3.UserStatistics) {
        UserUtil.isWithdrawGuideTestGroup(fun (isWithdrawGuideTestGroup) {
            // A click is reported only for test-group users whose totalAddTicketTimes is zero, so
            // a count of 0 reports and a count of 3 does not.
            if (isWithdrawGuideTestGroup && userStatisticalData.totalAddTicketTimes == 0) {
                DramaEventTracker.reportPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }

            // Report the pending unlock dialog show data once, then clear it
            activity.lastUnlockDramaDialogShowTrack50Data?.let { trackData ->
                val trackPopupButton50Data = AnalyticsTracker.TrackDataExtended(trackData)
                trackPopupButton50Data.popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                AnalyticsTracker.trackDetailedPopup(trackPopupButton50Data)
                activity.lastUnlockDramaDialogShowTrack50Data = null
            }

            // Without a drama item, no ad starts and no loading view appears.
            activity.dramaItem?.let { dramaItem ->
                activity.showLoadingWithAni()
                activity.presenterOf<DramaPlayPresenter>().watchMovieSkitAd(dramaItem, dramaItem.getDramaNum(), unLockEpisode) { success ->
                    if (success) {
                        activity.hideLoading()
                    } else {
                        // On failure, a decoded message is shown through showLoadingAutoHide
                        // instead of calling hideLoading.
                        activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }

                }
            }
        })
    }
}
