/*
 * Reports whether a withdrawal option is affordable. A null option gives false at once; otherwise
 * DataCenter's balance is fetched and compared with the option's amount.
 */
package com.syvetor.drama.datacenter

import unnamed.NumberFormatter
import unnamed.UserInfo3.WithdrawInfo

 class CouldWithDrawCallback(
    private val couldWithDrawFun: (Boolean) -> Unit,
    private val dataCenter: DataCenter,
) : (WithdrawInfo?) -> Unit {

    override fun invoke(withDrawInfo: WithdrawInfo?) {
        if (withDrawInfo == null) {
            couldWithDrawFun.invoke(false)
        } else {
            dataCenter.getBalanceInfo {
                // The answer is false only when NumberFormatter.greaterThan reports the amount
                // above the shown balance.
                if (NumberFormatter.greaterThan(withDrawInfo.amount, it.showBalance)) {
                    couldWithDrawFun.invoke(false)
                } else {
                    couldWithDrawFun.invoke(true)
                }
            }
        }
    }
}
