package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.web.DramaCommonWebView
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.DramaItem
import unnamed.LazyFactory
import unnamed.LazyValue
import unnamed.MainThreadRunner
import unnamed.MmkvJsonCache
import unnamed.ReceiveAwardBean
import unnamed.ResultData
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 数据中心
 */
class DataCenter {

    private var config: UserInfo3.UserStatistics? = null
    private var showBalance: Boolean = false
    private var dramaList: List<ScriptInfo>? = null
    private var cacheKey2: String? = null
    private var dramaDetail: UserInfo3.ConfigInfo? = null

    private val loading = AtomicBoolean(false)
    private val pendingCallbacks = CopyOnWriteArrayList<((List<ScriptInfo>) -> Unit)>()

    companion object {
        private const val CACHE_EXPIRE_MILLIS: Long = 30 * 60 * 1000L
        private const val SHORT_CACHE_TTL_MS = 10 * 60 * 1000L
        const val MIN_TIMESTAMP: Long = Long.MIN_VALUE
        private val INSTANCE_HOLDER: LazyValue<DataCenter> = LazyFactory.create { DataCenter() }
        const val MAX_TIMESTAMP: Long = Long.MAX_VALUE

        fun getInstance(): DataCenter {
            return INSTANCE_HOLDER.value
        }

        const val MODE_SINGLE = 1
        const val DEFAULT_TIMEOUT_MS: Long = 30 * 1000L
        const val DEFAULT_TAB_TYPE = 2
    }

    private var lastSyncTime = 0L
    private var lastErrorTime = 0L
    private var currentDrama2: DramaItem? = null

    private var cityCode = 0
    private var userLevel = 0
    private var pageSize = 0

    private var withdrawList: List<UserInfo3.WithdrawInfo>? = null

    private fun deliverDrama(callback: (DramaItem) -> Unit, drama: DramaItem) {
        callback(drama)
    }

    private fun isCacheValid(maxAgeMs: Long): Boolean {
        return lastSyncTime > 0 && SystemClock.elapsedRealtime() - lastSyncTime <= maxAgeMs
    }

    // Delivers the cached list right away when it is usable, otherwise waits for the running load.
    private fun addDramaListCallback(callback: (List<ScriptInfo>) -> Unit) {
        val cached = dramaList
        if (cached != null && !loading.get() && isCacheValid(Long.MAX_VALUE)) {
            MainThreadRunner.runOnMainThread {
                callback(copyList(cached))
            }
        } else {
            pendingCallbacks.add(callback)
        }
    }

    private fun checkStatus(maxAgeMs: Long, emitter: ObservableEmitter<Boolean>) {
        checkValid(maxAgeMs) { valid ->
            MainThreadRunner.runOnWorkerThread {
                emitter.onNext(valid)
            }
        }
    }

    private fun emitDramaList(maxAgeMs: Long, emitter: ObservableEmitter<List<ScriptInfo>>) {
        loadDramaList(maxAgeMs) { list ->
            MainThreadRunner.runOnWorkerThread {
                emitter.onNext(list)
            }
        }
    }

    private fun findDramaById(id: String, list: List<DramaItem>): DramaItem? {
        for (drama in list) {
            if (drama.dramaInfo.minEcpm.toString() == id) {
                return DramaItem.copyDrama(drama)
            }
        }
        return null
    }

    private fun deliverResult(callback: (ResultData?) -> Unit, result: ResultData?) {
        callback(result)
    }

    private fun checkCacheAsync(maxAgeMs: Long, callback: (Boolean) -> Unit) {
        checkValid(maxAgeMs, callback)
    }

    // Parses the award response, resolves its display values and refreshes the web page if needed.
    private fun handleReceiveAwardResponse(
        successCallback: (ReceiveAwardBean) -> Unit,
        errorCallback: ((String) -> Unit)?,
        response: JSONObject?
    ) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val receiveAwardBean = JSON.parseObject(data, ReceiveAwardBean::class.java)
            updateMetrics(
                receiveAwardBean.adValue,
                receiveAwardBean.fastValue,
                receiveAwardBean.adToday,
                receiveAwardBean.fastToday
            )
            receiveAwardBean.userLevel = userLevel
            formatValue(receiveAwardBean.rewardValue.toString()) { text ->
                receiveAwardBean.rewardText = text
                formatValue(receiveAwardBean.adValue.toString()) {
                    successCallback(receiveAwardBean)
                }
            }
            getUserMode { mode ->
                if (containsWithdrawVersion(mode)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            MainThreadRunner.runOnMainThread {
                invokeOnError(errorCallback)
            }
        }
    }

    private fun onResultRequestError(callback: (ResultData?) -> Unit, error: VolleyError) {
        MainThreadRunner.runOnMainThread {
            invokeWithNull(callback)
        }
    }

    private fun invokeOnError(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun reportProgress(eventCode: Double) {
        if (eventCode >= 0) {
            val paramObj = org.json.JSONObject()
            paramObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val userInfoStr = MmkvJsonCache.getFromCache(paramObj)
            val userInfoObj = org.json.JSONObject(userInfoStr)
            val dataObj = userInfoObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))


            if (dataObj != null) {
                val guestInfoObj = dataObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (guestInfoObj != null) {
                    try {
                        guestInfoObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventCode)
                    }catch (e: JSONException){
                        e.printStackTrace()
                    }
                    dataObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), guestInfoObj)
                    userInfoObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dataObj)

                    reportEvent(userInfoObj)
                }
            }
        }
    }

    private fun invokeWithNull(callback: (ResultData?) -> Unit) {
        callback(null)
    }

    private fun invokeWithEmptyData(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun onStatusRequestError(callback: ((String) -> Unit)?, error: VolleyError) {
        MainThreadRunner.runOnMainThread {
            notifyStatusError(callback)
        }
    }

    // Applies the counters of a report response; on failure the city code steps back by one.
    private fun handleDramaReportResponse(
        requestType: Int,
        drama: DramaItem,
        messageCallback: ((String) -> Unit)?,
        countCallback: ((Int) -> Unit)?,
        response: JSONObject?
    ) {
        val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val count = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            updateCityCodeAndPageSize(
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            )
            updateState(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
            try {
                val statistics = JSON.parseObject(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserInfo3.UserStatistics::class.java
                )
                if (requestType == 2) {
                    val current = config
                    if (current != null) {
                        if (current.id == statistics.id) {
                            MainThreadRunner.runOnMainThread {
                                notifyUnchanged(messageCallback)
                            }
                        } else {
                            MainThreadRunner.runOnMainThread {
                                notifyChanged(countCallback, count)
                            }
                        }
                    }
                } else {
                    MainThreadRunner.runOnMainThread {
                        notifyResult(countCallback, count)
                    }
                }
                saveStatistics(
                    statistics,
                    data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            } catch (e: Exception) {
            }
            saveListEntries(
                JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserInfo3.ListEntry::class.java
                ),
                data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            refreshDrama(drama)
        } else {
            MainThreadRunner.runOnMainThread {
                notifyFailure(messageCallback)
            }
            val previous = cityCode - 1
            updateCityCodeAndPageSize(if (previous >= 0) previous else 0, pageSize)
        }
    }
}
