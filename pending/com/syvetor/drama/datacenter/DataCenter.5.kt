package com.syvetor.drama.datacenter

import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.NumberFormatter
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter private constructor() {

    private var cacheKey: String? = null
    private var cachedVersion: Int? = null
    private var dramaDetail: UserInfo3.ConfigInfo? = null
    private var lastSyncTime: Long = 0L
    private var cacheTimestamp2: Long = 0L

    /**
     * 根据余额配置换算价格，未命中任何配置时返回格式化后的原价。
     */
    private fun resolvePrice(balanceInfo: UserInfo3.BalanceInfo, drawPrice: String): String {
        cacheKey?.also { cacheKey ->
            if (cacheKey.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                cacheKey.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                // 按提现比例配置换算
                val configId = balanceInfo.userWithdrawInfo?.configId
                if (configId == null) {
                    return NumberFormatter.format(drawPrice)
                }

                val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId

                var withdrawData = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + drawPrice

                balanceInfo.withdrawBalanceRatioConfigs?.forEachIndexed { _, withdrawRatioConfig ->
                    if (withdrawRatioConfig != null && configId.toInt() == withdrawRatioConfig.configId) {
                        // 找到命中配置 (withdrawRatioConfig)
                        var showData = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatioConfig

                        // 后台返回 Double.MIN_VALUE 时不启用后台的返现比例，改用配置中的比例
                        val cashbackRate = if (balanceInfo.userWithdrawInfo!!.cashbackRate != Double.MIN_VALUE) {
                            BigDecimal(balanceInfo.userWithdrawInfo!!.cashbackRate).multiply(BigDecimal(0.01))
                        }else{
                            BigDecimal(withdrawRatioConfig.cashbackRatio).multiply(BigDecimal(0.01))
                        }

                        val withdrawRatio = BigDecimal(withdrawRatioConfig.withdrawRatio).multiply(BigDecimal(0.01))
                        showData += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRate
                        showData += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatio

                        // 价格未超过最小ecpm时按最小值计算
                        withdrawData = drawPrice
                        val detail = dramaDetail
                        if (detail != null) {
                            val minEcpm = NumberFormatter.calculate(detail.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            if (!NumberFormatter.isGreaterThan(drawPrice, minEcpm)) {
                                withdrawData = minEcpm
                            }
                        }
                        showData += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawData

                        var balance = BigDecimal(withdrawData).multiply(cashbackRate).setScale(4, RoundingMode.HALF_UP).toString()  // 剧内余额
                        showData += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance

                        // 剧内余额不超过最大值
                        val maxDetail = dramaDetail
                        if (maxDetail != null && NumberFormatter.isGreaterThan(balance, maxDetail.maxBalanceAward)) {
                            balance = maxDetail.maxBalanceAward
                        }
                        showData += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance

                        val finalBalance = BigDecimal(balance).divide(withdrawRatio, 4, RoundingMode.HALF_UP).toString()
                        showData += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + finalBalance

                        return NumberFormatter.format(finalBalance)
                    }
                }
            } else {
                if (containsWithdrawVersion(cacheKey)) {
                    val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cacheKey

                    var withdrawData = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + drawPrice

                    val cashbackRate = BigDecimal(balanceInfo.cashbackRate).multiply(BigDecimal(0.01))
                    val sCashbackRate = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRate

                    var balance = BigDecimal(drawPrice).multiply(cashbackRate).setScale(4, RoundingMode.HALF_UP).toString()  // 剧内余额

                    withdrawData = balance
                    withdrawData = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawData

                    // 动态阶梯：按看完本次广告后的次数 (adTimes + 1) 命中第一条规则
                    val redpackRateList = balanceInfo.adTimesRedpackRateReverses
                    redpackRateList?.firstOrNull { item -> (balanceInfo.adTimes + 1) >= item.adTimes }?.let { item ->
                        // 个数对应的比例
                        val ratio = BigDecimal(item.redpackRate)
                        withdrawData = (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio)
                        // 阶梯值
                        val tempAmount = BigDecimal(balance).multiply(ratio).setScale(4, RoundingMode.HALF_UP).toString()
                        withdrawData = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tempAmount
                        // 阶梯最终值
                        balance = NumberFormatter.computeDecimal(tempAmount, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()
                        withdrawData = (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance)
                        withdrawData = (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance)
                    }

                    // 未命中阶梯时使用剧内余额
                    return NumberFormatter.format(balance)
                }

                return NumberFormatter.format(drawPrice)  // 直接使用原值
            }
        }
        return NumberFormatter.format(drawPrice)  // 直接使用原值
    }


    companion object {
        const val MIN_TIMESTAMP = Long.MIN_VALUE
        private fun runWithItem(self: (UserInfo3.BalanceInfo) -> Unit, item: UserInfo3.BalanceInfo) {
            self.invoke(item)
        }

            fun setLastAccessTime(
            dataCenter: DataCenter,
            i: Long
        ) {
            dataCenter.lastSyncTime = i
        }
    }

}
