/*
 * Fail handler for the second ad flow: shows the new-user tip instead.
 */
package com.syvetor.drama.main

class RedPocketLoadFailCallback2(
    private val presenter: DramaMainPresenter
) : () -> Unit {
    override operator fun invoke() {
        presenter.view?.showNewUserTip(true)
    }
}
