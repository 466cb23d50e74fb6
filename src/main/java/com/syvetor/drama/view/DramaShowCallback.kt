/*
 * Reacts to ad lifecycle events for one load request by driving the tip view. Load, close, error
 * and event callbacks all clear the loading state first. A successful load opens the page and then
 * releases the request. Close, error and event callbacks instead send the user on to watching.
 */
package com.syvetor.drama.view

import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.AdCallbackAdapter
import unnamed.AdError2
import unnamed.StringDecoder

class DramaShowCallback(
    private val tipView: NewUserTipView,
    private val request: ACompareLoadCenter.LoadRequest
) : AdCallbackAdapter() {
    override fun onLoaded() {
        super.onLoaded()
        tipView.resetLoading()
        // Opens the page before releasing, so the request is still registered when it is shown.
        ACompareLoadCenter.instance.openPage(request)
        ACompareLoadCenter.instance.release(request)
    }

    override fun onClose() {
        super.onClose()
        tipView.resetLoading()
        tipView.goToWatch()
    }

    override fun onError(message: String?) {
        super.onError(message)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + message
        tipView.resetLoading()
        tipView.goToWatch()
    }

    /**
     * Video start only checks whether to show a toast and leaves the loading state alone.
     */
    override fun onVideoStart() {
        super.onVideoStart()
        tipView.checkShowToast()
    }

    override fun onEvent(error: AdError2?) {
        super.onEvent(error)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
            .plus(error?.message)
        tipView.resetLoading()
        tipView.goToWatch()
    }
}
