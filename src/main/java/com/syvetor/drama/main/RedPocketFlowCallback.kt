/*
 * When a red-pocket ad is available, the work is deferred to the main service's runWhenReady. That
 * work shows the loading view, stamps presenter.startTime, starts the new-user inner-screen ad
 * load with NewUserAdShowCallback and ShowRedPocketDialogAction, and starts a timer whose fallback
 * is FallbackNewUserAdAction. When false, nothing happens.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.basis.componentprovider.ComponentManager

import unnamed.StringDecoder

class RedPocketFlowCallback(private val presenter: DramaMainPresenter, private val activity: Activity) : (Boolean, Int) -> Unit {
    override fun invoke(hasRedPocketAd: Boolean,index: Int) {
        if (hasRedPocketAd) {
            ComponentManager.getInstance().getMainService().runWhenReady {
                presenter.view?.showNewUserRedPocketLoadingView()
                presenter.startTime = System.currentTimeMillis()
                presenter.loadAndShowNewUserInnerScreenAd(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    NewUserAdShowCallback(presenter, activity),
                    ShowRedPocketDialogAction(presenter)
                )
                presenter.startNewUserInnerScreenAdTimber(FallbackNewUserAdAction(presenter, activity))
            }
        }
    }
}
