package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DebugConfig
import unnamed.DramaItem
import unnamed.LoadResult
import unnamed.MainThreadRunner
import unnamed.MmkvJsonCache
import unnamed.RemoteConfig
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * @Description 数据中心
 */
class DataCenter private constructor() {

    private var cacheKey: String? = null

    private var items: MutableList<UserInfo3.ViewDrama>? = null

    private var cacheKey2: String? = null

    private var currentPage = 0

    private var pageSize = 0

    private var dramaDetail: UserInfo3.ConfigInfo? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var fastAdConfig: UserInfo3.FastAdConfig? = null

    private var cacheTimestamp2: Long = MIN_TIMESTAMP

    private var hasMore: Boolean? = null

    private var withdrawList: MutableList<UserInfo3.WithdrawInfo>? = null
    private var cachedCount: Int? = null
    private var cityCode = 0
    private var userLevel = 0

    private val initializing = AtomicBoolean()

    private var config: UserInfo3.UserStatistics? = null
    private val initCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var lastFetchTime: Long = 0

    private var fetching = AtomicBoolean()
    private var pendingCallbacks2 = CopyOnWriteArrayList<(Int) -> Unit>()
    private var lastErrorTime: Long = 0

    companion object {

        private val dataCenter: DataCenter by lazy {
            DataCenter()
        }

        const val MODE_SINGLE = 1

        private const val CACHE_EXPIRE_MILLIS = 30 * 60 * 1000L

        const val MIN_TIMESTAMP = Long.MIN_VALUE

        fun getInstance(): DataCenter = dataCenter

        private fun notifyPendingCallbacks(center: DataCenter, code: Int) {
            val iterator = center.pendingCallbacks2.iterator()
            while (iterator.hasNext()) {
                iterator.next().invoke(code)
            }
            center.pendingCallbacks2.clear()
            center.fetching.set(false)
        }

        private fun invokeCallback(callback: (Int) -> Unit, value: Int) {
            callback.invoke(value)
        }

        private fun deliverLoadResult(callback: ((LoadResult) -> Unit)?, result: LoadResult) {
            if (callback != null) {
                callback.invoke(result)
            }
        }

        private fun invokeIfPresent(callback: ((Int) -> Unit)?, value: Int) {
            if (callback != null) {
                callback.invoke(value)
            }
        }

        private fun notifyPendingSuccess(center: DataCenter) {
            val iterator = center.pendingCallbacks2.iterator()
            while (iterator.hasNext()) {
                iterator.next().invoke(1)
            }
            center.pendingCallbacks2.clear()
            center.fetching.set(false)
        }

        private fun onConfigResponse(center: DataCenter, callback: (RemoteConfig?) -> Unit, response: JSONObject?) {
            if (response != null) {
                val data = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    val remoteConfig = JSON.parseObject(data, RemoteConfig::class.java)
                    MainThreadRunner.runInUiThread { deliverConfig(callback, remoteConfig) }
                    return
                } catch (ex: Exception) {
                }
            }
            MainThreadRunner.runInUiThread { notifyConfigFailed(callback) }
        }

        private fun onConfigError(callback: (RemoteConfig?) -> Unit, error: VolleyError) {
            MainThreadRunner.runInUiThread { notifyRequestFailed(callback) }
        }

        private fun deliverList(list: List<*>?, callback: (List<*>) -> Unit) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(ArrayList<Any>())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(list)
            }
        }

        private fun onPageError(center: DataCenter, callback: (Boolean) -> Unit, error: VolleyError) {
            MainThreadRunner.runInUiThread { notifyPageFailed(callback) }
            // step back one page after a failed load, never below 0
            val page = center.currentPage - 1
            center.updatePaging(if (page < 0) 0 else page, center.pageSize)
        }

        private fun deliverPreparedList(callback: (List<DramaItem>) -> Unit, center: DataCenter, list: List<DramaItem>) {
            callback.invoke(center.prepareItems(list))
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchPages(l: Long, l1: Long, ra: (List<ScriptInfo>) -> Unit) {
        Observable
            .zip(
                Observable.create { emitter: ObservableEmitter<List<ScriptInfo>> ->
                    emitDramaList(this@DataCenter, l, emitter)
                },
                Observable.create { emitter: ObservableEmitter<Boolean> ->
                    subscribeStatus(this@DataCenter, l, emitter)
                },
                createZipper(l1)
            )
            .subscribeOn(Schedulers.io())
            .subscribe({
                loadSelectedTickets(ra,this@DataCenter,l,it)
            }, { throwable ->
                notifyEmptyOnError(ra,throwable)
            })
    }

    private fun saveConfig(config: UserInfo3.UserStatistics?, loadStatus: JSONObject?) {
        config?.let {
            this.config = it
            val key = JSONObject()
            key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val configCache = MmkvJsonCache.getFromCache(key)
            if (configCache != null && loadStatus!= null) {
                try {
                    val configObj = JSONObject(configCache)
                    configObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),loadStatus)
                    saveCache(configObj)
                }catch (ex: Exception){
                }
            }
        }
    }

    private fun addItem(item: UserInfo3.ViewDrama?, drama: JSONObject?) {
        var targetIndex = -1
        item?.let {
            targetIndex = items?.indexOfFirst { itt-> itt.id == it.id } ?: -1
            if (targetIndex != -1) {
                items?.set(targetIndex,it)
            }
            if (drama != null) {
                val key = JSONObject()
                key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val pageCache = MmkvJsonCache.getFromCache(key)
                if (pageCache != null) {
                    try {
                        val pageCacheObj = JSONObject(pageCache)
                        val items = pageCacheObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        var index = -1
                        if (items != null) {
                            for (i in 0 until items.length()) {
                                if (drama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == items.getJSONObject(i).optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                                    index = i
                                    break
                                }
                            }
                        }
                        if (index!= -1) {
                            items?.put(index,drama)
                            pageCacheObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),items)
                            saveCache(pageCacheObj)
                        }
                    }catch (ex: Exception){

                    }
                }
            }
        }
    }

    private fun requestIndexNeedConfig(l: Long, ra: (Boolean) -> Unit) {
        ComponentManager.getInstance().getApiProvider().requestIndexNeedConfig(IndexNeedConfigRequest(l, this, ra))
    }

    /**
     * Writes the given data to the cache, skipped when nextTime lies before the last write.
     */
    private fun writeCache(jSONObject: JSONObject, nextTime: Long) {
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastErrorTime
            jSONObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.toString()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (nextTime == -1L || nextTime >= lastErrorTime) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val key = JSONObject()
            key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jSONObject)
            lastErrorTime = SystemClock.elapsedRealtime()
            MmkvJsonCache.saveToCache(key)
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
    }

    private fun copyList2(list: List<DramaItem>): List<DramaItem> {
        val newItems = ArrayList<DramaItem>()
        for (item in list) {
            newItems.add(item)
        }
        return newItems
    }

}
