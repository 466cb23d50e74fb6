/*
 * After a successful doubling, shows the red envelope view and plays its double animation starting
 * from the red pocket's screen position. It then posts two delayed main-thread steps: the new-user
 * tip appears after one second and the envelope is hidden after three.
 */
package com.syvetor.drama.main

import android.view.View
import unnamed.MainThreadRunner
import unnamed.NumberFormatter
import unnamed.RedpackProgress
import unnamed.UserInfo3

class DoubleItSuccessCallback1(
    private val fragment: DramaMainFragment,
    private val redPackBean: RedpackProgress,
    private val ivRedPocketPosition: IntArray?,
) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        fragment.doubleItRedEnvelopeView?.visibility = View.VISIBLE
        // The first string is the shown balance plus the reward count, added as formatted numbers;
        // the second is the count alone.
        fragment.doubleItRedEnvelopeView?.playDoubleAnimation(
            NumberFormatter.addFormatted(balanceInfo.showBalance, redPackBean.count.toString()).toString(),
            redPackBean.count.toString(), ivRedPocketPosition, 1f
        )
        MainThreadRunner.postDelayed({
            fragment.showNewUserTip(true)
        }, 1000)
        // INVISIBLE keeps the view's layout space, and the safe call skips the step if the view is
        // null by then.
        MainThreadRunner.postDelayed({
            fragment.doubleItRedEnvelopeView?.visibility = View.INVISIBLE
        }, 3000)
    }

}
