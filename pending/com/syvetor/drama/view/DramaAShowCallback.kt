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

    var handled = false

    override fun onClick() {
        super.onClick()
        view.hideLoading()
        loader.show(view.getHostActivity())
    }

    override fun onClose() {
        super.onClose()
        view.hideLoading()
        view.goToWatch()
        if (!ref.element) {
            DramaEventTracker.reportAdClose(
                view.adLoader?.getAdRequest()?.getTitle(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            ref.element = true
        }
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        val LogTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
        view.hideLoading()
        view.goToWatch()
    }

    override fun onSkip() {
        super.onSkip()
        view.closeDialog?.onAdSkipped()
    }

    override fun onVideoStart() {
        super.onVideoStart()
        handled = true
        if (UserUtil.isTestGroupCode1002(position) ||
            UserUtil.isTestGroupCode1102(position) ||
            UserUtil.isTestGroupCode1103(position) ||
            UserUtil.isTestGroupCode1104(position)
        ) {
            view.runAfterToast {
                handleShowDone(view, ref)
            }
        }
    }

    override fun onEvent(error: AdError2?) {
        super.onEvent(error)
        if (!handled) {
            view.hideLoading()
            view.goToWatch()
        }
    }

    private companion object {
        fun handleShowDone(view: NewUserTipView, ref: Ref.BooleanRef) {
            view.hideLoading()
            view.goToWatch()

            if (!ref.element) {
                DramaEventTracker.reportAdClose(
                    view.adLoader?.getAdRequest()?.getTitle(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                ref.element = true
            }
        }
    }
}
