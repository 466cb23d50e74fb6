package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import unnamed.AppHelper
import unnamed.DramaItem
import unnamed.GoodsConfig
import unnamed.ListResponse
import unnamed.MainThreadRunner
import unnamed.SettingsStore
import unnamed.StringDecoder
import unnamed.TicketUser
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DataCenter private constructor() {

    private var dramaDetail: GoodsConfig.DramaDetail? = null
    private var goodsData: GoodsConfig.GoodsData? = null
    private var cachedCode: Int = 0
    private var currentDrama: TicketUser? = null
    private var tabIndex: Int = 0
    private var total: Int? = null
    private var tabType: Int? = null
    private var lastSyncTime: Long = 0L
    private var dramaList: List<DramaItem>? = null
    private var guideStatus: Int = 0
    private var movieTicket: GoodsConfig.MovieTicket? = null
    private var withdrawList: List<GoodsConfig.WithdrawItem>? = null
    private var balanceInfo: GoodsConfig.BalanceInfo? = null
    private var cityCode: String? = null
    private var sceneCode: String? = null
    private var fastAdConfig: GoodsConfig.FastAdConfig? = null
    private var userFlag: Boolean? = null
    private var sceneList: List<GoodsConfig.Scene>? = null
    private var previousDrama: TicketUser? = null
    private var baseEpisodeLimit: Int = 0
    private var maxCount: Int = 0
    private var lastViewCode: Int = 0
    private var cacheTimestamp: Long = 0L
    private val configCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var dramaListTime: Long = 0L
    private val dramaListLoading = AtomicBoolean()
    private val pendingCallbacks = CopyOnWriteArrayList<((List<DramaItem>) -> Unit)?>()
    private var lastErrorTime: Long = 0L
    private var lastRequestTime: Long = 0L

    // -1 means no config has been received yet
    private var lastConfigTime: Long = -1L

    companion object {
        private const val CACHE_EXPIRE_MILLIS = 30 * 60 * 1000L // 30分钟
        private const val SHORT_CACHE_TTL_MS = 10 * 60 * 1000L // 10分钟

        const val MIN_TIMESTAMP = Long.MIN_VALUE
        const val MAX_TIMESTAMP = Long.MAX_VALUE

        const val MODE_SINGLE = 1
        const val DEFAULT_TAB_TYPE = 2

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private fun handleConfigResponse(
        requestTime: Long,
        callback: (Boolean) -> Unit,
        updateFastAdConfig: Boolean,
        response: JSONObject?
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (requestTime != -1L) {
            val configTime = lastConfigTime
            // a response older than the config already applied is ignored
            if (configTime != -1L && requestTime < configTime) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(true)
                return
            }
        }
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val config: GoodsConfig? = JSON.parseObject(data, GoodsConfig::class.java)
            if (config != null) {
                if (updateFastAdConfig) {
                    fastAdConfig = config.fastAdConfig
                }
                if (tabType == null) {
                    tabType = config.tabType
                }
                cityCode = config.cityCode
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.cityCode
                sceneCode = config.sceneCode
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.sceneCode
                guideStatus = config.guideStatus
                userFlag = config.userFlag
                balanceInfo = config.balanceInfo
                baseEpisodeLimit = config.baseEpisodeLimit
                lastViewCode = config.lastViewCode
                dramaDetail = config.dramaDetail
                withdrawList = config.withdrawList
                sceneList = config.sceneList
                cachedCode = config.cachedCode
                goodsData = config.goodsData
                maxCount = config.maxCount
                lastSyncTime = config.lastSyncTime
                total = config.total
                if (UserUtil.getUserFlag() == null) {
                    UserUtil.setUserFlag(config.userFlag)
                }
                tabIndex = config.tabIndex
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.tabIndex
                movieTicket = config.movieTicket
                SettingsStore.getInstance().update(config.settings)
                reportEvent(JSONObject(data), requestTime)
                MainThreadRunner.post({ registerModeListener() }, true)
                callback(true)
                return
            }
        }
        callback(false)
    }

    private fun handleEarnReceiveResponse(callback: (String?) -> Unit, response: JSONObject) {
        val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
            val addBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val balance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
            if (balance != -1.0) {
                updateMetrics(balance, null, null, null)
            }
            getBalanceInfo { info ->
                MainThreadRunner.runOnMainThread {
                    if (addBalance.isNaN()) {
                        callback(null)
                    } else {
                        callback(getSectionName(info, addBalance.toString()))
                    }
                }
            }
        }
    }

    private fun requestDramaItemsByCSJ(timeoutMs: Long, callback: (List<DramaItem>) -> Unit) {
        val dramaList = this.dramaList
        if (dramaList != null && isCacheValid(timeoutMs, dramaListTime)) {
            MainThreadRunner.runOnMainThread { deliverCopy(callback, dramaList) }
            return
        }
        // only one request runs at a time; later callers wait in pendingCallbacks
        if (dramaListLoading.compareAndSet(false, true)) {
            pendingCallbacks.add(callback)
            ComponentManager.getInstance().getDramaService().requestDramaItems(AppHelper.getContext()) { list: List<DramaItem> ->
                MainThreadRunner.runOnMainThread {
                    this.dramaList = list
                    dramaListTime = SystemClock.elapsedRealtime()
                    MainThreadRunner.runOnMainThread {
                        for (pending in pendingCallbacks) {
                            pending?.invoke(copyItems(list))
                        }
                        pendingCallbacks.clear()
                        dramaListLoading.set(false)
                    }
                }
            }
        } else {
            MainThreadRunner.runOnMainThread { requestDramaList(callback) }
        }
    }

    private fun deliverFastAdItem(callback: (String?) -> Unit, item: GoodsConfig.FastAdConfig.Item) {
        callback(item.value)
    }

    private fun handleListResponse(
        primaryCallback: (List<String>) -> Unit,
        secondaryCallback: (List<String>) -> Unit,
        response: JSONObject?
    ) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val result: ListResponse? = JSON.parseObject(data, ListResponse::class.java)
            if (result != null) {
                val primaryList: List<String>? = result.primaryList
                if (primaryList != null) {
                    primaryCallback(primaryList)
                }
                val secondaryList: List<String>? = result.secondaryList
                if (secondaryList != null) {
                    secondaryCallback(secondaryList)
                }
            }
        }
    }

    private fun deliverInt(callback: ((Int) -> Unit)?, value: Int) {
        callback?.invoke(value)
    }

    private fun onVolleyError(error: VolleyError) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        error.toString()
    }

    private fun deliverDecodedString(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun handleRequestError(error: VolleyError) {
        MainThreadRunner.runOnMainThread { finishIntCallbacksOnce() }
    }

}
