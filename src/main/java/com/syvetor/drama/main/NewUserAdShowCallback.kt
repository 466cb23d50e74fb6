/*
 * Passed as a callback to presenter.loadAndShowNewUserInnerScreenAd in RedPocketFlowCallback, it
 * receives whether an inner ad is available. Both branches dismiss the red-pocket loading view,
 * request the default-label inner-screen ad and preload the same two pages through the shared
 * ACompareLoadCenter instance. They differ in the dialog and in the third argument of the ad
 * request.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter

import unnamed.AdPlacementConfig
import unnamed.StringDecoder

class NewUserAdShowCallback(private val presenter: DramaMainPresenter, private val activity: Activity) : Function1<Boolean, Unit> {
    override fun invoke(hasInnerAd: Boolean) {
        // With an inner ad, the two-argument ad request is used and no red-pocket dialog is shown
        // here.
        if (hasInnerAd) {
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.loadInnerScreenAdWithTimeout(activity, AdPlacementConfig.defaultLabelKey)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            
            ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
            ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
        }else{

            // Without an inner ad, the steps match FallbackNewUserAdAction, minus its
            // DramaEventTracker session-end report: the dialog is shown first, and true goes as
            // the third argument.
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.view?.showNewUserRedPocketDialog(true)
            presenter.loadInnerScreenAdWithTimeout(activity, AdPlacementConfig.defaultLabelKey, true)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            
            ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
            ACompareLoadCenter.instance.preloadPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
        }
        
        
    }
}
