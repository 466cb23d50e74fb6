/*
 * Handles a balance snapshot by requesting the drama stream for the item. On success it reports
 * the award, runs withdraw-threshold checks against the pre-award balance, and passes the updated
 * user info to the host.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil

import unnamed.UserInfo3.BalanceInfo
import unnamed.DramaEventTracker
import unnamed.DramaItem

class ReceiveAwardCallback(
    private val dramaItem: DramaItem,
    private val ecpm: Double?,
    private val presenter: DramaPlayPresenter,
    private val episodeIndex: Int
) : (BalanceInfo) -> Unit {

    override fun invoke(info: BalanceInfo) {
        // This is read before the request, so the threshold checks compare against the balance
        // from before the award.
        val beforeAwardBalance = info.balance
        DataCenter.getInstance().requestDramaStream(
            dramaItem,
            ecpm,
            { userInfo ->
                DramaEventTracker.reportPrice(userInfo.awardBalance)
                // Sixth and seventh real modes run both threshold checks. Cached try-out mode runs
                // only the single check, and other modes run none.
                if (OperateModeUtil.getInstance().isRealModeSixth() || OperateModeUtil.getInstance().isRealModeSeventh()) {
                    presenter.checkWhetherReachWithdrawThreshold(beforeAwardBalance)
                    presenter.checkWhetherReachAllWithdrawThreshold(beforeAwardBalance)
                } else if (OperateModeUtil.getInstance().isCachedModeTryOut()) {
                    presenter.checkWhetherReachWithdrawThreshold(beforeAwardBalance)
                }
                userInfo.lastDrama = dramaItem
                presenter.getHost()?.receiveAward1Success(episodeIndex, userInfo)
            },
            {}
        )
    }
}
