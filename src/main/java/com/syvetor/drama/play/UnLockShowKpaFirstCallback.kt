/*
 * Receives a group code and, if the presenter places it in any user group, preloads a CPOnSPage
 * for the held activity. The preload uses AdPlacementConfig's test URL or its fallback. Codes
 * outside every group return without preloading.
 */
package com.syvetor.drama.play

import android.app.Activity

import com.syvetor.drama.a.style.CPOnSPage

import unnamed.AdPlacementConfig
import unnamed.StringDecoder

class UnLockShowKpaFirstCallback(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : Function1<Int, Unit> {
    override fun invoke(groupCode: Int) {
        if (presenter.isInAnyUserGroup(groupCode)) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + AdPlacementConfig.getTestUrlOrFallback()
            CPOnSPage.preload(activity, AdPlacementConfig.getTestUrlOrFallback())
        }
    }

}
