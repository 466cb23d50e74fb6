/*
 * Second variant of the inner screen ad flow, run on success inside a main-service post. It shows
 * loading view 2, stamps presenter.startTime and requests the ad; every fallback in this variant
 * shows the new-user tip instead of the red pocket dialog.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

class RedPocketLoadCallback2(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Boolean, Int) -> Unit {

    override operator fun invoke(success: Boolean, error: Int) {
        if (success) {
            ComponentManager.getInstance().getMainService().post {
                presenter.view?.showNewUserRedPocketLoadingView2()
                presenter.startTime = System.currentTimeMillis()
                presenter.loadAndShowNewUserInnerScreenAd(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    RedPocketLoadResultCallback2(presenter),
                    RedPocketLoadFailCallback2(presenter)
                )
                // Started after the request; its finish callback cancels the timeout, hides
                // loading view 2 and shows the tip.
                presenter.startNewUserInnerScreenAdTimber(RedPocketLoadFinishCallback2(presenter))
            }
        }
    }
}
