/*
 * Handles a doubling result: it reports the amount, then, for a non-null amount, fetches the
 * balance and plays the doubling animation from the given pocket position.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.NumberFormatter

class ClickDoubleViewCallback(private val view: DoubleItRedEnvelopeView, private val ivRedPocketPosition: IntArray) : (String?) -> kotlin.Unit {
    override fun invoke(addBalance: String?) {
        view.resultCallback?.invoke(addBalance)
        addBalance?.let { addBalance ->
            DataCenter.getInstance().getBalanceInfo {
                val balance = NumberFormatter.addFormatted(it.showBalance, addBalance)
                view.playDoubleAnimation(
                    balance.toString(), addBalance, ivRedPocketPosition,
                    syncDelayDuration = 1f
                )
            }
        }
        // Called even when addBalance is null, after the balance request has been issued.
        view.doneCallback?.invoke()
    }
}
