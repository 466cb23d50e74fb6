/*
 * On success, starts the new-user inner screen ad flow inside a main-service post. It shows the
 * loading view, stamps presenter.startTime, then requests the ad with a result callback and a fail
 * callback; error is unused.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

class RedPocketLoadCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Boolean, Int) -> Unit {
    override operator fun invoke(success: Boolean, error: Int) {
        if (success) {
            ComponentManager.getInstance().getMainService().post {
                presenter.view?.showNewUserRedPocketLoadingView()
                presenter.startTime = System.currentTimeMillis()
                presenter.loadAndShowNewUserInnerScreenAd(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    RedPocketLoadResultCallback(presenter),
                    RedPocketLoadFailCallback(presenter)
                )
                // Started after the request; its finish callback cancels the timeout and replaces
                // the loading view with the red pocket dialog.
                presenter.startNewUserInnerScreenAdTimber(RedPocketLoadFinishCallback(presenter))
            }
        }
    }
}
