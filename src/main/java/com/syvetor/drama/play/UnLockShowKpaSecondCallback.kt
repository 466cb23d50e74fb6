/*
 * Preloads a CPOnSPage with AdPlacementConfig's test URL or fallback when the received group code
 * is test group 2001. Any other code does nothing. It needs only the activity, not the presenter.
 */
package com.syvetor.drama.play

import android.app.Activity

import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil

import unnamed.AdPlacementConfig
import unnamed.StringDecoder

class UnLockShowKpaSecondCallback(
    private val activity: Activity
) : Function1<Int, Unit> {
    override fun invoke(groupCode: Int) {
        if (UserUtil.isTestGroupCode2001(groupCode)) {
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
