/*
 * Picks the first pending type-3 history entry whose level target is at least the given level, and
 * reports it to the callback synchronously; otherwise it reports null.
 */
package com.syvetor.drama.datacenter

import unnamed.MovieTicketBalanceBean
import unnamed.UserInfo3.WithdrawInfo

 class FindCurrentMaxWithdrawInfoCallback(
    private val dataCenter: DataCenter,
    private val withdrawInfo: (WithdrawInfo?) -> Unit,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
) : (Long, Int) -> Unit {

    override fun invoke(currentBalance: Long, level: Int) {
        val history = dataCenter.history
        // The scan runs only when history is non-empty and the bean's balance is below the level,
        // for example balance 2 and level 5; otherwise the callback gets null.
        if (!history.isNullOrEmpty() && movieTicketBalanceBean.balance < level) {
            for (historyItem in history) {
                if (historyItem.withdrawStatus == 0 && historyItem.type == 3 &&
                    !historyItem.withdrawConditions.isNullOrEmpty()
                ) {
                    val withdrawCondition = historyItem.withdrawConditions[0]
                    // Only the first condition counts, and it must be type 4.
                    if (withdrawCondition.conditionType == 4 &&
                        withdrawCondition.targetNum >= level
                    ) {
                        withdrawInfo.invoke(historyItem)
                        return
                    }
                }
            }
        }
        withdrawInfo.invoke(null)
    }
}
