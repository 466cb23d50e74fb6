/*
 * Filters fetched dramas by title and delivers the matches on the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem
import unnamed.MainHandler

class SearchDramaCallback(name: String, dramaItemResult: MutableList<DramaItem>, callback: (dramaItemList: List<DramaItem>) -> Unit) : (List<DramaItem>) -> Unit {

    private val dramaName = name
    private val dramaItemResult =dramaItemResult
    private val callback = callback

    override fun invoke(dramaItemList: List<DramaItem>) {
        // Keeps items whose info is non-null and whose title contains the name, case-sensitively.
        // Matches are appended to the caller-supplied list, so its earlier contents remain. An
        // empty input still triggers the callback.
        for (dramaItem in dramaItemList) {
            if (dramaItem.dramaInfo != null) {
                if (dramaItem.dramaInfo!!.title.contains(dramaName)) {
                    dramaItemResult.add(dramaItem)
                }
            }
        }
        MainHandler.post(object : Runnable {
            override fun run() {
                callback(dramaItemResult)
            }
        })
    }

}
