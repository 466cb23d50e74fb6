package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import java.math.BigDecimal
import org.json.JSONObject
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.MmkvJsonCache
import unnamed.MovieTicketBalanceBean
import unnamed.NumberFormatter
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3

/**
 * 数据中心
 */
class DataCenter {

    private var balanceInfo: UserInfo3.BalanceInfo? = null

    private var dramaDetail: UserInfo3.ConfigInfo? = null

    fun getBalanceInfo(callback: (UserInfo3.BalanceInfo) -> Unit) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val result: String? = MmkvJsonCache.getFromCache(jsonObject)
        if (result != null) {
            try {
                val userInfo3: UserInfo3? = JSON.parseObject(result, UserInfo3::class.java)
                if (userInfo3 != null) {
                    balanceInfo = userInfo3.balanceInfo
                }
            }
            catch ( _: Exception )
            {

            }
        }
        val cachedInfo = balanceInfo
        if (cachedInfo != null) {
            cachedInfo.showBalance = formatBalanceText(cachedInfo, cachedInfo.balance.toString())
            MainThreadRunner.runOnMainThread {
                callback(cachedInfo)
            }
            return
        }
        // 缓存没有余额信息时请求后再回调
        requestBalanceInfo { _: Boolean ->
            val latestInfo = balanceInfo
            if (latestInfo != null) {
                latestInfo.showBalance = formatBalanceText(latestInfo, latestInfo.balance.toString())
                MainThreadRunner.runOnMainThread {
                    callback(latestInfo)
                }
            }
        }
    }

    fun dealShowBalance(amountText: String, callback: (String) -> Unit) {
        getBalanceInfo(dealShowBalanceCallback(amountText, callback, this))
    }

    fun containsKeyword( input: String? ): Boolean {
        if (input != null) {
            return input.contains(  StringDecoder.decode(byteArrayOf(), byteArrayOf()) )
        }
        return false
    }

    fun getAddBalance(callback: (String, String) -> Unit) {
        return getBalanceInfo(getAddBalanceCallback(callback, this))
    }

    fun buildDiscountText(
        fundInfo: UserInfo3.BalanceInfo,
        targetAmountStr: String,
    ): String {
        val withdrawInfo: UserInfo3.BalanceInfo.UserWithdrawInfo? = fundInfo.userWithdrawInfo
        if (withdrawInfo != null) {

            val decimalValue =
                BigDecimal(withdrawInfo.withdrawRatio).multiply(BigDecimal(0.01)).toString()


            val textResult: String = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + decimalValue
            val formattedNumber: String =
                NumberFormatter.formatNumber(targetAmountStr, decimalValue, 4).toString()
            val formattedResult: String = NumberFormatter.formatGroup(formattedNumber)


            val combinedText: String =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + formattedNumber
            return formattedResult
        }
        return NumberFormatter.formatGroup(targetAmountStr)
    }

    private var cacheKey2: String? = null
    private var cacheTimestamp2 = 0L
    private var withdrawList: List<UserInfo3.WithdrawInfo>? = null

    private var errorInfo: TubeInfo? = null
    private var userLevel = 0

    private var viewDramas: List<UserInfo3.ViewDrama>? = null

    private var carouselData: UserInfo3.MemberInfo? = null
    private var hasMore: Boolean? = null

    private var currentDrama2: DramaItem? = null

    private var currentEpisode: Int = 0

    companion object {

        /** 30分钟 */
        private const val CACHE_EXPIRE_MILLIS = 30 * 60 * 1000L


        /** 10分钟 */
        private const val SHORT_CACHE_TTL_MS = 10 * 60 * 1000L

        /** 最小时间戳 */
        const val MIN_TIMESTAMP = Long.MIN_VALUE

        const val MODE_SINGLE = 1

        private val lazyInstance: DataCenter by lazy { DataCenter() }

        @JvmStatic
        val instance: DataCenter
            get() = lazyInstance

    }

    fun updateTicketState(timestamp: Long?, level: Int?) {
        if (timestamp == null && level == null) {
            return
        }

        if (timestamp != null) cacheTimestamp2 = timestamp
        if (level != null) userLevel = level

        val key = JSONObject()
        key.put(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cacheStr = MmkvJsonCache.getFromCache(key)
        if (cacheStr != null) {
            try {
                val json = JSONObject(cacheStr)
                timestamp?.apply{
                    json.put(  StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp
                )
                }

                level?.apply{
                    json.put(  StringDecoder.decode(byteArrayOf(), byteArrayOf()), level
                )
                }

                updateCache(json)
            } catch (e: Exception) {
            }
        }
    }

    fun getTicketBalance(): TubeInfo? = errorInfo

    fun setCurrentDrama2( drama: DramaItem?) {
        currentDrama2 = drama
    }

    fun findCurrentMaxWithdrawInfo(

        movieTicketBalanceBean: MovieTicketBalanceBean,

        withdrawInfo: (UserInfo3.WithdrawInfo) -> Unit
    ) {
        checkCacheAsync( Long.MAX_VALUE) { _: Boolean ->
            getUserExpAndLevel(
                findCurrentMaxWithdrawInfoCallback(
                    this,
                    withdrawInfo,
                    movieTicketBalanceBean
                )
            )
        }
    }

    fun requestDramaListHistory(cacheTime: Long, callback: (List<DramaItem>) -> Unit) {
        return getDramaSourceType(
            fun (typeInfo: Int) {
                if ( typeInfo == 2) {
                    MainThreadRunner.runOnMainThread(
                        Runnable { callback(ArrayList()) }
                    )
                    return
                }
                loadRange(
                    Long.MAX_VALUE,
                    cacheTime,
                    requestDramaListHistoryCallback(
                        this,
                        callback
                    ))
            })
    }

    fun delayedCheck(callback: ((Boolean) -> Unit)?) {
        checkMemberStatus(1000L, callback)
    }

    fun getWithdrawGuideTest(callback: (Int) -> Unit) {
        if (currentEpisode > 0) {
            callback(currentEpisode)
            return
        }
        val key = JSONObject()
        key.put(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), StringDecoder.decode(
                byteArrayOf(
                ),
                byteArrayOf()
            )
        )
        val cacheStr = MmkvJsonCache.getFromCache(key)

        if (cacheStr != null) {
            try {
                val userInfo: UserInfo3? = JSON.parseObject(cacheStr, UserInfo3::class.java)
                if (userInfo != null) {
                    currentEpisode = userInfo.withdrawGuide
                    callback(currentEpisode)
                    return
                }
            } catch (e: Exception) {

                // 异常处理，防止解析错
            }
        }
        loadData(
            callback = getWithdrawGuideTestCallback(
                callback,
                this
            )
        )
    }

    fun getCarouselDramas(callback: (List<UserInfo3.ConfigInfo.RecommendDrama>?) -> Unit) {
        if (dramaDetail != null) {
            callback(carouselData?.carouselDramas  )

            return
        }
        loadData(callback = getCarouselDramasCallback(callback, this))
    }


}
