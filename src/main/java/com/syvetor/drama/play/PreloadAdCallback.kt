/*
 * Passes the loader on success and null on error, but an error also posts a fresh unlock-withdraw
 * ad preload to the main thread so a retry follows the failure.
 */
package com.syvetor.drama.play

import unnamed.AdCallbackAdapter
import unnamed.AdLoader3
import unnamed.MainThreadRunner

internal class PreloadAdCallback(
    private val callback: (AdLoader3?) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val adLoader: AdLoader3
) :
    AdCallbackAdapter() {
    override fun onLoaded() {
        super.onLoaded()
        callback.invoke(adLoader)
    }

    override fun onError(error: String?) {
        super.onError(error)
        callback.invoke(null)
        MainThreadRunner.post {
            presenter.preloadUnlockWithdrawAd()
        }
    }
}
