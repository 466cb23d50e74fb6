/*
 * Gives withdrawal balance text to the callback, built by DataCenter's discount formatter from the
 * balance info and conversion string, or a decoded fallback when that string is empty.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo3.BalanceInfo

 class DealShowWithdrawBalanceCallback(
    private val convertBalance: String,
    private val callback: (String) -> Unit,
    private val dataCenter: DataCenter,
) : (BalanceInfo) -> Unit {

    override fun invoke(balanceInfoResult: BalanceInfo) {
        // TextUtils.isEmpty alone picks the branch, so an empty conversion string never reaches
        // DataCenter.
        if (!TextUtils.isEmpty(convertBalance)) {
            callback.invoke(
                dataCenter.buildDiscountText(
                    balanceInfoResult,
                    convertBalance,
                )
            )
        } else {
            callback.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
