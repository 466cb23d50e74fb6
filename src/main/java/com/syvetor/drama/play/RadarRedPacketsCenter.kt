/*
 * Runs one shared scanner that watches the valid caches in AHighEcpmPool and offers them, one at a
 * time, to listeners as red packets. startScanRedPacked registers a pool listener, scans at once
 * and schedules another scan. scanRedPackets checks each cache against thresholds from DataCenter
 * using ValueRangeChecker, then records an accepted cache in pendingRedPackets and
 * shownRedPackets. Further scans stay blocked through pendingShow until the scanResultListener
 * callback clears it. pause, resumeLater and stop set the suspended flag, which every scan checks
 * first. startWatchBigVideo separately loads and shows an ad through AdLoader3. All delayed work
 * runs on a main-looper Handler.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.datacenter.DataCenter
import java.util.TreeSet
import unnamed.AdCallbackAdapter
import unnamed.AdLoader3
import unnamed.AppHelper
import unnamed.DramaViewState
import unnamed.ValueRangeChecker
import unnamed.StringDecoder

class RadarRedPacketsCenter {
    private var adLoadListener: ((AHighEcpmDramaA) -> Unit)? = null
    /**
     * Caches that passed the range check and were offered, kept while the pool still reports their
     * id. The TreeSet relies on ValidCache's own ordering, and scans treat first() as the entry a
     * new cache must beat on ecpm.
     */
    private val pendingRedPackets = TreeSet<ValidCache>()
    /**
     * Filled only when a cache is offered, and never emptied in this class. foundListener
     * therefore skips any id once it has been offered.
     */
    private val shownRedPackets = TreeSet<ValidCache>()
    private val adController: AdLoader3 = AdLoader3(DramaViewState().apply {
        context = AppHelper.getApplication()
        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    })

    /**
     * The Handler is built lazily on the main looper, so every posted scan runs on the main
     * thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * scanRunnable is one lazily created instance, so removeCallbacks(scanRunnable) can cancel a
     * scan queued earlier.
     */
    private val scanRunnable by lazy {
        Runnable {
            val label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            scanRedPackets()
        }
    }
    var suspended = false
        private set
    var scanResultListener: ((Boolean, ValidCache, () -> Unit) -> Unit)? =
        null
    /**
     * Is true from the moment a cache goes to scanResultListener until its completion callback
     * runs. startScanRedPacked and stop also reset it.
     */
    private var pendingShow = false

    private fun hasPendingId(id: String): Boolean {
        return pendingRedPackets.any { it.id == id }
    }

    private fun hasShownId(id: String): Boolean {
        return shownRedPackets.any { it.id == id }
    }

    var candidatesListener: ((Set<ValidCache>) -> Unit?)? =
        null
    var foundListener: ((ValidCache) -> Unit?)? = null

    /**
     * Sets the ad callbacks before loading, so the load result is handled by this call's listener.
     * The listener replaces any listener set by an earlier call. onOver receives the fetched
     * string after close, or null if the load fails.
     */
    fun startWatchBigVideo(
        activity: Activity,
        cache: ValidCache,
        index: Int,
        size: Int,
        onOver: (String?) -> Unit
    ) {
        adController.setAdListener(object : AdCallbackAdapter() {
            override fun onClose() {
                super.onClose()
                // A size of 0 is sent as 1. For example, index 3 with size 0 calls
                // fetchStringWithParams(3, 1, 1).
                if (size == 0) {
                    DataCenter.getInstance().fetchStringWithParams(index, 1, 1) {
                        onOver(it)
                    }
                } else {
                    DataCenter.getInstance().fetchStringWithParams(index, size, 1) {
                        onOver(it)
                    }
                }

            }

            override fun onError(s: String?) {
                super.onError(s)
                onOver(null)
            }

            override fun onLoaded() {
                super.onLoaded()
                adController.showWithTip(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // A scan runs as soon as the ad loads, without waiting for the ad to close.
                scanRedPackets()
            }
        })
        adController.loadWithDefaultTimeout()
    }

    fun pause() {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        suspended = true
    }

    /**
     * Removes the same lambda that startScanRedPacked added, and keeps it for reuse on the next
     * start.
     */
    fun stop() {
        adLoadListener?.let {
            com.syvetor.drama.a.AHighEcpmPool.Companion.getInstance().removeListener(it)
        }
        suspended = false
        pendingShow = false
    }

    fun startScanRedPacked() {
        // The lambda is created once, so addListener and removeListener always get the same
        // instance.
        if (adLoadListener == null) {
            adLoadListener = { scanRedPackets() }
        }
        adLoadListener?.apply {
            com.syvetor.drama.a.AHighEcpmPool.Companion.getInstance().addListener(this)
        }

        pendingShow = false
        rescheduleScan()
        com.syvetor.drama.a.AHighEcpmPool.Companion.getInstance().loadAll()
    }

    /**
     * Returns true if a pending red packet was taken, or if any valid cache passes the range
     * check. For example, with pending {A, B} and a pool holding only A, B is dropped, A is polled
     * and the method returns true. Caches found in the second step are not added to either set.
     */
    fun pollNextRedPacket(): Boolean {
        val valid = com.syvetor.drama.a.AHighEcpmPool.Companion.getInstance()
            .collectValidCaches()

        if (valid.isNotEmpty()) {
            val toRemove = TreeSet<ValidCache>()
            for (p in pendingRedPackets) {
                if (valid.none { it.id == p.id }) {
                    toRemove.add(p)
                }
            }
            // Pending entries are pruned only when the pool is non-empty. With an empty pool they
            // survive and can still be polled.
            pendingRedPackets.removeAll(toRemove)
        }
        if (pendingRedPackets.isNotEmpty()) {
            val poll = pendingRedPackets.pollFirst()
            return true
        }

        if (valid.isNotEmpty()) {
            for (cache in valid) {
                // getDramaIndexByCache takes no argument, so every cache is checked against the
                // same thresholds. A null result skips the cache.
                val item =
                    DataCenter.getInstance().getDramaIndexByCache() ?: continue
                val preIndex = item.highEcpmComparePre
                val defaultRepeat = item.highEcpmJudgeList
                val highEcpmComparePre = preIndex
                val highEcpmJudgeList = defaultRepeat
                val ecpmText = cache.ecpm.toString()
                val ecpm = ecpmText
                if (ValueRangeChecker.isValueAllowed(
                        highEcpmJudgeList,
                        highEcpmComparePre,
                        ecpm
                    )
                ) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Posts a plain lambda, not scanRunnable. The removeCallbacks at the start of scanRedPackets
     * therefore does not cancel this delayed scan.
     */
    fun resumeLater() {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        suspended = false
        mainHandler.postDelayed({ scanRedPackets() }, 10000L)
    }

    /**
     * forceScan only passes through to scanResultListener, and each call offers at most one new
     * cache.
     */
    fun scanRedPackets(forceScan: Boolean = false) {
        // Any queued scanRunnable is cancelled first. A repeat scan is queued again only by
        // rescheduleScan or by the completion callback.
        mainHandler.removeCallbacks(scanRunnable)
        if (suspended) {
            val message1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        if (pendingShow) {
            val abortMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val valid = com.syvetor.drama.a.AHighEcpmPool.Companion.getInstance()
            .collectValidCaches()

        if (valid.isNotEmpty()) {
            // Only the first valid cache whose id has not been offered reaches foundListener.
            for (cache in valid) {
                val cacheId = cache.id
                val id = cacheId
                if (hasShownId(id)) {
                    continue
                }
                foundListener?.invoke(cache)
                break
            }
            val label2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix1 = label2
            val suffix = valid
            val message2 = prefix1 + suffix
            val message3 = message2
            val toRemove = TreeSet<ValidCache>()
            for (p in pendingRedPackets) {
                if (valid.none { it.id == p.id }) {
                    toRemove.add(p)
                }
            }
            pendingRedPackets.removeAll(toRemove)

            val label4 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix2 = label4
            val suffix2 = pendingRedPackets
            val message4 = prefix2 + suffix2
            val message5 = message4

            val label6 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message6 = label6
            // Caches already pending only refresh the candidates. A new cache is weighed against
            // the head of pendingRedPackets.
            for (cache in valid) {
                if (hasPendingId(cache.id)) {
                    candidatesListener?.invoke(pendingRedPackets)
                    continue
                }

                val label8 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message8 = label8 + cache.ecpm

                if (pendingRedPackets.isNotEmpty()) {
                    // For example, a head ecpm of 50 against a cache of 40 ends the loop. The
                    // method then only reports the candidates.
                    if (pendingRedPackets.first().ecpm >= cache.ecpm) {
                        val label9 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val message9 = label9
                        break
                    }
                }

                val dramaRestDia = DataCenter.getInstance().getDramaIndexByCache()
                    ?: continue
                val highEcpmComparePre = dramaRestDia.highEcpmComparePre
                val defaultRepeat = dramaRestDia.highEcpmJudgeList
                val highEcpmComparePre2 = highEcpmComparePre
                val highEcpmJudgeList = defaultRepeat
                val ecpmText = cache.ecpm.toString()
                val ecpm = ecpmText
                // The ecpm goes to ValueRangeChecker as text, together with the judge list and
                // compare value.
                if (!ValueRangeChecker.isValueAllowed(
                        highEcpmJudgeList,
                        highEcpmComparePre2,
                        ecpm
                    )
                ) {
                    continue
                }

                val label10 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message10 = label10 + cache.ecpm
                // The cache is added to both sets before listeners run, so a later scan treats it
                // as already pending and already shown.
                pendingRedPackets.add(cache)
                shownRedPackets.add(cache)

                val label11 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val prefix3 = label11
                val suffix4 = pendingRedPackets
                val message11 = prefix3 + suffix4
                val message12 = message11
                candidatesListener?.invoke(pendingRedPackets)

                // If scanResultListener is null, nothing here clears this flag. Scans then abort
                // until startScanRedPacked or stop runs.
                pendingShow = true
                // Called once the found red packet has been handled; scanning resumes shortly after.
                scanResultListener?.invoke(forceScan, cache) {
                    pendingShow = false
                    mainHandler.removeCallbacks(scanRunnable)
                    mainHandler.postDelayed(
                        scanRunnable,
                        10000L
                    )
                }
                return
            }
        } else {
            // An empty pool drops every pending entry.
            pendingRedPackets.clear()
        }
        // Runs whenever no new cache was offered, including after the ecpm break.
        candidatesListener?.invoke(pendingRedPackets)
    }

    /**
     * The immediate scan runs first, then any queued runnable is replaced by one due in 60
     * seconds. If that scan offered a cache, its completion callback later shortens the wait to 10
     * seconds.
     */
    private fun rescheduleScan() {
        scanRedPackets()
        mainHandler.removeCallbacks(scanRunnable)
        mainHandler.postDelayed(scanRunnable, SCAN_TIMEOUT_MILLIS)
    }

    companion object {
        @JvmField
        val label = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val SCAN_TIMEOUT_MILLIS = 60_000L
        /**
         * Kotlin's default lazy is synchronized, so every caller of instance gets the same center.
         */
        private val instanceLazy = lazy { RadarRedPacketsCenter() }

        val instance: RadarRedPacketsCenter
            get() = instanceLazy.value
    }
}
