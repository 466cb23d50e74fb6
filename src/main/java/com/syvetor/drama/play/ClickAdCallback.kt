/*
 * Adapts ad loading to a single callback: a successful load passes the loader itself, an error
 * passes null, each after the adapter's own handling.
 */
package com.syvetor.drama.play

import unnamed.AdCallbackAdapter
import unnamed.AdLoader3

internal class ClickAdCallback(
    private val callback: (AdLoader3?) -> Unit,
    private val adLoader: AdLoader3
) :
    AdCallbackAdapter() {
    override fun onLoaded() {
        super.onLoaded()
        callback.invoke(adLoader)
    }

    override fun onError(error: String?) {
        super.onError(error)
        callback.invoke(null)
    }
}
