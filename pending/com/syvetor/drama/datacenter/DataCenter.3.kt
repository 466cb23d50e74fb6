package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import io.reactivex.ObservableEmitter
import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.MmkvJsonCache
import unnamed.MovieTicketBalanceBean
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {

    companion object {
        const val INTERVAL_30_SECONDS = 30000L
        const val TYPE_FIRST = 1
        private const val INTERVAL_30_MINUTES = 1800000L
        const val TIME_MIN = Long.MIN_VALUE
        const val TYPE_SECOND = 2
        private const val INTERVAL_10_MINUTES = 600000L
        const val TIME_MAX = Long.MAX_VALUE

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private var requestCount = 0
    private var showCount = 0
    private var intConfigValue: Int? = null
    private var recommendDramas: List<DramaItem>? = null
    private var appConfig: UserInfo3.AppConfig? = null
    private var viewDramas: List<UserInfo3.ViewDrama>? = null
    private var userAccount: UserInfo3.UserAccount? = null
    private var userMode: String? = null
    private var shieldConfig: UserInfo3.ShieldConfig? = null
    private var switchEnabled: Boolean? = null
    private var taskItems: List<UserInfo3.TaskItem>? = null
    private var pageIndex = 0
    private var watchCount = 0
    private var pageSize = 0
    private var lastRequestTime = 0L
    private val isRequesting = AtomicBoolean(false)
    private var recommendLoadTime = 0L
    private var lastReportTime = 0L
    private var isIntConfigLoading = AtomicBoolean(false)
    private var pendingIntConfigCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()

    private fun compareTier(decimal: BigDecimal): Int {
        return when {
            decimal >= StringDecoder.decode(byteArrayOf(), byteArrayOf()).toBigDecimal() -> 2
            decimal >= StringDecoder.decode(byteArrayOf(), byteArrayOf()).toBigDecimal() -> 3
            else -> 4
        }
    }

    // While the cache is valid, serves copies of the cached dramas minus the shielded ids;
    // otherwise caches the fresh list and serves copies of it.
    private fun onRecommendDramasLoaded(callback: (List<DramaItem>) -> Unit, requestTime: Long, dramas: List<DramaItem>?) {
        if (dramas == null) {
            callback(ArrayList())
            return
        }
        val cached = recommendDramas
        if (cached != null && isCacheValid(requestTime, recommendLoadTime)) {
            val shieldedIds = ArrayList<String>()
            val groups = shieldConfig?.shieldGroups
            if (groups != null) {
                for (group in groups) {
                    if (group != null) {
                        shieldedIds.addAll(group.dramaIds)
                    }
                }
            }
            val result = ArrayList<DramaItem>()
            for (drama in cached) {
                if (!shieldedIds.contains(drama.detail.id.toString())) {
                    result.add(DramaItem.copyOf(drama))
                }
            }
            callback(result)
            return
        }
        recommendLoadTime = SystemClock.elapsedRealtime()
        val copies = ArrayList<DramaItem>()
        for (drama in dramas) {
            copies.add(DramaItem.copyOf(drama))
        }
        recommendDramas = dramas
        callback(copies)
    }

    private fun listenOperateModeChange() {
        OperateModeUtil.getInstance().addOnModeChangedListener { mode: Int ->
            if (OperateModeUtil.getInstance().isOperateMode(mode)) {
                fetchIntConfig { _ -> }
            }
        }
    }

    private fun saveCachedArray(array: JSONArray?) {
        if (array != null) {
            val query = JSONObject()
            query.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val cached = MmkvJsonCache.getFromCache(query)
            if (cached != null) {
                try {
                    val json = JSONObject(cached)
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                    saveMetaConfig(json)
                } catch (e: Exception) {
                }
            }
        }
    }

    // Callbacks arriving while a request is running wait in the pending list.
    private fun onIntConfigRequested(callback: ((Int) -> Unit)?) {
        if (callback != null) {
            if (isIntConfigLoading.get()) {
                pendingIntConfigCallbacks.add(callback)
            } else {
                fetchIntConfig(callback)
            }
        }
    }

    private fun <T> invokeWithNull(callback: (T?) -> Unit) {
        callback(null)
    }

    private fun onAddMovieTicketResponse(
        drama: DramaItem,
        onSuccess: ((MovieTicketBalanceBean) -> Unit)?,
        onFailure: ((MovieTicketBalanceBean?) -> Unit)?,
        response: JSONObject?
    ) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val json = JSONObject(data)
            val bean = JSON.parseObject(data, MovieTicketBalanceBean::class.java)
            updateMetrics(bean.balance, bean.cash, bean.balanceCount, bean.cashCount)
            savePageInfo(bean.pageIndex, bean.pageSize)
            if (json.has(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                reportProgress(json.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0))
            }
            saveConfig(bean.userStatistics, json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            saveCachedArray(json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            saveSections(bean.viewDramas, json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            bean.watchCount = watchCount
            updateTicketState(bean.ticketExpireTime, bean.ticketState)
            dealShowBalance(bean.ticketBalance.toString()) { shown ->
                bean.ticketBalanceShow = shown
            }
            dealShowBalance(bean.balance.toString()) { shown ->
                bean.balanceShow = shown
            }
            applyEpisodeSelection(drama, false)
            getUserMode { mode ->
                if (containsWithdrawVersion(mode)) {
                    DramaCommonWebView.getInstance().reload()
                }
            }
            MainThreadRunner.runInUiThread { notifyItem(onSuccess, bean) }
        } else {
            MainThreadRunner.runInUiThread { invokeEmptyResult(onFailure) }
        }
    }

    private fun requestDramaDetails(scriptIds: List<String>, emitter: ObservableEmitter<List<ScriptInfo>>) {
        // Parse script IDs to long values, ignoring non-numeric entries.
        val numericIds = ArrayList<Long>()
        scriptIds.forEach { token ->
            try {
                numericIds.add(token.toLong())
            } catch (e: Exception) {
            }
        }

        ComponentManager.getInstance().getDramaProvider().loadDramaDetails(AppHelper.getApplication(), numericIds) { dramaDetails ->
            if (dramaDetails == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                emitter.onNext(ArrayList())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                emitter.onNext(dramaDetails)
            }
        }
    }

    private fun copyList(list: List<ScriptInfo>): List<ScriptInfo> {
        val newList = ArrayList<ScriptInfo>()
        for (item in list) {
            newList.add(item)
        }
        return newList
    }
}
