/*
 * Decides from the test group whether an ad is needed and reports the answer through the callback
 * exactly once.
 */
package com.syvetor.drama.view

import com.syvetor.drama.util.UserUtil

class NeedAdChecker(private val callback: (Boolean) -> Unit) : (Int) -> Unit {
    override fun invoke(withdrawGuideTest: Int) {
        UserUtil.apply {
            // Groups 1001, 1003, 1005, 5, 6, 7, 8 and 1105 need no ad; any other group, such as
            // 1002, falls through and yields true.
            if (isTestGroupCode1001(withdrawGuideTest) || isTestGroupCode1003(withdrawGuideTest) || isTestGroupCode1005(
                    withdrawGuideTest
                )
                || isTestGroupCode5(withdrawGuideTest) || isTestGroupCode6(withdrawGuideTest) || isTestGroupCode7(
                    withdrawGuideTest
                ) || isTestGroupCode8(withdrawGuideTest)
                || isTestGroupCode1105(withdrawGuideTest)
            ) {
                callback(false)
                return
            }
        }
        callback(true)
    }
}
