/*
 * Keeps one shared instance that holds the drama app's home data (balance, configuration, watch
 * records, membership, user mode and tickets) in fields, and mirrors that data into a JSON cache
 * reached through MmkvJsonCache. Many public getters answer at once when a field or cached entry
 * is present. Otherwise they call checkCacheAsync, which goes through requestIndexNeedConfig, and
 * read the field again when it answers. Server responses for awards, tickets and progress reports
 * update fields, then patch the cached JSON by reading it, changing one part and passing it to
 * saveCache and on to writeCache, which drops payloads whose request time is older than the last
 * accepted write. Drama lists come from component providers behind AtomicBoolean flags and
 * CopyOnWriteArrayList waiter lists, so one load runs while later callers wait; fetchPages zips
 * such a list with a config check in RxJava before createItemMapper turns it into DramaItem
 * objects.
 */
package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.DateUtils2
import unnamed.DebugConfig
import unnamed.DramaConfig
import unnamed.DramaGroup
import unnamed.DramaInfo
import unnamed.DramaItem
import com.syvetor.drama.play.RadarRedPacketsCenter
import com.syvetor.drama.model.DramaNetModel
import unnamed.DramaRecord
import unnamed.GoodsConfig
import unnamed.ListResponse
import unnamed.LoadResult
import unnamed.BackgroundExecutor
import unnamed.MainThreadRunner
import unnamed.MmkvJsonCache
import unnamed.MovieTicketBalanceBean
import unnamed.NumberFormatter
import unnamed.PrefsStore
import unnamed.RemoteConfig
import unnamed.ResultData
import unnamed.ScriptInfo
import unnamed.ServerTime
import unnamed.StringDecoder
import unnamed.TicketRequest
import unnamed.TicketUser
import unnamed.TubeInfo
import unnamed.UserInfo3
import unnamed.UserInfo4

/**
 * 数据中心：维护接口数据与本地缓存。
 */
class DataCenter {

    /**
     * On creation the singleton asks MmkvJsonCache to remove the entry matched by a one-pair JSON
     * query built from decoded strings, the same query shape the cache helpers below use for
     * lookups.
     */
    init {
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        MmkvJsonCache.removeFromCache(json)
    }

    /**
     * Member data from the last home response, set in onFetchSuccess from memberInfo;
     * getPlayerInfo hands it out, and isMemberUser treats null as not a member.
     */
    private var carouselData: UserInfo3.MemberInfo? = null
    private var cachedVersion: Int? = null
    /**
     * User level, set from home data, from the cached home JSON in getUserExpAndLevel and by
     * updateTicketState; receiveAward copies it into rewardCount before applying the response's
     * level.
     */
    private var userLevel: Int = 0
    /**
     * Elapsed-realtime stamp of the last rebuild of cacheByTab in collectItemsFor. All tabs share
     * this one stamp, so rebuilding one tab renews the others too. The initial -1 fails
     * isCacheValid, which rejects stamps at or below zero.
     */
    private var cacheExpireTime: Long = -1L
    /**
     * Elapsed realtime of the last write writeCache accepted. A write whose request time is
     * earlier is dropped; saveCache writes with -1, which always passes and also moves this stamp
     * forward.
     */
    private var lastErrorTime: Long = 0
    private var lastFetchTime: Long = -1L
    private var errorInfo: TubeInfo? = null
    private var cacheKey2: String? = null
    /**
     * Configuration section of the home response, exposed as lastResult; getters such as
     * isMemberUser, getGlobalAdAwardTicket and getCarouselDramas take a non-null value as the sign
     * that home data has loaded.
     */
    private var dramaDetail: UserInfo3.ConfigInfo? = null
    private var pageSize: Int = 0
    /**
     * Taken from GoodsConfig in handleConfigResponse; getEpisodeLimit returns it plus one when a
     * drama has no positive viewOrder of its own or in the watch records.
     */
    private var baseEpisodeLimit: Int = 0
    private var withdrawList: List<UserInfo3.WithdrawInfo>? = null
    /**
     * True while fetchRewardAmount has a request running; callers arriving meanwhile queue in
     * pendingCallbacks2, and notifyPendingCallbacks or notifyPendingSuccess clear the flag after
     * answering them.
     */
    private val fetching = AtomicBoolean(false)
    private val boolCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    /**
     * Holds the newUser flag of the cached home data as read by isNewUser; stays null until a
     * cache read finds it.
     */
    private var hasMore: Boolean? = null
    private var items: List<DramaItem>? = null
    private var episodeList: List<UserInfo3.ViewDrama>? = null
    private var dramaList: List<ScriptInfo>? = null
    private var fastAdConfig: UserInfo3.FastAdConfig? = null
    /**
     * Set by memberUserWhetherItWorks: true when the member check passes, false for a type-0
     * member checked while a drama list load is running.
     */
    private var enabled: Boolean = false
    var currentDrama: DramaItem? = null
    @JvmField
    var currentDrama2: DramaItem? = null
    /**
     * Holds the withdrawGuide value from home data or cache; getWithdrawGuideTest treats values
     * above 0 as already known and reads the cache otherwise.
     */
    var currentEpisode: Int = 0
    private var cityCode: Int = 0
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var config: UserInfo3.UserStatistics? = null
    /**
     * Page counter that onPageError steps back by one after a failed load.
     */
    private var currentPage: Int = 0
    /**
     * Operate mode stored by saveOperateMode; isModeTwo compares it with 2, so null reads as
     * false.
     */
    private var lastVersion: Int? = null
    /**
     * Elapsed realtime when loadDramaList stored dramaList; together with maxAgeMs it decides
     * whether the list in memory is fresh enough.
     */
    private var cacheTimestamp: Long = -1L
    /**
     * True while loadDramaList waits on the drama provider; addDramaListCallback and
     * memberUserWhetherItWorks also read it.
     */
    private val loading = AtomicBoolean(false)
    /**
     * Elapsed realtime of the last applied home response, set through setLastAccessTime;
     * isCacheValid(maxAgeMs) measures age from it and treats -1 as never synced.
     * handleConfigResponse also assigns it from the GoodsConfig.
     */
    private var lastSyncTime = -1L
    /**
     * Per-tab lists built by collectItemsFor, keyed by tab id with 0 for all dramas; entries are
     * the prepared items, and callers receive DramaItem.copyDrama results.
     */
    private var cacheByTab = HashMap<Int, List<DramaItem>>()
    /**
     * Callers of loadDramaList waiting for the running load; each receives its own shallow copy,
     * and the list is cleared after the flush.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<(List<ScriptInfo>) -> Unit>()
    private var flushing = AtomicBoolean(false)
    /**
     * Waiters for fetchRewardAmount's single request, answered with the value from the response,
     * or with 1 when the request fails.
     */
    private var pendingCallbacks2 = CopyOnWriteArrayList<(Int) -> Unit>()
    private var goodsDramaDetail: GoodsConfig.DramaDetail? = null
    private var goodsData: GoodsConfig.GoodsData? = null
    private var cachedCode: Int = 0
    private var ticketUser: TicketUser? = null
    private var tabIndex: Int = 0
    private var total: Int? = null
    private var tabType: Int? = null
    /**
     * Drama list from the drama service, cached by requestDramaItemsByCSJ with dramaListTime as
     * its load stamp.
     */
    private var csjDramaList: List<DramaItem>? = null
    private var guideStatus: Int = 0
    private var movieTicket: GoodsConfig.MovieTicket? = null
    private var goodsWithdrawList: List<GoodsConfig.WithdrawItem>? = null
    private var goodsBalanceInfo: GoodsConfig.BalanceInfo? = null
    private var cityCodeText: String? = null
    private var sceneCode: String? = null
    private var goodsFastAdConfig: GoodsConfig.FastAdConfig? = null
    private var userFlag: Boolean? = null
    private var sceneList: List<GoodsConfig.Scene>? = null
    private var previousDrama: TicketUser? = null
    private var maxCount: Int = 0
    private var lastViewCode: Int = 0
    private val configCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    /**
     * Elapsed realtime when csjDramaList was stored; 0 until then, which isCacheValid rejects.
     */
    private var dramaListTime: Long = 0L
    /**
     * True while requestDramaItemsByCSJ has a request running; callers arriving meanwhile are sent
     * to requestDramaList instead of being queued.
     */
    private val dramaListLoading = AtomicBoolean()
    /**
     * Waiters of requestDramaItemsByCSJ; entries are nullable and are invoked with ?.invoke.
     */
    private val pendingCsjCallbacks = CopyOnWriteArrayList<((List<DramaItem>) -> Unit)?>()
    private var lastRequestTime = 0L
    // -1 means no config has been received yet
    private var lastConfigTime: Long = -1L
    private var requestCount = 0
    private var showCount = 0
    private var intConfigValue: Int? = null
    /**
     * Last list seen by onRecommendDramasLoaded, stamped by recommendLoadTime.
     */
    private var recommendDramas: List<DramaItem>? = null
    /**
     * Watch records per drama, taken from home data or report responses; applyEpisodeSelection,
     * getEpisodeLimit, requestDramaDetailKS and requestDramaListHistoryOnlyID match them against
     * the drama id in string form.
     */
    var viewDramas: List<UserInfo3.ViewDrama>? = null
    private var userMode: String? = null
    private var shieldConfig: UserInfo3.ShieldConfig? = null
    private var switchEnabled: Boolean? = null
    private var pageIndex = 0
    private var watchCount = 0
    private val isRequesting = AtomicBoolean(false)
    private var recommendLoadTime = 0L
    private var lastReportTime = 0L
    /**
     * When true, onIntConfigRequested queues its callback in pendingIntConfigCallbacks instead of
     * calling fetchRewardAmount.
     */
    private var isIntConfigLoading = AtomicBoolean(false)
    private var pendingIntConfigCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()
    private var viewDramaItems: MutableList<UserInfo3.ViewDrama>? = null
    private var cachedCount: Int? = null
    /**
     * Exposed together with initCallbacks through getRequesting and getCallbacks, so callers
     * outside the class share one in-flight flag and one waiter list.
     */
    private val initializing = AtomicBoolean()
    private val initCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var showBalance: Boolean = false
    var currentValue: Int = 0
        private set
    private var cachedValue: Int? = null
    private var userExp: Long = 0L
    private var extraCount: Int = 0
    private var lastUpdateTime: Long = 0L
    private var currentDramaItem: DramaItem? = null
    private var retryCount: Int = 0
    private var remoteMode: Int? = null
    /**
     * lotteryAndLevelWithdrawVersion from home data; getLotteryAndLevelWithdrawVersion treats 0 as
     * not loaded yet, and getCurrentPage returns it.
     */
    private var levelWithdrawVersion: Int = 0
    private var dramaItem: DramaItem? = null
    private val pendingRecordCallbacks = CopyOnWriteArrayList<(List<DramaRecord>) -> Unit>()
    private var dramaListCache = HashMap<Int, List<DramaItem>>()
    private var newUserRedPocketValue: Int = 0
    /**
     * Null until read from the cached home data; needShowNewUserRedPocket shows the red pocket
     * only for status 1.
     */
    private var newUserRedPocketStatus: Int? = null
    private var cachedDramaSourceType: Int? = null
    private var userInfo: UserInfo3.UserInfo? = null
    /**
     * User mode string from home data. resolvePrice, buildDiscountText and the withdraw-version
     * checks test it for decoded markers. When it is null, resolvePrice and buildDiscountText go
     * straight to formatting the given amount.
     */
    private var cachedUserMode: String? = null
    private var cachedRealUserMode: String? = null
    private var withdrawInfoList: List<UserInfo3.WithdrawInfo>? = null
    private var configLoadTime: Long = 0L
    private var userInfoLoadTime: Long = 0L
    private var flightPending: AtomicBoolean = AtomicBoolean(false)
    private var requestCallbacks2: CopyOnWriteArrayList<(Int) -> Unit> = CopyOnWriteArrayList()
    /**
     * Ticket counts from home data, refreshed from the cache by requestUserMovieTicket and handed
     * to its callback as (current, total).
     */
    private var currMovieTicket = 0
    private var totalMovieTicket = 0
    private val atomicFlag = AtomicBoolean()

