/*
 * Receives balance info, adds the stored amount to its shown balance, and plays the doubling
 * animation from the stored pocket position with a sync delay of 1f.
 */
package com.syvetor.drama.play

import unnamed.NumberFormatter
import unnamed.UserInfo3

class DoubleItSuccessCallback(private val view: DoubleItRedEnvelopeView, private val addBalance: String, private val ivRedPocketPosition: IntArray) :
    (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(it: UserInfo3.BalanceInfo) {
        val balance = NumberFormatter.addFormatted(it.showBalance, addBalance)
        view.playDoubleAnimation(
            balance.toString(), addBalance, ivRedPocketPosition,
            syncDelayDuration = 1f
        )
    }

}
