/*
 * Sets up both unlock dialogs for one episode. It reports a detailed-play event and copies the kp
 * and jl ecpm values onto unlockDramaDialog2 and unlockDramaDialog3; for test groups 1102 and 1104
 * it overrides them with the parsed balance strings. It then wires each dialog's confirm, open and
 * close runnables. The runnables are cross-wired: dialog2's doubleRunnable is dialog3's
 * openRunnable and the reverse, and both dialogs share one close runnable. Every runnable is
 * assigned before the final fast ad config request, and the companion's watchKPUnlock is the
 * splash unlock path that the close runnable takes on episode 1.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.AdConfigStore
import unnamed.AnalyticsTracker
import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * 设置解锁弹窗：设置埋点数据、回调Runnable、确定解锁的ecpm等后请求广告配置信息
 */
class UnLockDramaGuideTest5Action(
    private val dramaActivity: DramaPlayActivity, private val addBalance: String?,
    private val addBalanceHalf: String?,private val unLockEpisode: DramaItem.Episode) : Function2<Double, Double, Unit> {
    
    /**
     * The steps below must run in this order, because the balance overrides have to come after the
     * plain ecpm copies to replace them.
     */
    override operator fun invoke(kpEcpm: Double, jlEcpm: Double) {
        //设置埋点数据
        val trackData = AnalyticsTracker.TrackData()
        //获取total_add_ticket_times添加到事件上报
        val index2 = DataCenter.getInstance().getDramaIndexByCache()
        val index2N = index2?.userStatisticalData?.totalAddTicketTimes
        trackData.dramaItem = (dramaActivity.dramaItem)
        trackData.moduleName = (dramaActivity.moduleName)
        trackData.moduleOrder = (dramaActivity.moduleOrder)
        trackData.searchKeywords = (dramaActivity.searchKeywords)
        trackData.popName = (StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        trackData.ecpm = ("")
        trackData.popShown = (false)
        // A null count is treated as 1, which gives popType 2. With 3 earlier ticket adds, popType
        // is 4.
        trackData.popType =(index2N ?: 1).plus(1)
        // Kept on the activity so the confirm runnable can reuse this data for its click report.
        dramaActivity.lastUnlockDramaDialog2ShowTrack50Data = trackData
        AnalyticsTracker.trackDetailedPlay(trackData)
        dramaActivity.unlockDramaDialog2.kpEcpm = kpEcpm
        dramaActivity.unlockDramaDialog2.jlEcpm = jlEcpm
        dramaActivity.unlockDramaDialog3.kpEcpm = kpEcpm
        dramaActivity.unlockDramaDialog3.jlEcpm = jlEcpm
        val testGroupCode = DataCenter.getInstance().currentEpisode
        if (null != addBalance) {
            val addBalanceTmp = addBalance
            val addBalanceHalfTmp = addBalanceHalf
            if (UserUtil.isTestGroupCode1102(testGroupCode)) {
                dramaActivity.unlockDramaDialog2.addBalance = addBalanceTmp
                dramaActivity.unlockDramaDialog2.addBalanceHalf = addBalanceHalfTmp
                if (null != addBalanceHalfTmp) {
                    dramaActivity.unlockDramaDialog2.kpEcpm = addBalanceHalfTmp.toDouble()
                }
                dramaActivity.unlockDramaDialog2.jlEcpm = addBalanceTmp.toDouble()
            }else if(UserUtil.isTestGroupCode1104(testGroupCode)){
                dramaActivity.unlockDramaDialog3.addBalance = addBalanceTmp
                dramaActivity.unlockDramaDialog3.addBalanceHalf = addBalanceHalfTmp
                if (null != addBalanceHalfTmp) {
                    dramaActivity.unlockDramaDialog3.kpEcpm = addBalanceHalfTmp.toDouble()
                }
                dramaActivity.unlockDramaDialog3.jlEcpm = addBalanceTmp.toDouble()
            }
        }
        //设置确定解锁Runnable
        val doubleRunnable = Runnable {
            // The data is cleared after reporting, so the click is reported only once even if the
            // runnable runs again.
            if (null != dramaActivity.lastUnlockDramaDialog2ShowTrack50Data) {
                //点击事件上报
                val updateData = AnalyticsTracker.TrackDataExtended(dramaActivity.lastUnlockDramaDialog2ShowTrack50Data!!)
                updateData.popButton = ((StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                AnalyticsTracker.trackDetailedPopup(updateData)
            dramaActivity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            // Reads the group again at click time instead of reusing the testGroupCode captured
            // earlier.
            val testGroupCode1 = DataCenter.getInstance().currentEpisode
            if (UserUtil.isTestGroupCode1102(testGroupCode1) || UserUtil.isTestGroupCode1104(testGroupCode1)) {
                CanNotUserMovieTicketCallback.watchVideoUnlock1102(dramaActivity, unLockEpisode, addBalance)
            }else {
                //点击看广告
                CanNotUserMovieTicketCallback.watchVideoUnlock(dramaActivity, unLockEpisode)
            }
        }
        dramaActivity.unlockDramaDialog2.doubleRunnable = doubleRunnable
        dramaActivity.unlockDramaDialog3.openRunnable = doubleRunnable


        // shared by the open runnable and the final ad config request
        val ref = Ref.BooleanRef()
        // Requests the fast ad config on each run, using the group code, balance, half balance and
        // kp ecpm captured when this invoke ran.
        val openRunnable = Runnable {
            DataCenter.getInstance().requestFastAdConfig(WatchUnlockResultCallback(ref, dramaActivity, testGroupCode, addBalance, unLockEpisode, kpEcpm, addBalanceHalf))
        }

        dramaActivity.unlockDramaDialog2.openRunnable = openRunnable
        dramaActivity.unlockDramaDialog3.doubleRunnable = openRunnable

        val closeRunnable = Runnable {
            // On episode 1, a user with a non-zero ticket-add count just leaves the screen. A
            // missing index or a zero count falls through to the splash unlock. Later episodes
            // fetch fresh user statistics first.
            if (unLockEpisode.index == 1) {
                val index = DataCenter.getInstance().getDramaIndexByCache()
                if ((index?.userStatisticalData?.totalAddTicketTimes ?: 0) != 0) dramaActivity.onBackPressed()
                else watchKPUnlock(dramaActivity, kpEcpm, unLockEpisode, addBalanceHalf)
            } else {
                DataCenter.getInstance().requestUserStatisticalData(UnlockCloseCallback(dramaActivity, unLockEpisode))
            }
        }
        dramaActivity.unlockDramaDialog2.closeRunnable = closeRunnable
        dramaActivity.unlockDramaDialog3.closeRunnable = closeRunnable

        // Sent last, after every runnable is set. It gets the same ref object as openRunnable's
        // callback, so a flag set by one is visible to the other.
        DataCenter.getInstance().requestFastAdConfig(UnlockWatchVideoCallback(ref, dramaActivity, unLockEpisode))
    }

    companion object {
        /**
         * Does nothing, and shows no loading, when the activity has no dramaItem. Outside groups
         * 1102 and 1104, a positive ecpm adds a ticket directly with the ecpm as text, while zero
         * or a negative value first requests the minimum ecpm. Inside those groups, the half
         * balance is sent along with the ecpm.
         */
        fun watchKPUnlock(activity: DramaPlayActivity, ecpm: Double, episode: DramaItem.Episode, balanceHalf: String?) {
            val dramaItem = activity.dramaItem
            if (dramaItem != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val priceLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val typeLabel = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val type = AInfoAdSourceType.SPLASH
                val adInfo = priceLabel + ecpm + typeLabel + type + ""
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Loads the config JSON before getConfig reads it two lines below.
                AdConfigStore.loadConfigJson()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val statsInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AdConfigStore.getConfig()
                // Loading is shown before the request branches below.
                activity.showLoading("")
                val groupCode = DataCenter.getInstance().currentEpisode
                if (!UserUtil.isTestGroupCode1102(groupCode) && !UserUtil.isTestGroupCode1104(groupCode)) {
                    if (ecpm > 0.0) {
                        (activity.getPresenter() as DramaPlayPresenter).addMovieTicket5(
                            dramaItem, dramaItem.getDramaId().toInt(), episode.index, ecpm.toString(), type.type,
                            KpUnlockSuccessLoadingCallback(activity)
                        )
                    } else {
                        DataCenter.getInstance().requestMinEcpm(KPUnlockCallback(activity, dramaItem, episode))
                    }
                } else {
                    (activity.getPresenter() as DramaPlayPresenter).addMovieTicketWithCallback(
                        dramaItem, dramaItem.getDramaId().toInt(), episode.index, balanceHalf, ecpm.toString(), type.type,
                        KpUnlockFailLoadingCallback(activity)
                    )
                }
            }
        }
    }
}