    companion object {
        // Kotlin's lazy uses synchronized initialization by default, so concurrent first callers
        // of getInstance or instance still share one DataCenter.
        private val dataCenter: DataCenter by lazy { DataCenter() }
        fun getInstance(): DataCenter {
            return dataCenter
        }

        // Small adapters used as lambda targets: they pass a config on, or answer null or false,
        // to the given callback.
        private fun deliverConfig(callback: (RemoteConfig?) -> Unit, config: RemoteConfig?) {
            callback(config)
        }

        private fun notifyConfigFailed(callback: (RemoteConfig?) -> Unit) {
            callback(null)
        }

        private fun notifyRequestFailed(callback: (RemoteConfig?) -> Unit) {
            callback(null)
        }

        private fun notifyPageFailed(callback: (Boolean) -> Unit) {
            callback(false)
        }
        // Both time bounds serve as maxAgeMs: isCacheValid(maxAgeMs) with Long.MAX_VALUE accepts
        // any sync stamp above zero, and with Long.MIN_VALUE it accepts none.
        const val MIN_TIMESTAMP = Long.MIN_VALUE
        const val MAX_TIMESTAMP = Long.MAX_VALUE
        const val DEFAULT_TIMEOUT_MS = 30 * 1000L
        const val DEFAULT_EPISODE_MODE = 2
        const val MODE_SINGLE = 1
        // 30 × 60 × 1000 = 1,800,000 ms; requestUserMovieTicket, requestUserStatisticalData and
        // searchDrama pass it on.
        private const val CACHE_EXPIRE_MILLIS = 30 * 60 * 1000L // 30分钟
        private const val SHORT_CACHE_TTL_MS = 10 * 60 * 1000L // 10分钟
        private val lookupKey =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // 回调空列表
        private fun notifyEmpty(callback: (List<DramaItem>) -> Unit) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // A new ArrayList on every call, so no two callers share one empty list.
            callback(ArrayList())
        }
        private fun emptyOnError(callback: (List<DramaItem>) -> Unit, e: Throwable?) {
            callback(ArrayList())
        }
        private fun onVolleyError(callback: (Boolean) -> Unit, e: VolleyError) {
            callback(false)
        }
        // Error branch of requestDramaListByIds: the error arrives on an RxJava thread, so the
        // empty answer is posted to the main thread.
        private fun postEmptyOnError(callback: (List<DramaItem>) -> Unit, e: Throwable?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            MainThreadRunner.post { notifyEmpty(callback) }
        }
        // 创建异步检查的发射器
        private fun createDramaDetailEmitter(
            instance: DataCenter,
            lastCheckTime: Long,
            emitter: ObservableEmitter<Boolean>
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The result of checkCacheAsync becomes the single item this source emits; zip pairs
            // it with the single detail list from requestDramaDetails to produce one mapped list.
            instance.checkCacheAsync(lastCheckTime) { shouldUpdate ->
                // 发射检查结果
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                emitter.onNext(shouldUpdate)
            }
        }
        const val DEFAULT_TAB_TYPE = 2
        const val INTERVAL_30_SECONDS = 30000L
        const val TYPE_FIRST = 1
        private const val INTERVAL_30_MINUTES = 1800000L
        const val TIME_MIN = Long.MIN_VALUE
        const val TYPE_SECOND = 2
        private const val INTERVAL_10_MINUTES = 600000L
        const val TIME_MAX = Long.MAX_VALUE
        private fun invokeOnError(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        private fun invokeWithNull(callback: (String?) -> Unit) {
            callback.invoke(null)
        }
        private fun invokeOnComplete(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        private fun invokeOnResult(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        private fun runWithItem(self: (UserInfo3.BalanceInfo) -> Unit, item: UserInfo3.BalanceInfo) {
            self.invoke(item)
        }
            // onFetchSuccess stamps lastSyncTime here with the current elapsed realtime, which
            // isCacheValid(maxAgeMs) and addDramaListCallback measure against.
            fun setLastAccessTime(
            dataCenter: DataCenter,
            i: Long
        ) {
            dataCenter.lastSyncTime = i
        }
        const val THIRTY_SECONDS_MS = 30000L
        private const val THIRTY_MINUTES_MS = 1800000L
        const val DEFAULT_COUNT = 2
        private const val TEN_MINUTES_MS = 600000L
        // Runs on the UI thread after handleRewardResponse. It answers every waiter with the
        // server value, empties the list, and then releases fetching so the next fetchRewardAmount
        // can start a request.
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
        // Failure path of fetchRewardAmount through handleRequestError. Waiters get 1, the same
        // default handleRewardResponse uses when the field is missing, and fetching is released
        // after the list is emptied.
        private fun notifyPendingSuccess(center: DataCenter) {
            val iterator = center.pendingCallbacks2.iterator()
            while (iterator.hasNext()) {
                iterator.next().invoke(1)
            }
            center.pendingCallbacks2.clear()
            center.fetching.set(false)
        }
        // Parses a decoded field of the response as RemoteConfig; the return after a successful
        // parse keeps the null answer below from also firing. A null response and a fastjson
        // exception both answer null on the UI thread.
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
        // A null list reaches the callback as a new empty list, so callbacks never receive null
        // from here.
        private fun <T> deliverList(list: List<T>?, callback: (List<T>) -> Unit) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(ArrayList())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(list)
            }
        }
        private fun onPageError(center: DataCenter, callback: (Boolean) -> Unit, error: VolleyError) {
            // savePageInfo stores its first argument in cityCode and its second in pageSize, then
            // writes both into the cached JSON.
            MainThreadRunner.runInUiThread { notifyPageFailed(callback) }
            // step back one page after a failed load, never below 0
            val page = center.currentPage - 1
            center.savePageInfo(if (page < 0) 0 else page, center.pageSize)
        }
        // copyList2 makes a new list that holds the same DramaItem objects, so the callback can
        // reorder or trim it without changing the source list.
        private fun deliverPreparedList(callback: (List<DramaItem>) -> Unit, center: DataCenter, list: List<DramaItem>) {
            callback.invoke(center.copyList2(list))
        }
        private fun invokeWithFixedText(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        const val FIRST_TAB_TYPE: Int = 1
        const val MIN_TIME: Long = Long.MIN_VALUE
        const val MAX_TIME: Long = Long.MAX_VALUE
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        // Ten minutes, 600,000 ms; getters such as getUserMode, isMemberUser and dramaSourceType
        // pass it to checkCacheAsync as maxAgeMs.
        private const val CONFIG_CACHE_TIME = 600000L
        // Same singleton as getInstance(); on the JVM the getter is named instance.
        @get:JvmName("instance")
        val instance: DataCenter
            get() = dataCenter
        const val REQUEST_TIMEOUT_MS = 30000L
        const val MODE_DOUBLE = 2
    }

    /**
     * Compares ids in string form and returns the first matching item itself, not a copy;
     * findDramaById below returns a copy instead.
     */
    fun findItemById(targetIdStr: String, list: List<DramaItem>): DramaItem? {
        for (item in list) {
            if (item.dramaInfo.id.toString() == targetIdStr) {
                return item
            }
        }
        return null
    }

    private fun updateSelectedEpisode(id: Int) {
        // -1 is the optInt default that handleDramaReportResponse passes when the field is
        // missing, and without userWithdrawInfo there is nothing to update, so both cases return
        // early.
        if (id == -1 || balanceInfo?.userWithdrawInfo == null) return
        
        // 1. 更新内存对象
        balanceInfo?.userWithdrawInfo?.let { info ->
            info.configId = id
            // 找到对应的配置对象
            balanceInfo?.withdrawBalanceRatioConfigs?.let { configs ->
                for (config in configs) {
                    // The loop does not stop at a match, so when several ratio configs share the
                    // id, the ratios of the last one stay.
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
        // With no cached entry only memory changes; a JSON error while rebuilding leaves the cache
        // as it was.
        if (cache != null) {
            try {
                val jsonObj = JSONObject(cache)
                jsonObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(balanceInfo)))
                saveCache(jsonObj)
            } catch (ignored: Exception) {}
        }
    }

    // 带自定义时间戳的有效性检查
    private fun isCacheValid(cacheTime: Long, timestamp: Long): Boolean {
        val cutoffTime = timestamp
        if (cutoffTime <= 0) {
            return false
        }
        // Example: stamp 1,000, now 5,000 and cacheTime 3,000 give an elapsed time of 4,000, so
        // the cache counts as stale. A stamp of 0 or -1 means nothing was loaded and returns false
        // before any subtraction.
        val elapsed = SystemClock.elapsedRealtime() - cutoffTime

        return elapsed <= cacheTime
    }

    private fun handleConfigResponse(
        requestTime: Long,
        callback: (Boolean) -> Unit,
        updateFastAdConfig: Boolean,
        response: JSONObject?
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // -1 marks a caller that skips the ordering test; any other requestTime is the elapsed
        // realtime at which the request was sent.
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
        // A missing field, or a GoodsConfig that parses to null, ends in callback(false). An older
        // response skipped above answers true, because newer config is already in place.
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val config: GoodsConfig? = JSON.parseObject(data, GoodsConfig::class.java)
            if (config != null) {
                if (updateFastAdConfig) {
                    goodsFastAdConfig = config.fastAdConfig
                }
                // tabType and UserUtil.userFlag are taken only while still null, so the first
                // config received decides them; every accepted response overwrites the other
                // fields.
                if (tabType == null) {
                    tabType = config.tabType
                }
                cityCodeText = config.cityCode
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.cityCode
                sceneCode = config.sceneCode
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.sceneCode
                guideStatus = config.guideStatus
                userFlag = config.userFlag
                goodsBalanceInfo = config.balanceInfo
                baseEpisodeLimit = config.baseEpisodeLimit
                lastViewCode = config.lastViewCode
                goodsDramaDetail = config.dramaDetail
                goodsWithdrawList = config.withdrawList
                sceneList = config.sceneList
                cachedCode = config.cachedCode
                goodsData = config.goodsData
                maxCount = config.maxCount
                lastSyncTime = config.lastSyncTime
                total = config.total
                if (UserUtil.userFlag == null) {
                    UserUtil.userFlag = config.userFlag
                }
                tabIndex = config.tabIndex
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.tabIndex
                movieTicket = config.movieTicket
                // Server time is synced from each accepted config before the cache write;
                // writeCache then drops the payload if another write was accepted after this
                // request was sent.
                ServerTime.setServerTime(config.currTime)
                writeCache(JSONObject(data), requestTime)
                // The operate-mode listener is registered through a main-thread post, and this
                // post happens for every accepted config response.
                MainThreadRunner.post({ listenOperateModeChange() }, true)
                callback(true)
                return
            }
        }
        callback(false)
    }

    private fun handleEarnReceiveResponse(callback: (String?) -> Unit, response: JSONObject) {
        // Without a data object the callback never runs. The balance defaults to -1 when absent
        // and then skips updateMetrics. optDouble without a default gives NaN for a missing
        // addBalance, and the callback receives null for it.
        val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
            val addBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val balance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
            if (balance != -1.0) {
                updateMetrics(balance, null, null, null)
            }
            // getBalanceInfo supplies the ratio configuration that buildDiscountText needs, so the
            // added amount is shown in the same form as the balance.
            getBalanceInfo { info ->
                MainThreadRunner.runOnMainThread {
                    if (addBalance.isNaN()) {
                        callback(null)
                    } else {
                        callback(buildDiscountText(info, addBalance.toString()))
                    }
                }
            }
        }
    }

    private fun requestDramaItemsByCSJ(timeoutMs: Long, callback: (List<DramaItem>) -> Unit) {
        val csjDramaList = this.csjDramaList
        // Served from memory while the list is at most timeoutMs old; for example, timeoutMs
        // 30,000 with a list loaded 12 seconds ago returns a copy without a request.
        if (csjDramaList != null && isCacheValid(timeoutMs, dramaListTime)) {
            MainThreadRunner.runOnMainThread { deliverCopy(callback, csjDramaList) }
            return
        }
        // only one request runs at a time; later callers wait in pendingCsjCallbacks
        if (dramaListLoading.compareAndSet(false, true)) {
            pendingCsjCallbacks.add(callback)
            // The list is stored and stamped on the main thread, then every waiter gets its own
            // copy; dramaListLoading is cleared only after the waiter list has been emptied.
            ComponentManager.getInstance().getDramaService().requestDramaItems(AppHelper.getApplication()) { list: List<DramaItem> ->
                MainThreadRunner.runOnMainThread {
                    this.csjDramaList = list
                    dramaListTime = SystemClock.elapsedRealtime()
                    MainThreadRunner.runOnMainThread {
                        for (pending in pendingCsjCallbacks) {
                            pending?.invoke(copyList2(list))
                        }
                        pendingCsjCallbacks.clear()
                        dramaListLoading.set(false)
                    }
                }
            }
        } else {
            // A caller arriving during a load is routed to requestDramaList, which loads through
            // fetchPages rather than waiting here.
            MainThreadRunner.runOnMainThread { requestDramaList(callback) }
        }
    }

    private fun deliverFastAdItem(callback: (String?) -> Unit, item: GoodsConfig.FastAdConfig.Item) {
        callback(item.value)
    }

    /** 主流程插屏的广告位：首页配置里快速广告项的值 */
    fun requestMainFlowAdPosition(callback: (String) -> Unit) {
        // The callback fires only when the fast-ad config holds an item whose value is non-null;
        // otherwise it is never called.
        checkCacheAsync(CONFIG_CACHE_TIME) {
            goodsFastAdConfig?.item?.let { item ->
                deliverFastAdItem({ adPositionId -> if (adPositionId != null) callback(adPositionId) }, item)
            }
        }
    }

    /** 用户类型：本地缓存的首页数据里的用户分组 */
    fun getUserType(): Int = getDramaIndexByCache()?.userGroupPlus ?: 0

