/*
 * Plays the doubling animation from the known shown balance, measuring the red pocket's bounds at
 * the moment of the call.
 */
package com.syvetor.drama.play

import unnamed.UserInfo3
import unnamed.ViewBounds

class ShowBalanceNumCallback(private val view: DoubleItRedEnvelopeView, private val balanceInfo: UserInfo3.BalanceInfo) :
    (String) -> Unit {
    override fun invoke(addBalance: String) {
        view.playDoubleAnimation(
            balanceInfo.showBalance,
            addBalance, ViewBounds.getViewRect(view.redPocketViewOf), syncDelayDuration = 8F
        )
    }
}
