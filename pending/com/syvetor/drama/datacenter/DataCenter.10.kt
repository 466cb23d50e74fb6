package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.OperateModeUtil
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.DramaConfig
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.DramaRecord
import unnamed.DramaRequest
import unnamed.DramaResponse
import unnamed.MainThreadRunner
import unnamed.MmkvJsonCache
import unnamed.StringDecoder
import unnamed.UserInfo4

class DataCenter private constructor(){
    private var requestCount: Int = 0

    private var currentDramaItem: DramaItem? = null

    private var retryCount: Int = 0

    private var lastVersion: Int? = null

    private var remoteMode: Int? = null

    private var levelWithdrawVersion: Int = 0

    private var fastConfigInfo: DramaConfig.FastAdConfig? = null

    private var dramaList: List<DramaConfig.ViewDrama>? = null

    private var dummyItem: DramaConfig.RewardConfig? = null

    private var configEntries: List<DramaConfig.ConfigEntry>? = null

    private var dramaItem: DramaItem? = null

    private val pendingCallbacks = CopyOnWriteArrayList<(List<DramaRecord>) -> Unit>()

    private var dramaListCache = HashMap<Int, List<DramaItem>>()

    /**
     * 请求短剧列表
     */
    fun requestDramaList(callback: (List<DramaItem>) -> Unit) {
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
        dramaItem.dramaSourceType = 2
        dramaItem.ksDrama = dramaInfo
        val tubeData: DramaInfo.TubeData? = dramaInfo.tubeData
        if (tubeData!=null){

            //获取短剧最后观看集数
            requestConfig {

                var episodeList = dramaList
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

                            return@requestConfig
                        }
                    }
                }

            }
        }


        MainThreadRunner.runOnUiThread {
            callback(dramaItem)
        }
    }

    /**
     * 获取观看记录中第一个短剧的id
     */
    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit){

        if (dramaList != null && !dramaList!!.isEmpty()) {

            var id = dramaList!!.get(0).id
            if (id != null) {

                newestIDCallBack(id)
                return
            }
        }

        requestConfig {

            var episodeList = dramaList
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

        if (dummyItem != null) {

            callback(dummyItem!!.viewFinishEpisodeRatio)
            return
        }
        requestConfig {
            var userInfo = dummyItem
            if (userInfo != null) {

                callback(userInfo.viewFinishEpisodeRatio)
            }
        }
    }

    /**
     * 获取快速广告配置
     */
    fun fastAdConfig(callback: (DramaConfig.FastAdConfig?) -> Unit){

        if (fastConfigInfo != null) {

            callback(fastConfigInfo)
            return
        }

        requestConfig {

            var fastAdConfig = fastConfigInfo
            if (fastAdConfig != null) {

                callback(fastAdConfig)
                return@requestConfig
            }
            callback(null)
        }
    }

    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit){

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

        return dramaItem
    }

    /**
     * 按短剧来源类型发起请求
     */
    fun sendDramaRequest(dramaItem: DramaItem, request: DramaRequest, callback: ((DramaResponse) -> Unit)?, error: ((String) -> Unit)?){

        request.sourceType = dramaItem.dramaSourceType
        DramaNetModel.getInstance().postDramaRequest(request,{

            handleDramaResponse(dramaItem,callback,error,it)
        },{

            onSubmitError(error,it)
        })
    }

    fun setCurrentDramaItem(item: DramaItem?){

        currentDramaItem = item
    }

    /**
     * 获取剧集余额奖励
     */
    fun getEpisodeBalanceAward(callback: (Double?) -> Unit){

        if (dummyItem != null) {

            callback(dummyItem!!.episodeBalanceAward)
            return
        }

        requestConfig {

            var item = dummyItem
            if (item != null) {

                callback(item.episodeBalanceAward)
            }
        }
    }


    fun requestDramaStream(dramaItem: DramaItem, doubles: Double?, callback: ((UserInfo4) -> Unit)?, error: ((String) -> Unit)?){

        DramaNetModel.getInstance().requestWithScore(doubles,{

            receiveAward(callback,error,it)
        },{

            onLoadError(error,it)
        })
    }

    /**
     * 获取缓存中的模式号
     */
    fun loadStoredValue():Int{

        if (OperateModeUtil.realMode.isCachedModeTryOut()) {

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
                saveConfig(jsonObject)
            }catch (e:Exception){

            }

        }

    }

    companion object{
        const val DEFAULT_TIMEOUT_MS: Long = 30000L
        const val FIRST_TAB_TYPE: Int = 1
        private const val THIRTY_MINUTES_MS: Long = 1800000L
        const val MIN_TIME: Long = Long.MIN_VALUE
        const val DEFAULT_TAB_TYPE: Int = 2
        private const val TEN_MINUTES_MS: Long = 600000L
        const val MAX_TIME: Long = Long.MAX_VALUE

        private val lazyInstance by lazy { DataCenter() }
        fun getInstance():DataCenter{

            return lazyInstance
        }
    }

}
