/*
 * On a background thread, rebuilds the episode list of each requested drama found among the
 * fetched items. Every episode from 1 to total is created with flag true. Episodes named in
 * unlockEpisodes and the first indexUnlock episodes are swapped for ones created with flag false.
 * Episodes listed in finishedEpisodes are then marked finished. Each rebuilt item is written back
 * through dataCenter.updateDramaItem, and the collected list is posted to successCallback on the
 * main thread. Ids with no matching item, or with null dramaInfo, are skipped.
 */
package com.syvetor.drama.datacenter

import java.util.TreeSet
import unnamed.DramaItem
import unnamed.BackgroundExecutor
import unnamed.MainThreadRunner

class RequestDramaDetailListCallback(
    private val dramaId: List<String>,
    private val dataCenter: DataCenter,
    private val successCallback: (List<DramaItem>) -> Unit
) : Function1<List<DramaItem>, Unit> {
    override fun invoke(dramaItems: List<DramaItem>) {
        BackgroundExecutor.getInstance()
            .execute {
                val dramaItemList = mutableListOf<DramaItem>()
                // The output keeps the order of dramaId, not the order of dramaItems.
                dramaId.forEach {
                    dataCenter.findItemById(it.toString(), dramaItems)?.let {item->
                        val dramaInfo = item.dramaInfo
                        if (dramaInfo != null) {

                            //根据集数生成所有的剧集
                            val map = TreeSet<DramaItem.Episode>()
                            // Episode numbers start at 1, and a total of 0 or less yields no
                            // episodes.
                            for (i in 0 until dramaInfo.total) {
                                map.add(DramaItem.Episode.create(i + 1, true))
                            }

                            //解锁的，加进去
                            val unlockMap = TreeSet<DramaItem.Episode>()
                            val unlockedEpList = item.unlockEpisodes
                            unlockedEpList?.forEach { ulStr ->
                                val ss = ulStr.split("-")
                                if (ss.isNotEmpty()) {
                                    try {
                                        if (ss.size > 1) {
                                            val sIndex = ss[0].toInt()
                                            val eIndex = ss[1].toInt()
                                            if (sIndex <= eIndex) {
                                                var i = sIndex
                                                while (true) {
                                                    unlockMap.add(DramaItem.Episode.create(i, false))
                                                    if (i == eIndex) break
                                                    i++
                                                }
                                            }
                                        } else {
                                            val i = ss[0].toInt()
                                            unlockMap.add(DramaItem.Episode.create(i, false))
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            val indexUnlock = item.indexUnlock
                            // An indexUnlock of 3 adds episodes 1, 2 and 3, and a value below 1
                            // adds none.
                            if (indexUnlock >= 1) {
                                var i = 1
                                while (true) {
                                    unlockMap.add(DramaItem.Episode.create(i, false))
                                    if (i == indexUnlock) break
                                    i++
                                }
                            }

                            //移花接木
                            map.removeAll(unlockMap)
                            map.addAll(unlockMap)

                            //用所有剧集的地方保存
                            val mutableListOf = mutableListOf<DramaItem.Episode>()
                            mutableListOf.addAll(map)

                            // From here on, episode n sits at index n - 1, and the finished
                            // marking below depends on that.
                            item.episodes = mutableListOf

                            //看完的设置进去
                            val finishedEpisodes = item.finishedEpisodes
                            // Uses the same "n" or "a-b" format. For example, "2-4" marks indices
                            // 1 to 3. A number outside the list throws, and the catch skips the
                            // rest of that entry, while episodes already marked stay marked.
                            finishedEpisodes?.forEach { ulStr ->
                                val ss = ulStr.split("-")
                                if (ss.isNotEmpty()) {
                                    try {
                                        if (ss.size > 1) {
                                            val sIndex = ss[0].toInt()
                                            val eIndex = ss[1].toInt()
                                            if (sIndex <= eIndex) {
                                                var i = sIndex
                                                while (true) {
                                                    item.episodes[i - 1].finished = true
                                                    if (i == eIndex) break
                                                    i++
                                                }
                                            }
                                        } else {
                                            val i = ss[0].toInt()
                                            item.episodes[i - 1].finished = true
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            // The rebuilt item is stored back in the data center before it is
                            // returned, so later lookups see the new episodes.
                            dataCenter.updateDramaItem(item)
                            dramaItemList.add(item)
                        }
                    }
                }

                // This is posted even when no ids matched, in which case successCallback receives
                // an empty list.
                MainThreadRunner.post {
                    successCallback.invoke(dramaItemList)
                }
            }

    }
}
