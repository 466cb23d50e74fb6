/*
 * Adds a fixed experience amount, checks the total against DataCenter's range for the current
 * level, and stores the new total and level.
 */
package com.syvetor.drama.datacenter

 class AddUserExpCallback(
    private val addExp: Long,
    private val dataCenter: DataCenter,
) : (Long, Int) -> Unit {

    override fun invoke(currentExp: Long, curLevel: Int) {
        val totalExp = currentExp + addExp
        var nextLevel = curLevel
        dataCenter.getExpRangeForLv(curLevel) { expRange ->
            if (expRange != null && totalExp >= expRange.second) {
                // At most one level is gained per call. For example, level 3 with range (100,
                // 200), 150 + 60 = 210 is at least 200, so the level becomes 4.
                nextLevel++
            }
            dataCenter.updateTicketState(totalExp, nextLevel)
        }
    }
}
