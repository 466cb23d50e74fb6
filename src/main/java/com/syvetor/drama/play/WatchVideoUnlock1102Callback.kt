/*
 * Handles the result of the 1102 watch-video unlock. On success it resets the stored launch count
 * and hides loading. On failure it shows a self-hiding loading message and leaves the count
 * unchanged.
 */
package com.syvetor.drama.play

import unnamed.PrefsStore
import unnamed.StringDecoder

class WatchVideoUnlock1102Callback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            PrefsStore.resetLaunchCount()
            activity.hideLoading()
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
