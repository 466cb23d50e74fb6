/*
 * Finishes a doubled red envelope: asks DataCenter for the balance through a callback that carries
 * the added amount and the envelope's position, then marks the envelope received.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.ViewBounds

/**
 * 进度红包领完：余额加上这次的金额并播放动画，红包交回宿主重新开始。
 */
object StartWatchVideo {

    fun doubleItSuccessRedEnvelopeViewDone(view: DoubleItRedEnvelopeView, ivRedPocketPosition: IntArray?, addBalance: String) {
        // Uses the caller's position, else the pocket view's bounds, else four zeros.
        val position = ivRedPocketPosition ?: ViewBounds.getViewRect(view.redPocketViewOf) ?: IntArray(4)
        DataCenter.getInstance().getBalanceInfo(DoubleItSuccessCallback(view, addBalance, position))
        // Runs right after the balance request is made, before the balance comes back.
        view.received()
    }
}
