/*
 * Handles the result of a secondary ad load during unlocking, and first hides the loading view. If
 * the ad reports a positive ecpm, it asks DataCenter to show the rebate and hands the rest of the
 * flow to UnlockAddBalanceCallback. Otherwise it records an analytics event with an empty ecpm and
 * stores it on the activity for later popup tracking. It then clears the dialog's balance text and
 * shows the unlock dialog directly.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdLoader3
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker.TrackData
import unnamed.DramaItem.Episode
import unnamed.NumberFormatter
import unnamed.StringDecoder

/**
 * 广告加载结果回调（用于电商返利）
 */
class AdLoadResultCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: Episode
) : (AdLoader3?) -> Unit {

    override fun invoke(adLoader: AdLoader3?) {
        activity.hideLoading()
        // A null loader and an ecpm of zero or less both take the fallback path below.
        if (adLoader != null && adLoader.adInfo.ecpm > 0) {
            val ecpm = adLoader.adInfo.ecpm
            // The value shown is ecpm passed through NumberFormatter.divideDouble with 1000.0,
            // while the unscaled ecpm goes to UnlockAddBalanceCallback for tracking.
            DataCenter.getInstance().dealShowFanli(
                NumberFormatter.divideDouble(ecpm, 1000.0).toString(),
                UnlockAddBalanceCallback(activity, unLockEpisode, ecpm)
            )
        } else {
            //埋点
            val trackData = TrackData()
            val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
            val totalAddTicketTimes = dramaIndex?.userStatisticalData?.totalAddTicketTimes
            trackData.dramaItem = activity.dramaItem
            trackData.moduleName = activity.moduleName
            trackData.moduleOrder = activity.moduleOrder
            trackData.searchKeywords = activity.searchKeywords
            trackData.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            trackData.ecpm = ""
            trackData.popShown = false
            // popType is the cached add-ticket count plus one, so a count of 3 gives 4, and a
            // missing cache falls back to 1, giving 2.
            trackData.popType = (totalAddTicketTimes ?: 1) + 1
            // Saved so UnlockGrantCallback can later build a popup event from it and then clear
            // it.
            activity.lastUnlockDramaDialogShowTrack50Data = trackData
            AnalyticsTracker.trackDetailedPlay(trackData)

            // No rebate was fetched on this path, so the dialog's balance is reset rather than
            // keeping a value from an earlier unlock.
            activity.unlockDramaDialog.addBalance = ""
            // Mode 2 is used when ksDramaPlayFragment is set or the user matches the city code,
            // and mode 1 otherwise.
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
}
