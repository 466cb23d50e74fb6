/*
 * Handles the result of the minimum-withdraw threshold check; on a reach it numbers this
 * withdrawal, sends it to analytics with the anchor and configured withdraw count, then updates
 * the DataCenter level and requests DramaNetModel by that number.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil

import kotlin.jvm.internal.Lambda

import unnamed.AnalyticsTracker2
import unnamed.StringDecoder
import unnamed.UserInfo3

object CheckReachWithdrawThresholdCallback : Lambda<Unit>(3), Function3<Boolean, Double, UserInfo3.BalanceInfo.UserWithdrawInfo?, Unit> {

    override fun invoke(reached: Boolean,anchor: Double,
        info: UserInfo3.BalanceInfo.UserWithdrawInfo?
    ) {
        WithdrawUtil.label
        val log = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + reached
        //这里做一个提现第几次的埋点
        if (reached) {
            // With null info the count starts from zero, so the first reach is 1; after 4 earlier
            // reaches it is 5.
            val currentWithdrawTimes = (info?.reachMinWithdrawTimes ?: 0) + 1
            AnalyticsTracker2.trackWithdrawal(
                currentWithdrawTimes,
                anchor,
                info?.withdrawTimes ?: 0
            )
            //可提现
            DataCenter.getInstance().updateLevel(currentWithdrawTimes)
            DramaNetModel.getInstance().requestByCode(currentWithdrawTimes)
        }
    }
}
