/*
 * Loads short dramas from DPSdk, turns them into ScriptInfo objects, and builds the detail player
 * widget for one drama. Every request result passes through DramaConverter. DramaConverter keeps
 * the original DPDrama inside each ScriptInfo, so createDramaDetailWidget can cast it back later.
 * Lookups by ID retry failed requests on main-thread handlers, each with its own per-loader
 * counter. Page requests never retry and report errors as empty lists, and requestFirstPageDramas
 * chains page requests until one comes back empty. DramaListenerAdapter and RewardCallbackAdapter
 * carry player events and reward callbacks between the SDK and DramaAdListener.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidgetFactory
import unnamed.DPWidget
import unnamed.DramaAdListener
import unnamed.ScriptInfo
import unnamed.StringDecoder

class DramaLoader {
    /**
     * Counts failed attempts of requestSingleDrama; it goes back to 0 on success or after giving
     * up. Every call on this loader shares it, and a new call does not reset it, so a call made
     * while a retry is pending continues from the current count.
     */
    private var singleDramaRetryCount = 0
    /**
     * Same counter as above, but for requestDramaIds.
     */
    private var dramaIdsRetryCount = 0
    /**
     * Created on first use and bound to the main looper, so delayed retries of requestSingleDrama
     * are issued from the main thread.
     */
    private val requestDramaDramaIdRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * A separate handler, so clearing the pending retries of requestDramaIds leaves those of
     * requestSingleDrama untouched, and the other way round.
     */
    private val requestDramaDramaIdsRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }


    /**
     * 创建短剧详情 Widget
     * @param scriptInfo 短剧信息
     * @param bottomOffset 底部偏移
     * @param scriptTipsTopMargin 短剧标签上边距
     */
    fun createDramaDetailWidget(
        scriptInfo: ScriptInfo,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        listener: View.OnClickListener?,
        adListener: DramaAdListener
    ): DPWidget {
        // Works only for a ScriptInfo built by DramaConverter.toDramaItem, which stores the
        // DPDrama here; the cast throws if the field is null or holds another type.
        val dramaPangle = scriptInfo.csjDramaInfo as DPDrama
        // 转换为 IDPWidget 原生对象
        val idpWidget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                .id(dramaPangle.id)
                .index(scriptInfo.current)
                .detailConfig(
                    DPDramaDetailConfig.obtain(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .bottomOffset(bottomOffset)
                        .infiniteScrollEnabled(false)
                        .scriptTipsTopMargin(scriptTipsTopMargin)
                        .hideLeftTopTips(listener == null, listener)
                        .hideMore(true)
                        .listener(DramaListenerAdapter(adListener))
                )
        )

        // Wraps the SDK widget so callers see only the DPWidget interface.
        return DramaWidget(idpWidget)
    }


    /**
     * 根据单个短剧 ID 请求短剧详原始- DPDrama
     * // 获取短剧详情
     *
     * @param id 短剧 ID
     * @param callBack 回调函数，返回 ScriptInfo
     */
    fun requestSingleDrama(id: Long, callBack: (ScriptInfo?) -> Unit) {
        // Cancels any delayed retry still pending from an earlier call, so only one retry chain is
        // scheduled at a time; the dropped chain never calls its callBack.
        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)

        DPSdk.factory().requestDrama(listOf(id), object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: List<DPDrama?>?, info: MutableMap<String?, Any?>?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                // Success ends the retry chain: the counter goes back to 0 and any queued retry is
                // removed.
                singleDramaRetryCount = 0
                requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)

                // Only the first entry is used. An empty or null list, or a null first entry,
                // gives callBack(null), the same value used after retries run out.
                val scriptInfo = if (dataList != null && dataList.isNotEmpty()) {
                    // 返回第一条数据并转换
                    dataList[0]?.let { drama -> DramaConverter.toDramaItem(drama) }
                } else {
                    null
                }
                // 回调结果
                callBack(scriptInfo)
            }

            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                // Trace: the first failure sees count 0 and schedules a retry that raises count to
                // 1, then the next failures raise it to 2 and 3. The fourth failure sees 3 and
                // gives up, so at most four requests go out, 200 ms apart, before callBack(null).
                // The count is raised after the new request is issued.
                if (singleDramaRetryCount < 3) {
                    // 先移除所有的回调，防止重复回调
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    // 未达到最大重试次数
                    requestDramaDramaIdRetryCountHandler.postDelayed({
                        // 延迟重试
                        requestSingleDrama(id, callBack)
                        // 增加重试次数
                        singleDramaRetryCount++
                        // 延迟 200ms
                    }, 200)
                } else {
                    // 达到最大重试次数，停止重试
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    // Reset so the next call starts with a full set of retries.
                    singleDramaRetryCount = 0
                    // 回调空结果
                    callBack(null)
                }
            }
        })
    }

    /**
     * 分页请求全部短剧
     * @param page 页码
     * @param pageSize 每页数量
     */
    fun requestDramaPage(page: Int, pageSize: Int, callBack: (List<ScriptInfo>) -> Unit) {
        // Each page gets its own callback object, and this path never retries.
        val callback = DramaListCallback(callBack)
        DPSdk.factory().requestAllDrama(page, pageSize, true, callback)
    }

    /**
     * 辅助类 - 封装回调逻辑
     * 负责将 DPDrama 列表转换为 ScriptInfo 列表
     */
    private class DramaListCallback(private val callBack: (List<ScriptInfo>) -> Unit) :
        IDPWidgetFactory.DramaCallback {
        /**
         * Null entries are dropped, so the list can be shorter than the page the SDK returned.
         */
        override fun onSuccess(dataList: List<DPDrama?>?, info: Map<String?, Any?>?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
            val scriptInfo = if (dataList != null) {
                // 列表转换为 ScriptInfo 列表
                dataList.mapNotNull { drama -> DramaConverter.toDramaItem(drama) }
            } else {
                // 返回空列表
                arrayListOf()
            }
            // 回调结果
            callBack(scriptInfo)
        }

        /**
         * An error gives an empty list, the same result as a page with no dramas, so callers
         * cannot tell the two apart. requestAllDrama therefore stops at the first failed page and
         * returns what it has collected.
         */
        override fun onError(code: Int, msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            // 回调空结果
            callBack(arrayListOf())
        }
    }


    /**
     * 根据短剧 ID 列表请求短剧详情原始- DPDrama
     */
    fun requestDramaIds(ids: List<Long>, callBack: (List<ScriptInfo>) -> Unit) {

        // Drops any pending retry from an earlier requestDramaIds call, along with that call's
        // callBack.
        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
        DPSdk.factory().requestDrama(ids, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: List<DPDrama?>?, info: MutableMap<String?, Any?>?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                dramaIdsRetryCount = 0
                requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                // 回调结果
                dataList?.let { callBack(it.mapNotNull { DramaConverter.toDramaItem(it) }) }
                    ?: callBack(arrayListOf())
            }

            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                // 回调失败
                if (dramaIdsRetryCount < 3) {
                    // 先移除所有的回调，防止重复回调
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    // 未达到最大重试次数
                    requestDramaDramaIdsRetryCountHandler.postDelayed({
                        // 延迟重试
                        requestDramaIds(ids, callBack)
                        // 增加重试次数
                        dramaIdsRetryCount++
                        // 延迟 200ms
                    }, 200)
                } else {
                    // 达到最大重试次数，停止重试
                    dramaIdsRetryCount = 0
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    // 回调空结果
                    callBack(arrayListOf())
                }
            }
        })
    }

    /**
     * 从第一页开始逐页请求全部短剧
     */
    fun requestFirstPageDramas(callBack: (List<ScriptInfo>) -> Unit) {
        // Starts at page 1 with a fresh accumulator, so results from earlier calls are not mixed
        // in.
        requestAllDrama(1, mutableListOf(), callBack)
    }

    /**
     * 分页请求辅助函数
     */
    private fun requestAllDrama(
        page: Int,
        allGZdpDramas: MutableList<ScriptInfo>,
        callBack: (List<ScriptInfo>) -> Unit
    ) {
        // Asks for Int.MAX_VALUE items per page and keeps going until a page comes back empty.
        // Example: pages 1 and 2 return 5 and 3 dramas and page 3 returns none, so callBack gets
        // all 8 in page order.
        requestDramaPage(page, Int.MAX_VALUE) { dramas ->
            if (dramas.isEmpty()) {
                // 没有更多数据了，回调完成
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                // The same mutable list that was filled across pages is handed to callBack.
                callBack(allGZdpDramas)
            } else {
                // 还有更多数据，继续请求下一页
                allGZdpDramas.addAll(dramas)
                // Each next page is requested from inside the previous page's callback, so pages
                // are fetched one at a time and in order.
                requestAllDrama(page + 1, allGZdpDramas, callBack)
            }
        }
    }

    /**
     * 监听适配器 - 转换为穿山甲 IDPDramaListener
     * 将穿山甲的短剧事件回调转换为 DramaAdListener
     */
    private class DramaListenerAdapter(
        private val adListener: DramaAdListener
    ) : IDPDramaListener() {
        /**
         * This override and each other onDP override in the adapter forward their arguments
         * unchanged to the matching DramaAdListener method.
         */
        override fun onDPVideoPause(p0: Map<String, Any>?) {
            adListener.onVideoPause(p0)
        }

        /**
         * 短剧播放完毕回调
         */
        override fun onDPVideoOver(p0: Map<String, Any>?) {
            adListener.onVideoOver(p0)
        }

        /**
         * 短剧播放继续回调
         */
        override fun onDPVideoContinue(p0: Map<String, Any>?) {
            adListener.onVideoContinue(p0)
        }

        override fun onDPVideoPlay(p0: Map<String, Any>?) {
            adListener.onVideoPlay(p0)
        }

        override fun onDPVideoCompletion(p0: Map<String, Any>?) {
            adListener.onVideoCompletion(p0)
        }

        override fun onDPSeekTo(p0: Int, p1: Long) {
            adListener.onSeekTo(p0, p1)
        }

        override fun onDPPageChange(p0: Int, p1: Map<String, Any>?) {
            adListener.onPageChange(p0, p1)
        }

        /**
         * 请求成功回调
         */
        override fun onDPRequestSuccess(p0: List<Map<String, Any>>?) {
            adListener.onRequestSuccess(p0)
        }

        /**
         * 请求失败回调
         */
        override fun onDPRequestFail(p0: Int, p1: String?, p2: Map<String, Any>?) {
            adListener.onRequestFail(p0, p1, p2)
        }

        override fun onDPRequestStart(p0: Map<String, Any>?) {
            adListener.onRequestStart(p0)
        }

        override fun onDPClose() {
            adListener.onClose()
        }

        override fun isNeedBlock(
            p0: DPDrama?,
            p1: Int,
            p2: Map<String, Any>?
        ): Boolean {
            // The SDK drama is converted first, so adListener gets null when p0 is null; its
            // answer becomes the return value.
            return adListener.isEpisodeBlocked(DramaConverter.toDramaItem(p0), p1, p2)
        }


        /**
         * Wraps the SDK callback so that when adListener reports a reward, RewardCallbackAdapter
         * passes it on to p1.
         */
        override fun showAdIfNeeded(p0: DPDrama?, p1: IDPDramaListener.Callback?, p2: Map<String, Any>?) {
            adListener.showAdIfNeeded(
                DramaConverter.toDramaItem(p0),
                RewardCallbackAdapter(p1),
                p2
            )
        }

    }

    /**
     * Copies the DPDrama fields into a new ScriptInfo; null input gives null.
     */
    companion object DramaConverter {
        fun toDramaItem(drama: DPDrama?): ScriptInfo? {
            return drama?.let {
                ScriptInfo().apply {
                    id = it.id
                    title = it.title
                    coverImage = it.coverImage
                    status = it.status
                    total = it.total
                    // The SDK index becomes current, which createDramaDetailWidget uses as the
                    // starting episode.
                    current = it.index
                    type = it.type
                    description = it.desc
                    scriptName = it.scriptName
                    scriptAuthor = it.scriptAuthor
                    // Keeps the source object so createDramaDetailWidget can cast it back to
                    // DPDrama.
                    csjDramaInfo = it
                }
            }
        }
    }
}
