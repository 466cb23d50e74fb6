/*
 * Timer finish handler: cancels the presenter timeout, then swaps the loading view for the
 * new-user red pocket dialog.
 */
package com.syvetor.drama.main


class RedPocketLoadFinishCallback(
    private val presenter: DramaMainPresenter
) : () -> Unit {
    override operator fun invoke() {
        presenter.cancelTimeout()
        presenter.view?.dismissNewUserRedPocketLoadingView()
        presenter.view?.showNewUserRedPocketDialog(true)
    }
}
