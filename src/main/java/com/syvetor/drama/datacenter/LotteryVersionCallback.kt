/*
 * Ignores the ok flag and passes the data center's getCurrentPage value to the callback.
 */
package com.syvetor.drama.datacenter

/**
 *抽奖与等级提现版本回调
 */
class LotteryVersionCallback(private val callback: (Int) -> Unit, private val center: DataCenter) :
    (Boolean) -> Unit {

    override fun invoke(ok: Boolean) {
        callback.invoke(center.getCurrentPage())
    }

}
