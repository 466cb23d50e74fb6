/*
 * Claims the award through the main presenter, then dismisses the ad loading animator view; the
 * autoPlay flag is ignored.
 */
package com.syvetor.drama.main

internal class AdLoadingAnimatorCallback(private val fragment: DramaMainFragment) : ((Boolean) -> Unit) {
    override fun invoke(autoPlay: Boolean) {
        (fragment.presenter as DramaMainPresenter).receiveAward()
        fragment.dismissAdLoadingAnimatorView()
    }
}
