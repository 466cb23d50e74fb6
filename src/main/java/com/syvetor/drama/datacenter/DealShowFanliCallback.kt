/*
 * Turns balance info into display text. With a non-empty conversion string it passes DataCenter's
 * resolved price; otherwise it passes a decoded fallback string.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo3.BalanceInfo

 class DealShowFanliCallback(
    private val convertFanli: String,
    private val dealShowFanli: (String) -> Unit,
    private val dataCenter: DataCenter,
) :
    (BalanceInfo) -> Unit {

    override fun invoke(balanceInfoResult: BalanceInfo) {
        // The balance info is used only on this branch.
        if (!TextUtils.isEmpty(convertFanli)) {
            dealShowFanli.invoke(dataCenter.resolvePrice(balanceInfoResult, convertFanli))
        } else {
            dealShowFanli.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
