/*
 * Receives the rebate balance text fetched for an ad. It records an analytics event marked as
 * shown with the ad's ecpm, saves that event on the activity, and then shows the unlock dialog
 * with the balance filled in. It follows the no-ad path of AdLoadResultCallback, but differs in
 * ecpm, popShown and the balance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker.TrackData
import unnamed.DramaItem.Episode
import unnamed.StringDecoder

/**
 * 电商返利回调
 */
class UnlockAddBalanceCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: Episode,
    private val ecpm: Double
) : (String) -> Unit {

    override fun invoke(addBalance: String) {
        //埋点
        val trackData = TrackData()
        val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
        val totalAddTicketTimes = dramaIndex?.userStatisticalData?.totalAddTicketTimes
        trackData.dramaItem = activity.dramaItem
        trackData.moduleName = activity.moduleName
        trackData.moduleOrder = activity.moduleOrder
        trackData.searchKeywords = activity.searchKeywords
        trackData.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The raw ecpm is tracked here, not the scaled value that was sent to dealShowFanli.
        trackData.ecpm = ecpm.toString()
        trackData.popShown = true
        // A missing cache gives popType 2; otherwise popType is the add-ticket count plus one.
        trackData.popType = (totalAddTicketTimes ?: 1) + 1
        activity.lastUnlockDramaDialogShowTrack50Data = trackData
        AnalyticsTracker.trackDetailedPlay(trackData)

        // Set before show so the dialog displays this balance.
        activity.unlockDramaDialog.addBalance = addBalance
        if (activity.ksDramaPlayFragment != null || UserGroupTestManager.instance
                .matchesCityCode() //快手的短剧或城市
        ) {
            activity.unlockDramaDialog.show(
                activity.dramaItem, unLockEpisode, 2
            )
        } else {
            activity.unlockDramaDialog.show(
                activity.dramaItem, unLockEpisode, 1
            )
        }
    }
}
