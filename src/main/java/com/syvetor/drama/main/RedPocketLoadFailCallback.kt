/*
 * Fail handler for the ad request: shows the new-user red pocket dialog instead.
 */
package com.syvetor.drama.main

class RedPocketLoadFailCallback(
    private val presenter: DramaMainPresenter
) : () -> Unit {
    override operator fun invoke() {
        presenter.view?.showNewUserRedPocketDialog(true)
    }
}
