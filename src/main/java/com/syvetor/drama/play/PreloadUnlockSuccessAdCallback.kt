/*
 * Boolean result callback that acts only on true: it preloads ads for the activity it was built
 * with, reading the current episode from DataCenter at call time to decide the second step. False
 * leaves everything untouched.
 */
package com.syvetor.drama.play

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil

import kotlin.jvm.internal.Lambda

import unnamed.AdPlacementConfig
import unnamed.StringDecoder

/**
 * 成功时预加载开屏广告；当前集数不属于下列分组时，再通过 ACompareLoadCenter 预加载页面
 */
internal class PreloadUnlockSuccessAdCallback(private val activity: Activity) :
    Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val log = StringDecoder.decode(
                byteArrayOf(),byteArrayOf()
            ) + AdPlacementConfig.testUrlGroupKey
            //开始预加载
            CPOnSPage.preload(activity, AdPlacementConfig.testUrlGroupKey)
            val currentEpisode = DataCenter.getInstance().currentEpisode
            // Any one of the six group checks matching is enough to skip the page preload; only an
            // episode outside all six reaches the else branch.
            if (UserUtil.isTestGroupCode9(currentEpisode)
                || UserUtil.isTestGroupCode13(currentEpisode)
                || UserUtil.isTestGroupCode11(currentEpisode)
                || UserUtil.isTestGroupCode12(currentEpisode)
                || UserUtil.isTestGroupCode10(currentEpisode)
                || UserUtil.isTestGroupCode14(currentEpisode)
            ) {
                // 属于这些分组时不再预加载页面
            } else {
                StringDecoder.decode(
                    byteArrayOf(),
                byteArrayOf())
                StringDecoder.decode(
                    byteArrayOf(),byteArrayOf()
                )
                ACompareLoadCenter.instance.preloadPage(
                    StringDecoder.decode(
                byteArrayOf(),byteArrayOf()
                    ), activity
                )
            }

        }
    }
}
