/*
 * Builds a recently viewed list of at most 8 dramas from dataCenter.viewDramas, keeping the order
 * of the history list. For each history entry it finds the matching fetched item and copies onto
 * it the last viewed number, the view time, the unlocked and finished episodes, and the view
 * order. The list is then posted to callback on the main thread, and it is empty when the history
 * is null.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem
import unnamed.BackgroundExecutor
import unnamed.MainThreadRunner

class RequestDramaListHistoryCallback(
    private val dataCenter: DataCenter,
    private val callback: (List<DramaItem>) -> Unit
): Function1<List<DramaItem>, Unit> {
    override fun invoke(dramaItems: List<DramaItem>) {
        BackgroundExecutor.getInstance()
            .execute {
                val dramaItemList = mutableListOf<DramaItem>()
                val dramaHistoryList = dataCenter.viewDramas
                // The labelled run lets return@history leave forEachIndexed completely. A plain
                // return@forEachIndexed would only skip the current element.
                run history@{
                    dramaHistoryList?.forEachIndexed { vi, vu ->
                        dataCenter.findItemById(vu.id, dramaItems)?.let {item->
                            item.lastViewNo = vu.lastViewNo
                            // dramaInfo.current is set to the same last viewed number as
                            // lastViewNo.
                            item.dramaInfo.current = vu.lastViewNo
                            item.lastViewTime = vu.lastViewTime
                            item.unlockEpisodes = vu.unLockEpisodes
                            item.finishedEpisodes = vu.finishEpisodes
                            item.viewOrder = vu.viewOrder
                            dramaItemList.add(item)
                            // stop after 8 history items
                            if(dramaItemList.size >= 8) {
                                return@history
                            }
                        }
                    }
                }

                MainThreadRunner.post {
                    callback.invoke(dramaItemList)
                }
            }
    }
}
