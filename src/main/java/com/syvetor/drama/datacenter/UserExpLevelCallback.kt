/*
 * Ignores the success flag and passes getLastUpdateTime as totalExp and getPageLimit as addExp to
 * the callback.
 */
package com.syvetor.drama.datacenter

/**
 *用户经验与等级
 */
class UserExpLevelCallback(
    private val callback: (totalExp: Long, addExp: Int) -> Unit,
    private val center: DataCenter,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        callback.invoke(center.getLastUpdateTime(), center.getPageLimit())
    }

}
