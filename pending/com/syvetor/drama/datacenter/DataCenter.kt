package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DramaItem
import unnamed.UserInfo3
import unnamed.MainThreadRunner
import unnamed.MmkvJsonCache
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.TubeInfo

/**
 * 数据中心：维护接口数据与本地缓存。
 */
class DataCenter {

    init {
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        MmkvJsonCache.initCache(json)
    }

    private var carouselData: UserInfo3.MemberInfo? = null
    private var cachedVersion: Int = 0
    private var userLevel: Int = 0
    private var cacheExpireTime: Long = -1L
    private var lastErrorTime: Long = 0
    private var lastFetchTime: Long = -1L
    private var errorInfo: TubeInfo? = null
    private var cacheKey2: String? = null
    private var cacheKey: String? = null
    private var dramaDetail: UserInfo3.ConfigInfo? = null
    private var pageSize: Int = 0
    private var baseEpisodeLimit: Int = 0
    private var cacheTimestamp2: Long = -1L
    private var withdrawList: List<UserInfo3.WithdrawInfo>? = null
    private val fetching = AtomicBoolean(false)
    private val boolCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var hasMore: Boolean? = null
    private var items: List<DramaItem>? = null
    private var episodeList: List<UserInfo3.ViewDrama>? = null
    private var dramaList: List<ScriptInfo>? = null
    private var fastAdConfig: UserInfo3.FastAdConfig? = null
    private var enabled: Boolean = false
    private var currentDrama: DramaItem? = null
    private var currentDrama2: DramaItem? = null
    private var currentEpisode: Int = 0
    private var cityCode: Int? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var config: UserInfo3.UserStatistics? = null
    private var currentPage: Int = 0
    private var lastVersion: Int? = null
    private var cacheTimestamp: Long = -1L

    private val loading = AtomicBoolean(false)
    private var lastSyncTime = -1L
    private var cacheByTab = HashMap<Int, List<DramaItem>>()

    private val pendingCallbacks = CopyOnWriteArrayList<(List<ScriptInfo>) -> Unit>()
    private var flushing = AtomicBoolean(false)
    private var pendingCallbacks2 = CopyOnWriteArrayList<(Int) -> Unit>()
    companion object {
        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }

        const val MIN_TIMESTAMP = Long.MIN_VALUE
        const val MAX_TIMESTAMP = Long.MAX_VALUE
        
        const val DEFAULT_TIMEOUT_MS = 30 * 1000L
        
        const val DEFAULT_EPISODE_MODE = 2
        const val MODE_SINGLE = 1

        private const val CACHE_EXPIRE_MILLIS = 30 * 60 * 1000L // 30分钟

        private const val SHORT_CACHE_TTL_MS = 10 * 60 * 1000L // 10分钟

        private val lookupKey =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // 回调空列表
        private fun notifyEmpty(ra: (List<DramaItem>) -> Unit) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ra(ArrayList())
        }

        private fun emptyOnError(ra: (List<DramaItem>) -> Unit, e: Throwable?) {
            ra(ArrayList())
        }

        private fun onVolleyError(ra: (Boolean) -> Unit, e: VolleyError) {
            ra(false)
        }

        private fun postEmptyOnError(ra: (List<DramaItem>) -> Unit, e: Throwable?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            MainThreadRunner.post { notifyEmpty(ra) }
        }

        // 创建异步检查的发射器
        private fun createDramaDetailEmitter(
            instance: DataCenter,
            lastCheckTime: Long,
            emitter: ObservableEmitter<Boolean>
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            instance.checkCacheAsync(lastCheckTime) { shouldUpdate ->
                // 发射检查结果
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                emitter.onNext(shouldUpdate)
            }
        }
    }

    private fun findItemById(targetIdStr: String, list: List<DramaItem>): DramaItem? {
        for (item in list) {
            if (item.dramaInfo.id.toString() == targetIdStr) {
                return item
            }
        }
        return null
    }

    private fun updateSelectedEpisode(id: Int) {
        if (id == -1 || balanceInfo?.userWithdrawInfo == null) return
        
        // 1. 更新内存对象
        balanceInfo?.userWithdrawInfo?.let { info ->
            info.configId = id
            // 找到对应的配置对象
            balanceInfo?.withdrawBalanceRatioConfigs?.let { configs ->
                for (config in configs) {
                    if (config != null && id == config.configId) {
                        info.cashbackRatio = config.cashbackRatio
                        info.withdrawRatio = config.withdrawRatio
                    }
                }
            }
        }

        // 2. 更新缓存
        val cache = MmkvJsonCache.getFromCache(JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } )
        if (cache != null) {
            try {
                val jsonObj = JSONObject(cache)
                jsonObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(balanceInfo)))
                saveCache(jsonObj)
            } catch (ignored: Exception) {}
        }
    }

    private fun isCacheValid(cacheTime: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val cutoffTime = lastFetchTime
        if (cutoffTime <= 0) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return false
        }

        val elapsed = SystemClock.elapsedRealtime() - cutoffTime
        val valid = elapsed <= cacheTime
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        return valid
    }

    // 带自定义时间戳的有效性检查
    private fun isCacheValid(cacheTime: Long, timestamp: Long): Boolean {
        val cutoffTime = timestamp
        if (cutoffTime <= 0) {
            return false
        }
        val elapsed = SystemClock.elapsedRealtime() - cutoffTime

        return elapsed <= cacheTime
    }
}
