/*
 * Passes a reward notification from DramaAdListener back to the SDK callback; DramaListenerAdapter
 * creates one for each showAdIfNeeded call.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.IDPDramaListener
import unnamed.DramaAdListener

/**
 * 短剧奖励到账回调适配器
 * 适配 IDPDramaListener.Callback 接口，转换为通用的 RewardArrivedListener
 */
class RewardCallbackAdapter(private val callback: IDPDramaListener.Callback?) :
    DramaAdListener.RewardArrivedListener {

    /**
     * A null callback makes this a no-op.
     */
    override fun onDramaRewardArrived() {
        // 调用 IDPDramaListener.Callback 的对应方法
        callback?.onDramaRewardArrived()
    }
}
