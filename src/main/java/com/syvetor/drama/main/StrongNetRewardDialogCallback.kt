/*
 * Ignores both position arrays and hands UserUtil's withdraw-guide group check a
 * StrongNetRewardCallback for the same drama.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem

internal class StrongNetRewardDialogCallback(private val firstDrama: DramaItem) :
    (IntArray?, IntArray?) -> Unit {
    override fun invoke(viewId1: IntArray?, viewId2: IntArray?) {
        UserUtil.isWithdrawGuideTestGroup(StrongNetRewardCallback(firstDrama))
    }
}
