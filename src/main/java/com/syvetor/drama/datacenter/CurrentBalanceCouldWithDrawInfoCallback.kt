/*
 * Scans DataCenter's history for the first pending type-3 entry whose level condition is met by
 * the given level. It posts that entry to the callback on the main thread, or posts null if
 * nothing matches.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadRunner
import unnamed.UserInfo3.WithdrawInfo

 class CurrentBalanceCouldWithDrawInfoCallback(
    private val dataCenter: DataCenter,
    private val withdrawInfoFun: (WithdrawInfo?) -> Unit,
) : (Long, Int) -> Unit {

    override fun invoke(currentBalance: Long, level: Int) {
        val history = dataCenter.history
        // A null or empty history skips the scan and goes straight to the null result.
        if (!history.isNullOrEmpty()) {
            for (historyItem in history) {
                if (historyItem.withdrawStatus == 0 && historyItem.type == 3 &&
                    !historyItem.withdrawConditions.isNullOrEmpty()
                ) {
                    // Only the first condition of each entry is checked.
                    val withdrawCondition = historyItem.withdrawConditions[0]
                    if (withdrawCondition.conditionType == 4 &&
                        level >= withdrawCondition.targetNum
                    ) {
                        MainThreadRunner.runOnMainThread {
                            withdrawInfoFun.invoke(historyItem)
                        }
                        // Returning stops the scan, so only the first match is delivered and the
                        // null result is not also posted.
                        return
                    }
                }
            }

        }
        MainThreadRunner.runOnMainThread {
            withdrawInfoFun.invoke(null)
        }
    }
}
