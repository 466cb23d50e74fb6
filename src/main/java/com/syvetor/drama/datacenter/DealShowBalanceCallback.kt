/*
 * Turns balance info into display text. With a non-empty conversion string it passes DataCenter's
 * discount text; otherwise it passes a decoded fallback string.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo3.BalanceInfo

 class DealShowBalanceCallback(
    private val convertBalance: String,
    private val dealShowBalance: (String) -> Unit,
    private val dataCenter: DataCenter,
) : (BalanceInfo) -> Unit {

    override fun invoke(balanceInfoResult: BalanceInfo) {
        // DataCenter is consulted only when the conversion string is non-empty.
        if (!TextUtils.isEmpty(convertBalance)) {
            dealShowBalance.invoke(dataCenter.buildDiscountText(balanceInfoResult, convertBalance))
        } else {
            dealShowBalance.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        }
    }
}
