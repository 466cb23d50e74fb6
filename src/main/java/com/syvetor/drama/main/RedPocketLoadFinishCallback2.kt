/*
 * Timer finish handler for the second flow: cancels the timeout, hides loading view 2, shows the
 * new-user tip.
 */
package com.syvetor.drama.main


class RedPocketLoadFinishCallback2(
    private val presenter: DramaMainPresenter
) : () -> Unit {
    override operator fun invoke() {
        presenter.cancelTimeout()
        presenter.view?.dismissNewUserRedPocketLoadingView2()
        presenter.view?.showNewUserTip(true)
    }
}
