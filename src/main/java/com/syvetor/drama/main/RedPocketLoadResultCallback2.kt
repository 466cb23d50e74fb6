/*
 * Ad result handler for the second flow: loading view 2 is dismissed either way, and only a false
 * result also shows the new-user tip.
 */
package com.syvetor.drama.main

class RedPocketLoadResultCallback2(
    private val presenter: DramaMainPresenter
) : (Boolean) -> Unit {
    override operator fun invoke(success: Boolean) {
        if (success) {
            presenter.view?.dismissNewUserRedPocketLoadingView2()
        } else {
            presenter.view?.dismissNewUserRedPocketLoadingView2()
            presenter.view?.showNewUserTip(true)
        }
    }
}
