/*
 * Passes the first item of a fetched list to successCallback on the main thread, or passes null
 * when the list is null or empty.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaItem
import unnamed.MainThreadRunner

class RequestDramaDetailCallback(
    private val successCallback: (DramaItem?) -> Unit
) :
    Function1<List<DramaItem>?, Unit> {

    override fun invoke(list: List<DramaItem>?) {
        MainThreadRunner.post {
            if (list.isNullOrEmpty()) {
                successCallback.invoke(null)
            } else {
                val dramaItem = list[0]
                successCallback.invoke(dramaItem)
            }
        }
    }
}