    private fun handleListResponse(
        primaryCallback: (List<String>) -> Unit,
        secondaryCallback: (List<String>) -> Unit,
        response: JSONObject?
    ) {
        // Either list may be delivered, both may be, or neither; requestDramaBatch wires the
        // primary list to onSuccess and the secondary list to onFailure.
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

    /**
     * Only turns the error into strings; no callback runs, so callers of requestDramaBatch receive
     * nothing on failure.
     */
    private fun onVolleyError(error: VolleyError) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        error.toString()
    }

    private fun deliverDecodedString(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun handleRequestError(error: VolleyError) {
        // Request failures still release the waiters: they are answered with 1 on the main thread,
        // and fetching is cleared.
        MainThreadRunner.runOnMainThread { notifyPendingSuccess(this) }
    }

    private fun compareTier(decimal: BigDecimal): Int {
        // The first threshold is tested first, so a value that meets it returns 2 even if it also
        // meets the second; a value below both gives 4.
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
        // requestTime serves as the maximum age here. With 600,000 and a list stamped five minutes
        // ago, the cached list is served, filtered by the drama ids of every non-null shield
        // group.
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
                if (!shieldedIds.contains(drama.dramaInfo.id.toString())) {
                    result.add(DramaItem.copyDrama(drama))
                }
            }
            callback(result)
            return
        }
        // The stamp is taken before storing; the list is stored as given, while the callback
        // receives DramaItem.copyDrama results.
        recommendLoadTime = SystemClock.elapsedRealtime()
        val copies = ArrayList<DramaItem>()
        for (drama in dramas) {
            copies.add(DramaItem.copyDrama(drama))
        }
        recommendDramas = dramas
        callback(copies)
    }

    private fun listenOperateModeChange() {
        // When the mode switches into operate mode, fetchRewardAmount runs with an empty callback.
        // A cached amount that parses makes it return at once, so a request is sent only when no
        // parsable amount is cached.
        OperateModeUtil.getInstance().addOnModeChangedListener { mode: Int ->
            if (OperateModeUtil.getInstance().isOperateMode(mode)) {
                fetchRewardAmount { _ -> }
            }
        }
    }

    private fun saveCachedArray(array: JSONArray?) {
        // Read-modify-write of the cached JSON: a null array or a missing cache entry leaves
        // everything as it was, and a JSON error is swallowed.
        if (array != null) {
            val query = JSONObject()
            query.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val cached = MmkvJsonCache.getFromCache(query)
            if (cached != null) {
                try {
                    val json = JSONObject(cached)
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                    saveCache(json)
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
                // Otherwise fetchRewardAmount answers from the cache, or starts or joins a
                // request.
                fetchRewardAmount(callback)
            }
        }
    }

    private fun <T> invokeWithNull(callback: (T?) -> Unit) {
        callback(null)
    }

    private fun onAddMovieTicketResponse(
        drama: DramaItem,
        onSuccess: ((MovieTicketBalanceBean) -> Unit)?,
        onFailure: ((String) -> Unit)?,
        response: JSONObject?
    ) {
        // A missing data field answers onFailure on the UI thread; otherwise the steps below are
        // applied before onSuccess is posted.
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val json = JSONObject(data)
            val bean = JSON.parseObject(data, MovieTicketBalanceBean::class.java)
            updateMetrics(bean.balance, bean.totalBalance, bean.adTimes, bean.addTimes)
            // The ticket counts go through savePageInfo, which keeps them in cityCode and pageSize
            // and writes them to the cache.
            savePageInfo(bean.movieTicket, bean.totalMovieTickets)
            // Progress is written only when the response carries the decoded field; reportProgress
            // also skips negative values, which matches the -1 default.
            if (json.has(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                reportProgress(json.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0))
            }
            saveConfig(bean.statistics, json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            saveCachedArray(json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            saveSections(bean.viewedDramaDetails, json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            // watchCount is copied onto the bean here; the two display strings are set when
            // dealShowBalance answers through getBalanceInfo on the main thread.
            bean.watchCount = watchCount
            updateTicketState(bean.userExp, bean.userLevel)
            dealShowBalance(bean.awardBalance.toString()) { shown ->
                bean.ticketBalanceShow = shown
            }
            dealShowBalance(bean.balance.toString()) { shown ->
                bean.balanceShow = shown
            }
            // Refreshes the drama's progress from the viewDramas that saveSections has just
            // replaced.
            applyEpisodeSelection(drama, false)
            // In withdraw-version user modes, the web view's float window is dismissed after each
            // ticket response.
            getUserMode { mode ->
                if (containsWithdrawVersion(mode)) {
                    DramaCommonWebView.floatWindow.dismiss()
                }
            }
            MainThreadRunner.runInUiThread { notifyItem(onSuccess, bean) }
        } else {
            MainThreadRunner.runInUiThread { notifyFailure(onFailure) }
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

        // A null result from the provider becomes an empty list, so zip gets a list either way.
        // Example: ids "12", "abc" and "7" request 12 and 7 only.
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
        // A new list holding the same ScriptInfo objects, so the membership of the cached
        // dramaList stays as it is whatever callers do with the list they receive.
        val newList = ArrayList<ScriptInfo>()
        for (item in list) {
            newList.add(item)
        }
        return newList
    }

    /**
     * 更新页面参数，并写回本地缓存
     */
    private fun savePageInfo(cityCode: Int, pageSize: Int) {
        this.cityCode = cityCode
        this.pageSize = pageSize
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // With no cache entry, only the two fields change.
        val cached = MmkvJsonCache.getFromCache(jsonObject)
        if (cached != null) {
            try {
                val cacheJson = JSONObject(cached)
                cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.cityCode)
                cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.pageSize)
                saveCache(cacheJson)
            } catch (e: Exception) {
                // Ignore parsing errors
            }
        }
    }

    /**
     * 从网络请求数据列表
     */
    fun fetchDramas(
        withAccount: Boolean, callback: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // 返回接口数据前的系统时间戳
        val timestampBeforeResponse = SystemClock.elapsedRealtime()

        // 请求 通过 onFetchSuccess 方法处理接口返回的数据.
        DramaNetModel.getInstance().submitWithFlag(
            withAccount,
            { org ->
                onFetchSuccess(
                    timestampBeforeResponse,
                    this,
                    callback,
                    withAccount,
                    org
                )
            },
            { e -> onVolleyError(callback, e) })
    }

    /**
     * 保存段落列表，并把原始数据写回本地缓存
     */
    private fun saveSections(
        nameArrayList: List<UserInfo3.ViewDrama>?, viewDramaMap: JSONArray?
    ) {
        // A null list changes neither memory nor cache. A non-null list replaces viewDramas even
        // when the raw array is null; in that case only the cache write is skipped.
        if (nameArrayList == null) {
            return
        }
        // 缓存列表
        this.viewDramas = nameArrayList

        if (viewDramaMap != null) {
            val jsonObject = JSONObject()
            jsonObject.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            val cached = MmkvJsonCache.getFromCache(jsonObject)
            if (cached != null) {
                try {
                    val cacheJson = JSONObject(cached)
                    cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), viewDramaMap)
                    saveCache(cacheJson)
                } catch (e: Exception) {
                    // Ignore parsing errors
                }
            }
        }
    }

    /**
     * 创建一个对值进行映射的函数。
     *
     * @return 返回一个BiFunction<List<ScriptInfo>, Boolean, List<DramaItem>>类型的对象，
     *         该对象接受两个参数，一个是ScriptInfo列表，另一个是布尔值，并返回一个DramaItem列表；
     *         布尔值为false时返回空列表。
     */
    private fun createItemMapper(cacheTime: Long) = object : BiFunction<List<ScriptInfo>, Boolean, List<DramaItem>> {
        override fun apply(
            originalList: List<ScriptInfo>,
            result: Boolean,
        ): List<DramaItem> {
            // A failed config check yields an empty list even when dramas arrived.
            if (!result) {
                return ArrayList()
            }

            // Excluded ids are gathered across every non-null type config before any item is
            // built, so an id excluded by one type is dropped from the whole result.
            val excludeList = ArrayList<String>()
            val configInfo = lastResult

            if (configInfo != null) {
                val dyConfigList = configInfo.dramaTypeConfigs
                if (dyConfigList != null) {
                    dyConfigList.forEachIndexed { _, item ->
                        if (item != null) {
                            val excludes = item.excludeIds
                            excludeList.addAll(excludes)
                        }
                    }
                }
            }

            val right = ArrayList<DramaItem>()
            for (info in originalList) {
                if (!excludeList.contains(info.id.toString())) {

                    val dramaItem = DramaItem()
                    dramaItem.dramaInfo = info
                    right.add(dramaItem)

                    // updateDramaItem applies the watch record to the new item before indexUnlock
                    // and the heat fields are set below.
                    updateDramaItem(dramaItem)
                    val latestConfig = lastResult

                    if (latestConfig != null) {
                        val unlockConfig = latestConfig.unlockEpisodeConfigInfo
                        // 命中单独配置时使用其集数，否则使用全局集数
                        run unlock@{
                            if (unlockConfig != null) {
                                val specialUnlockConfigs = unlockConfig.specialUnlockConfigs
                                if (specialUnlockConfigs != null) {
                                    specialUnlockConfigs.forEachIndexed { _, unlockItem ->
                                        if (unlockItem != null) {
                                            if (info.id == unlockItem.id) {
                                                dramaItem.indexUnlock = unlockItem.idx
                                                return@unlock
                                            }
                                        }
                                    }
                                }
                                // Reached only when no special config matched, because
                                // return@unlock leaves the run block. Example: specials {id 7 →
                                // idx 5} with a global value of 3 give drama 7 indexUnlock 5 and
                                // drama 8 indexUnlock 3. With no unlock config, indexUnlock keeps
                                // its initial value.
                                dramaItem.indexUnlock = latestConfig.unlockEpisodeConfigInfo.globalUnlockEpisode
                            }
                        }
                        val dyConfigList2 = latestConfig.dramaTypeConfigs
                        if (dyConfigList2 != null) {
                            dyConfigList2.forEachIndexed { _, dramaTypeConfig ->
                                val specialIdxConfigs = dramaTypeConfig.specialIdxConfigs
                                if (specialIdxConfigs != null) {
                                    // Within one type config, the first matching special id wins;
                                    // a later type config with the same id overwrites heatType and
                                    // heatNum.
                                    run heat@{
                                        specialIdxConfigs.forEachIndexed { _, specialIdxConfig ->
                                            if (specialIdxConfig.id == dramaItem.dramaInfo.id.toString()
                                            ) {
                                                dramaItem.heatType = specialIdxConfig.heatType
                                                dramaItem.heatNum = specialIdxConfig.heatNum
                                                return@heat
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return right
        }
    }

    /**
     * 更新余额相关信息，并写回本地缓存
     */
    private fun updateMetrics(balance: Double?, cashbackRate: Double?, adTimes: Int?, addTimes: Int?) {
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = MmkvJsonCache.getFromCache(jsonObject)
        // A balance updates memory and the cached balance object, together with the showBalance
        // text from buildDiscountText; adTimes and addTimes are written only to the cached object.
        // Nothing goes into that object while balanceInfo is absent from memory, but the object is
        // put back and saved either way.
        val cacheJson = JSONObject(cached)
        val responseJson: JSONObject? = cacheJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val balanceInfo = this.balanceInfo

        if (balanceInfo != null) {
            if (balance != null) {
                balanceInfo.balance = balance
                responseJson?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balanceInfo.balance)
                balanceInfo.showBalance = buildDiscountText(balanceInfo, balance.toString())
                responseJson?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balanceInfo.showBalance)
            }
            if (adTimes != null && responseJson != null) {
                responseJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adTimes)
            }
            if (addTimes != null && responseJson != null) {
                responseJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), addTimes)
            }
        }
        cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), responseJson)

        saveCache(cacheJson)

    }

    /**
     * 根据余额配置换算价格，未命中任何配置时返回格式化后的原价。
     */
    fun resolvePrice(balanceInfo: UserInfo3.BalanceInfo, drawPrice: String): String {
        // Conversions are tried only when a user mode is known; a null mode formats drawPrice
        // unchanged at the end.
        cachedUserMode?.also { cacheKey ->
            if (cacheKey.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                cacheKey.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                // 按提现比例配置换算
                val configId = balanceInfo.userWithdrawInfo?.configId
                if (configId == null) {
                    return NumberFormatter.formatNumber(drawPrice)
                }

                val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId

                var withdrawData = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + drawPrice

                // The return inside forEachIndexed leaves resolvePrice itself, so the first
                // matching ratio config decides; when no config matches, control falls through to
                // formatting drawPrice.
                balanceInfo.withdrawBalanceRatioConfigs?.forEachIndexed { _, withdrawRatioConfig ->
                    if (withdrawRatioConfig != null && configId.toInt() == withdrawRatioConfig.configId) {
                        // 找到命中配置 (withdrawRatioConfig)
                        var showData = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatioConfig

                        // 后台返回 Double.MIN_VALUE 时不启用后台的返现比例，改用配置中的比例
                        val cashbackRate = if (balanceInfo.userWithdrawInfo!!.cashbackRatio != Double.MIN_VALUE) {
                            BigDecimal(balanceInfo.userWithdrawInfo!!.cashbackRatio).multiply(BigDecimal(0.01))
                        }else{
                            BigDecimal(withdrawRatioConfig.cashbackRatio).multiply(BigDecimal(0.01))
                        }

                        // Percent becomes a fraction. BigDecimal(0.01) holds the exact binary
                        // value of 0.01, so the products carry extra digits until setScale or
                        // divide rounds them to four places.
                        val withdrawRatio = BigDecimal(withdrawRatioConfig.withdrawRatio).multiply(BigDecimal(0.01))
                        showData += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRate
                        showData += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatio

                        // 价格未超过最小ecpm时按最小值计算
                        withdrawData = drawPrice
                        val detail = dramaDetail
                        if (detail != null) {
                            // minEcpm comes as a string from dramaDetail and is divided by a
                            // decoded divisor first; without dramaDetail, the price is used as
                            // given.
                            val minEcpm = NumberFormatter.divideString(detail.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            if (!NumberFormatter.greaterThan(drawPrice, minEcpm)) {
                                withdrawData = minEcpm
                            }
                        }
                        showData += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawData

                        // Worked example: price "2.0", cashbackRatio 50, withdrawRatio 10 and no
                        // dramaDetail give balance = 2.0 × 0.5 = 1.0000 and final = 1.0000 ÷ 0.1 =
                        // 10.0000, before NumberFormatter formats it.
                        var balance = BigDecimal(withdrawData).multiply(cashbackRate).setScale(4, RoundingMode.HALF_UP).toString()  // 剧内余额
                        showData += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance

                        // 剧内余额不超过最大值
                        val maxDetail = dramaDetail
                        if (maxDetail != null && NumberFormatter.greaterThan(balance, maxDetail.maxBalanceAward)) {
                            balance = maxDetail.maxBalanceAward
                        }
                        showData += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance

                        val finalBalance = BigDecimal(balance).divide(withdrawRatio, 4, RoundingMode.HALF_UP).toString()
                        showData += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + finalBalance

                        return NumberFormatter.formatNumber(finalBalance)
                    }
                }
            } else {
                // Withdraw-version mode: cashback is applied to the price, then an optional ladder
                // step based on the ad count.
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
                    // Example: adTimes 2 becomes 3; with rules whose adTimes are 5, 3 and 1 in
                    // that order, firstOrNull stops at 3, so the order of the list decides which
                    // step applies.
                    redpackRateList?.firstOrNull { item -> (balanceInfo.adTimes + 1) >= item.adTimes }?.let { item ->
                        // 个数对应的比例
                        val ratio = BigDecimal(item.redpackRate)
                        withdrawData = (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio)
                        // 阶梯值
                        val tempAmount = BigDecimal(balance).multiply(ratio).setScale(4, RoundingMode.HALF_UP).toString()
                        withdrawData = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tempAmount
                        // 阶梯最终值
                        balance = NumberFormatter.multiplyDecimal(tempAmount, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()
                        withdrawData = (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance)
                        withdrawData = (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance)
                    }

                    // 未命中阶梯时使用剧内余额
                    return NumberFormatter.formatNumber(balance)
                }

                return NumberFormatter.formatNumber(drawPrice)  // 直接使用原值
            }
        }
        return NumberFormatter.formatNumber(drawPrice)  // 直接使用原值
    }

    private fun receiveAward(
        center: DataCenter,
        callback: ((UserInfo4) -> Unit)?,
        onError: ((String) -> Unit)?,
        json: JSONObject?
    ) {
        // A missing data field answers onError with a decoded text on the UI thread.
        val dataStr = json?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (dataStr != null) {
            val base2 = JSON.parseObject(dataStr, UserInfo4::class.java)
            center.updateMetrics(
                base2.balance,
                base2.totalBalance,
                base2.addTimes,
                base2.adTimes
            )
            // rewardCount takes userLevel before updateTicketState applies the response's level,
            // so it holds the level as it was before this award.
            base2.rewardCount = center.userLevel
            center.updateTicketState(base2.userExp, base2.userLevel)
            // accountId receives the display text of the award amount. The callback runs only
            // after the balance text has also been resolved; each step answers through
            // getBalanceInfo on the main thread.
            center.dealShowBalance(base2.awardBalance.toString()) { aid ->
                base2.accountId = aid
                center.dealShowBalance(base2.balance.toString()) { _ ->
                    callback?.invoke(base2)
                }
            }
            center.getUserMode { mode ->
                if (center.containsWithdrawVersion(mode)) {
                    DramaCommonWebView.floatWindow.dismiss()
                }
            }
        } else {
            MainThreadRunner.runInUiThread {
                notifyEmptyLater(onError)
            }
        }
    }

    /**
     * Builds the list for one reward tab. currentTime serves as the maximum cache age, and
     * userRewardIds lists ids to leave out. Tab 0 takes every drama; other tabs keep dramas whose
     * type equals currentRewardType. The items of all have their dramaType set to the tab id along
     * the way.
     */
    fun collectItemsFor(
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
            // A cached tab is reused while younger than currentTime milliseconds, for example
            // 1,800,000 with a build 20 minutes old. userRewardIds is applied again, so ids
            // claimed since the build still drop out.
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
            // A drama listed in several specials is mapped under each idx. When a second drama has
            // the same idx, it replaces the first in specifyMap, so only the later one is put back
            // after the removal below.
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
        // Keys are applied in ascending order, and each insertion shifts the items after it.
        // Example: arr [A,B,C,D] with X at idx 2 and Y at idx 10: X goes to index 1, giving
        // [A,X,B,C,D]; 10 is not below size 5, so Y is appended.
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
        // Stored entries are the prepared items; callers get DramaItem.copyDrama results below.
        cacheExpireTime = SystemClock.elapsedRealtime()

        val result = mutableListOf<DramaItem>()
        for (dd in arr) {
            result.add(DramaItem.copyDrama(dd))
        }
        return result
    }

    private fun notifyEmpty3(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyErrorCallback(callback: ((String) -> Unit)?, error: VolleyError) {
        MainThreadRunner.runInUiThread {
            invokeOnComplete(callback)
        }
    }

    private fun postFailureCallback(callback: ((String) -> Unit)?, error: VolleyError) {
        MainThreadRunner.runInUiThread {
            notifyEmptyNow(callback)
        }
    }

    private fun onListLoaded(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
        MainThreadRunner.runInUiThread {
            deliverList(list, callback)
        }
    }

    /**
     * The value defaults to 1 when the field is missing. It is stored as a one-field record
     * through MmkvJsonCache.saveToCache, and the waiters receive it on the UI thread.
     */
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
            MainThreadRunner.runInUiThread {
                notifyPendingCallbacks(center, x)
            }
        }
    }

    private fun notifyEmptyLater(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Converts a balance for display. Only in a user mode with the decoded marker, with a configId
     * matched by a ratio config, is the balance multiplied by withdrawRatio / 100 through
     * multiplyStringScaled at scale 4; otherwise the balance is only formatted. For "12.5" and
     * withdrawRatio 10, the factor w is about 0.1.
     */
    fun buildDiscountText(
        userBalance: UserInfo3.BalanceInfo,
        balance: String
    ): String {
        cachedUserMode?.let { key ->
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
                            val b = NumberFormatter.multiplyStringScaled(balance, w, 4).toString()
                            val formatted = NumberFormatter.formatNumber(b)
                            val bKey = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b
                            return formatted
                        }
                    }
                }
            }
        }
        return NumberFormatter.formatNumber(balance)
    }

    @SuppressLint("CheckResult")
    private fun fetchPages(maxAgeMs: Long, cacheTime: Long, callback: (List<DramaItem>) -> Unit) {
        // Both sources are created and subscribed on the io scheduler. The list side reuses
        // loadDramaList with maxAgeMs, and the other side runs requestIndexNeedConfig. Success
        // goes to onListLoaded, which turns null into an empty list on the UI thread; an error
        // calls the callback with an empty list directly, on the thread where RxJava reports it.
        Observable
            .zip(
                Observable.create { emitter: ObservableEmitter<List<ScriptInfo>> ->
                    emitDramaList(maxAgeMs, emitter)
                },
                Observable.create { emitter: ObservableEmitter<Boolean> ->
                    checkStatus(maxAgeMs, emitter)
                },
                createItemMapper(cacheTime)
            )
            .subscribeOn(Schedulers.io())
            .subscribe({
                onListLoaded(callback, it)
            }, { throwable ->
                callback(ArrayList())
            })
    }

    private fun saveConfig(config: UserInfo3.UserStatistics?, loadStatus: JSONObject?) {
        // A null config changes nothing. Memory is updated even without loadStatus; the cache is
        // updated only when both the raw object and a cache entry exist.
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
        // The in-memory list is patched only where an item with the same id exists. The cached
        // array is searched by comparing one decoded field and patched at the first match; a JSON
        // error leaves it untouched.
        var targetIndex = -1
        item?.let {
            targetIndex = viewDramaItems?.indexOfFirst { itt-> itt.id == it.id } ?: -1
            if (targetIndex != -1) {
                viewDramaItems?.set(targetIndex,it)
            }
            if (drama != null) {
                val key = JSONObject()
                key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val pageCache = MmkvJsonCache.getFromCache(key)
                if (pageCache != null) {
                    try {
                        val pageCacheObj = JSONObject(pageCache)
                        val viewDramaItems = pageCacheObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        var index = -1
                        if (viewDramaItems != null) {
                            for (i in 0 until viewDramaItems.length()) {
                                if (drama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == viewDramaItems.getJSONObject(i).optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                                    index = i
                                    break
                                }
                            }
                        }
                        if (index!= -1) {
                            viewDramaItems?.put(index,drama)
                            pageCacheObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),viewDramaItems)
                            saveCache(pageCacheObj)
                        }
                    }catch (ex: Exception){

                    }
                }
            }
        }
    }

    private fun requestIndexNeedConfig(maxAgeMs: Long, callback: (Boolean) -> Unit) {
        // checkCacheAsync and checkStatus both come here; IndexConfigCallback receives maxAgeMs,
        // this instance and the callback.
        ComponentManager.getInstance().getApiProvider().requestIndexNeedConfig(IndexConfigCallback(maxAgeMs, this, callback))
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
        // -1 from saveCache skips the ordering test. Example: a home request sent at 1,000 whose
        // answer arrives after a local patch written at 2,000 is dropped, because 1,000 is below
        // lastErrorTime.
        if (nextTime == -1L || nextTime >= lastErrorTime) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val key = JSONObject()
            key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jSONObject)
            // The stamp is the write time, not the request time, so any accepted write, including
            // a local patch, blocks older in-flight responses.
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
        // A new list holding the same DramaItem objects.
        val newItems = ArrayList<DramaItem>()
        for (item in list) {
            newItems.add(item)
        }
        return newItems
    }

    private fun deliverDrama(callback: (DramaItem) -> Unit, drama: DramaItem) {
        callback(drama)
    }

    private fun isCacheValid(maxAgeMs: Long): Boolean {
        // Example: synced at 10,000, now 15,000 and maxAgeMs 3,000 give an age of 5,000, which
        // exceeds the limit, so the data counts as stale; a stamp of -1 never passes.
        return lastSyncTime > 0 && SystemClock.elapsedRealtime() - lastSyncTime <= maxAgeMs
    }

    // Delivers the cached list right away when it is usable, otherwise waits for the running load.
    private fun addDramaListCallback(callback: (List<ScriptInfo>) -> Unit) {
        val cached = dramaList
        // Freshness here is judged by lastSyncTime from home data, not by cacheTimestamp. A list
        // is served at once only while no load is running and home data has synced at least once;
        // otherwise the callback waits for the next flush of loadDramaList.
        if (cached != null && !loading.get() && isCacheValid(Long.MAX_VALUE)) {
            MainThreadRunner.runOnMainThread {
                callback(copyList(cached))
            }
        } else {
            pendingCallbacks.add(callback)
        }
    }

    private fun checkStatus(maxAgeMs: Long, emitter: ObservableEmitter<Boolean>) {
        // Wraps the config check as a one-item source for fetchPages. Emitting from a background
        // thread makes zip's combiner, which runs on the thread of the last emission, stay off the
        // main thread.
        requestIndexNeedConfig(maxAgeMs) { valid ->
            MainThreadRunner.runInBackground {
                emitter.onNext(valid)
            }
        }
    }

    // The drama list of the content SDK: served from memory while younger than maxAgeMs,
    // else one load runs and every caller waiting meanwhile gets its result.
    private fun loadDramaList(maxAgeMs: Long, callback: (List<ScriptInfo>) -> Unit) {
        if (dramaList != null && isCacheValid(maxAgeMs, cacheTimestamp)) {
            addDramaListCallback(callback)
            return
        }
        // The callback is queued before the flag test, so a caller arriving during a load is
        // answered by that load's flush; only the caller that wins compareAndSet starts the
        // request.
        pendingCallbacks.add(callback)
        if (!loading.compareAndSet(false, true)) return
        ComponentManager.getInstance().getDramaProvider().fetchDramaList(AppHelper.getApplication()) { list: List<ScriptInfo> ->
            MainThreadRunner.runOnMainThread {
                dramaList = list
                cacheTimestamp = SystemClock.elapsedRealtime()
                // loading is cleared before the waiters run on the main thread, so a waiter that
                // asks again finds the new list with no load running.
                loading.set(false)
                for (pending in pendingCallbacks) {
                    pending(copyList(list))
                }
                pendingCallbacks.clear()
            }
        }
    }

    private fun emitDramaList(maxAgeMs: Long, emitter: ObservableEmitter<List<ScriptInfo>>) {
        // Same background hop as checkStatus, so whichever side emits last, the item mapper runs
        // off the main thread.
        loadDramaList(maxAgeMs) { list ->
            MainThreadRunner.runInBackground {
                emitter.onNext(list)
            }
        }
    }

    private fun findDramaById(id: String, list: List<DramaItem>): DramaItem? {
        // Returns DramaItem.copyDrama of the first match, unlike findItemById.
        for (drama in list) {
            if (drama.dramaInfo.id.toString() == id) {
                return DramaItem.copyDrama(drama)
            }
        }
        return null
    }

    private fun deliverResult(callback: (ResultData?) -> Unit, result: ResultData?) {
        callback(result)
    }

    /**
     * Entry point for the refresh-then-read pattern of the getters; callers read the fields again
     * inside the callback.
     */
    internal fun checkCacheAsync(maxAgeMs: Long, callback: (Boolean) -> Unit) {
        requestIndexNeedConfig(maxAgeMs, callback)
    }

    // Parses the award response, resolves its display values and refreshes the web page if needed.
    private fun handleReceiveAwardResponse(
        successCallback: (UserInfo4) -> Unit,
        errorCallback: ((String) -> Unit)?,
        response: JSONObject?
    ) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val receiveAwardBean = JSON.parseObject(data, UserInfo4::class.java)
            updateMetrics(
                receiveAwardBean.balance,
                receiveAwardBean.totalBalance,
                receiveAwardBean.addTimes,
                receiveAwardBean.adTimes
            )
            // rewardCount takes the level held in memory; unlike receiveAward, this path does not
            // apply the response's experience or level.
            receiveAwardBean.rewardCount = userLevel
            dealShowBalance(receiveAwardBean.awardBalance.toString()) { text ->
                receiveAwardBean.accountId = text
                dealShowBalance(receiveAwardBean.balance.toString()) {
                    successCallback(receiveAwardBean)
                }
            }
            getUserMode { mode ->
                if (containsWithdrawVersion(mode)) {
                    DramaCommonWebView.floatWindow.dismiss()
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
        // A negative value means the caller found no progress field (the -1 default), so nothing
        // is written. The patched object is put back into both parents before saving; a
        // JSONException on the put is printed and the save still happens.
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

                    saveCache(userInfoObj)
                }
            }
        }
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
            // count defaults to 0, the two page numbers default to 0, and the selected config id
            // defaults to -1, which updateSelectedEpisode ignores.
            val count = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            savePageInfo(
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
            )
            updateSelectedEpisode(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
            try {
                val statistics = JSON.parseObject(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserInfo3.UserStatistics::class.java
                )
                // Type 2 compares the finished-episode total with the statistics held before this
                // response. If it is unchanged, messageCallback gets a decoded text; if it
                // changed, countCallback gets count. With no previous statistics, neither fires.
                if (requestType == 2) {
                    val current = config
                    if (current != null) {
                        if (current.totalFinishViewEpisode == statistics.totalFinishViewEpisode) {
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
                // saveConfig runs after the comparison so that the comparison sees the previous
                // statistics; a parse exception skips both the callbacks and the save.
                saveConfig(
                    statistics,
                    data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            } catch (e: Exception) {
            }
            // The new watch records replace viewDramas, then applyEpisodeSelection refreshes this
            // drama from them.
            saveSections(
                JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserInfo3.ViewDrama::class.java
                ),
                data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            applyEpisodeSelection(drama, false)
        } else {
            MainThreadRunner.runOnMainThread {
                notifyFailure(messageCallback)
            }
            // Example: cityCode 0 stays 0, and cityCode 3 becomes 2; pageSize is written back
            // unchanged.
            val previous = cityCode - 1
            savePageInfo(if (previous >= 0) previous else 0, pageSize)
        }
    }

    fun getUserProfile(): UserInfo3.MemberInfo.UserMemberInfo? {
        return carouselData?.userMemberInfo
    }

    /**
     * The cached home data is reread on every call and overwrites hasMore. If hasMore is still
     * null, the answer waits for checkCacheAsync and comes only if hasMore has been set by then.
     */
    fun isNewUser(callback: (Boolean) -> Unit) {
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val value = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val requestParams = JSONObject()
        requestParams.put(key, value)

        val cachedJson: String? = MmkvJsonCache.getFromCache(requestParams)

        if (cachedJson != null) {
            try {
                JSON.parseObject(cachedJson, UserInfo3::class.java)?.let {
                    hasMore = it.newUser
                }
            } catch (e2: Exception) {
            }
        }

        val cached = hasMore
        if (cached != null) {
            callback(cached)
        } else {
            checkCacheAsync(MAX_TIMESTAMP) { _ ->
                hasMore?.let { callback(it) }
            }
        }
    }

    fun requestEpisodes(dramaId: Int, pageNo: Int, totalCount: Int, cursor: String?, callback: (String) -> Unit) {
        // Success goes through handleEarnReceiveResponse, and null texts are dropped; a Volley
        // error answers a decoded text.
        DramaNetModel.getInstance().reportWithTimestamp(dramaId, pageNo, totalCount, cursor,
            { response -> handleEarnReceiveResponse({ text -> text?.let(callback) }, response) },
            { error -> notifyError(callback, error) }
        )
    }

    fun updateEpisodeStatus(
        drama: DramaItem,
        timestamp: Long,
        eventType: Int,
        episodeNo: Int,
        sourceId: String,
        action: String,
        status: Int,
        intCallback: ((Int) -> Unit)?,
        stringCallback: ((String) -> Unit)?
    ) {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + timestamp + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + eventType + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + episodeNo
        // handleDramaReportResponse handles the response, with stringCallback for messages and
        // intCallback for counts; Volley errors answer stringCallback on the main thread.
        DramaNetModel.getInstance().reportEvent(timestamp, eventType, episodeNo, sourceId, action, status,
            { response -> handleDramaReportResponse(episodeNo, drama, stringCallback, intCallback, response) },
            { error -> onStatusRequestError(stringCallback, error) }
        )
    }

    fun applyEpisodeSelection(drama: DramaItem, isDetailMode: Boolean) {
        // Without watch records nothing changes; only the first record whose id matches the
        // drama's id string is applied, because the loop breaks after it.
        val viewDramas = viewDramas ?: return
        for ((index, vd) in viewDramas.withIndex()) {
            if (drama.dramaInfo.id.toString() == vd.id) {
                // Detail mode also moves the drama's current episode to the last viewed one.
                if (isDetailMode) {
                    drama.dramaInfo.current = vd.lastViewNo
                }
                drama.lastViewNo = vd.lastViewNo
                drama.lastViewTime = vd.lastViewTime
                drama.unlockEpisodes = vd.unLockEpisodes
                drama.finishedEpisodes = vd.finishEpisodes
                drama.viewOrder = vd.viewOrder
                drama.receiveFinishAwardNo = vd.receiveFinishAwardNo

                // Every episode from 1 to total starts locked; a total of 0 or less leaves the set
                // empty.
                val finishAward = sortedSetOf<DramaItem.Episode>()
                val total = drama.dramaInfo.total
                for (i in 1..total) {
                    finishAward.add(DramaItem.Episode.create(i, true))
                }

                // Each entry names either a single episode or the first and last episode of a range.
                val unlockList = sortedSetOf<DramaItem.Episode>()
                drama.unlockEpisodes?.let { unlockEps ->
                    for (range in unlockEps) {
                        val parts = range.split(*arrayOf<String>())
                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    val startNo = Integer.parseInt(parts[0])
                                    val endNo = Integer.parseInt(parts[1])
                                    if (startNo <= endNo) {
                                        for (j in startNo..endNo) {
                                            val episode = DramaItem.Episode.create(j, false)
                                            unlockList.add(episode)
                                        }
                                    }
                                } else {
                                    val episode = DramaItem.Episode.create(Integer.parseInt(parts[0]), false)
                                    unlockList.add(episode)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

                val indexUnlock = drama.indexUnlock
                // Episodes 1 through indexUnlock are unlocked by default; a value below 1 unlocks
                // none.
                if (1 <= indexUnlock) {
                    for (j in 1..indexUnlock) {
                        val episode = DramaItem.Episode.create(j, false)
                        unlockList.add(episode)
                    }
                }
                // removeAll followed by addAll puts the unlocked entries in place of the locked
                // entries that the sorted set treats as the same episode.
                finishAward.removeAll(unlockList)
                finishAward.addAll(unlockList)

                val startEp = ArrayList<DramaItem.Episode>()
                startEp.addAll(finishAward)
                drama.episodes = startEp

                // Finished numbers are 1-based positions in episodes, hence j - 1; a number
                // outside the list throws, and the catch skips that entry.
                drama.finishedEpisodes?.let { finishedEps ->
                    for (range in finishedEps) {
                        val parts = range.split(*arrayOf<String>())
                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    val startNo = Integer.parseInt(parts[0])
                                    val endNo = Integer.parseInt(parts[1])
                                    if (startNo <= endNo) {
                                        for (j in startNo..endNo) {
                                            drama.episodes!![j - 1].finished = true
                                        }
                                    }
                                } else {
                                    drama.episodes!![Integer.parseInt(parts[0]) - 1].finished = true
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                break
            }
        }
    }

    /**
     * The first config with the level answers synchronously. After the asynchronous check, every
     * matching config answers; with no match or no config, no answer is given.
     */
    fun getExpRangeForLv(level: Int, callback: (Pair<Long, Long>) -> Unit) {
        val configInfo = dramaDetail
        if (configInfo != null) {
            val lvConfigs = configInfo.lvConfigs
            if (lvConfigs != null) {
                for (lvConfig in lvConfigs) {
                    if (lvConfig.lv == level) {
                        callback(Pair(lvConfig.startExp, lvConfig.endExp))
                        return
                    }
                }
            }
        }

        checkCacheAsync(MAX_TIMESTAMP) { _ ->
            dramaDetail?.let { result ->
                val lvConfigs = result.lvConfigs ?: return@let
                for (lvConfig in lvConfigs) {
                    if (lvConfig.lv == level) {
                        callback(Pair(lvConfig.startExp, lvConfig.endExp))
                    }
                }
            }
        }
    }

    fun containsText(textToCheck: String?): Boolean {
        return textToCheck?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    /**
     * A parsable cached home JSON answers synchronously and updates userExp and userLevel;
     * otherwise UserExpLevelCallback gives the answer after checkCacheAsync.
     */
    fun getUserExpAndLevel(callback: (Long, Int) -> Unit) {
        val requestParams = JSONObject()
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val value = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        requestParams.put(key, value)
        val json: String? = MmkvJsonCache.getFromCache(requestParams)

        if (json != null) {
            try {
                val goodsData = JSON.parseObject(json, UserInfo3::class.java)
                if (goodsData != null) {
                    userExp = goodsData.userExp
                    val exp = userExp
                    userLevel = goodsData.userLevel
                    callback(exp, goodsData.userLevel)
                    return
                }
            } catch (e2: Exception) {
            }
        }

        checkCacheAsync(MAX_TIMESTAMP, UserExpLevelCallback(callback, this))
    }

    /**
     * Records match either dramaInfo's id or the ks tube id, and a positive viewOrder found in a
     * record is stored on the drama, so later calls return it at once. Example: viewOrder 0, no
     * matching record and baseEpisodeLimit 5 give 6.
     */
    fun getEpisodeLimit(drama: DramaItem): Int {
        val viewOrder = drama.viewOrder
        if (viewOrder > 0) {
            return viewOrder
        }

        val viewDramas = viewDramas ?: return baseEpisodeLimit + 1
        for (vd in viewDramas) {
            val dramaInfo = drama.dramaInfo
            if (dramaInfo != null && vd.id == dramaInfo.id.toString()) {
                val tmpVo = vd.viewOrder
                if (tmpVo > 0) {
                    drama.viewOrder = tmpVo
                    return tmpVo
                }
            }

            val ksDrama = drama.ksDrama
            if (ksDrama != null && vd.id == ksDrama.tube.tubeId.toString()) {
                val tmpVo = vd.viewOrder
                if (tmpVo > 0) {
                    drama.viewOrder = tmpVo
                    return tmpVo
                }
            }
        }
        return baseEpisodeLimit + 1
    }

    fun requestDramaDetail(uri: String, callback: (DramaItem) -> Unit) {
        val dramaIds = ArrayList<String>()
        dramaIds.add(uri)
        // Only a non-null drama reaches the callback.
        requestDramaDetail(dramaIds, RequestDramaDetailCallback { drama -> drama?.let(callback) })
    }

    fun requestDramaBatch(onSuccess: (List<String>) -> Unit, onFailure: (List<String>) -> Unit) {
        val visitList = PrefsStore.loadVisitList()
        // The visit list from PrefsStore is posted; on a Volley error neither callback runs.
        DramaNetModel.getInstance().postStringList(visitList,
            { response -> handleListResponse(onSuccess, onFailure, response) },
            { error -> onVolleyError(error) }
        )
    }

    /**
     * 请求短剧列表
     */
    fun requestDramaList(callback: (List<DramaItem>) -> Unit) {
        // Uses DEFAULT_TIMEOUT_MS, 30,000 ms, as the cacheTime.
        requestDramaListHistory(
            DEFAULT_TIMEOUT_MS,
            callback
        )
    }

    /**
     * 请求短剧详情
     */
    fun requestDramaDetailKS(dramaInfo: DramaInfo, callback: (DramaItem) -> Unit){

        val dramaItem = DramaItem()
        // Source type 2 marks a ks drama; with no tube, the bare item is answered on the UI
        // thread.
        dramaItem.dramaSourceType = 2
        dramaItem.ksDrama = dramaInfo
        val tubeData: DramaInfo.Tube? = dramaInfo.tube
        if (tubeData!=null){

            //获取短剧最后观看集数
            requestConfig {

                // The watch record is looked up in viewDramas by tube id once requestConfig
                // answers, whatever config that answer brings.
                var episodeList = viewDramas
                if (episodeList!=null){

                    episodeList.forEachIndexed { index, viewDrama ->

                        if (tubeData.tubeId.toString() == viewDrama.id){

                            dramaItem.lastViewNo = viewDrama.lastViewNo
                            dramaItem.lastViewTime = viewDrama.lastViewTime
                            dramaItem.unlockEpisodes =viewDrama.unLockEpisodes
                            dramaItem.finishedEpisodes = viewDrama.finishEpisodes
                            dramaItem.viewOrder = viewDrama.viewOrder
                            dramaItem.receiveFinishAwardNo = viewDrama.receiveFinishAwardNo

                            //全部锁
                            val all = sortedSetOf<DramaItem.Episode>()
                            for (i in 1..tubeData.totalEpisodeCount){
                                all.add(DramaItem.Episode.create(i,true))
                            }

                            //解锁的集数
                            val unlock = sortedSetOf<DramaItem.Episode>()
                            dramaItem.unlockEpisodes?.let {

                                for (s in it) {
                                    var splits = s.split(*arrayOf<String>())
                                    if (splits.isNotEmpty()){
                                        try {

                                            if (splits.size>1) {
                                                val start = splits.get(0).toInt()
                                                val end = splits.get(1).toInt()
                                                if (start<=end){
                                                    for (j in start..end){
                                                        unlock.add(DramaItem.Episode.create(j,false))
                                                    }
                                                }
                                            }else{

                                                unlock.add(DramaItem.Episode.create(splits[0].toInt(),false))
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                            // Episodes 1 through indexUnlock join the unlocked set; an indexUnlock
                            // below 1 gives an empty range.
                            for (j in 1..dramaItem.indexUnlock){
                                unlock.add(DramaItem.Episode.create(j,false))
                            }
                            //用解锁的集数替换对应的锁定集数
                            all.removeAll(unlock)
                            all.addAll(unlock)
                            dramaItem.episodes = ArrayList<DramaItem.Episode>().apply {
                                this.addAll(all)
                            }

                            dramaItem.finishedEpisodes?.let {

                                for (s in it) {
                                    var splits = s.split(*arrayOf<String>())
                                    if (splits.isNotEmpty()){
                                        try {

                                            if (splits.size>1) {
                                                val start = splits.get(0).toInt()
                                                val end = splits.get(1).toInt()
                                                if (start<=end){
                                                    for (j in start..end){

                                                        // The 1-based episode number indexes the list at j -
                                                        // 1; numbers outside the list throw and are skipped.
                                                        dramaItem.episodes[j-1].finished = true
                                                    }
                                                }
                                            }else{

                                                dramaItem.episodes[splits[0].toInt()-1].finished = true
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }

                            // A match answers with the filled item, and return@requestConfig keeps
                            // the bare answer below from also firing.
                            callback(dramaItem)
                            return@requestConfig
                        }
                    }
                }

                callback(dramaItem)
            }
            return
        }


        MainThreadRunner.runInUiThread {
            callback(dramaItem)
        }
    }

    /**
     * 获取观看记录中第一个短剧的id
     */
    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit){

        // The first watch record is taken as the newest. A null id falls through to requestConfig,
        // which answers null when there is still no id.
        if (viewDramas != null && !viewDramas!!.isEmpty()) {

            var id = viewDramas!!.get(0).id
            if (id != null) {

                newestIDCallBack(id)
                return
            }
        }

        requestConfig {

            var episodeList = viewDramas
            if (episodeList!=null && !episodeList.isEmpty()){

                var id = episodeList.get(0).id
                if (id != null) {
                    newestIDCallBack(id)
                    return@requestConfig
                }
            }

            newestIDCallBack(null)
        }
    }

    /**
     * 获取看完剧集的比例
     */
    fun getViewFinishEpisodeRatio(callback: (Double?) -> Unit){

        if (dramaDetail != null) {

            callback(dramaDetail!!.viewFinishEpisodeRatio)
            return
        }
        // If dramaDetail is still null after requestConfig answers, the callback never runs.
        requestConfig {
            var userInfo = dramaDetail
            if (userInfo != null) {

                callback(userInfo.viewFinishEpisodeRatio)
            }
        }
    }

    /**
     * 获取快速广告配置
     */
    fun fastAdConfig(callback: (UserInfo3.FastAdConfig?) -> Unit){

        if (fastAdConfig != null) {

            callback(fastAdConfig)
            return
        }

        // Unlike getViewFinishEpisodeRatio, this answers null when no config is present.
        requestConfig {

            var fastAdConfig = this.fastAdConfig
            if (fastAdConfig != null) {

                callback(fastAdConfig)
                return@requestConfig
            }
            callback(null)
        }
    }

    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit){

        // 0 means not loaded; after requestConfig, the value is passed on whatever it is, 0
        // included.
        if (levelWithdrawVersion != 0) {

            callback(levelWithdrawVersion)
            return
        }

        requestConfig {

            callback(levelWithdrawVersion)

        }
    }

    /**
     * 获取最后的短剧
     */
    fun getLastDramaItem():DramaItem?{

        return currentDrama2
    }

    /**
     * 按短剧来源类型发起请求
     */
    fun sendDramaRequest(dramaItem: DramaItem, request: TicketRequest, callback: ((MovieTicketBalanceBean) -> Unit)?, error: ((String) -> Unit)?){

        // The source type is copied from the item onto the request before submitting; the response
        // goes to onAddMovieTicketResponse with the same item.
        request.sourceType = dramaItem.dramaSourceType
        DramaNetModel.getInstance().submitRecord(request,{

            onAddMovieTicketResponse(dramaItem,callback,error,it)
        },{

            onStatusRequestError(error,it)
        })
    }

    fun setCurrentDramaItem(item: DramaItem?){

        currentDramaItem = item
    }

    /**
     * 获取剧集余额奖励
     */
    fun getEpisodeBalanceAward(callback: (Double?) -> Unit){

        if (dramaDetail != null) {

            callback(dramaDetail!!.episodeBalanceAward)
            return
        }

        requestConfig {

            var item = dramaDetail
            if (item != null) {

                callback(item.episodeBalanceAward)
            }
        }
    }

    fun requestDramaStream(dramaItem: DramaItem, doubles: Double?, callback: ((UserInfo4) -> Unit)?, error: ((String) -> Unit)?){

        // The score goes to requestWithScore; responses go through receiveAward and errors through
        // onStatusRequestError.
        DramaNetModel.getInstance().requestWithScore(doubles,{

            receiveAward(this,callback,error,it)
        },{

            onStatusRequestError(error,it)
        })
    }

    /**
     * 获取缓存中的模式号
     */
    fun loadStoredValue():Int{

        // The stored entry is read only in the try-out cached mode; a missing, empty or
        // non-numeric entry gives 0.
        if (OperateModeUtil.getInstance().isCachedModeTryOut()) {

            val wrapper = JSONObject()
            wrapper.put(
                StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf())
            )

            val json = MmkvJsonCache.getFromCache(wrapper)
            if (json != null && json.length>0) {
                try{
                    return json.toInt()
                }catch (e:Exception){


                }
            }
        }
        return 0
    }

    /**
     * 存储模式号
     */
    fun saveOperateMode(mode:Int){
        // lastVersion changes even when there is no cache entry to patch.
        lastVersion = mode
        val wrapper = JSONObject()
        wrapper.put(
            StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf())
        )

        val json = MmkvJsonCache.getFromCache(wrapper)
        if (json !== null) {

            try{

                var jsonObject = JSONObject(json)
                jsonObject.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), mode)
                saveCache(jsonObject)
            }catch (e:Exception){

            }

        }

    }

    fun requestAllDramaListByFirstHeatType(cacheTime: Long, callback: (List<DramaGroup>?) -> Unit) {
        val beginTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + beginTime
        // Long.MAX_VALUE lets loadDramaList reuse a list of any age; beginTime goes to the
        // callback for timing.
        fetchPages(Long.MAX_VALUE, cacheTime, RequestAllDramaListByFirstHeatTypeCallback(beginTime, this, cacheTime, callback))
    }

    fun dealShowWithdrawBalance(balance: String, callback: (String) -> Unit) {
        getBalanceInfo(DealShowWithdrawBalanceCallback(balance, callback, this))
    }

    fun isMemberUser(callback: (Boolean) -> Unit) {
        //配置已加载时直接从内存取
        if (dramaDetail != null) {
            // A null carouselData means not a member, and the ten-minute check path answers by the
            // same rule.
            callback(carouselData != null)
            return
        }
        checkCacheAsync(CONFIG_CACHE_TIME) {
            callback(carouselData != null)
        }
    }

    fun getMemberGoodsConfigs(callback: (List<UserInfo3.MemberInfo.MemberGoods>?) -> Unit) {
        if (dramaDetail != null) {
            callback(carouselData?.memberGoodsConfigs)
            return
        }
        checkCacheAsync(CONFIG_CACHE_TIME) {
            callback(carouselData?.memberGoodsConfigs)
        }
    }

    fun fetchRewardAmount(callback: ((Int) -> Unit)?) {
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = MmkvJsonCache.getFromCache(json)
        // A cached non-empty amount answers at once, and a null callback returns before any
        // request; text that does not parse as an integer falls through to a network request.
        if (cached != null && cached.length > 0) {
            if (callback == null) {
                return
            }
            try {
                callback(Integer.parseInt(cached))
                return
            } catch (e: Exception) {
            }
        }

        //同一时间只发一次请求，其余回调排队等待结果
        if (fetching.compareAndSet(false, true)) {
            callback?.let { pendingCallbacks2.add(it) }
            DramaNetModel.getInstance().fetchTypeSeven({ response ->
                handleRewardResponse(this, response)
            }, { error ->
                handleRequestError(error)
            })
        } else {
            // A request is already running, so the callback joins the waiters through a
            // main-thread post.
            MainThreadRunner.post {
                if (callback != null) {
                    pendingCallbacks2.add(callback)
                }
            }
        }
    }

    fun getGlobalAdAwardTicket(callback: (Int?) -> Unit) {
        val globalConfig = this.dramaDetail
        if (globalConfig != null) {
            callback(globalConfig.globalAdAwardTicket)
            return
        }
        checkCacheAsync(CONFIG_CACHE_TIME) {
            val config = this.dramaDetail
            if (config != null) {
                callback(config.globalAdAwardTicket)
            }
        }
    }

    fun isModeTwo(): Boolean {
        return lastVersion == 2
    }

    fun addUserExp(exp: Long, callback: (Boolean) -> Unit) {
        // Goes through getUserAsset with an AddUserExpCallback that holds exp and this instance.
        getUserAsset(AddUserExpCallback(exp, this))
    }

    fun needShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = MmkvJsonCache.getFromCache(json)
        if (cached != null) {
            try {
                JSON.parseObject(cached, UserInfo3::class.java)?.let { config ->
                    newUserRedPocketStatus = config.newUserRedPocketStatus
                    newUserRedPocketValue = config.newUserRedPocketValue
                }
            } catch (e: Exception) {
            }
        }
        // Status 1 shows the red pocket; any other non-null status does not, and both pass
        // newUserRedPocketValue. If the status is still null after checkCacheAsync, no answer is
        // given.
        if (newUserRedPocketStatus != null) {
            if (newUserRedPocketStatus != 1) {
                callback(false, newUserRedPocketValue)
            } else {
                callback(true, newUserRedPocketValue)
            }
            return
        }
        checkCacheAsync(CONFIG_CACHE_TIME) {
            if (newUserRedPocketStatus != null) {
                if (newUserRedPocketStatus != 1) {
                    callback(false, newUserRedPocketValue)
                } else {
                    callback(true, newUserRedPocketValue)
                }
            }
        }
    }

    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit) {
        // Passes -1 as maxAgeMs, then WithdrawInfoFinder receives experience and level through
        // getUserAsset.
        checkCacheAsync(-1L) {
            getUserAsset(WithdrawInfoFinder(this, withdrawInfoFun))
        }
    }

    fun getRealUserMode(callback: (String?) -> Unit) {
        // A cached mode answers at once; otherwise the answer after the ten-minute check is the
        // mode or null.
        val realUserMode = this.cachedRealUserMode
        if (realUserMode != null) {
            callback(realUserMode)
            return
        }
        checkCacheAsync(CONFIG_CACHE_TIME) {
            val mode = cachedRealUserMode
            if (mode != null) {
                callback(mode)
                return@checkCacheAsync
            }
            callback(null)
        }
    }

    fun getUserMode(callback: (String?) -> Unit) {
        val userMode = this.cachedUserMode
        if (userMode != null) {
            callback(userMode)
            return
        }
        checkCacheAsync(CONFIG_CACHE_TIME) {
            val mode = cachedUserMode
            if (mode != null) {
                callback(mode)
                return@checkCacheAsync
            }
            callback(null)
        }
    }

    fun updateAccountState(state: Int) {
        // Memory is updated first, then the nested account object of the cached JSON; nothing is
        // saved when either nested object is missing.
        userInfo?.accountInfo?.state = state

        //同步写回本地缓存的配置
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = MmkvJsonCache.getFromCache(json)
        val config = JSONObject(cached)
        val data = config.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val account = data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (account != null) {
                try {
                    account.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), account)
                config.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
                saveCache(config)
            }
        }
    }

    fun dramaSourceType(callback: (Int) -> Unit) {
        // Every branch posts its answer to the main thread, and without a configured type the
        // answer is 1; requestDramaListHistory treats 2 as having no list.
        val sourceType = this.cachedDramaSourceType
        if (sourceType != null) {
            MainThreadRunner.post { callback(sourceType) }
            return
        }
        checkCacheAsync(CONFIG_CACHE_TIME) {
            val type = cachedDramaSourceType
            if (type != null) {
                MainThreadRunner.post { callback(type) }
                return@checkCacheAsync
            }
            //没有配置时默认为 1
            MainThreadRunner.post { callback(1) }
        }
    }

    fun requestDramaDetail(ids: List<String>, callback: (List<DramaItem>?) -> Unit) {
        // -1 is the timestamp passed on to the config check.
        requestDramaListByIds(ids, -1L, RequestDramaDetailListCallback(ids, this, callback))
    }

    fun getBalanceInfo(callback: (UserInfo3.BalanceInfo) -> Unit) {
        // The cached home JSON, when parsable, replaces balanceInfo on every call, so the cache
        // edits made by the patch methods show up here; showBalance is recomputed each time.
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
            cachedInfo.showBalance = buildDiscountText(cachedInfo, cachedInfo.balance.toString())
            MainThreadRunner.runOnMainThread {
                callback(cachedInfo)
            }
            return
        }
        // 缓存没有余额信息时请求后再回调
        checkCacheAsync(MAX_TIMESTAMP) { _: Boolean ->
            val latestInfo = balanceInfo
            // If balanceInfo is still null after the check, the callback never runs.
            if (latestInfo != null) {
                latestInfo.showBalance = buildDiscountText(latestInfo, latestInfo.balance.toString())
                MainThreadRunner.runOnMainThread {
                    callback(latestInfo)
                }
            }
        }
    }

    fun dealShowBalance(amountText: String, callback: (String) -> Unit) {
        getBalanceInfo(DealShowBalanceCallback(amountText, callback, this))
    }

    fun containsKeyword( input: String? ): Boolean {
        if (input != null) {
            return input.contains(  StringDecoder.decode(byteArrayOf(), byteArrayOf()) )
        }
        return false
    }

    fun getAddBalance(callback: (String?, String?) -> Unit) {
        return getBalanceInfo(AddBalanceCallback(callback, this))
    }

    fun updateTicketState(timestamp: Long?, level: Int?) {
        // When both are null nothing changes; otherwise memory is updated first, and the cache
        // only when an entry exists.
        if (timestamp == null && level == null) {
            return
        }

        if (timestamp != null) userExp = timestamp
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

                saveCache(json)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns dramaPlayParams, the same value as getDramaPlayParams.
     */
    fun getTicketBalance(): TubeInfo? = dramaPlayParams

    fun setCurrentDrama2( drama: DramaItem?) {
        currentDrama2 = drama
    }

    fun findCurrentMaxWithdrawInfo(

        movieTicketBalanceBean: MovieTicketBalanceBean,

        withdrawInfo: (UserInfo3.WithdrawInfo?) -> Unit
    ) {
        // The check runs first, then the experience and level lookup;
        // FindCurrentMaxWithdrawInfoCallback works with the ticket bean and the result.
        checkCacheAsync( Long.MAX_VALUE) { _: Boolean ->
            getUserExpAndLevel(
                FindCurrentMaxWithdrawInfoCallback(
                    this,
                    withdrawInfo,
                    movieTicketBalanceBean
                )
            )
        }
    }

    fun requestDramaListHistory(cacheTime: Long, callback: (List<DramaItem>) -> Unit) {
        return dramaSourceType(
            fun (typeInfo: Int) {
                // Source type 2 answers an empty list on the main thread; any other type loads
                // through fetchPages with Long.MAX_VALUE as the list age.
                if ( typeInfo == 2) {
                    MainThreadRunner.runOnMainThread(
                        Runnable { callback(ArrayList()) }
                    )
                    return
                }
                fetchPages(
                    Long.MAX_VALUE,
                    cacheTime,
                    RequestDramaListHistoryCallback(
                        this,
                        callback
                    ))
            })
    }

    fun delayedCheck(callback: ((Boolean) -> Unit)?) {
        // Passes 1,000 ms as maxAgeMs; memberUserWhetherItWorks calls this itself when a type-0
        // member is checked during a running list load.
        memberUserWhetherItWorks(1000L, callback)
    }

    fun getWithdrawGuideTest(callback: (Int) -> Unit) {
        // Values above 0 count as known. The cached home JSON is tried next, and its value answers
        // even when 0; the asynchronous path goes through WithdrawGuideCallback.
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
        checkCacheAsync(
            MAX_TIMESTAMP, WithdrawGuideCallback(
                callback,
                this
            )
        )
    }

    fun getCarouselDramas(callback: (List<UserInfo3.ConfigInfo.RecommendDrama>?) -> Unit) {
        if (dramaDetail != null) {
            // carouselData may still be null here, so the callback can receive null.
            callback(carouselData?.carouselDramas  )

            return
        }
        checkCacheAsync(MAX_TIMESTAMP, CarouselDramasCallback(callback, this))
    }

    /**
     * 检查会员的值
     */
    fun memberUserWhetherItWorks(cacheTime: Long, callback: Function1<in Boolean, Unit>?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkCacheAsync(cacheTime) {
            // Without config the callback never runs; every other answer is posted to the main
            // thread.
            if (lastResult == null) {
                //本地缓存为空时不回调
                return@checkCacheAsync
            }

            val info = getPlayerInfo()

            if (info == null) {
                //个人信息为空,默认未开通会员
                MainThreadRunner.post { callback?.invoke(false) }
                return@checkCacheAsync
            }

            val mi = info.userMemberInfo
            if (mi == null) {
                //会员数据为空,默认未开通会员
                MainThreadRunner.post { callback?.invoke(false) }
                return@checkCacheAsync
            }

            // memberType 20 counts as a member whatever the expiry; 0 is never a member; any other
            // type is a member while server time is below expireTime. Example: expireTime 5,000
            // with server time 4,000 gives true, and with 6,000 gives false.
            if (mi.memberType == 20) {
                enabled = true
                MainThreadRunner.post { callback?.invoke(true) }
            } else if (mi.memberType == 0) {
                MainThreadRunner.post { callback?.invoke(false) }
                // A type-0 user checked while a list load is running triggers a second check
                // through delayedCheck and resets enabled.
                if (loading.get()) {
                    delayedCheck { }
                    enabled = false
                }
            } else if (ServerTime.getServerTime() < mi.expireTime) {
                //当前时间小于会员过期时间,则为会员
                enabled = true
                MainThreadRunner.post { callback?.invoke(true) }
            } else {
                MainThreadRunner.post { callback?.invoke(false) }
            }
        }
    }

    /**
     * 判断当前余额是否可以提现.
     */
    fun currentBalanceCouldWithDraw(couldWithDrawFun: Function1<in Boolean, Unit>) {
        // Membership is checked only in the lottery-and-level withdraw version; other versions
        // answer false.
        isLotteryAndLevelWithdraw {
            if (it) {
                currentBalanceCouldWithDrawInfo(CurrentBalanceCouldWithDrawCallback(couldWithDrawFun, this))
            } else {
                couldWithDrawFun.invoke(false)
            }
        }
    }

    /**
     * 并行获取剧集详情, 合并后在回调中返回.
     */
    @SuppressLint("CheckResult")
    fun requestDramaListByIds(ids: List<String>, timestamp: Long, callback: Function1<in List<DramaItem>, Unit>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Both sources run on io. A failure posts an empty list to the main thread; success
        // answers through deliverList on the RxJava thread, with null turned into an empty list.
        Observable.zip(
            Observable.create { emitter -> requestDramaDetails(ids, emitter) },
            Observable.create { emitter -> createDramaDetailEmitter(this, timestamp, emitter) },
            createItemMapper(Long.MIN_VALUE)
        )
            .subscribeOn(Schedulers.io())
            .subscribe({ items -> deliverList(items, callback) }, { error -> postEmptyOnError(callback, error) })
    }

    fun containsWithdrawVersion(s: String?): Boolean {
        if (s != null) {
            return s.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        return false
    }

    fun requestUserMovieTicket(provider: (Int, Int) -> Unit) {
        val listCache = JSONObject()
        listCache.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The cached counts refresh currMovieTicket and totalMovieTicket; the callback still waits
        // for the 30-minute check and then reads those fields.
        val listCacheString = MmkvJsonCache.getFromCache(listCache)

        if (listCacheString != null) {
            try {
                val info = JSON.parseObject(listCacheString, UserInfo3::class.java)
                info?.let {
                    currMovieTicket = it.currMovieTicket
                    totalMovieTicket = it.totalMovieTicket
                }
            } catch (e: Exception) {
                // 缓存解析失败时忽略
            }
        }

        checkCacheAsync(CACHE_EXPIRE_MILLIS,
            RequestUserMovieTicketCallback(provider, this)
        )
    }

    fun requestConfig(callback: Function1<in RemoteConfig?, Unit>) {
        // Both outcomes answer on the UI thread, with null for a failed request or a body that
        // does not parse.
        DramaNetModel.getInstance()
            .fetchAll(
                { response ->
                    onConfigResponse(this, callback, response)
                },
                { error ->
                    onConfigError(callback, error)
                }
            )
    }

    fun fetchStringWithParams(id: Int, type: Int, page: Int, callback: Function1<in String, Unit>) {
        // id, type and page fill requestEpisodes' dramaId, pageNo and totalCount, and the cursor
        // is null.
        requestEpisodes(id, type, page, null, callback)
    }

    fun loadDramaList(callback: Function1<in UserInfo4, Unit>?, onError: Function1<in String, Unit>?) {
        // Responses go through receiveAward; a Volley error answers a decoded text on the UI
        // thread.
        DramaNetModel.getInstance()
            .fetchTypeTwo(
                { response ->
                    receiveAward(this, callback, onError, response)
                },
                { error ->
                    postFailureCallback(onError, error)
                }
            )
    }

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: (Boolean, Int) -> Unit) {
        // The second value is levelWithdrawVersion (through getCurrentPage), read when the mode
        // arrives.
        getInstance().getUserMode {
            if (containsWithdrawVersion(it)) {
                isLotteryAndLevelWithdraw.invoke(true, getCurrentPage())
            } else {
                isLotteryAndLevelWithdraw.invoke(false, getCurrentPage())
            }
        }
    }

    /**
     * 以热度分类的方式采集所有剧集数据.
     * @param callback  本地回调方法
     */
    fun requestAllDramaListByHeatType(
        cacheExpirationTime: Long,
        callback: Function1<in List<DramaGroup>, Unit>
    ) {
        // 记录开始时间, 用于统计耗时
        val time = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logStarting = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + time

        fetchPages(
            maxAgeMs = Long.MAX_VALUE,
            cacheTime = cacheExpirationTime,
            callback = {
                BackgroundExecutor.getInstance().execute {
                    // Grouping runs on BackgroundExecutor, one group per non-null type config.
                    // Each type's excludeIds serve as the ids to leave out, and its typeName is
                    // compared with dramaInfo.type. The finished list is posted to the main
                    // thread.
                    val result =
                        ArrayList<DramaGroup>()
                    val config = lastResult
                    val typeConfigs = config?.dramaTypeConfigs
                    if (typeConfigs != null) {
                        for (typeConfig in typeConfigs) { //遍历
                            if (typeConfig != null) {
                                val item = DramaGroup()
                                item.type = typeConfig.type
                                item.name = typeConfig.typeName
                                item.dramas = collectItemsFor(
                                    cacheExpirationTime, typeConfig.excludeIds,
                                    typeConfig.type,
                                    typeConfig.typeName,
                                    typeConfig.specialIdxConfigs,
                                    it
                                )
                                result.add(item)
                            }
                        }
                    }

                    MainThreadRunner.post {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val logFinished = StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + (SystemClock.elapsedRealtime() - time)

                        // 执行回调
                        callback.invoke(result)
                    }
                }
            }
        )
    }

    /**
     * 是否为抽奖及等级提现版本
     */
    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        DataCenter.getInstance().getUserMode { mode ->
            isLotteryAndLevelWithdraw.invoke(containsWithdrawVersion(mode))
        }
    }

    /**
     * 更新等级
     */
    fun updateLevel(level: Int) {
        // The level is stored as reachMinWithdrawTimes, both in memory and in the cached
        // user-withdraw object; nothing is saved when that object is missing from the cache.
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
            saveCache(cacheJsonData)
        }
    }

    fun requestMinEcpm(callback: (String) -> Unit) {
        checkCacheAsync(Long.MAX_VALUE) {
            // If there is no config after the check, no answer is given.
            lastResult?.let {
                callback.invoke(it.minEcpm)
            }
        }
    }

    /**
     * 看剧统计
     */
    fun requestUserStatisticalData(callback: (UserInfo3.UserStatistics) -> Unit) {
        checkCacheAsync(CACHE_EXPIRE_MILLIS) {
            // getDramaIndexByCache reads the cache fresh, so on a new day the daily counters
            // already show zero.
            MainThreadRunner.post {
                val userInfo3 = getDramaIndexByCache()
                userInfo3?.userStatisticalData?.let {
                    callback.invoke(it)
                }
            }
        }
    }

    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        // Only a null mode leads to the membership check; any known mode answers false.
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
        getBalanceInfo(DealShowFanliCallback(s, callback, this))
    }

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit) {
        // The experience and level lookup runs after the check and feeds
        // CurrentBalanceCouldWithDrawInfoCallback.
        checkCacheAsync(MAX_TIMESTAMP) {
            getUserExpAndLevel(CurrentBalanceCouldWithDrawInfoCallback(this, withdrawInfoFun))
        }
    }

    /**
     * 获取新用户推荐剧目
     */
    fun getNewUserRecommend(callback: (List<UserInfo3.ConfigInfo.RecommendDrama>) -> Unit) {
        // Config in memory answers at once; otherwise lastResult answers after the check, with no
        // answer when it is still null.
        dramaDetail?.let {
            callback.invoke(it.recommendDramaConfigs)
            return
        }
        checkCacheAsync(MAX_TIMESTAMP) {
            lastResult?.let {
                callback.invoke(it.recommendDramaConfigs)
            }
        }
    }

    fun searchDrama(
        s: String,
        callback: (List<DramaItem>) -> Unit
    ) {
        val list = mutableListOf<DramaItem>()
        // Dramas of any age are fetched; SearchDramaCallback receives the term, an empty result
        // list and the callback.
        fetchPages(Long.MAX_VALUE, CACHE_EXPIRE_MILLIS, SearchDramaCallback(s, list, callback))
    }

    fun checkWithdrawable(callback: ((Boolean) -> Unit)?) {
        // The same membership check, with Long.MAX_VALUE as maxAgeMs.
        memberUserWhetherItWorks(MAX_TIMESTAMP, callback)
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
                    // When DateUtils2.isSameDay reports a different day, the three daily counters
                    // are zeroed in the returned object only, and a refresh starts with
                    // Long.MIN_VALUE as maxAgeMs; the cache itself is not rewritten here. A
                    // missing statistics object throws inside the try, and the method returns
                    // null.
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

    fun getUnlockEpisodeConfig(callback: (Int) -> Unit) {
        // Answers are posted to the main thread; without unlock config after the check, the answer
        // is 0.
        dramaDetail?.unlockEpisodeConfigInfo?.let {
            MainThreadRunner.post { callback.invoke(it.globalUnlockEpisode) }
            return
        }
        checkCacheAsync(MAX_TIMESTAMP) {
            val globalUnlockEpisode = lastResult?.unlockEpisodeConfigInfo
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

    /**
     * Applies the membership rule of memberUserWhetherItWorks without the recheck during a list
     * load: type 20 always counts, type 0 never does, and other types count until expireTime by
     * server time. Every answer is posted to the main thread.
     */
    private inner class CurrentBalanceCouldWithDrawCallback(
        val jackpot: Function1<in Boolean, Unit>,
        val center: DataCenter
    ) : Function1<UserInfo3.WithdrawInfo?, Unit> {

        override fun invoke(balance: UserInfo3.WithdrawInfo?) {
            val flag: Boolean
            val info: UserInfo3.MemberInfo = center.getPlayerInfo() ?: run {
                MainThreadRunner.post { jackpot.invoke(false) }
                return
            }

            val mi: UserInfo3.MemberInfo.UserMemberInfo = info.userMemberInfo ?: run {
                MainThreadRunner.post { jackpot.invoke(false) }
                return
            }

            val currentTime: Long = ServerTime.getServerTime()
            flag =
                mi.memberType == 20 || ((mi.memberType != 0) && (currentTime < mi.expireTime))

            MainThreadRunner.post { jackpot.invoke(flag) }
        }
    }

    /**
     * Answers with the ticket counts as they stand when the check completes.
     */
    private class RequestUserMovieTicketCallback(
        private val cityIndexCallback: (Int, Int) -> Unit,
        private val center: DataCenter
    ) : Function1<Boolean, Unit> {
        override fun invoke(isMember: Boolean) {
            cityIndexCallback.invoke(center.currMovieTicket, center.totalMovieTicket)
        }
    }


    /**
     * Playback parameters, set by setDramaPlayParams and read by getDramaPlayParams and
     * getTicketBalance.
     */
    private var dramaPlayParams: TubeInfo? = null

    fun getDramaPlayParams(): TubeInfo? = dramaPlayParams

    fun setDramaPlayParams(params: TubeInfo?) {
        dramaPlayParams = params
    }

    /** 把红包雷达交给调用方（暂停或继续扫描） */
    fun withRedPacketScanner(block: (RadarRedPacketsCenter) -> Unit) {
        block(RadarRedPacketsCenter.instance)
    }

    /** 快速广告配置：有缓存直接给，否则等首页数据检查完再给 */
    fun requestFastAdConfig(callback: (UserInfo3.FastAdConfig?) -> Unit) {
        val config = fastAdConfig
        if (config != null) {
            callback(config)
            return
        }
        // Passes Long.MAX_VALUE as the age; the answer is whatever fastAdConfig holds then, null
        // included.
        checkCacheAsync(MAX_TIMESTAMP) { callback(fastAdConfig) }
    }

    /** 上报看剧进度（type 1 开始看，2 看完）；失败时把错误交给 messageCallback */
    fun reportEpisode(
        drama: DramaItem,
        tubeId: Long,
        episode: Int,
        type: Int,
        tubeName: String,
        source: String,
        appStatus: Int,
        messageCallback: ((String) -> Unit)?,
        countCallback: ((Int) -> Unit)?
    ) {
        // The request is stamped with elapsed realtime; tubeName fills the action slot and source
        // fills the source id. A Volley error reaches messageCallback as its toString on the main
        // thread.
        DramaNetModel.getInstance().reportEvent(
            SystemClock.elapsedRealtime(), type, episode, source, tubeName, appStatus,
            { response -> handleDramaReportResponse(type, drama, messageCallback, countCallback, response) },
            { error -> MainThreadRunner.runOnMainThread { messageCallback?.invoke(error.toString()) } }
        )
    }

    /**
     * The notifiers below either pass a decoded fixed text to a nullable string callback or
     * forward a count or a bean.
     */
    private fun notifyUnchanged(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyFailure(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyStatusError(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyEmptyNow(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyError(callback: (String) -> Unit, error: VolleyError) {
        callback(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyChanged(callback: ((Int) -> Unit)?, count: Int) {
        callback?.invoke(count)
    }

    private fun notifyResult(callback: ((Int) -> Unit)?, count: Int) {
        callback?.invoke(count)
    }

    private fun notifyItem(callback: ((MovieTicketBalanceBean) -> Unit)?, bean: MovieTicketBalanceBean) {
        callback?.invoke(bean)
    }

    private fun invokeEmptyResult(callback: ((MovieTicketBalanceBean?) -> Unit)?) {
        callback?.invoke(null)
    }

    private fun deliverCopy(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
        callback(copyList2(list))
    }

    /** 首页配置（剧类型、解锁集数、推荐等） */
    val lastResult: UserInfo3.ConfigInfo?
        get() = dramaDetail

    /** 提现档位记录 */
    val history: List<UserInfo3.WithdrawInfo>?
        get() = withdrawList

    /**
     * Member data; null until home data arrives.
     */
    fun getPlayerInfo(): UserInfo3.MemberInfo? = carouselData

    // movie tickets of the user (RequestUserMovieTicketCallback), experience and level (UserExpLevelCallback)
    fun getCurrentIndex(): Int = currMovieTicket

    fun getTotalCount(): Int = totalMovieTicket

    /**
     * Returns userExp.
     */
    fun getLastUpdateTime(): Long = userExp

    /**
     * Returns userLevel.
     */
    fun getPageLimit(): Int = userLevel

    // the number of decimals of a configured amount, kept by a random amount drawn between two of them
    fun getDecimalScale(value: BigDecimal): Int = value.scale()

    /**
     * Returns levelWithdrawVersion.
     */
    fun getCurrentPage(): Int = levelWithdrawVersion

    fun getWithdrawGuide(): Int = currentEpisode

    /**
     * Returns initializing; together with getCallbacks it exposes the shared flag and waiter list.
     */
    fun getRequesting(): AtomicBoolean = initializing

    fun getCallbacks(): CopyOnWriteArrayList<(Boolean) -> Unit> = initCallbacks

    /**
     * Exposes isCacheValid(maxAgeMs), which is based on lastSyncTime.
     */
    fun checkValid(maxAgeMs: Long): Boolean = isCacheValid(maxAgeMs)

    fun getUserInfo(): UserInfo3.UserInfo? = userInfo

    /** 按看剧记录补上剧的观看进度与解锁信息 */
    fun updateDramaItem(drama: DramaItem?) {
        drama?.let { applyEpisodeSelection(it, false) }
    }

    /** 首页数据返回：存下各项并写入缓存（晚于已写数据的才写），标记刷新时间后回调结果 */
    private fun onFetchSuccess(
        requestTime: Long,
        center: DataCenter,
        callback: (Boolean) -> Unit,
        withAccount: Boolean,
        response: JSONObject?
    ) {
        val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val info = try {
            data?.let { JSON.parseObject(it.toString(), UserInfo3::class.java) }
        } catch (e: Exception) {
            null
        }
        if (data == null || info == null) {
            MainThreadRunner.runOnMainThread { callback(false) }
            return
        }
        // Fields are assigned before writeCache, so memory takes this response even if writeCache
        // drops it as older than the last write.
        center.balanceInfo = info.balanceInfo
        center.fastAdConfig = info.fastAdConfig
        center.viewDramas = info.viewDramaDetails
        center.withdrawList = info.withdrawInfos
        center.dramaDetail = info.configInfo
        center.config = info.userStatisticalData
        center.carouselData = info.memberInfo
        center.currentEpisode = info.withdrawGuide
        center.userLevel = info.userLevel
        center.userExp = info.userExp
        center.cachedUserMode = info.userMode
        center.cachedRealUserMode = info.realUserMode
        center.cachedDramaSourceType = info.dramaSourceType
        center.levelWithdrawVersion = info.lotteryAndLevelWithdrawVersion
        center.currMovieTicket = info.currMovieTicket
        center.totalMovieTicket = info.totalMovieTicket
        center.writeCache(data, requestTime)
        // lastSyncTime is stamped after the write attempt, with the time of arrival rather than
        // the time of sending.
        setLastAccessTime(center, SystemClock.elapsedRealtime())
        MainThreadRunner.runOnMainThread { callback(true) }
    }

    private fun saveCache(json: JSONObject) {
        // -1 makes the write bypass the ordering test while still moving lastErrorTime forward.
        writeCache(json, -1L)
    }

    /** 用户资产：经验值与等级（首页数据检查后给出） */
    private fun getUserAsset(callback: (Long, Int) -> Unit) {
        checkCacheAsync(MAX_TIMESTAMP, UserExpLevelCallback(callback, this))
    }
}
