package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.web.DramaCommonWebView
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.MmkvJsonCache
import unnamed.NumberFormatter
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3
import unnamed.UserInfo4

class DataCenter {
    private var config: UserInfo3.UserStatistics? = null
    private var userLevel = 0
    private var errorInfo: TubeInfo? = null
    private var withdrawList: List<UserInfo3.WithdrawInfo>? = null
    private var dramaDetail: UserInfo3.ConfigInfo? = null
    private var dramaList: List<ScriptInfo>? = null
    private var cachedVersion: Int? = null
    private var items: List<DramaItem>? = null
    private var viewDramas: MutableList<UserInfo3.ViewDrama>? = null
    private var cacheByTab: HashMap<Int, MutableList<DramaItem>> = HashMap()
    private var cacheKey: String? = null
    private var cacheExpireTime: Long = 0L
    private var currentDrama: DramaItem? = null
    private val loading = AtomicBoolean(false)

    companion object {
        const val THIRTY_SECONDS_MS = 30000L
        private const val THIRTY_MINUTES_MS = 1800000L
        const val MIN_TIMESTAMP = Long.MIN_VALUE
        const val DEFAULT_COUNT = 2
        private const val TEN_MINUTES_MS = 600000L
        const val MAX_TIMESTAMP = Long.MAX_VALUE

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private fun receiveAward(
        center: DataCenter,
        ra: ((UserInfo4) -> Unit)?,
        ra1: ((String) -> Unit)?,
        json: JSONObject?
    ) {
        val dataStr = json?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (dataStr != null) {
            val base2 = JSON.parseObject(dataStr, UserInfo4::class.java)
            center.updateMetrics(
                base2.balance,
                base2.totalBalance,
                base2.addTimes,
                base2.adTimes
            )
            base2.rewardCount = center.userLevel
            center.updateTicketState(base2.userExp, base2.userLevel)
            center.dealShowBalance(base2.awardBalance.toString()) { aid ->
                base2.accountId = aid
                center.dealShowBalance(base2.balance.toString()) { _ ->
                    ra?.invoke(base2)
                }
            }
            center.getUserMode { mode ->
                if (center.containsWithdrawVersion(mode)) {
                    DramaCommonWebView.Companion.getFloatWindow().refresh()
                }
            }
        } else {
            MainThreadRunner.runOnUiThread {
                notifyEmptyLater(ra1)
            }
        }
    }

    private fun filterAwards(
        currentTime: Long,
        userRewardIds: List<String>,
        currentRewardTabId: Int,
        currentRewardType: String,
        specials: List<UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        all: List<DramaItem>
    ): List<DramaItem> {
        // 获取缓存
        if (cacheByTab.containsKey(currentRewardTabId)) {
            val tabArr = cacheByTab.get(currentRewardTabId)
            if (tabArr != null && isCacheValid(currentTime, cacheExpireTime)) {
                val result = mutableListOf<DramaItem>()
                // 过滤掉 已领取的
                for (dd in tabArr) {
                    if (!userRewardIds.contains(dd.dramaInfo.id.toString()))
                        result.add(DramaItem.copyDrama(dd))
                }
                return result
            }
        }

        // 重新计算
        val arr = mutableListOf<DramaItem>()
        if (currentRewardTabId == 0) {
            //全部
            for (i in all.indices) {
                val dd = all[i]
                dd.dramaType = currentRewardTabId
                if (!userRewardIds.contains(dd.dramaInfo.id.toString()))
                    arr.add(DramaItem.copyDrama(dd))
            }
        } else {
            for (i in all.indices) {
                val dd = all[i]
                dd.dramaType = currentRewardTabId
                if (dd.dramaInfo.type == currentRewardType) {
                    if (!userRewardIds.contains(dd.dramaInfo.id.toString()))
                        arr.add(DramaItem.copyDrama(dd))
                }
            }
        }

        val specifyArr = mutableListOf<DramaItem>()
        val specifyMap: MutableMap<Int, DramaItem> = HashMap()

        //查找特殊位置
        for (i in arr.indices) {
            val drama = arr[i]
            specials?.let {
                for (item in specials.indices) {
                    val sp = specials[item]
                    if (sp != null && sp.id == drama.dramaInfo.id.toString()) {
                        specifyArr.add(drama)
                        specifyMap[sp.idx] = drama
                    }
                }
            }
        }

        //移出特殊位置的条目
        arr.removeAll(specifyArr)
        //插入到特殊位置，位置从1开始，0及以下的不插入
        val keys = sortedSetOf<Int>()
        keys.addAll(specifyMap.keys)
        for (key in keys) {
            val drama = specifyMap.get(key)
            if (drama != null) {
                if (arr.size > key) {
                    if (key > 0) {
                        arr.add(key - 1, drama)
                    }
                } else {
                    arr.add(drama)
                }
            }
        }

        //存入缓存
        cacheByTab.put(currentRewardTabId, arr)
        cacheExpireTime = SystemClock.elapsedRealtime()

        val result = mutableListOf<DramaItem>()
        for (dd in arr) {
            result.add(DramaItem.copyDrama(dd))
        }
        return result
    }

    private fun notifyEmpty3(ra: ((String) -> Unit)?) {
        ra?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyErrorCallback(ra: ((String) -> Unit)?, error: VolleyError) {
        MainThreadRunner.runOnUiThread {
            invokeOnComplete(ra)
        }
    }

    private fun postFailureCallback(ra: ((String) -> Unit)?, error: VolleyError) {
        MainThreadRunner.runOnUiThread {
            notifyEmptyNow(ra)
        }
    }

    private fun onListLoaded(ra: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
        MainThreadRunner.runOnUiThread {
            deliverList(list, ra)
        }
    }

    private fun handleRewardResponse(center: DataCenter, response: JSONObject) {
        val json = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (json != null) {
            val x = json.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            val txRecord = JSONObject()
            txRecord.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            txRecord.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), x)
            MmkvJsonCache.saveToCache(txRecord)
            MainThreadRunner.runOnUiThread {
                finishIntCallbacks(center, x)
            }
        }
    }

    private fun notifyEmptyLater(ra: ((String) -> Unit)?) {
        ra?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun buildDiscountText(
        userBalance: UserInfo3.BalanceInfo,
        balance: String
    ): String {
        cacheKey?.let { key ->
            if (key.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                val cfgId = userBalance.userWithdrawInfo?.configId
                if (cfgId != null) {
                    val ccKey = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cfgId
                    val cKey = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance
                    userBalance.withdrawBalanceRatioConfigs?.forEachIndexed { _, cc ->
                        if (cc != null && cc.configId == cfgId) {
                            val rKey = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cc
                            val w = BigDecimal(cc.withdrawRatio).multiply(BigDecimal(0.01)).toString()
                            val a = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + w
                            val b = NumberFormatter.multiply(balance, w, 4).toString()
                            val formatted = NumberFormatter.format(b)
                            val bKey = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b
                            return formatted
                        }
                    }
                }
            }
        }
        return NumberFormatter.format(balance)
    }
}
