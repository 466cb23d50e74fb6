/*
 * Decides whether an award just carried the user's balance across a withdrawal threshold. Both
 * methods ask DataCenter for balance info and answer from inside its callback, not as a return
 * value. They compare the pre-award balance and the current balance against a threshold. They
 * report true only when the old value was below it and the new value is at or above it. One method
 * reads the threshold from configMinAllWithdrawMoney, and the other from withdrawMinMoney after
 * formatting both balances as text.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.UserInfo3

object WithdrawUtil {
    val label = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 判断此次是否达到提现门槛
     * 逻辑为：以前不够门槛，现在够了
     */
    fun isReachAllMoneyWithdrawThreshold(
        beforeAwardBalance: Double,
        callback: (isReached: Boolean,
                   minAllWithdrawMoney:Double,
                   userWithdrawInfo: UserInfo3.BalanceInfo.UserWithdrawInfo?) -> Unit
    ) {
        DataCenter.getInstance().getBalanceInfo() {balanceInfo ->
            val userWithdrawInfo = balanceInfo.userWithdrawInfo
            val configMinAllWithdrawMoney = userWithdrawInfo?.configMinAllWithdrawMoney
            // A missing withdraw info or config value gives a threshold of 0.0, so a non-negative
            // pre-award balance can never be below it and the result is false.
            val minAllWithdrawMoney = if (userWithdrawInfo == null || configMinAllWithdrawMoney == null) {
                0.0
            } else {
                configMinAllWithdrawMoney.toDouble()
            }
            // log text only, not printed
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + beforeAwardBalance +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + minAllWithdrawMoney +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.balance
            // Example: before 8.0, threshold 10.0, balance 12.0 gives true; before 10.0 gives
            // false because the threshold was already reached.
            if (beforeAwardBalance < minAllWithdrawMoney && balanceInfo.balance >= minAllWithdrawMoney) {
                callback.invoke(true, minAllWithdrawMoney, userWithdrawInfo)
            } else {
                callback.invoke(false, minAllWithdrawMoney, userWithdrawInfo)
            }
        }
    }

    fun isReachWithdrawThreshold(
        beforeAwardBalance: Double,
        callback: (isReached: Boolean,
                   minWithdrawMoney:Double,
                   userWithdrawInfo: UserInfo3.BalanceInfo.UserWithdrawInfo?) -> Unit
    ) {
        DataCenter.getInstance().getBalanceInfo {balanceInfo ->
            val beforeText = DataCenter.getInstance().buildDiscountText(balanceInfo, beforeAwardBalance.toString())
            val nowText = DataCenter.getInstance().buildDiscountText(balanceInfo, balanceInfo.balance.toString())

            // log text only, not printed
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + beforeText +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.withdrawMinMoney +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nowText
            // Example: withdrawMinMoney 0.3, before text "0.2", now text "0.5" gives true; now
            // text "0.3" also gives true because of >=.
            if (beforeText.toDouble() < balanceInfo.withdrawMinMoney && nowText.toDouble() >=balanceInfo.withdrawMinMoney) {
                callback.invoke(true, balanceInfo.withdrawMinMoney, balanceInfo.userWithdrawInfo)
            } else {
                callback.invoke(false, balanceInfo.withdrawMinMoney, balanceInfo.userWithdrawInfo)
            }
        }
    }
}
