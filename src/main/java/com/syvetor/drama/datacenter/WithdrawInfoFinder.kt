/*
 * Finds the first withdraw history entry with status 0 and type 3 whose first withdraw condition
 * has type 4 and a targetNum above the given level. The match, or null when none exists, is posted
 * to the callback through MainThreadRunner exactly once per invoke.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadRunner
import unnamed.UserInfo3

class WithdrawInfoFinder(
    private val center: DataCenter,
    private val withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit,
) : (Long, Int) -> Unit {

    override fun invoke(totalCoin: Long, level: Int) {
        // A null or empty history falls through to posting null.
        center.history?.let {
            if (it.isNotEmpty()) {
                for ((index, info) in it.withIndex()) {
                    if (info.withdrawStatus == 0
                        && info.type == 3
                    ) {
                        info.withdrawConditions?.let { c ->
                            if (c.isNotEmpty() && c[0].conditionType == 4
                                && c[0].targetNum > level
                            ) {
                                MainThreadRunner.post {
                                    withdrawInfoFun(info)
                                }
                                // Returning here keeps the null post below from also running.
                                return
                            }
                        }
                    }
                }
            }
        }
        MainThreadRunner.post {
            withdrawInfoFun(null)
        }
    }

}
