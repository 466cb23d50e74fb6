package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.DateUtils2
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.MmkvJsonCache
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3

@Suppress("SameParameterValue", "unused")
class DataCenter private constructor() {

    /**
     * 是否为抽奖及等级提现版本
     */
    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        DataCenter.getInstance().getUserMode { mode ->
            isLotteryAndLevelWithdraw.invoke(containsWithdrawVersion(mode))
        }
    }

    private var errorInfo: TubeInfo? = null

    /**
     * 更新等级
     */
    fun updateLevel(level: Int) {
        balanceInfo?.userWithdrawInfo?.reachMinWithdrawTimes = level

        //本地缓存修改level
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        val jsonString = MmkvJsonCache.getFromCache(jsonObject)
        val cacheJsonData = JSONObject(jsonString)
        val cacheBalanceInfo =
            cacheJsonData.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val userWithdrawInfo =
            cacheBalanceInfo?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (userWithdrawInfo != null) {
            try {
                userWithdrawInfo.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            cacheBalanceInfo?.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                userWithdrawInfo
            )
            cacheJsonData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cacheBalanceInfo)
            persistCache(cacheJsonData)
        }
    }

    private var viewDramas: List<UserInfo3.ViewDrama>? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var dramaDetail: UserInfo3.ConfigInfo? = null
    private var withdrawList: List<UserInfo3.WithdrawInfo>? = null
    private val atomicFlag = AtomicBoolean()

    fun requestMinEcpm(callback: (String) -> Unit) {
        checkCacheAsync(Long.MAX_VALUE) {
            getLastResult()?.let {
                callback.invoke(it.minEcpm)
            }
        }
    }

    /**
     * 看剧统计
     */
    fun requestUserStatisticalData(callback: (UserInfo3.UserStatistics) -> Unit) {
        checkStatus(CACHE_EXPIRE_MILLIS) {
            MainThreadRunner.post {
                val userInfo3 = getConfig()
                userInfo3?.let {
                    callback.invoke(it)
                }
            }
        }
    }

    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        getUserMode { mode ->
            if (mode == null) {
                isMemberUser { isMember ->
                    callback.invoke(isMember)
                }
            } else {
                callback.invoke(false)
            }
        }
    }

    fun dealShowFanli(s: String, callback: (String) -> Unit) {
        getBalanceInfo { info ->
            callback.invoke(getMode(info, s, this))
        }
    }

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo) -> Unit) {
        withUserInfo {
            getUserExpAndLevel { exp, level ->
                //取第一个等级或经验值不足、暂不可提现的档位
                withdrawList?.firstOrNull {
                    it.needLevel > level || it.needExp > exp
                }?.let {
                    MainThreadRunner.post { withdrawInfoFun.invoke(it) }
                }
            }
        }
    }

    /**
     * 获取新用户推荐剧目
     */
    fun getNewUserRecommend(callback: (List<UserInfo3.ConfigInfo.RecommendDrama>) -> Unit) {
        dramaDetail?.let {
            callback.invoke(it.recommendDramaConfigs)
            return
        }
        withUserInfo {
            getLastResult()?.let {
                callback.invoke(it.recommendDramaConfigs)
            }
        }
    }

    fun searchDrama(
        s: String,
        callback: (List<DramaItem>) -> Unit
    ) {
        val list = mutableListOf<DramaItem>()
        collectSearchResults(
            CACHE_EXPIRE_MILLIS
        ) {
            callback.invoke(list)
        }
    }

    fun checkWithdrawable(callback: ((Boolean) -> Unit)?) {
        checkMemberStatus(MAX_TIMESTAMP, callback)
    }

    /**
     * 从缓存读取Drama数据 不是同一天则清除数据
     */
    fun getDramaIndexByCache(): UserInfo3? {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val jsonString = MmkvJsonCache.getFromCache(jsonObject)
        if (jsonString != null) {
            try {
                val jsonDrama = JSON.parseObject(jsonString, UserInfo3::class.java)
                if (jsonDrama != null) {
                    val timestamp = jsonDrama.userStatisticalData.dataTime
                    if (!DateUtils2.isSameDay(timestamp, System.currentTimeMillis())) {
                        jsonDrama.userStatisticalData?.let {
                            it.todayAddTicketTimes = 0
                            it.todayViewEpisode = 0
                            it.todayFinishViewEpisode = 0
                        }
                        checkCacheAsync(MIN_TIMESTAMP) { }
                    }
                    return jsonDrama
                }
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    fun setListener(errorInfo: TubeInfo?) {
        this.errorInfo = errorInfo
    }

    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        dramaDetail?.unlockEpisodeConfigInfo?.let {
            MainThreadRunner.post { callback.invoke(it.globalUnlockEpisode) }
            return
        }
        withUserInfo {
            val globalUnlockEpisode = getLastResult()?.unlockEpisodeConfigInfo
            if (globalUnlockEpisode != null) {
                MainThreadRunner.post {
                    callback.invoke(globalUnlockEpisode.globalUnlockEpisode)
                }
            } else {
                MainThreadRunner.post {
                    callback.invoke(0)
                }
            }
        }
    }

    companion object {
        const val MIN_TIMESTAMP: Long = Long.MIN_VALUE
        const val MAX_TIMESTAMP: Long = Long.MAX_VALUE
        const val DEFAULT_TIMEOUT_MS = 30000L
        private const val CACHE_EXPIRE_MILLIS = 30 * 60 * 1000L
        private const val SHORT_CACHE_TTL_MS = 10 * 60 * 1000L
        const val MODE_SINGLE = 1
        const val DEFAULT_TAB_TYPE = 2

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter
    }
}
