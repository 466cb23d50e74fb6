package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.drama.model.DramaNetModel
import io.reactivex.functions.BiFunction
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DramaItem
import unnamed.MmkvJsonCache
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {

    private var items: List<DramaItem>? = null

    private var viewDramas: List<UserInfo3.ViewDrama>? = null

    private var fastAdConfig: UserInfo3.FastAdConfig? = null

    private var balanceInfo: UserInfo3.BalanceInfo? = null

    private var withdrawList: List<UserInfo3.WithdrawInfo>? = null

    private var cachedVersion: Int? = null

    private var lastVersion: Int? = null

    private var cityCode: Int = 0
    private var pageSize: Int = 0

    private var lastFetchTime: Long = 0L

    companion object {
        private const val CACHE_EXPIRE_MILLIS = 30 * 60 * 1000L // 30 minutes

        const val MIN_TIMESTAMP = Long.MIN_VALUE

        const val MAX_TIMESTAMP = Long.MAX_VALUE

        const val DEFAULT_TAB_TYPE = 2

        const val MODE_SINGLE = 1

        const val DEFAULT_TIMEOUT_MS = 30 * 1000L


        private val dataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }

        private fun invokeOnError(ra: Function1<in String?, Unit>?) {
            ra?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun invokeWithNull(ra: Function1<in String?, Unit>) {
            ra.invoke(null)
        }

        private fun invokeOnComplete(ra: Function1<in String?, Unit>?) {
            ra?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun invokeOnResult(ra: Function1<in String?, Unit>?) {
            ra?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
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
        val cached = MmkvJsonCache.read(jsonObject)
        if (cached != null) {
            try {
                val cacheJson = JSONObject(cached)
                cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.cityCode)
                cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.pageSize)
                writeCache(cacheJson)
            } catch (e: Exception) {
                // Ignore parsing errors
            }
        }
    }

    /**
     * 从网络请求数据列表
     */
    private fun fetchDramas(
        callback: Boolean, ra: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // 返回接口数据前的系统时间戳
        val timestampBeforeResponse = SystemClock.elapsedRealtime()

        // 请求 通过 onFetchSuccess 方法处理接口返回的数据.
        DramaNetModel.getInstance().submitWithFlag(
            callback,
            { org ->
                onFetchSuccess(
                    timestampBeforeResponse,
                    this,
                    ra,
                    callback,
                    org
                )
            },
            { e -> onVolleyError(ra, e) })
    }

    /**
     * 保存段落列表，并把原始数据写回本地缓存
     */
    private fun saveSections(
        nameArrayList: List<UserInfo3.ViewDrama>?, viewDramaMap: JSONArray?
    ) {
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

            val cached = MmkvJsonCache.read(jsonObject)
            if (cached != null) {
                try {
                    val cacheJson = JSONObject(cached)
                    cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), viewDramaMap)
                    writeCache(cacheJson)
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
    private fun createItemMapper(l: Long) = object : BiFunction<List<ScriptInfo>, Boolean, List<DramaItem>> {
        override fun apply(
            originalList: List<ScriptInfo>,
            result: Boolean,
        ): List<DramaItem> {
            if (!result) {
                return ArrayList()
            }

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
                                dramaItem.indexUnlock = latestConfig.unlockEpisodeConfigInfo.globalUnlockEpisode
                            }
                        }
                        val dyConfigList2 = latestConfig.dramaTypeConfigs
                        if (dyConfigList2 != null) {
                            dyConfigList2.forEachIndexed { _, dramaTypeConfig ->
                                val specialIdxConfigs = dramaTypeConfig.specialIdxConfigs
                                if (specialIdxConfigs != null) {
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
        val cached = MmkvJsonCache.read(jsonObject)
        val cacheJson = JSONObject(cached)
        val responseJson: JSONObject? = cacheJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val balanceInfo = this.balanceInfo

        if (balanceInfo != null) {
            if (balance != null) {
                balanceInfo.userBalance = balance
                responseJson?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balanceInfo.userBalance)
                balanceInfo.balanceReduced = buildDiscountText(balanceInfo, balance.toString())
                responseJson?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balanceInfo.balanceReduced)
            }
            if (adTimes != null && responseJson != null) {
                responseJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adTimes)
            }
            if (addTimes != null && responseJson != null) {
                responseJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), addTimes)
            }
        }
        cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), responseJson)

        writeCache(cacheJson)

    }

}
