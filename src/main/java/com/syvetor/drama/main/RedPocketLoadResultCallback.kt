/*
 * Ad result handler: the loading view is dismissed either way, and only a false result also falls
 * back to the new-user red pocket dialog.
 */
package com.syvetor.drama.main

class RedPocketLoadResultCallback(
    private val presenter: DramaMainPresenter
) : (Boolean) -> Unit {
    override operator fun invoke(success: Boolean) {
        if (success) {
            presenter.view?.dismissNewUserRedPocketLoadingView()
        } else {
            presenter.view?.dismissNewUserRedPocketLoadingView()
            presenter.view?.showNewUserRedPocketDialog(true)
        }
    }
}
