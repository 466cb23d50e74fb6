/*
 * Loads several ads at once for one request, one loader per weighted key, waits until none is
 * still loading, then picks the winner and shows it. startLoad starts the loaders and records one
 * PendingLoad per key in pendingLoads under the request. Each loader's result reaches
 * updateLoadStates, which marks its entry and, once no other entry is still loading, tells the
 * request's callback whether any ad won. openPage must come after that: it asks findPendingLoad
 * for the best successful entry and either opens a page or shows that loader. release drops the
 * request's entries, after which late results are ignored.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.a.style.CPOnSPage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AdCallbackAdapter
import unnamed.AdError2
import unnamed.AdLoader3
import unnamed.DramaViewState
import unnamed.MainThreadRunner
import unnamed.NumberFormatter
import unnamed.StringDecoder

/**
 * Process-wide singleton reached through instance; the private constructor keeps callers from
 * creating a second pendingLoads map.
 */
class ACompareLoadCenter private constructor() {
    companion object {
        private val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to instance still get
         * the same object.
         */
        private val INSTANCE: ACompareLoadCenter by lazy {
            ACompareLoadCenter()
        }

        val instance: ACompareLoadCenter
            get() = INSTANCE

        /**
         * Final result when every loader has finished but findPendingLoad found no successful
         * entry.
         */
        private fun notifyLoadError(
            request: LoadRequest
        ) {
            request.callback?.onError(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Reached only from startLoad when the weights map exists but has no entries, so no loader
         * is ever started.
         */
        private fun notifyEmptyItems(
            request: LoadRequest
        ) {
            request.callback?.onError(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Final result when at least one loader succeeded: the request's callback gets onLoaded,
         * and openPage can then show the winner.
         */
        private fun notifyRetry(request: LoadRequest) {
            request.callback?.onLoaded()
        }

        /**
         * Sent by openPage when nothing could be shown, as an event carrying error code -1 rather
         * than through onError.
         */
        private fun notifyFailure(
            request: LoadRequest
        ) {
            request.callback?.onEvent(AdError2(-1, StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
    }

    /**
     * Shared handler for both onLoaded and onError of every loader started by startLoad, so each
     * loader's finish counts once toward the "all finished" check.
     */
    private fun updateLoadStates(
        key: String?,
        request: LoadRequest,
        loader: AdLoader3
    ) {
        // A request that was released, or never started, has no entry, so late loader results are
        // dropped here.
        if (pendingLoads.containsKey(request)) {
            val pendingList = pendingLoads[request]
            val adInfo = loader.adInfo
            // 先判断是否是成功的
            val complete: Boolean
            // Success is judged only by a non-empty adId on the loader's adInfo, not by which
            // callback fired, so an onLoaded without an adId still counts as failure (state 3).
            if (!TextUtils.isEmpty(adInfo.adId)) {
                // 成功的
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo.ecpm + ""
                complete = true
            } else {
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + ""
                complete = false
            }
            if (pendingList != null) {
                // 其余广告都不在加载中时才回调
                var allFinished = true
                // Loaders are matched by reference, so the same key appearing twice would still be
                // tracked as two entries.
                pendingList.forEachIndexed { _, pending ->
                    if (loader == pending.loader) {
                        if (complete) {
                            pending.state = 2
                        } else {
                            pending.state = 3
                        }
                    } else {
                        // Only the other entries are checked for state 1; the reporting loader has
                        // just been set to 2 or 3, so it never blocks completion.
                        if (pending.state == 1) {
                            allFinished = false
                        }
                    }
                }

                // With keys A and B, the first one to finish sees the other at state 1 and waits;
                // the second sees no state 1 left and triggers the final callback.
                if (allFinished) {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.weights + ""
                    // The outcome is chosen by running the same selection that openPage will use,
                    // so success here means openPage has a candidate.
                    if (findPendingLoad(request) != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Posted to the main thread because loader callbacks may arrive on other
                        // threads.
                        MainThreadRunner.runOnMainThread {
                            notifyRetry(request)
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        MainThreadRunner.runOnMainThread {
                            notifyLoadError(request)
                        }
                    }
                } else {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.weights + ""
                }
            }
        }
    }

    /**
     * LoadRequest does not override equals or hashCode, so each request object is its own key; two
     * requests with identical fields are tracked separately.
     */
    private val pendingLoads: ConcurrentHashMap<LoadRequest, CopyOnWriteArrayList<PendingLoad>> =
        ConcurrentHashMap()

    // 在加载成功的广告中选出按比例折算后数值最高的一个
    private fun findPendingLoad(
        request: LoadRequest,
        boolean: Boolean = false
    ): PendingLoad? {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (boolean) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + request.weights + ""
        // Holds the best candidate so far; it stays null when no entry is in state 2 with an adId.
        var item: PendingLoad? = null
        val pendingList = if (pendingLoads.containsKey(request)) pendingLoads[request] else null
        if (pendingList != null) {
            pendingList.forEachIndexed { _, pending ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val loader = pending.loader
                // Only successful entries compete; entries still loading (1) or failed (3) are
                // skipped.
                if (pending.state == 2) {
                    val adInfo = loader?.adInfo
                    if (adInfo != null && !TextUtils.isEmpty(adInfo.adId)) {
                        val candidateMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pending.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo.ecpm + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pending.weight?.ratio + '\u300d'
                        val current = item
                        if (current == null) {
                            val firstMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pending.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo.ecpm + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pending.weight?.ratio + '\u300d'
                            item = pending
                        } else {
                            val currentEcpm = current.loader?.adInfo?.ecpm
                            val ecpm = adInfo.ecpm
                            // If the current best has no ecpm, no comparison is made and the
                            // current best is kept.
                            if (currentEcpm != null) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                // A missing weight counts as ratio 1.0, the same as LoadWeight's
                                // default.
                                val currentScore = NumberFormatter.multiplyDouble(currentEcpm, current.weight?.ratio ?: 1.0)
                                val currentMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + current.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentEcpm + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + current.weight?.ratio + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentScore + '\u300d'
                                val score = NumberFormatter.multiplyDouble(ecpm, pending.weight?.ratio ?: 1.0)
                                val scoreMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pending.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pending.weight?.ratio + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + score + '\u300d'
                                // Strictly greater is needed to replace, so on a tie the earlier
                                // entry in list order wins; for example, a first candidate scoring
                                // 100 stays when the next scores 100 and is replaced when it
                                // scores 120.
                                if (score > currentScore) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pending.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pending.weight?.ratio + '\u300d'
                                    item = pending
                                } else {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + current.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentEcpm + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + current.weight?.ratio + '\u300d'
                                }
                            }
                        }
                    }
                }
            }
        }
        val result = item
        if (result == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result.key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result.loader?.adInfo?.ecpm + '\u300d'
        }
        if (boolean) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // List order follows the order in which startLoad walked the weights map, which therefore
        // decides ties.
        return result
    }

    /**
     * Call after the callback has reported onLoaded; with no winner, or no usable path below, the
     * request gets notifyFailure instead.
     */
    fun openPage(request: LoadRequest) {
        val pending = findPendingLoad(request, boolean = true)
        if (pending != null) {
            val weight = pending.weight
            if (weight != null) {
                val loader = pending.loader
                // Status ACTIVE opens a CPOnSPage over the current top activity, passing the
                // winner's key; any other status, including the default -1, shows the loader
                // directly.
                if (weight.status == LoadRequest.LoadWeight.ACTIVE) {
                    // 有前台页面时打开页面
                    val topActivity = ActivityUtils.getTopActivity()
                    // With no foreground activity or no key, the ACTIVE path does not fall back to
                    // loader.show; it drops through to notifyFailure.
                    if (topActivity != null) {
                        val key = pending.key
                        if (key != null) {
                            CPOnSPage.launchCancelable(ActivityUtils.getTopActivity(), key, request.callback)
                            return
                        }
                    }
                } else {
                    if (loader != null) {
                        // Shows on the request's own activity, not on the top activity used by the
                        // ACTIVE path.
                        loader.show(request.activity)
                        return
                    }
                }
            }
        }

        MainThreadRunner.runOnMainThread {
            notifyFailure(request)
        }
    }

    /**
     * Removes all entries for this request; later loader results are then ignored by
     * updateLoadStates, and openPage will report failure.
     */
    fun release(
        request: LoadRequest
    ) {
        pendingLoads.remove(request)
    }

    /**
     * number is a timeout passed to the loaders; null, zero or negative selects the loader's
     * default timeout.
     */
    fun startLoad(
        request: LoadRequest,
        number: Long? = null
    ) {
        val aMap = request.weights
        // An empty map reports an error, while a null map returns silently with no callback at
        // all.
        if (aMap != null && aMap.isEmpty()) {
            MainThreadRunner.runOnMainThread {
                notifyEmptyItems(request)
            }
            return
        }
        val aMap1 = request.weights
        if (aMap1 != null) {
            for (entry in aMap1.entries) {
                val key = entry.key
                val ratio = entry.value.ratio
                // Each key gets its own loader, built on the request's activity with the key as
                // its title.
                val loader = AdLoader3(DramaViewState().also {
                    it.context = request.activity
                    it.title = key
                })
                // Display and playback events are forwarded straight to the request's callback;
                // only load success and failure go through updateLoadStates.
                val callbackAdapter = object : AdCallbackAdapter() {
                    override fun onShow() {
                        super.onShow()
                        request.callback?.onShow()
                    }

                    override fun onHide() {
                        super.onHide()
                        request.callback?.onHide()
                    }

                    override fun onLoaded() {
                        super.onLoaded()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio + ""
                        updateLoadStates(key, request, loader)
                    }

                    override fun onError(message: String?) {
                        super.onError(message)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio + ""
                        updateLoadStates(key, request, loader)
                    }

                    override fun onClose() {
                        super.onClose()
                        request.callback?.onClose()
                    }

                    override fun onSkip() {
                        super.onSkip()
                        request.callback?.onSkip()
                    }

                    override fun onReward() {
                        super.onReward()
                        request.callback?.onReward()
                    }

                    override fun onVideoComplete() {
                        super.onVideoComplete()
                        request.callback?.onVideoComplete()
                    }

                    override fun onVideoStart() {
                        super.onVideoStart()
                        request.callback?.onVideoStart()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        request.callback?.onAdLoaded()
                    }

                    override fun onEvent(error: AdError2?) {
                        super.onEvent(error)
                        request.callback?.onEvent(error)
                    }
                }
                loader.setAdListener(callbackAdapter)

                // The first key creates a new list and later keys reuse the stored one, so all of
                // one request's entries share a single list.
                val pendingList = if (pendingLoads.containsKey(request)) pendingLoads[request] else CopyOnWriteArrayList()
                if (pendingList != null) {
                    pendingList.add(PendingLoad().also {
                        // The state is set to 1 (loading) before the load starts, so a fast result
                        // can never find this entry missing or still at 0.
                        it.state = 1
                        it.loader = loader
                        it.key = key
                        it.weight = entry.value
                    })
                    pendingLoads[request] = pendingList
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + ""

                // The load is started only after the entry is stored, so updateLoadStates can
                // always find this loader's entry.
                if (number != null && number > 0) {
                    loader.loadWithTimeout(number)
                } else {
                    loader.loadWithDefaultTimeout()
                }
            }
        }
    }

    /**
     * A standalone preload: the loader has no listener and is not stored in pendingLoads, so it
     * never affects openPage or startLoad.
     */
    fun preloadPage(adPositionId: String, activity: Activity) {
        val loader = AdLoader3(DramaViewState().also {
            it.context = activity
            it.title = adPositionId
        })
        loader.tryPreload()
    }

    /**
     * Caller-filled input; weights maps each key to its ratio and display status.
     */
    open class LoadRequest {
        var callback: AdCallbackAdapter? = null
        var activity: Activity? = null
        var weights: Map<String, LoadWeight>? = null

        /**
         * ratio scales a loader's ecpm in findPendingLoad, and status decides how openPage shows
         * the winner.
         */
        open class LoadWeight {
            companion object {
                const val ACTIVE = 1
            }

            override fun toString(): String {
                return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + status + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio + ")"
            }

            /**
             * 分配比例 占
             */
            var ratio: Double = 1.0

            /**
             * 状态
             */
            var status = -1
        }
    }

    /**
     * Tracks one loader of a request; startLoad sets state to 1 at creation, so 0 is only the
     * value before setup.
     */
    open class PendingLoad {
        /**
         * 0 待加载
         * 1 加载中
         * 2 已加载（加载成功的)
         * 3 加载失败
         */
        var state: Int = 0
        /**
         * Compared by reference in updateLoadStates to find which entry a callback belongs to.
         */
        var loader: AdLoader3? = null
        var key: String? = null
        var weight: LoadRequest.LoadWeight? = null
    }
}
