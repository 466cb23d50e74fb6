/*
 * Shows an ad as soon as it loads, then returns the tip view to its normal state and sends it on
 * to watching when the ad closes, fails, or raises an event before playback starts. The shared
 * Ref.BooleanRef lets onClose and the delayed path armed in onVideoStart for some test groups send
 * the close report only once between them. The handled flag, set when the video starts, stops
 * onEvent from repeating the hand-off after playback has begun.
 */
package com.syvetor.drama.view

import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.AdCallbackAdapter
import unnamed.AdError2
import unnamed.AdLoader3
import unnamed.DramaEventTracker
import unnamed.StringDecoder

class DramaAShowCallback(
    private val view: NewUserTipView,
    private val loader: AdLoader3,
    private val ref: Ref.BooleanRef,
    private val position: Int
) : AdCallbackAdapter() {

    /**
     * Set in onVideoStart; while it is still false, onEvent resets the view and navigates.
     */
    var handled = false

    override fun onLoaded() {
        super.onLoaded()
        view.resetLoading()
        // The ad is shown right away, using the view's activity as its host.
        loader.show(view.activity)
    }

    override fun onClose() {
        super.onClose()
        view.resetLoading()
        view.goToWatch()
        // The same ref is checked in handleShowDone, so whichever path runs first sends the report
        // and the other skips it.
        if (!ref.element) {
            DramaEventTracker.reportAdClose(
                view.adLoader?.getAdRequest()?.title,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            ref.element = true
        }
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        val LogTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
        view.resetLoading()
        view.goToWatch()
    }

    override fun onSkip() {
        super.onSkip()
        view.closeDialog?.onAdSkipped()
    }

    override fun onVideoStart() {
        super.onVideoStart()
        handled = true
        // Only these position-based test groups get the toast path; for other positions the close
        // is reported only from onClose.
        if (UserUtil.isTestGroupCode1002(position) ||
            UserUtil.isTestGroupCode1102(position) ||
            UserUtil.isTestGroupCode1103(position) ||
            UserUtil.isTestGroupCode1104(position)
        ) {
            view.checkShowToast2 {
                handleShowDone(view, ref)
            }
        }
    }

    override fun onEvent(error: AdError2?) {
        super.onEvent(error)
        if (!handled) {
            view.resetLoading()
            view.goToWatch()
        }
    }

    private companion object {
        /**
         * Runs the same reset, navigate and report-once sequence as onClose, triggered by the
         * toast callback.
         */
        fun handleShowDone(view: NewUserTipView, ref: Ref.BooleanRef) {
            view.resetLoading()
            view.goToWatch()

            if (!ref.element) {
                DramaEventTracker.reportAdClose(
                    view.adLoader?.getAdRequest()?.title,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                ref.element = true
            }
        }
    }
}
