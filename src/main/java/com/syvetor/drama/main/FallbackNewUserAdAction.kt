/*
 * Runs as the timeout fallback that RedPocketFlowCallback hands to
 * presenter.startNewUserInnerScreenAdTimber. It reports the session end, swaps the red-pocket
 * loading view for the red-pocket dialog, requests the default-label inner-screen ad and preloads
 * two pages. If presenter.view is null, only the view steps are skipped.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter

import unnamed.AdPlacementConfig
import unnamed.DramaEventTracker
import unnamed.StringDecoder

class FallbackNewUserAdAction (private val presenter: DramaMainPresenter, private val activity: Activity) : () -> Unit{
    override fun invoke() {
        DramaEventTracker.reportSessionEnd()
        presenter.view?.dismissNewUserRedPocketLoadingView()
        presenter.view?.showNewUserRedPocketDialog(true)
        // The third argument true is also passed in NewUserAdShowCallback's no-ad branch.
        presenter.loadInnerScreenAdWithTimeout(activity, AdPlacementConfig.defaultLabelKey, true)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
        ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
    }
}
