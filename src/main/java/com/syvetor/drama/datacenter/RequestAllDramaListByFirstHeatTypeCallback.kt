/*
 * Turns a fetched list of drama items into at most one DramaGroup, built from the first type
 * config in dataCenter.lastResult. The items for that group come from dataCenter.collectItemsFor,
 * using that config's exclusions and special index settings. The grouping runs on the background
 * executor, and the result is then handed to callback on the main thread through onSuccess.
 * preInvoke runs on the calling thread before the work is queued. preInvoke and onSuccess both
 * measure the time elapsed since startElapsedRealtime.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.DramaGroup
import unnamed.DramaItem
import unnamed.BackgroundExecutor
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class RequestAllDramaListByFirstHeatTypeCallback(
    private val startElapsedRealtime: Long,
    private val dataCenter: DataCenter,
    private val cacheTime: Long,
    private val callback: (List<DramaGroup>) -> Unit
): Function1<List<DramaItem>, Unit> {

    override fun invoke(dramaItems: List<DramaItem>) {
        preInvoke()
        BackgroundExecutor.getInstance()
            .execute {
                val dramaGroups: MutableList<DramaGroup> = ArrayList()
                val resultConfig = dataCenter.lastResult
                val dramaTypeConfigs = resultConfig?.dramaTypeConfigs
                // When lastResult is null or has no type configs, dramaGroups stays empty, and
                // callback still receives an empty list.
                if (dramaTypeConfigs?.isNotEmpty() == true) {
                    // Only the first config is used and any later configs are ignored, so the
                    // result never holds more than one group.
                    val dramaTypeConfig = dramaTypeConfigs[0]
                    dramaGroups.add(DramaGroup().also {
                        it.type = dramaTypeConfig.type
                        it.typeName = dramaTypeConfig.typeName
                        it.items = dataCenter.collectItemsFor(
                            cacheTime,
                            dramaTypeConfig.excludeIds,
                            dramaTypeConfig.type,
                            dramaTypeConfig.typeName,
                            dramaTypeConfig.specialIdxConfigs,
                            dramaItems
                        )
                    })
                }

                // The list was built on a background thread, so it is posted here so that the
                // callback always runs on the main thread.
                MainThreadRunner.post {
                    onSuccess(dramaGroups)
                }
            }
    }

    private fun preInvoke() {
        // elapsed-time message, built but not used
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val elapsedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - startElapsedRealtime)
    }

    private fun onSuccess(dramaGroups: MutableList<DramaGroup>) {
        // elapsed-time message, built but not used
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val elapsedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - startElapsedRealtime)
        callback.invoke(dramaGroups)
    }
}
