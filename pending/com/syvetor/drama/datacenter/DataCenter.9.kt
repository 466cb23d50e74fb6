package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.Pair
import org.json.JSONObject
import unnamed.DramaItem
import unnamed.UserInfo3
import unnamed.MmkvJsonCache
import unnamed.PrefsStore
import unnamed.StringDecoder

// DataCenter holds cached user and drama state: the new-user flag, viewing progress of dramas,
// level and exp configuration, and drama detail requests.
class DataCenter {

    private var carouselData: UserInfo3.GoodsConfig? = null
    private var baseEpisodeLimit: Int = 0
    var currentValue: Int = 0
        private set
    private var cachedValue: Int? = null
    private var userExp: Long = 0L
    private var viewDramas: List<UserInfo3.ViewDrama>? = null
    private var dramaDetail: UserInfo3.ConfigInfo? = null
    private var hasMore: Boolean? = null
    private var listItems: List<UserInfo3.ListItem>? = null
    private var userLevel: Int = 0
    private var extraCount: Int = 0
    private val boolCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var lastRequestTime: Long = 0L
    private var lastUpdateTime: Long = 0L

    companion object {
        const val MODE_SINGLE = 1
        const val DEFAULT_TAB_TYPE = 2

        private const val SHORT_CACHE_TTL_MS = 600000L

        const val MIN_TIMESTAMP = Long.MIN_VALUE
        const val MAX_TIMESTAMP = Long.MAX_VALUE

        private val sharedInstance: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return sharedInstance
        }

        private fun invokeWithFixedText(ra: ((String) -> Unit)?) {
            ra?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    fun getUserProfile(): UserInfo3.GoodsConfig.GoodsConfigBuilder? {
        return carouselData?.builder
    }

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
            checkCacheAsync { _ ->
                hasMore?.let { callback(it) }
            }
        }
    }

    fun requestEpisodes(dramaId: Int, pageNo: Int, totalCount: Int, cursor: String?, callback: (String) -> Unit) {
        DramaNetModel.getInstance().reportWithTimestamp(dramaId, pageNo, totalCount, cursor,
            { response -> handleEpisodesResponse(this, callback, response) },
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
        DramaNetModel.getInstance().reportEvent(timestamp, eventType, episodeNo, sourceId, action, status,
            { response -> handleLoadResponse(this, episodeNo, drama, stringCallback, intCallback, response) },
            { error -> handleLoadError(this, stringCallback, error) }
        )
    }

    fun applyEpisodeSelection(drama: DramaItem, isDetailMode: Boolean) {
        val viewDramas = viewDramas ?: return
        for ((index, vd) in viewDramas.withIndex()) {
            if (drama.dramaInfo.id.toString() == vd.id) {
                if (isDetailMode) {
                    drama.dramaInfo.current = vd.lastViewNo
                }
                drama.lastViewNo = vd.lastViewNo
                drama.lastViewTime = vd.lastViewTime
                drama.unlockEpisodes = vd.unLockEpisodes
                drama.finishedEpisodes = vd.finishEpisodes
                drama.viewOrder = vd.viewOrder
                drama.receiveFinishAwardNo = vd.receiveFinishAwardNo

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
                if (1 <= indexUnlock) {
                    for (j in 1..indexUnlock) {
                        val episode = DramaItem.Episode.create(j, false)
                        unlockList.add(episode)
                    }
                }
                finishAward.removeAll(unlockList)
                finishAward.addAll(unlockList)

                val startEp = ArrayList<DramaItem.Episode>()
                startEp.addAll(finishAward)
                drama.episodes = startEp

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

        checkCacheAsync { _ ->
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

        checkCacheAsync { _ -> callback(userExp, userLevel) }
    }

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
            if (ksDrama != null && vd.id == ksDrama.tube.id.toString()) {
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
        requestDramaDetails(dramaIds) { dramas ->
            dramas.firstOrNull()?.let { callback(it) }
        }
    }

    fun requestDramaBatch(onSuccess: (List<String>) -> Unit, onFailure: (List<String>) -> Unit) {
        val visitList = PrefsStore.loadVisitList()
        DramaNetModel.getInstance().postStringList(visitList,
            { response -> handleBatchResponse(this, onSuccess, onFailure, response) },
            { error -> logRequestError(error) }
        )
    }
}
