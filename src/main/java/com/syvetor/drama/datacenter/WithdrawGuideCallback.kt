/*
 * Ignores the success flag and passes the data center's getWithdrawGuide value to the callback as
 * issueNum.
 */
package com.syvetor.drama.datacenter

/**
 * 提现引导
 */
class WithdrawGuideCallback(
    private val callback: (issueNum: Int) -> Unit,
    private val center: DataCenter,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        callback.invoke(center.getWithdrawGuide())
    }

}
