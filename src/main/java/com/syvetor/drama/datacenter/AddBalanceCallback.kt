/*
 * Picks how much balance to add from a balance info's stair config. It finds the first stair whose
 * current-balance range, inclusive at both ends, holds the current balance, and draws a random
 * amount from that stair's add range. When noAdDivide is set, it also divides that amount to get a
 * second value. Both are handed to the callback as strings; no config or no matching stair gives
 * two nulls.
 */
package com.syvetor.drama.datacenter

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Random
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 计算需要增加的余额结果回调
 */
class AddBalanceCallback(
    private val callback: (from: String?, to: String?) -> Unit,
    private val center: DataCenter,
) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balance: UserInfo3.BalanceInfo) {
        val stairConfig = balance.balanceStairConfig
        // A null stair config or a null stair list skips straight to the null, null callback at
        // the end.
        stairConfig?.stairConfigs?.let { configs ->
            val decimal = BigDecimal(balance.balance)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val balanceLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + decimal
            for (config in configs) {
                // Bounds compare with BigDecimal compareTo, so 1.0 and 1.00 count as equal; if
                // ranges overlap, the first matching stair wins.
                if (decimal >= BigDecimal(config.currBalanceMin)
                    && BigDecimal(config.currBalanceMax) >= decimal
                ) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val rangeLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        config.currBalanceMin + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        config.currBalanceMax
                    val left = config.addBalanceMin
                    val right = config.addBalanceMax
                    var min = BigDecimal(left)
                    val max = BigDecimal(right)
                    // Equal bounds keep min as is; otherwise the amount is min + r*(max-min) with
                    // r in [0,1), rounded half-up to the scale getDecimalScale gives for min, e.g.
                    // min 0.10, max 0.50, r 0.5 and scale 2 give 0.30.
                    if (min.compareTo(max) != 0) {
                        // 在区间内随机取值，并按最小值的精度取整
                        val scale = center.getDecimalScale(min)
                        min = BigDecimal.valueOf(Random().nextDouble())
                            .multiply(max.subtract(min))
                            .add(min)
                            .setScale(scale, RoundingMode.HALF_UP)
                    }
                    val noAdDivide = stairConfig.noAdDivide
                    var elseBalance: BigDecimal? = null
                    if (noAdDivide != null) {
                        // Divides to 4 places half-up, then rescales by getDecimalScale of the
                        // quotient, e.g. 0.30 / 3 is 0.1000 before rescaling; a noAdDivide of zero
                        // makes divide throw ArithmeticException.
                        elseBalance = min.divide(BigDecimal(stairConfig.noAdDivide), 4, RoundingMode.HALF_UP)
                        if (elseBalance != null) {
                            elseBalance = elseBalance.setScale(
                                center.getDecimalScale(elseBalance),
                                RoundingMode.HALF_UP
                            )
                        }
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val addLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + min
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val divideLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        stairConfig.noAdDivide + "" + elseBalance
                    // The return means only one stair is used and the callback runs once.
                    callback.invoke(min.toString(), elseBalance?.toString())
                    return
                }
            }
        }
        callback.invoke(null, null)
    }

}
